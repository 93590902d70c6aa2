/*
 * ApiModelTssp subclass whose TransContent and Response are typed as plain strings. Any nested
 * fields inside them must be parsed from those strings separately.
 */
package calraro.com.leopaardapp.bean;

public class CancelCollectResult extends ApiModelTssp{

    private String TransContent;

    private String Response;

    public String getTransContent() {
        return TransContent;
    }

    public void setTransContent(String TransContent) {
        this.TransContent = TransContent;
    }

    public String getResponse() {
        return Response;
    }

    public void setResponse(String Response) {
        this.Response = Response;
    }

}
