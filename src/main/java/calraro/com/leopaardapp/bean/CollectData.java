/*
 * Holds one saved point of interest as a flat set of String fields with getter/setter pairs.
 * Coordinates are kept as text, unlike the double coordinates in CarStatusResult.GpsEntity, so
 * numeric use needs parsing by the caller.
 */
package calraro.com.leopaardapp.bean;

public class CollectData  {

  
    private String PoiTypeCode;
    private String Latitude;
    private String PoiName;
    private String Longitude;
    private String CollectId;
    private String PoiDesc;
    private String PoiAddress;

    public String getPoiTel() {
        return PoiTel;
    }

    /**
     * The parameter is lower-case poiTel and the field upper-case PoiTel; Java names are
     * case-sensitive, so this assignment needs no this, while the other setters reuse the field
     * name and must use this.
     */
    public void setPoiTel(String poiTel) {
        PoiTel = poiTel;
    }

    private String PoiTel;

    public String getPoiTypeCode() {
        return PoiTypeCode;
    }

    public void setPoiTypeCode(String PoiTypeCode) {
        this.PoiTypeCode = PoiTypeCode;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;

    }

    public String getPoiName() {
        return PoiName;
    }

    public void setPoiName(String PoiName) {
        this.PoiName = PoiName;

    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;

    }

    public String getPoiDesc() {
        return PoiDesc;
    }

    public void setPoiDesc(String PoiDesc) {
        this.PoiDesc = PoiDesc;

    }

    public String getCollectId() {
        return CollectId;
    }

    public void setCollectId(String CollectId) {
        this.CollectId = CollectId;

    }

    public String getPoiAddress() {
        return PoiAddress;
    }

    public void setPoiAddress(String PoiAddress) {
        this.PoiAddress = PoiAddress;

    }


}
