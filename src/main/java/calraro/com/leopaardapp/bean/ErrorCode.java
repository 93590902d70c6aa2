/*
 * Result codes kept as constants. The TSSP_ ones are Strings compared by text, so "0002" does not
 * match "2". The int ones compare numerically, and TOKEN_NOT_EXIST and TOKEN_INVALID share 1006,
 * so the two cannot be told apart.
 */
package calraro.com.leopaardapp.bean;

public class ErrorCode {
    public static final String TSSP_TOKEN_OVERDUE = "9992";
    public static final String TSSP_TOKEN_INVALID = "9991";
    public static final String TSSP_TOKEN_CHECK_ERROR = "0002";
    public static final String TSSP_LOGIN_OUT = "100";

    public static final int LOGIN_OUT = 100;
    public static final int TOKEN_NOT_EXIST = 1006;
    public static final int TOKEN_INVALID = 1006;
    public static final int CONN_TIME_OUT = 1010;
    public static final int FAILED = 2005;

}
