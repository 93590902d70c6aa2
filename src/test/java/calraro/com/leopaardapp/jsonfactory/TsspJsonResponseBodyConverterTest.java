package calraro.com.leopaardapp.jsonfactory;

import static calraro.com.leopaardapp.EncryptedReply.body;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.lang.annotation.Annotation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calraro.com.leopaardapp.bean.ApiModelTssp;
import calraro.com.leopaardapp.bean.GetCollectResult;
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
        assertThrows(TsspTokenInvalidException.class,
                () -> convert(ApiModelTssp.class, "{\"Rslt\":\"9991\",\"Rmk\":\"token invalid\"}"));
        assertThrows(TsspTokenInvalidException.class,
                () -> convert(ApiModelTssp.class, "{\"Rslt\":\"9992\",\"Rmk\":\"token expired\"}"));
        assertThrows(ExitException.class,
                () -> convert(ApiModelTssp.class, "{\"Rslt\":\"100\",\"Rmk\":\"logged in elsewhere\"}"));
        assertThrows(TokenErrorException.class,
                () -> convert(ApiModelTssp.class, "{\"ResultCode\":\"0002\",\"ResultMsg\":\"token check error\"}"));
    }

    @Test
    public void tokenAnswerWithoutRsltIsParsed() throws Exception {
        ApiModelTssp model = (ApiModelTssp) convert(ApiModelTssp.class, "{\"ResultCode\":\"0000\",\"ResultMsg\":\"ok\","
                + "\"Token\":\"tssp-token-1\",\"StartTime\":\"2024-01-01 00:00:00\",\"EndTime\":\"2024-01-01 02:00:00\"}");

        assertEquals("tssp-token-1", model.getToken());
    }

    @Test
    public void okAnswerIsParsedIntoTheCallsBean() throws Exception {
        GetCollectResult model = (GetCollectResult) convert(GetCollectResult.class, "{\"Rslt\":\"0000\",\"Rmk\":\"ok\","
                + "\"AccountId\":\"13800000001\",\"Vin\":\"LVIN0000000000001\","
                + "\"CollectInfo\":\"{\\\"CollectId\\\":\\\"B0001\\\"}---{\\\"CollectId\\\":\\\"B0002\\\"}\"}");

        assertEquals("0000", model.getRslt());
        assertEquals("{\"CollectId\":\"B0001\"}---{\"CollectId\":\"B0002\"}", model.getCollectInfo());
    }
}
