package calraro.com.leopaardapp.exception;

/**
 * token不存在的自定义异常
 */

public class TokenNotExistException extends RuntimeException{
}
