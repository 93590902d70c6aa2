/*
 * Dynamic-proxy handler for the Tssp Retrofit service, whose methods return Observables. Each call
 * becomes an Observable that invokes the real method, and retryWhen inspects its errors.
 * TsspTokenInvalidException triggers refreshTokenWhenTokenInvalid and a resubscription.
 * ExitException calls TsspIGlobalManager.exitLogin and fails the call, and TokenErrorException and
 * all other errors fail the call directly. After a refresh, mIsTokenNeedRefresh makes the next
 * attempt write the stored "tsspToken" value into the "token" property of the @Body JsonObject.
 * tssp_tokenChangedTime is static, so all instances share it.
 */
package calraro.com.leopaardapp.tsspproxy;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import calraro.com.leopaardapp.apiserver.APIService;
import calraro.com.leopaardapp.bean.ApiModelTssp;
import calraro.com.leopaardapp.exception.ExitException;
import calraro.com.leopaardapp.exception.TokenErrorException;
import calraro.com.leopaardapp.exception.TsspTokenInvalidException;
import calraro.com.leopaardapp.utils.ContextUtils;
import calraro.com.leopaardapp.utils.SharedUtil;

import retrofit2.http.Body;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class TsspProxyHandler implements InvocationHandler {

  /**
   * The real service instance that calls are forwarded to by reflection.
   */
  private Object mProxyObject;
  /**
   * Set by a refresh, then read and cleared by updateMethodToken on the next attempt. It is per
   * instance, so each proxy tracks its own pending rewrite.
   */
  private boolean mIsTokenNeedRefresh;
  /**
   * Written by the refresh subscriber's onError and read right after subscribe returns.
   */
  private Throwable mRefreshTokenError = null;
  private TsspIGlobalManager mGlobalManager;
  private static final String TAG = "Token_Proxy";
  private static final String TSSP_TOKEN = "token"; // tssp接口token名称
  /**
   * Epoch milliseconds of the last successful refresh. It starts at 0, so the first token-invalid
   * error takes the branch that requests a new token.
   */
  private static long tssp_tokenChangedTime = 0;
  private static final int TSSP_REFRESH_TOKEN_VALID_TIME = 2 * 60 * 60;

  public TsspProxyHandler(Object object, TsspIGlobalManager globalManager) {
    mProxyObject = object;
    mGlobalManager = globalManager;

  }

  @Override
  public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
    // Wrapping the reflective call in flatMap makes each resubscription from retryWhen run it
    // again, rechecking the flag and re-invoking the service method.
    return Observable.just(null)
            .flatMap(new Func1<Object, Observable<?>>() {
              @Override
              public Observable<?> call(Object o) {
                try {
                  if (mIsTokenNeedRefresh) {
                    updateMethodToken(method, args);
                  }
                  // Assumes every proxied method returns an Observable; exceptions from
                  // TsspJsonResponseBodyConverter arrive as errors of this Observable.
                  return (Observable<?>) method.invoke(mProxyObject, args);
                } catch (InvocationTargetException e) {
                  e.printStackTrace();
                  // Unwraps the reflection wrapper so retryWhen can match on the real exception
                  // type.
                  return Observable.error(e.getTargetException());
                } catch (IllegalAccessException e) {
                  e.printStackTrace();
                }

                return null;
              }
            })
            .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
              @Override
              public Observable<?> call(Observable<? extends Throwable> attempts) {
                return attempts.flatMap(new Func1<Throwable, Observable<?>>() {
                  @Override
                  public Observable<?> call(Throwable throwable) {

                    // Emitting a value from the returned Observable resubscribes upstream and
                    // retries the call; emitting an error ends the call with that error.
                    if (throwable instanceof TsspTokenInvalidException) {
                      return refreshTokenWhenTokenInvalid();
                    } else if (throwable instanceof ExitException) {
                      mGlobalManager.exitLogin();
                      return Observable.error(throwable);
                    } else if (throwable instanceof TokenErrorException) {
                      return Observable.error(throwable);
                    } else {
                      return Observable.error(throwable);

                    }
                  }
                });
              }
            });
  }

  private Observable<?> refreshTokenWhenTokenInvalid() {
    // The class-level lock serializes refreshes across all instances, so a later caller sees the
    // timestamp set by an earlier refresh.
    synchronized (TsspProxyHandler.class) {
      Observable<?> observable;
      // If the time since the last refresh is below TSSP_REFRESH_TOKEN_VALID_TIME, no request is
      // made; this handler is only marked to rewrite its token, and the call is retried.
      if (new Date().getTime() - tssp_tokenChangedTime < TSSP_REFRESH_TOKEN_VALID_TIME) {
        mIsTokenNeedRefresh = true;
        observable = Observable.just(Boolean.TRUE);
      } else {
        // Cleared first so that an error left by an earlier refresh cannot fail this one.
        mRefreshTokenError = null;
        // On a result, onNext marks the rewrite, records the time, and stores model.getToken() in
        // TsspGlobalToken and in shared storage under "tsspToken", where updateMethodToken reads
        // it.
        TsspRetrofitUtil.getInstance().get(APIService.class).getTsspToken()
                .subscribe(new Subscriber<ApiModelTssp>() {
                  @Override
                  public void onCompleted() {

                  }

                  @Override
                  public void onError(Throwable e) {
                    mRefreshTokenError = e;
                  }

                  @Override
                  public void onNext(ApiModelTssp model) {
                    if (model != null) {
                      mIsTokenNeedRefresh = true;
                      tssp_tokenChangedTime = new Date().getTime();
                      TsspGlobalToken.updateToken(model.getToken());
                      SharedUtil.putString(ContextUtils.getContext(), "tsspToken", model.getToken());
                      Log.d(TAG, "Refresh token success, time = " + tssp_tokenChangedTime);
                    }
                  }
                });

        // Only an error already recorded when subscribe returns fails the call; otherwise the call
        // is retried.
        if (mRefreshTokenError != null) {
          observable = Observable.error(mRefreshTokenError);
        } else {
          observable = Observable.just(Boolean.TRUE);
        }
      }

      return observable;
    }
  }

  private void updateMethodToken(final Method method, final Object[] args) {
    String token = SharedUtil.getString(ContextUtils.getContext(), "tsspToken");
    if (mIsTokenNeedRefresh && !TextUtils.isEmpty(token)) {
      Annotation[][] annotationsArray = method.getParameterAnnotations();

      if (annotationsArray != null && annotationsArray.length > 0) {
        for (int i = 0; i < annotationsArray.length; i++) {
          Annotation[] annotations = annotationsArray[i];
          for (Annotation newAnnotation : annotations) {
            if (newAnnotation instanceof Body) {
              // Requires @Body arguments to be JsonObject instances; any other type throws
              // ClassCastException.
              JsonObject json = (JsonObject) args[i];
              json.addProperty(TSSP_TOKEN, token);
              args[i] = json;
            }
          }
        }
      }

      // Cleared only after a non-empty stored token was applied, so an empty token leaves the flag
      // set for the next attempt.
      mIsTokenNeedRefresh = false;
    }
  }
}
