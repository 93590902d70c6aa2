/*
 * Carries an account id, a VIN and collect info on top of ApiModelTssp, all as plain Strings;
 * CollectInfo is a single String, so the class imposes no structure on its contents.
 */
package calraro.com.leopaardapp.bean;

public class GetCollectResult extends ApiModelTssp {

    private String AccountId;
    private String CollectInfo;
    private String Vin;

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String AccountId) {
        this.AccountId = AccountId;
    }

    public String getCollectInfo() {
        return CollectInfo;
    }

    public void setCollectInfo(String CollectInfo) {
        this.CollectInfo = CollectInfo;
    }

    public String getVin() {
        return Vin;
    }

    public void setVin(String Vin) {
        this.Vin = Vin;
    }

}
