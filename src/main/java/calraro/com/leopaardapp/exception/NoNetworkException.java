package calraro.com.leopaardapp.exception;

/**
 * 没有网络异常
 */

public final class NoNetworkException extends RuntimeException{
}
