package calraro.com.leopaardapp.bean;

/**
 * Answer to tsp/poiDownload (a place sent to the car): code and code_msg only.
 */
public class PoiDownloadResult extends ApiModel {
}
