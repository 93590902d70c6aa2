/*
 * Holds a token together with start and end times, a result code and a message, all as Strings.
 * The overridden accessors read and write this class's own private fields and never call super.
 * Calls through an ApiModelTssp reference therefore reach these fields, while any storage
 * ApiModelTssp keeps for the same values stays unchanged.
 */
package calraro.com.leopaardapp.bean;

public class TsspGetTokenResult extends ApiModelTssp {

    private String EndTime;
    private String ResultCode;
    private String ResultMsg;
    private String StartTime;
    private String Token;

    @Override
    public String getResultMsg() {
        return ResultMsg;
    }

    @Override
    public void setResultMsg(String ResultMsg) {
        this.ResultMsg = ResultMsg;
    }

    @Override
    public String getResultCode() {
        return ResultCode;
    }

    @Override
    public void setResultCode(String ResultCode) {
        this.ResultCode = ResultCode;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    @Override
    public String getToken() {
        return Token;
    }

    @Override
    public void setToken(String Token) {
        this.Token = Token;
    }
}
