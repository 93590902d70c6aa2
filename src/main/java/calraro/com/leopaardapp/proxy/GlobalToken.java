package calraro.com.leopaardapp.proxy;

/**
 * The tsp access token last fetched from tsp/getToken.
 */
public class GlobalToken {

    private static String token;

    public static synchronized void updateToken(String newToken) {
        token = newToken;
    }
}
