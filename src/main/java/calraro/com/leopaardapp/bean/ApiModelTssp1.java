/*
 * Overrides ApiModelTssp's Rmk and Rslt accessors so both strings are read and written through
 * fields declared in this class.
 */
package calraro.com.leopaardapp.bean;

public class ApiModelTssp1 extends ApiModelTssp{

    private String Rmk;
    private String Rslt;

    @Override
    public String getRmk() {
        return Rmk;
    }

    @Override
    public void setRmk(String Rmk) {
        this.Rmk = Rmk;
    }

    @Override
    public String getRslt() {
        return Rslt;
    }

    @Override
    public void setRslt(String Rslt) {
        this.Rslt = Rslt;
    }
}
