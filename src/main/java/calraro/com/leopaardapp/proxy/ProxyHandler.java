/*
 * Dynamic-proxy handler for a Retrofit service whose methods return Observables. Each call is
 * wrapped in an Observable that invokes the real method, and its errors go into retryWhen. There,
 * TokenInvalidException triggers refreshTokenWhenTokenInvalid and a resubscription, ExitException
 * calls IGlobalManager.exitLogin, and any other error fails the call. mIsTokenNeedRefresh links
 * refresh and retry: a refresh sets it, and the next attempt writes the stored token into the
 * @Body JsonObject before calling through. tokenChangedTime is static and shared by every handler.
 */
package calraro.com.leopaardapp.proxy;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import calraro.com.leopaardapp.apiserver.APIService;
import calraro.com.leopaardapp.bean.GetTokenResult;
import calraro.com.leopaardapp.exception.ExitException;
import calraro.com.leopaardapp.exception.TokenInvalidException;
import calraro.com.leopaardapp.utils.ContextUtils;
import calraro.com.leopaardapp.utils.SharedUtil;

import retrofit2.http.Body;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ProxyHandler implements InvocationHandler {

  /**
   * The real service instance that calls are forwarded to by reflection.
   */
  private Object mProxyObject;
  /**
   * Set by a refresh, then read and cleared by updateMethodToken on the next attempt. It is an
   * instance field, so each proxy tracks its own pending rewrite.
   */
  private boolean mIsTokenNeedRefresh;
  private Throwable mRefreshTokenError = null;
  private IGlobalManager mGlobalManager;
  private static final String TAG = "Token_Proxy";
  private static final String TOKEN = "accessToken"; // 请求体中token的字段名
  /**
   * Epoch milliseconds of the last successful refresh. It starts at 0, so the first token-invalid
   * error takes the branch that requests a new token.
   */
  private static long tokenChangedTime = 0;
  private static final int REFRESH_TOKEN_VALID_TIME = 2 * 60 * 60;

  public ProxyHandler(Object object, IGlobalManager globalManager) {
    mProxyObject = object;
    mGlobalManager = globalManager;

  }

  @Override
  public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
    // Wrapping the reflective call in flatMap makes each retryWhen resubscription run it again,
    // rechecking the flag and re-invoking the service method.
    return Observable.just(null)
            .flatMap(new Func1<Object, Observable<?>>() {
              @Override
              public Observable<?> call(Object o) {
                try {
                  if (mIsTokenNeedRefresh) {
                    updateMethodToken(method, args);
                  }
                  // Assumes every proxied method returns an Observable; TokenInvalidException
                  // thrown by the response converter arrives as an error of this Observable.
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
                    if (throwable instanceof TokenInvalidException) {
                      return refreshTokenWhenTokenInvalid();
                    } else if (throwable instanceof ExitException) {
                      mGlobalManager.exitLogin();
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
    // tokenChangedTime set by an earlier refresh.
    synchronized (ProxyHandler.class) {
      Observable<?> observable;
      // If the time since the last refresh is below REFRESH_TOKEN_VALID_TIME, no request is made;
      // this handler is only marked to rewrite its token, and the call is retried.
      if (new Date().getTime() - tokenChangedTime < REFRESH_TOKEN_VALID_TIME) {
        mIsTokenNeedRefresh = true;
        observable = Observable.just(Boolean.TRUE);
      } else {
        // Cleared first so that an error left by an earlier refresh cannot fail this one.
        mRefreshTokenError = null;
        // On a result, onNext marks the rewrite, records the time, and stores the token in
        // GlobalToken and in shared storage under "token", where updateMethodToken reads it.
        RetrofitUtil.getInstance().get(APIService.class).getAppToken()
                .subscribe(new Subscriber<GetTokenResult>() {
                  @Override
                  public void onCompleted() {

                  }

                  @Override
                  public void onError(Throwable e) {
                    mRefreshTokenError = e;
                  }

                  @Override
                  public void onNext(GetTokenResult model) {
                    if (model != null) {
                      mIsTokenNeedRefresh = true;
                      tokenChangedTime = new Date().getTime();
                      GlobalToken.updateToken(model.getAccessToken());
                      SharedUtil.putString(ContextUtils.getContext(), "token", model.getAccessToken());
                      Log.d(TAG, "Refresh token success, time = " + tokenChangedTime);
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
    String token = SharedUtil.getString(ContextUtils.getContext(), "token");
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
              json.addProperty(TOKEN, token);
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
