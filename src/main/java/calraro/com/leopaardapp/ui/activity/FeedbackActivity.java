/*
 * Shows a feedback form and sends its text to the server. A commit click first checks that the
 * trimmed text is not empty. It then builds a JSON body from the stored identification, token and
 * account id, and posts it through the Retrofit proxy with RxJava. A reply with code 0 closes the
 * screen; any other outcome shows a toast and keeps the typed text.
 */
package calraro.com.leopaardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.apiserver.APIService;
import calraro.com.leopaardapp.bean.ApiModel;
import calraro.com.leopaardapp.exception.NoNetworkException;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.golbal.MyApplication;
import calraro.com.leopaardapp.proxy.RetrofitUtil;
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackActivity extends BaseActivity {

	@BindView(R.id.iv_head_back)
	ImageView ivBack;
	@BindView(R.id.tv_head_title)
	TextView tvTitle;

	@BindView(R.id.et_feedback_content)
	EditText etContent;
	@BindView(R.id.btn_feedback_commit)
	Button btnCommit;

	/**
	 * Held only so onCreate can register this screen through addExitActivity.
	 */
	private MyApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_feedback);
		// bind must follow setContentView so that the annotated fields can find their views in the
		// layout.
		ButterKnife.bind(this);

		application = MyApplication.getInstance();
		application.addExitActivity(this);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 设置系统状态栏沉浸式

		tvTitle.setText("意见反馈");
	}

	@OnClick({R.id.iv_head_back, R.id.btn_feedback_commit})
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.iv_head_back:
				finish();
			break;
			case R.id.btn_feedback_commit:
				feedbackDatas();
				break;
		}
	}

	/**
	 * 提交反馈
	 */
	private void feedbackDatas(){
		String accountId;
		// The in-memory Constant.accountId wins; the stored "accountId" preference is read only
		// when it is empty.
		if (StrUtil.isEmpty(Constant.accountId)){
			accountId = SharedUtil.getString(FeedbackActivity.this, "accountId");
		}else {
			accountId = Constant.accountId;
		}
		String accessToken = SharedUtil.getString(FeedbackActivity.this, "token");
		String imie = SharedUtil.getString(FeedbackActivity.this, "imie");

		String content = etContent.getText().toString().trim();
		// The text is trimmed first, so input made only of spaces counts as empty and no request
		// is sent.
		if (StrUtil.isEmpty(content)){
			ToastUtil.show(FeedbackActivity.this,"请输入意见反馈内容！");
		}else {
			JsonObject params = new JsonObject();
			params.addProperty("identification", imie);
			params.addProperty("accountId", accountId);
			params.addProperty("content", content);
			params.addProperty("accessToken", accessToken);
			commitData(params);
		}

	}

	/**
	 * 提交意见反馈的数据
	 */
	private void commitData(JsonObject params) {
		// The request runs on an io thread, and its callbacks run on the main thread, where the
		// toasts and finish() must be called.
		RetrofitUtil.getInstance().getProxy(APIService.class).commitFeedback(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<ApiModel>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// A missing network has its own message; other errors say the feedback was
						// not sent. Either way the screen stays, so the text can be sent again.
						if (e instanceof NoNetworkException) {
							ToastUtil.show(FeedbackActivity.this, R.string.no_network);
						} else {
							ToastUtil.show(FeedbackActivity.this, "提交失败");
						}
					}

					@Override
					public void onNext(ApiModel result) {
						// Code 0 means the server accepted the feedback and the screen closes; any
						// other code shows the server's own code_msg and leaves the form open.
						if (result.getCode() == 0) {
							ToastUtil.show(FeedbackActivity.this, "操作成功");
							finish();
						} else {
							ToastUtil.show(FeedbackActivity.this, result.getCode_msg());
						}
					}
				});
	}



}
