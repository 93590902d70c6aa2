/*
 * Holds the trip list under content. Each trip keeps its uuid, start and end coordinates and
 * times, and two address strings. Only startStr and endStr have setters, so they are the fields
 * filled in after parsing. StrokeQueryResultAdapter shows them next to the times.
 */
package calraro.com.leopaardapp.bean;

import java.util.List;

/**
 * Answer to tsp/findVehicleTrip: the car's trips between two times.
 */
public class GetHistoryRoute extends ApiModel {

    private List<ContentEntity> content;

    public List<ContentEntity> getContent() {
        return content;
    }

    public static class ContentEntity {

        /**
         * Trip identity. StrokeQueryResultAdapter compares it with the strings in its idList to
         * decide each row's check mark.
         */
        private String uuid;
        private double startLatitude;
        private double startLongitude;
        private double endLatitude;
        private double endLongitude;
        /** "yyyy-MM-dd HH:mm:ss" */
        private String startTime;
        private String endTime;
        /** Addresses of the start and end, looked up on the phone; not sent by the server. */
        private String startStr;
        private String endStr;

        public String getUuid() {
            return uuid;
        }

        public double getStartLatitude() {
            return startLatitude;
        }

        public double getStartLongitude() {
            return startLongitude;
        }

        public double getEndLatitude() {
            return endLatitude;
        }

        public double getEndLongitude() {
            return endLongitude;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getStartStr() {
            return startStr;
        }

        public void setStartStr(String startStr) {
            this.startStr = startStr;
        }

        public String getEndStr() {
            return endStr;
        }

        public void setEndStr(String endStr) {
            this.endStr = endStr;
        }
    }
}
