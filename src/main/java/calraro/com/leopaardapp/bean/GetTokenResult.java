/*
 * Adds an access token and an int expirein to ApiModel; if they are never set, expirein reads 0
 * and the token reads null.
 */
package calraro.com.leopaardapp.bean;

public class GetTokenResult extends ApiModel {

    private String accessToken;
    private int expirein;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getExpirein() {
        return expirein;
    }

    public void setExpirein(int expirein) {
        this.expirein = expirein;
    }

}
