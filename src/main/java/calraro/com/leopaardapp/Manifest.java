/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package calraro.com.leopaardapp;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="calraro.com.leopaardapp.permission.JPUSH_MESSAGE";
  }
}
