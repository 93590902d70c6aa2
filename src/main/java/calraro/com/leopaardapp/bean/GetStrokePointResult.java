/*
 * Carries the ordered track points of a trip under content, behind the ApiModel status fields.
 * Each point is just a latitude and a longitude in double precision.
 */
package calraro.com.leopaardapp.bean;

import java.util.List;

/**
 * Answer to tsp/findVehicleTrack: the points of one trip, in order.
 */
public class GetStrokePointResult extends ApiModel {

    private List<ContentEntity> content;

    public List<ContentEntity> getContent() {
        return content;
    }

    public static class ContentEntity {

        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
