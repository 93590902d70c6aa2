package calraro.com.leopaardapp.bean;

/**
 * Base of every tssp/ answer. Keys are PascalCase, as the tssp server sends them: Rslt "0000" is
 * success; GET tssp/getToken answers ResultCode, ResultMsg and Token with no Rslt, and is parsed
 * straight into this class.
 * <p>
 * Gson refuses a subclass that declares a field under one of these names again, so such a
 * subclass (ApiModelTssp1, TsspGetTokenResult) cannot be a parse target.
 */
public class ApiModelTssp {

    private String Rslt;
    private String Rmk;
    private String ResultCode;
    private String ResultMsg;
    private String Token;

    public String getRslt() {
        return Rslt;
    }

    public void setRslt(String Rslt) {
        this.Rslt = Rslt;
    }

    public String getRmk() {
        return Rmk;
    }

    public void setRmk(String Rmk) {
        this.Rmk = Rmk;
    }

    public String getResultCode() {
        return ResultCode;
    }

    public void setResultCode(String ResultCode) {
        this.ResultCode = ResultCode;
    }

    public String getResultMsg() {
        return ResultMsg;
    }

    public void setResultMsg(String ResultMsg) {
        this.ResultMsg = ResultMsg;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }
}
