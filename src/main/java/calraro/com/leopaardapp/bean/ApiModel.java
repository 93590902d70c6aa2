package calraro.com.leopaardapp.bean;

/**
 * Base of every tsp/ and bl/ answer. code 0 is success; JsonResponseBodyConverter acts on 1006,
 * 100 and 1010. transactionId is only sent for remote commands.
 */
public class ApiModel {

    private int code;
    private String code_msg;
    private String transactionId;

    public int getCode() {
        return code;
    }

    public String getCode_msg() {
        return code_msg;
    }

    public void setCode_msg(String code_msg) {
        this.code_msg = code_msg;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
