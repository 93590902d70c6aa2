/*
 * Reads the response body as a string, decrypts it with AESUtil.Decrypt, and parses it into an
 * ApiModelTssp. The rslt and resultCode fields are then mapped to exceptions. An empty rslt
 * returns the model unless resultCode equals the token-check error, which throws
 * TokenErrorException. A non-empty rslt that equals the invalid or overdue token code throws
 * TsspTokenInvalidException, which TsspProxyHandler answers with a refresh and a retry. The logout
 * code throws ExitException.
 */
package calraro.com.leopaardapp.jsonfactory.tsspencryptedcrypt;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import calraro.com.leopaardapp.bean.ApiModelTssp;
import calraro.com.leopaardapp.bean.ErrorCode;
import calraro.com.leopaardapp.exception.ExitException;
import calraro.com.leopaardapp.exception.TokenErrorException;
import calraro.com.leopaardapp.exception.TsspTokenInvalidException;
import calraro.com.leopaardapp.utils.AESUtil;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class TsspJsonResponseBodyConverter<T> implements Converter<ResponseBody, Object> {

  private final Gson mGson;
  private final TypeAdapter<T> adapter;

  public TsspJsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.mGson = gson;
    this.adapter = adapter;
  }

  @Override
  public Object convert(ResponseBody value) throws IOException {
    String json = value.string();
    String decrypted = AESUtil.Decrypt(json);

    ApiModelTssp apiModel;
    try {

      // The cast assumes the adapter produces ApiModelTssp; any other T fails here.
      apiModel = (ApiModelTssp) adapter.fromJson(decrypted);

      // A null or empty rslt counts as a normal response, and only resultCode is inspected.
      if (apiModel.getRslt() == null || "".equals(apiModel.getRslt())) {

        //判断是否token过期
        if(apiModel.getResultCode() != null &&  apiModel.getResultCode().equals(ErrorCode.TSSP_TOKEN_CHECK_ERROR)){
          throw new TokenErrorException();
        }

        return apiModel;
      }
      //token过期：9991
      if (apiModel.getRslt().equals(ErrorCode.TSSP_TOKEN_INVALID)) {
        throw new TsspTokenInvalidException();
      }

      if (apiModel.getRslt().equals(ErrorCode.TSSP_TOKEN_OVERDUE)) {
        throw new TsspTokenInvalidException();
      }

      if (apiModel.getRslt().equals(ErrorCode.TSSP_LOGIN_OUT)) {
        throw new ExitException();
      }

    } finally {
      // The finally block also covers the early return above, so the body is closed on every path.
      value.close();
    }

    return apiModel;
  }
}
