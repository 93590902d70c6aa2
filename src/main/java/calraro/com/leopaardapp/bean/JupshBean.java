/*
 * Wraps a single ParamsEntity holding an int message type and a String urlMessage. Params is null
 * until setParams runs and an unset msgType reads 0, so callers must check params before reading
 * either value.
 */
package calraro.com.leopaardapp.bean;

public class JupshBean {

  
    private ParamsEntity params;

    public ParamsEntity getParams() {
        return params;
    }

    public void setParams(ParamsEntity params) {
        this.params = params;
    }

    public static class ParamsEntity {
        
        private int msgType;
        private String urlMessage;

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public String getUrlMessage() {
            return urlMessage;
        }

        public void setUrlMessage(String urlMessage) {
            this.urlMessage = urlMessage;
        }
    }
}
