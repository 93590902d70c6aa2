/*
 * Unchecked exception with no fields or message; callers distinguish it only by type.
 */
package calraro.com.leopaardapp.exception;

public class ApiException extends RuntimeException{
}
