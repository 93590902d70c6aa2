/*
 * Replaces only the response side of JsonConverterFactory. Answers go to
 * TsspJsonResponseBodyConverter with an adapter for the declared return type. Request bodies still
 * go through the inherited Gson writer.
 */
package calraro.com.leopaardapp.jsonfactory.tsspencryptedcrypt;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import calraro.com.leopaardapp.jsonfactory.encryptdecrypt.JsonConverterFactory;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * As JsonConverterFactory, with tssp answers checked by TsspJsonResponseBodyConverter.
 */
public class TsspJsonConverterFactory extends JsonConverterFactory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new TsspJsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }
}
