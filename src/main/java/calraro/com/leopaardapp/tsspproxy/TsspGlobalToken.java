package calraro.com.leopaardapp.tsspproxy;

/**
 * The tssp token last fetched from tssp/getToken.
 */
public class TsspGlobalToken {

    private static String token;

    public static synchronized void updateToken(String newToken) {
        token = newToken;
    }
}
