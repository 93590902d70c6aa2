/*
 * Shows the car owner's profile from the login JSON cached on the device and lets the user edit
 * and save only the second emergency contact. onCreate binds the views, sets up the header and
 * calls initDatas, which parses the cache into loginResult and userInfo. The edit icon unlocks the
 * two second-contact fields and shows a save label in the header. Tapping save runs saveUserInfo,
 * which validates the input and calls alterSecEmLinker to send it to the server. On a success code
 * the screen goes back to read-only and the updated contact is written back into the same cache
 * entry, so both steps share loginResult and userInfo.
 */
package calraro.com.leopaardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.apiserver.APIService;
import calraro.com.leopaardapp.bean.ApiModel;
import calraro.com.leopaardapp.bean.LoginResult;
import calraro.com.leopaardapp.exception.NoNetworkException;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.golbal.MyApplication;
import calraro.com.leopaardapp.proxy.RetrofitUtil;
import calraro.com.leopaardapp.utils.AppUtil;
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *
 *描述：车主个人信息
 */

public class PersonalInfoActivity extends BaseActivity {

    /**
     * Set in onCreate, where this activity is also registered with the application through
     * addExitActivity.
     */
    private MyApplication application;

    @BindView(R.id.tv_personal_info_name)
    TextView tvName;
    @BindView(R.id.rb_personal_info_man)
    RadioButton rbMan;
    @BindView(R.id.rb_personal_info_woman)
    RadioButton rbWoman;
    @BindView(R.id.rg_personal_info_sex)
    RadioGroup rgSex;
    @BindView(R.id.tv_personal_info_tel)
    TextView tvTel;
    @BindView(R.id.tv_personal_info_address)
    TextView tvAddress;
    @BindView(R.id.tv_personal_info_name1)
    TextView tvName1;
    @BindView(R.id.tv_personal_info_tel1)
    TextView tvTel1;
    @BindView(R.id.et_personal_info_name2)
    EditText etName2;
    @BindView(R.id.et_personal_info_tel2)
    EditText etTel2;
    @BindView(R.id.iv_head_back)
    ImageView ivBack;
    @BindView(R.id.tv_head_title)
    TextView tvTitle;
    @BindView(R.id.tv_head_right)
    TextView tvRight;
    @BindView(R.id.iv_head_del)
    ImageView ivDel;

    /**
     * Holds the whole parsed login response. userInfo points at its contact part, so changes made
     * to userInfo appear in loginResult when it is serialised again.
     */
    private LoginResult loginResult;
    private LoginResult.ContentEntity.ContactInfoEntity userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // Must run after setContentView and before any bound view field is read, because it fills
        // the @BindView fields and attaches the click listeners for onClick.
        ButterKnife.bind(this);
        application = MyApplication.getInstance();
        application.addExitActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // FLAG_SECURE keeps this screen's personal data out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        tvTitle.setText("个人信息");
        // Starts read-only: the save label is hidden and the edit icon takes its place in the
        // header.
        tvRight.setVisibility(View.INVISIBLE);
        ivDel.setVisibility(View.VISIBLE);
        ivDel.setBackgroundResource(R.mipmap.ic_edit);
        initDatas();
    }

    /**
     * Fills the screen from the login JSON cached under "loginInfo". If that entry is empty,
     * nothing is shown, loginResult and userInfo stay null and the edit icon is hidden, since
     * saveUserInfo and the success path in alterSecEmLinker both read them.
     */
    private void initDatas(){
        String logininfo = SharedUtil.getString(this, "loginInfo");
        if(!StrUtil.isEmpty(logininfo)){
            loginResult = new Gson().fromJson(logininfo,LoginResult.class);
            userInfo = loginResult.getContent().getContactInfo();
            tvName.setText(userInfo.getName());
            tvTel.setText(userInfo.getMobileTele());
            tvAddress.setText(userInfo.getAddress());
            tvName1.setText(userInfo.getFirstEmLinkerName());
            tvTel1.setText(userInfo.getFirstEmLinkerMobile());
            etName2.setText(userInfo.getSecEmLinkerName());
            etTel2.setText(userInfo.getSecEmLinkerMobile());
            // A gender of 0 checks the male button, and any other value checks the female button.
            if(userInfo.getGender() == 0){
                rbMan.setChecked(true);
            }else{
                rbWoman.setChecked(true);
            }
            // Gender cannot be edited here, and nothing in this class enables these buttons again.
            rbMan.setEnabled(false);
            rbWoman.setEnabled(false);
        }else{
            ivDel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * One handler serves three header views. The generated binding class wires it up with
     * debounced listeners.
     */
    @OnClick({R.id.iv_head_back,R.id.tv_head_right,R.id.iv_head_del})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_head_back:
                finish();
                break;
            case R.id.tv_head_right:
                AppUtil.closeSoftInput(this);
                saveUserInfo();
                break;
            // Enters edit mode. Only the second-contact fields are unlocked, and the edit icon
            // stays hidden until a save succeeds.
            case R.id.iv_head_del:
                tvRight.setText("保存");
                etName2.setEnabled(true);
                etTel2.setEnabled(true);
                tvRight.setVisibility(View.VISIBLE);
                ivDel.setVisibility(View.INVISIBLE);
                etName2.setFocusable(true);
                etName2.setFocusableInTouchMode(true);
                etName2.requestFocus();
                AppUtil.showSoftInput(this);
                break;
        }
    }

    /**
     * Checks run in order: empty name, then empty phone, then phone format. The first failure
     * shows a toast and no request is sent.
     */
    private void saveUserInfo(){
        String name2 = etName2.getText().toString().trim();
        String phone2 = etTel2.getText().toString().trim();
        if(StrUtil.isEmpty(name2)){
            ToastUtil.show(this,"请输入第二联系人姓名");
        }else if(StrUtil.isEmpty(phone2)){
            ToastUtil.show(this,"请输入第二联系人电话");
        }else if(!StrUtil.isMobileNo(phone2)){
            ToastUtil.show(this,"请输入正确的手机号码");
        }else{
            // The owner's own phone number is sent as linkerMobile to identify the record.
            alterSecEmLinker(userInfo.getMobileTele(),name2,phone2);
        }
    }

    private void alterSecEmLinker(String linkerMobile, final String secEmLinkerName, final String secEmLinkerMobile){
        // The token, VIN and identification values come from stored preferences, and each is sent
        // as stored.
        String token = SharedUtil.getString(this, "token");
        String accountId = "";
        // accountId prefers the in-memory Constant.accountId. It falls back to the stored value
        // only when that field is empty, for example after a process restart that cleared it.
        if(StrUtil.isEmpty(Constant.accountId)){
            accountId = SharedUtil.getString(this,"accountId");
        }else{
            accountId = Constant.accountId;
        }
        String vin = SharedUtil.getString(this, "VIN");
        String imie = SharedUtil.getString(this,"imie");
        // Builds the request body with seven string properties, including the access token.
        JsonObject json = new JsonObject();
        json.addProperty("identification", imie);
        json.addProperty("accountId",accountId);
        json.addProperty("VIN",vin);
        json.addProperty("linkerMobile",linkerMobile);
        json.addProperty("secEmLinkerName",secEmLinkerName);
        json.addProperty("secEmLinkerMobile",secEmLinkerMobile);
        json.addProperty("accessToken", token);
        // Runs the request on the IO scheduler and delivers results on the main thread, because
        // onNext and onError touch views and show toasts.
        RetrofitUtil.getInstance().getProxy(APIService.class).secEmLinkerInfo(json)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ApiModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Every error is reported, a missing network with its own message, and leaves the
                // screen in edit mode.
                if(e instanceof NoNetworkException){
                    ToastUtil.show(PersonalInfoActivity.this, R.string.no_network);
                }else{
                    ToastUtil.show(PersonalInfoActivity.this, "保存失败");
                }
            }

            @Override
            public void onNext(ApiModel apiModel) {
                // Only code 0 restores read-only mode and rewrites the cache. With any other code,
                // the fields stay editable so the user can retry.
                if(apiModel.getCode() == 0){
                    ivDel.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.INVISIBLE);
                    etName2.setEnabled(false);
                    etTel2.setEnabled(false);
                    userInfo.setSecEmLinkerName(secEmLinkerName);
                    userInfo.setSecEmLinkerMobile(secEmLinkerMobile);
                    // Writes the updated contact back into the cached login JSON, so initDatas
                    // shows the new values the next time this screen opens.
                    loginResult.getContent().setContactInfo(userInfo);
                    String result = new Gson().toJson(loginResult);
                    SharedUtil.putString(PersonalInfoActivity.this,"loginInfo",result);
                }
                // Shown for every response, whether it succeeded or not, using the message text
                // the server returns.
                ToastUtil.show(PersonalInfoActivity.this, apiModel.getCode_msg());
            }
        });
    }
}
