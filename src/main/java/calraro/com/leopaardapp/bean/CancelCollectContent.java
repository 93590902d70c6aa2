/*
 * Plain holder for the Rmk and Rslt strings. With Gson's default naming, these capitalized field
 * names are the JSON keys read.
 */
package calraro.com.leopaardapp.bean;

public class CancelCollectContent {

        private String Rmk;
        private String Rslt;

        public String getRmk() {
            return Rmk;
        }

        public void setRmk(String Rmk) {
            this.Rmk = Rmk;
        }

        public String getRslt() {
            return Rslt;
        }

        public void setRslt(String Rslt) {
            this.Rslt = Rslt;
        }

}
