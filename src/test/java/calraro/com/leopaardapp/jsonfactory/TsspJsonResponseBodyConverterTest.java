/*
 * Checks that the tssp converter maps each error answer to its exception, reading both reply
 * shapes: Rslt with Rmk, and ResultCode with ResultMsg. Each reply is encrypted as the server
 * sends it, then passed through the converter that TsspJsonConverterFactory builds for
 * ApiModelTssp.
 */
package calraro.com.leopaardapp.jsonfactory;

import static calraro.com.leopaardapp.EncryptedReply.body;
import static org.junit.Assert.assertThrows;

import java.lang.annotation.Annotation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calraro.com.leopaardapp.bean.ApiModelTssp;
import calraro.com.leopaardapp.exception.ExitException;
import calraro.com.leopaardapp.exception.TokenErrorException;
import calraro.com.leopaardapp.exception.TsspTokenInvalidException;
import calraro.com.leopaardapp.jsonfactory.tsspencryptedcrypt.TsspJsonConverterFactory;

import okhttp3.ResponseBody;

import retrofit2.Converter;

@RunWith(RobolectricTestRunner.class)
public class TsspJsonResponseBodyConverterTest {

    private static Object convert(Class<?> type, String json) throws Exception {
        Converter<ResponseBody, ?> converter =
                new TsspJsonConverterFactory().responseBodyConverter(type, new Annotation[0], null);
        return converter.convert(body(json));
    }

    @Test
    public void errorAnswersRaiseTheirExceptions() {
        // Both 9991 and 9992 map to the same exception; TsspProxyHandlerTest's first
        // getcollectlist reply uses 9991 to start a tssp token refresh.
        assertThrows(TsspTokenInvalidException.class,
                () -> convert(ApiModelTssp.class, "{\"Rslt\":\"9991\",\"Rmk\":\"token invalid\"}"));
        assertThrows(TsspTokenInvalidException.class,
                () -> convert(ApiModelTssp.class, "{\"Rslt\":\"9992\",\"Rmk\":\"token expired\"}"));
        assertThrows(ExitException.class,
                () -> convert(ApiModelTssp.class, "{\"Rslt\":\"100\",\"Rmk\":\"logged in elsewhere\"}"));
        // The ResultCode shape, the one the tssp/getToken reply uses, is read as well: 0002 raises
        // TokenErrorException, a different type from the Rslt token errors.
        assertThrows(TokenErrorException.class,
                () -> convert(ApiModelTssp.class, "{\"ResultCode\":\"0002\",\"ResultMsg\":\"token check error\"}"));
    }
}
