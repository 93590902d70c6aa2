/*
 * Adds a list of store records on top of the ApiModel status fields. Each record carries an id,
 * name, address, region, phone number and a latitude/longitude pair.
 */
package calraro.com.leopaardapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to bl/get4sstore: one page of the brand's 4S stores, nearest first.
 */
public class Calraro4sStore extends ApiModel {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Implements Serializable, so a single store can be written out on its own, without the
     * enclosing answer.
     */
    public static class DataEntity implements Serializable {

        private int storeId;
        private String name;
        private String address;
        private String provincialAreas;
        private String telephone;
        private double lat;
        private double lng;

        public int getStoreId() {
            return storeId;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getProvincialAreas() {
            return provincialAreas;
        }

        public String getTelephone() {
            return telephone;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
