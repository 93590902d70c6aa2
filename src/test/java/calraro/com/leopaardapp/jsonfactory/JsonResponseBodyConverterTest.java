/*
 * Checks how the converter for encrypted tsp answers turns a reply code into an exception or a
 * rewritten message. Each case builds the converter from JsonConverterFactory for ApiModel, feeds
 * it a body that EncryptedReply encrypted and Base64-encoded as the server would send it, and
 * checks what convert returns or throws.
 */
package calraro.com.leopaardapp.jsonfactory;

import static calraro.com.leopaardapp.EncryptedReply.body;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.lang.annotation.Annotation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.bean.ApiModel;
import calraro.com.leopaardapp.exception.ExitException;
import calraro.com.leopaardapp.exception.TokenInvalidException;
import calraro.com.leopaardapp.jsonfactory.encryptdecrypt.JsonConverterFactory;

import okhttp3.ResponseBody;

import retrofit2.Converter;

@RunWith(RobolectricTestRunner.class)
public class JsonResponseBodyConverterTest {

    @SuppressWarnings("unchecked")
    private static Object convert(Class<?> type, String json) throws Exception {
        // Only the target type is given; the annotation array is empty and no Retrofit instance is
        // passed.
        Converter<ResponseBody, ?> converter =
                new JsonConverterFactory().responseBodyConverter(type, new Annotation[0], null);
        return converter.convert(body(json));
    }

    @Test
    public void tokenInvalidAndForcedLogoutRaiseTheirExceptions() {
        // Code 1006 must surface as TokenInvalidException; ProxyHandlerTest's expired reply uses
        // this same code to start its token refresh.
        assertThrows(TokenInvalidException.class,
                () -> convert(ApiModel.class, "{\"code\":1006,\"code_msg\":\"token invalid\"}"));
        assertThrows(ExitException.class,
                () -> convert(ApiModel.class, "{\"code\":100,\"code_msg\":\"logged in elsewhere\"}"));
    }

    @Test
    public void databaseTimeOutGetsTheAppsOwnMessage() throws Exception {
        // Code 1010 throws nothing: the model comes back with its code kept, but its server
        // message is replaced by the app's own string resource.
        ApiModel model = (ApiModel) convert(ApiModel.class, "{\"code\":1010,\"code_msg\":\"db timeout\"}");

        assertEquals(1010, model.getCode());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tsp_db_connect_time_out),
                model.getCode_msg());
    }
}
