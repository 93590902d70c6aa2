/*
 * ProxyHandler calls exitLogin when a request fails with ExitException.
 */
package calraro.com.leopaardapp.proxy;

public interface IGlobalManager {

  void exitLogin();
}
