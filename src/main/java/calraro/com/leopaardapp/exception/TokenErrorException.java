/*
 * Unchecked exception without fields or message, recognised purely by its type.
 */
package calraro.com.leopaardapp.exception;

public class TokenErrorException extends RuntimeException {

}
