/*
 * TsspProxyHandler calls exitLogin when a request fails with ExitException.
 */
package calraro.com.leopaardapp.tsspproxy;

public interface TsspIGlobalManager {

  void exitLogin();
}
