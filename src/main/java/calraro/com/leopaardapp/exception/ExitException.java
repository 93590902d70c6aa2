package calraro.com.leopaardapp.exception;

/**
 * 需要退出程序的Exception
 */

public class ExitException extends RuntimeException {
}
