/*
 * Runs a vehicle health check when the screen opens and again on each tap of the check button,
 * then shows the result. getCarCheckData posts the saved account, VIN, identification and token to
 * the fault-lamp endpoint off the main thread and handles the reply on it. A successful reply
 * hides the button, fills five rating bars with the power, security, braking, steering and body
 * control values, and sets the panel to the overall score. A failure code or an error sets the
 * button to the retry label. The subscription field holds only the latest request, which onDestroy
 * cancels.
 */
package calraro.com.leopaardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.google.gson.JsonObject;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.apiserver.APIService;
import calraro.com.leopaardapp.bean.CarCheckResult;
import calraro.com.leopaardapp.exception.NoNetworkException;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.golbal.MyApplication;
import calraro.com.leopaardapp.proxy.RetrofitUtil;
import calraro.com.leopaardapp.ui.widget.CustomView;
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarCheckActivity extends BaseActivity {
    @BindView(R.id.iv_head_back)
    ImageView ivBack;
    @BindView(R.id.tv_head_title)
    TextView tvTitle;
    @BindView(R.id.btn_check_start)
    Button btnCheck;

    @BindView(R.id.ratingBar1)
    XLHRatingBar ratingBar1;
    @BindView(R.id.ratingBar2)
    XLHRatingBar ratingBar2;
    @BindView(R.id.ratingBar3)
    XLHRatingBar ratingBar3;
    @BindView(R.id.ratingBar4)
    XLHRatingBar ratingBar4;
    @BindView(R.id.ratingBar5)
    XLHRatingBar ratingBar5;
    @BindView(R.id.panelView)
    CustomView mPanelView;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;

    private MyApplication application;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_check);
        ButterKnife.bind(this);
        application = MyApplication.getInstance();
        application.addExitActivity(this);
        // The translucent status bar flag lets the layout draw behind the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        tvTitle.setText("车辆体检");
        // The button shows the in-progress label while the first check, started below, is pending.
        btnCheck.setText("体检中...");
        getCarCheckData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) subscription.unsubscribe();
    }

    @OnClick({R.id.iv_head_back, R.id.btn_check_start})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_back:
                finish();
                break;
            case R.id.btn_check_start:
                btnCheck.setText("体检中...");
                // Each tap starts a new request, and the subscription field then refers to it.
                getCarCheckData();
                break;
        }
    }


    /**
     * 获取车辆的体检信息
     */

    private void getCarCheckData() {
        String token, accountId, VIN, imie;
        token = SharedUtil.getString(this, "token");
        // Constant's in-memory accountId takes precedence, and the saved value is used only when
        // it is empty.
        accountId = StrUtil.isEmpty(Constant.accountId) ? SharedUtil.getString(this, "accountId") : Constant.accountId;
        VIN = SharedUtil.getString(this, "VIN");
        imie = SharedUtil.getString(this, "imie");
        JsonObject route = new JsonObject();
        route.addProperty("identification", imie);
        route.addProperty("accountId", accountId);
        route.addProperty("VIN", VIN);
        route.addProperty("accessToken", token);
        // The request runs on the IO scheduler, and the subscriber runs on the main thread because
        // it updates views.
        subscription = RetrofitUtil.getInstance().getProxy(APIService.class)
                .findFaultLamp(route)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarCheckResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a network failure gets a toast, but any error resets the button
                        // label so the user can retry.
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(CarCheckActivity.this, R.string.no_network);
                        }
                        btnCheck.setText("重新体检");

                    }

                    @Override
                    public void onNext(CarCheckResult model) {
                        if (model.getCode() == 0) {
                            // Hiding the button stops further retries after a successful check
                            // until the screen is opened again.
                            btnCheck.setVisibility(View.GONE);
                            ratingBar1.setCountSelected(model.getContent().getPower());
                            ratingBar2.setCountSelected(model.getContent().getSecurity());
                            ratingBar3.setCountSelected(model.getContent().getBraking());
                            ratingBar4.setCountSelected(model.getContent().getSteering());
                            ratingBar5.setCountSelected(model.getContent().getBodyControl());
                            // The overall score sets the panel view's percentage.
                            mPanelView.setPercent(model.getContent().getScore());
                        } else {
                            btnCheck.setText("重新体检");
                        }
                        // The server message is shown for both success and failure codes.
                        ToastUtil.show(CarCheckActivity.this, model.getCode_msg());
                    }
                });
    }

}
