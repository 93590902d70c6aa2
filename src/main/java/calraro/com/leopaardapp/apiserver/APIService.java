/*
 * Declares the backend endpoints as Retrofit methods that return RxJava Observables, with paths
 * relative to the Retrofit base URL. Each POST method sends a Gson JsonObject as the request body
 * and maps the JSON reply onto a response bean, usually ApiModel or a subclass; the tssp collect
 * and token calls use the ApiModelTssp family instead. The GET methods take no arguments. With
 * Retrofit's Rx adapter, each request is issued only when the returned Observable is subscribed.
 */
package calraro.com.leopaardapp.apiserver;

import com.google.gson.JsonObject;

import calraro.com.leopaardapp.bean.ApiModel;
import calraro.com.leopaardapp.bean.ApiModelTssp;
import calraro.com.leopaardapp.bean.CarCheckResult;
import calraro.com.leopaardapp.bean.CarControlResult;
import calraro.com.leopaardapp.bean.CarStatusResult;
import calraro.com.leopaardapp.bean.GetCollectResult;
import calraro.com.leopaardapp.bean.GetHistoryRoute;
import calraro.com.leopaardapp.bean.GetStrokePointResult;
import calraro.com.leopaardapp.bean.GetTokenResult;
import calraro.com.leopaardapp.bean.Calraro4sStore;
import calraro.com.leopaardapp.bean.LoginResult;
import calraro.com.leopaardapp.bean.MessageResult;
import calraro.com.leopaardapp.bean.PoiDownloadResult;
import calraro.com.leopaardapp.bean.SystemInfoResult;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface APIService {

    /**
     * The request keys are not typed here. Each caller must build the JsonObject with the field
     * names the server expects.
     */
    @POST("tsp/accountAuthentication")
    Observable<LoginResult> login(@Body JsonObject jsonObject);

    @POST("tsp/customerFeedback")
    Observable<ApiModel> commitFeedback(@Body JsonObject jsonObject);
    @POST("tsp/updateAccountPassword")
    Observable<ApiModel> revisePassword(@Body JsonObject jsonObject);
    @POST("tsp/resetPin")
    Observable<ApiModel> revisePIN(@Body JsonObject jsonObject);
    @POST("tsp/forgetPassword")
    Observable<ApiModel> retrievePassword(@Body JsonObject jsonObject);

    @POST("tsp/findFaultLamp")
    Observable<CarCheckResult> findFaultLamp(@Body JsonObject jsonObject);
    @POST("tsp/findLatestRoutineReport")
    Observable<CarStatusResult> findCarStatus(@Body JsonObject jsonObject);
    @POST("tsp/updateVehicleLicensePlate")
    Observable<ApiModel> alterCarInfo(@Body JsonObject jsonObject);
    /**
     * Returns a CarControlResult, whose content carries a request status plus the ICCID, VIN,
     * session id and creation time.
     */
    @POST("tsp/findServerRequestByTransactionId")
    Observable<CarControlResult> checkControlResult(@Body JsonObject jsonObject);
    @POST("bl/sendSms")
    Observable<ApiModel> getSms(@Body JsonObject jsonObject);

    @POST("tsp/updateAccountInfo")
    Observable<ApiModel> secEmLinkerInfo(@Body JsonObject jsonObject);

    @POST("tsp/findVehicleTrip")
    Observable<GetHistoryRoute> strokeQueryResult(@Body JsonObject jsonObject);
    @POST("tsp/findVehicleTrack")
    Observable<GetStrokePointResult> getStroke(@Body JsonObject jsonObject);
    @POST("tsp/batchDelVehicleTrip")
    Observable<ApiModel> delStroke(@Body JsonObject jsonObject);

    //远程控制执行
    @POST("tsp/remoteDoorControl")
    Observable<ApiModel> remoteDoorCollection(@Body JsonObject jsonObject);
    @POST("tsp/remoteFLSH")
    Observable<ApiModel> remoteLightCollection(@Body JsonObject jsonObject);
    @POST("tsp/remoteAc")
    Observable<ApiModel> remoteAcCollection(@Body JsonObject jsonObject);

    @POST("bl/deletemsg")
    Observable<ApiModel> delSystemMessage(@Body JsonObject jsonObject);
    @POST("bl/getsystem")
    Observable<SystemInfoResult> getSystemInfo(@Body JsonObject jsonObject);


    @POST("tsp/poiDownload")
    Observable<PoiDownloadResult> poiDownload(@Body JsonObject jsonObject);
    @POST("bl/get4sstore")
    Observable<Calraro4sStore> search4s(@Body JsonObject jsonObject);


    /**
     * The reply is typed as String rather than a bean, so callers must parse the body themselves.
     */
    @POST("otn/")
    Observable<String> getSystemInfos(@Body JsonObject jsonObject);
    @POST("bl/getmessagelist")
    Observable<MessageResult> getSystemMessage(@Body JsonObject jsonObject);
    @POST("bl/readmessage")
    Observable<ApiModel> readmessage(@Body JsonObject jsonObject);

    @POST("tssp/getcollectlist")
    Observable<GetCollectResult> getCollectList(@Body JsonObject jsonObject);
    @POST("tssp/collect")
    Observable<ApiModelTssp>addCollect(@Body JsonObject jsonObject);
    @POST("tssp/cancelcollect")
    Observable<ApiModelTssp>delCollect(@Body JsonObject jsonObject);

    /**
     * The tssp token comes back as ApiModelTssp, while the tsp token below maps to GetTokenResult.
     */
    @GET("tssp/getToken")
    Observable<ApiModelTssp>getTsspToken();
    @GET("tsp/getToken")
    Observable<GetTokenResult> getAppToken();
    /**
     * Same path and result type as getAppToken, so both methods issue an identical request.
     */
    @GET("tsp/getToken")
    Observable<GetTokenResult> getTokenFromLogin();

}
