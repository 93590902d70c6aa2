/*
 * Shows the installed app version next to cached release notes and, on request, asks the server
 * for system info to decide whether a newer Android build is on offer. System info is shared
 * through SharedUtil under the "systemInfo" key: onResume reads and parses it to fill the screen,
 * and a successful server reply writes it back as JSON. The check button calls getSystemInfo,
 * which compares the reply's version segment by segment with the installed versionName. Only a
 * strictly newer server version reaches checkVersion(model), which passes a usable .apk path to
 * UpdateManager. The help button forwards the cached help text to HelpActivity.
 */
package calraro.com.leopaardapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.apiserver.APIService;
import calraro.com.leopaardapp.bean.SystemInfoResult;
import calraro.com.leopaardapp.exception.NoNetworkException;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.golbal.MyApplication;
import calraro.com.leopaardapp.proxy.RetrofitUtil;
import calraro.com.leopaardapp.updateversion.UpdateManager;
import calraro.com.leopaardapp.utils.AppUtil;
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VersionActivity extends BaseActivity{
    private  static  final  String TAG="VersionActivity";

    @BindView(R.id.iv_head_back)
    ImageView ivBack;
    @BindView(R.id.tv_head_title)
    TextView tvTitle;
    @BindView(R.id.btn_version_check_version)
    Button btnCheckVersion;
    @BindView(R.id.btn_version_use_help)
    Button btnVUseHelp;
    @BindView(R.id.tv_version_content)
    TextView tvContent;
    @BindView(R.id.tv_version_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_version_use)
    TextView tvVersionUse;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.btn_download)
    AppCompatButton btn_download;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.progress_text)
    TextView progress_text;

    /**
     * Parsed copy of the cached system info, refreshed on every resume; null until a reply has
     * been stored.
     */
    private SystemInfoResult systemInfo;
    private boolean isNeedUpdate=false;
    private MyApplication application;

    //Update 更新
    public static final  String MESSAGE_PROGRESS="message_progress";
    private LocalBroadcastManager bManager;
    /**
     * Holds the running server request so onDestroy can cancel it before the views it updates are
     * released.
     */
    private Subscription subscription;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // installs.
        ButterKnife.bind(this);
        application=MyApplication.getInstance();
        application.addExitActivity(this);

        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        tvTitle.setText("当前版本");
    }

    /**
     * 加载数据
     */
    private void initDatas(){
        // Gson returns null for a missing cached string, which leaves systemInfo null and the
        // content text unchanged.
        String sysinfo = SharedUtil.getString(this,"systemInfo");
        systemInfo = new Gson().fromJson(sysinfo,SystemInfoResult.class);
        String  version=AppUtil.getPackageInfo(this).versionName;
        tvVersionName.setText("当前版本： V " + version);
        if (systemInfo != null) {    // 首页尚未取到系统信息时为空
            tvContent.setText(systemInfo.getData().getVersionInfo());
        }
    }

        /**
         * Reloading on each resume picks up system info stored while this screen was in the
         * background or by a check made here.
         */
        @Override
    protected void onResume() {
        super.onResume();
        initDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops onNext or onError from touching views and showing toasts after the
        // activity is gone.
        if (subscription != null) subscription.unsubscribe();
    }

    @OnClick({R.id.btn_version_check_version, R.id.iv_head_back, R.id.btn_version_use_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back:
                finish();
                break;
            case R.id.btn_version_check_version:
                getSystemInfo();
                break;
            //使用帮助
            case R.id.btn_version_use_help:
                Intent intent = new Intent(VersionActivity.this,HelpActivity.class);
                // Falls back to an empty string so HelpActivity still starts when no system info
                // has been cached.
                intent.putExtra("help",systemInfo == null ? "" : systemInfo.getData().getHelp());
                startActivity(intent);
                break;
        }
    }


    /**
     * 检查当前版本
     */
     private void checkVersion(){
        String sysinfo = SharedUtil.getString(this,"systemInfo");
        SystemInfoResult result = new Gson().fromJson(sysinfo,SystemInfoResult.class);
        String  versionName=AppUtil.getPackageInfo(this).versionName;          // 当前版本名
        String  updateVersion="2.0";                                          // 升级版本名
        String  updateUrl="http://dldir1.qq.com/weixin/android/weixin6330android920.apk";   //下载路径

        UpdateManager up=new UpdateManager(this);
        up.checkUpdateInfo(updateUrl,versionName,updateVersion,
                "此版本修复了\n" +
                        "1、点击版本和帮助后闪退问题。\n" +
                        "2、车辆体检功能实现。\n" +
                        "3、忘记密码实现。\n" +
                        "4、修改20日bug");
    }

    /**
     * Skips the update unless the reply succeeded (code 0), the version and path are both
     * non-empty and the path ends in ".apk".
     */
    private void checkVersion(SystemInfoResult model){
        if(null == model||model.getCode()!=0){
            return;
        }
        String  versionName=AppUtil.getPackageInfo(this).versionName;                       // 当前版本名
        String  updateVersion=model.getData().getAndroidVersion();                          // 升级版本名
        String  updateUrl=model.getData().getAndroidPath();                                 //下载路径
        if(!StrUtil.isEmpty(updateVersion)&&!StrUtil.isEmpty(updateUrl)&&
                updateUrl.endsWith(".apk")){
            UpdateManager up=new UpdateManager(this);
            up.checkUpdateInfo(updateUrl,versionName,updateVersion,model.getData().getVersionInfo());
        }
    }

    /**
     * 初始化按钮状态
     */
    private void initBtnStatus(){
        if(Constant.isUpdate){
            btnCheckVersion.setText("正在更新");
            btnCheckVersion.setEnabled(false);
            isNeedUpdate=true;
        }else{
            btnCheckVersion.setText("检查更新");
            btnCheckVersion.setEnabled(true);
            isNeedUpdate = false;
        }
    }


    private void getSystemInfo(){
        String accountId = SharedUtil.getString(this,"accountId");
        String imie = SharedUtil.getString(this,"imie");
        // The request body carries the account id and the device identification value stored under
        // "imie".
        JsonObject route = new JsonObject();
        route.addProperty("accountId",accountId);
        route.addProperty("identification",imie);

        subscription = RetrofitUtil.getInstance()
                .getProxy(APIService.class)
                .getSystemInfo(route)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SystemInfoResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A NoNetworkException gets the no-network message; any other failure gets
                        // a generic check-failed toast.
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(VersionActivity.this,R.string.no_network);
                        } else {
                            ToastUtil.show(VersionActivity.this,"检查更新失败");
                        }
                    }

                    @Override
                    public void onNext(SystemInfoResult model) {
                        // Replies with a non-zero code are ignored entirely: no toast, no update
                        // and nothing cached.
                        if(model.getCode() ==0){
                            String  versionName=AppUtil.getPackageInfo(VersionActivity.this).versionName;          // 当前版本名
                            String[] newParts = model.getData().getAndroidVersion().split("\\."), curParts = versionName.split("\\.");
                            int diff = 0;   // 逐段按数值比较：位数多的段大，位数相同再比字符
                            // Missing segments count as "0", so "1.2" equals "1.2.0". A longer
                            // segment is larger, otherwise characters decide: for "2.10" against
                            // "2.9", segment 0 ties and segment 1 gives length 2 minus 1, diff 1,
                            // so an update is offered.
                            for (int i = 0; diff == 0 && i < Math.max(newParts.length, curParts.length); i++) {
                                String a = i < newParts.length ? newParts[i] : "0", b = i < curParts.length ? curParts[i] : "0";
                                diff = a.length() != b.length() ? a.length() - b.length() : a.compareTo(b);
                            }
                            // A zero or negative diff means the server version is not newer, so
                            // only a toast is shown.
                            if(diff <=0 ){
                                ToastUtil.show(VersionActivity.this,"当前使用已是最新版本",1000);

                            }else{
                                tvContent.setText(model.getData().getVersionInfo());
                                checkVersion(model);
                            }
                            // Caching the successful reply even when no update is offered keeps
                            // the release notes and help text current for later resumes.
                            SharedUtil.putString(VersionActivity.this,"systemInfo",new Gson().toJson(model));
                        }
                    }
                });
    }
}
