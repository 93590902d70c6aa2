/*
 * Supplies Retrofit's body converters. Each request object becomes a JSON body written by Gson.
 * Each response type gets a JsonResponseBodyConverter built on a Gson adapter for that type. Both
 * methods accept every type, so Retrofit never consults a factory registered after this one.
 */
package calraro.com.leopaardapp.jsonfactory.encryptdecrypt;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Request bodies (JsonObject) go out as plain JSON; response bodies are decrypted and checked by
 * JsonResponseBodyConverter.
 */
public class JsonConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    /**
     * Protected so that TsspJsonConverterFactory builds its adapters from the same instance.
     */
    protected final Gson gson = new Gson();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new JsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                // Gson serializes by the value's runtime class, not by the declared type handed to
                // the factory.
                return RequestBody.create(MEDIA_TYPE, gson.toJson(value));
            }
        };
    }
}
