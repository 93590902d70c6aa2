/*
 * Reply type of checkControlResult: the ApiModel fields plus a content entity with ICCID, VIN, a
 * session id, an int request status and a creation time kept as text.
 */
package calraro.com.leopaardapp.bean;

public class CarControlResult extends ApiModel {

    private ContentEntity content;

    public ContentEntity getContent() {
        return content;
    }

    public void setContent(ContentEntity content) {
        this.content = content;
    }

    public static class ContentEntity {

        private String ICCID;
        private String VIN;
        private String sessionId;
        /**
         * Stays 0 when the key is absent, which reads the same as a status sent as 0.
         */
        private int requestStatus;
        /**
         * The JSON key is tCreateTime even though the accessors are named getTCreateTime and
         * setTCreateTime, since Gson maps the field name and not the accessor.
         */
        private String tCreateTime;

        public String getICCID() {
            return ICCID;
        }

        public void setICCID(String ICCID) {
            this.ICCID = ICCID;
        }

        public String getTCreateTime() {
            return tCreateTime;
        }

        public void setTCreateTime(String tCreateTime) {
            this.tCreateTime = tCreateTime;
        }

        public String getVIN() {
            return VIN;
        }

        public void setVIN(String VIN) {
            this.VIN = VIN;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public int getRequestStatus() {
            return requestStatus;
        }

        public void setRequestStatus(int requestStatus) {
            this.requestStatus = requestStatus;
        }
    }
}
