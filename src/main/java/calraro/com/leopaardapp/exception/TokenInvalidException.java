package calraro.com.leopaardapp.exception;

/**
 * Token 验证失败异常
 */

public class TokenInvalidException extends RuntimeException {
}
