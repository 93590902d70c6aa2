/*
 * Holds a response code and description as strings. With Gson's default naming, the fields match
 * JSON keys RspCode and RspDesc exactly, so renaming a field changes the key it reads.
 */
package calraro.com.leopaardapp.bean;

public class CancelCollectResponse {

        private String RspCode;
        private String RspDesc;

        public String getRspCode() {
            return RspCode;
        }

        public void setRspCode(String RspCode) {
            this.RspCode = RspCode;
        }

        public String getRspDesc() {
            return RspDesc;
        }

        public void setRspDesc(String RspDesc) {
            this.RspDesc = RspDesc;
        }

}
