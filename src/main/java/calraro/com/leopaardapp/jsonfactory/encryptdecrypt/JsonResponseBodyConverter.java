/*
 * Reads the whole response body as a string, decrypts it with AESUtil.Decrypt, and parses the
 * plaintext into an ApiModel through the supplied Gson adapter. It then checks the model's code. A
 * token-invalid code throws TokenInvalidException and a logout code throws ExitException, both of
 * which the proxy layer's retryWhen handles. A connection-timeout code keeps the model but
 * replaces its message with a localized resource string.
 */
package calraro.com.leopaardapp.jsonfactory.encryptdecrypt;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.bean.ApiModel;
import calraro.com.leopaardapp.bean.ErrorCode;
import calraro.com.leopaardapp.exception.ExitException;
import calraro.com.leopaardapp.exception.TokenInvalidException;
import calraro.com.leopaardapp.golbal.MyApplication;
import calraro.com.leopaardapp.utils.AESUtil;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 自定义解密
 */
public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, Object> {

  private final Gson mGson;
  private final TypeAdapter<T> adapter;

  public JsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.mGson = gson;
    this.adapter = adapter;
  }

  @Override
  public Object convert(ResponseBody value) throws IOException {
    String json = value.string();
    String decrypted = AESUtil.Decrypt(json);
    ApiModel apiModel;
    try {
      // The cast assumes the adapter was built for ApiModel or a subtype; any other T fails here
      // with ClassCastException.
      apiModel = (ApiModel) adapter.fromJson(decrypted);
      //token过期：1006
      if (apiModel.getCode() == ErrorCode.TOKEN_INVALID) {
        throw new TokenInvalidException();
      }
      if (apiModel.getCode() == ErrorCode.TOKEN_INVALID) {
        throw new TokenInvalidException();
      }
      if (apiModel.getCode() == ErrorCode.LOGIN_OUT) {
        throw new ExitException();
      }
      if (apiModel.getCode() == ErrorCode.CONN_TIME_OUT) {
        apiModel.setCode_msg(MyApplication.getInstance().getResources().getString(R.string.tsp_db_connect_time_out));
      }
    } finally {
      // This runs whether parsing succeeds or a code check throws, so the body is released on
      // every path through the try.
      value.close();
    }
    return apiModel;
  }
}
