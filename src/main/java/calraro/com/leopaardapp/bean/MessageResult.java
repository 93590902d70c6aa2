package calraro.com.leopaardapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to bl/getmessagelist: one page of system (msgType 2) or alarm (msgType 1) messages.
 */
public class MessageResult extends ApiModel {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Equal by msgId, so the lists' LinkedHashSet keeps one entry per message when a page is
     * loaded again.
     */
    public static class DataEntity implements Serializable {

        private int msgId;
        /** 0 unread, 1 read. */
        private int isRead;
        private int msgType;
        private String address;
        private String message;
        private String time;

        public int getMsgId() {
            return msgId;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public int getMsgType() {
            return msgType;
        }

        public String getAddress() {
            return address;
        }

        public String getMessage() {
            return message;
        }

        public String getTime() {
            return time;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof DataEntity && ((DataEntity) o).msgId == msgId;
        }

        @Override
        public int hashCode() {
            return msgId;
        }
    }
}
