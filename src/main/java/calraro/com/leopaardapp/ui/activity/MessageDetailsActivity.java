/*
 * Shows one message passed in the launching Intent under the "message" extra and lets the user
 * delete it. On open, the message type picks a label and decides whether the address is shown. An
 * unread message is reported as read to the server, and the locally stored "msgCount" drops by one
 * without going below zero. The delete icon opens a confirm dialog; confirming sends a delete
 * request and, on reply code 0, posts GetMessagePoint and closes. Both requests run on the io
 * scheduler and deliver results on the main thread.
 */
package calraro.com.leopaardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.apiserver.APIService;
import calraro.com.leopaardapp.bean.ApiModel;
import calraro.com.leopaardapp.bean.MessageResult;
import calraro.com.leopaardapp.dialog.WaitDialog;
import calraro.com.leopaardapp.eventbus.MsgEvent;
import calraro.com.leopaardapp.exception.NoNetworkException;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.golbal.MyApplication;
import calraro.com.leopaardapp.proxy.RetrofitUtil;
import calraro.com.leopaardapp.utils.DialogUtil;
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_head_back)
    ImageView ivBack;
    @BindView(R.id.iv_head_del)
    ImageView ivDel;
    @BindView(R.id.tv_head_title)
    TextView tvTitle;
    @BindView(R.id.tv_message_type)
    TextView tvType;
    @BindView(R.id.tv_message_date)
    TextView tvDate;
    @BindView(R.id.tv_message_content)
    TextView tvContent;
    private MyApplication application;
    /**
     * Set in initDatas and read again by the delete flow for the message id and type, so initDatas
     * must run before any delete.
     */
    private MessageResult.DataEntity entity;
    private WaitDialog mWaitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        ButterKnife.bind(this);
        application = MyApplication.getInstance();
        application.addExitActivity(this);
        // Created here; delAlamMessage shows it in onStart and dismisses it on reply or error.
        mWaitDialog = new WaitDialog(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        tvTitle.setText("消息详情");
        // The delete icon is made visible here because it is the only way into the delete dialog.
        ivDel.setVisibility(View.VISIBLE);
        initDatas();
    }

    private void initDatas() {
        // No null check: the code below assumes the extra is present and holds a
        // MessageResult.DataEntity, and throws otherwise.
        entity = (MessageResult.DataEntity) getIntent().getSerializableExtra("message");
        String address = entity.getAddress();
        if (StrUtil.isEmpty(address)) {
            address = "未知";
        }
        // Types 1 and 2 put a location line before the text, while 3 and 4 show only the text. Any
        // other type leaves the type label and content untouched, though the date is still set.
        if (entity.getMsgType() == 1) {
            tvType.setText("车辆盗警");
            tvContent.setText("位置：" + address + "\n" + entity.getMessage());
        } else if (entity.getMsgType() == 2) {
            tvType.setText("远程故障");
            tvContent.setText("位置：" + address + "\n" + entity.getMessage());
        } else if (entity.getMsgType() == 3) {
            tvType.setText("消息通知");
            tvContent.setText(entity.getMessage());
        } else if (entity.getMsgType() == 4) {
            tvType.setText("维护保养");
            tvContent.setText(entity.getMessage());
        }
        tvDate.setText(entity.getTime());
        // An isRead of 0 marks the message as unread. The local count drops at once, without
        // waiting for the server; for example a stored 3 becomes 2, while 0 stays 0.
        if (entity.getIsRead() == 0) {
            readmessage(entity.getMsgId());
            int msgCouont = SharedUtil.getInt(this, "msgCount");
            if (msgCouont > 0) {
                msgCouont--;
            }
            SharedUtil.putInt(this, "msgCount", msgCouont);
        }
    }

    @OnClick({R.id.iv_head_back, R.id.iv_head_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head_back:
                finish();
                break;
            case R.id.iv_head_del:
                delAlter();
                break;
        }
    }

    private void readmessage(int msgId) {
        String imie = SharedUtil.getString(this, "imie");
        // Constant.accountId is used when non-empty; otherwise the stored "accountId" serves as
        // the fallback, and delAlamMessage does the same.
        String accountId = StrUtil.isEmpty(Constant.accountId) ? SharedUtil.getString(this, "accountId") : Constant.accountId;
        JsonObject json = new JsonObject();
        json.addProperty("msgId", msgId);
        // The stored "imie" value is sent as the "identification" field.
        json.addProperty("identification", imie);
        json.addProperty("accountId", accountId);
        RetrofitUtil.getInstance().getProxy(APIService.class)
                .readmessage(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a missing network is reported to the user; other errors, and any
                        // non-zero code in onNext, are ignored.
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(MessageDetailsActivity.this, R.string.no_network);
                        }
                    }

                    @Override
                    public void onNext(ApiModel model) {
                        if (model.getCode() == 0) {
                        }
                    }
                });
    }

    private void delAlter() {
        // The view is inflated with no parent and handed to DialogUtil to show, and its buttons
        // are then looked up on that same view.
        View view = View.inflate(this, R.layout.dialog_del_alter, null);
        DialogUtil.showDialogNoBack(view);
        Button ok = (Button) view.findViewById(R.id.btn_dialog_del_ok);
        Button cancel = (Button) view.findViewById(R.id.btn_dialog_del_cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent before the dialog is removed; the request's own
                // WaitDialog shows progress.
                delAlamMessage(String.valueOf(entity.getMsgId()));
                DialogUtil.removeDialog(MessageDetailsActivity.this);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.removeDialog(MessageDetailsActivity.this);
            }
        });
    }

    /**
     * 删除报警内容
     */
    private void delAlamMessage(String ids) {
        String imie = SharedUtil.getString(this, "imie");
        String accountId = StrUtil.isEmpty(Constant.accountId) ? SharedUtil.getString(this, "accountId") : Constant.accountId;
        JsonObject json = new JsonObject();
        // Here msgId is sent as a string, since this method receives the id already converted by
        // String.valueOf.
        json.addProperty("msgId", ids);
        json.addProperty("identification", imie);
        json.addProperty("accountId", accountId);
        RetrofitUtil.getInstance().getProxy(APIService.class)
                .delSystemMessage(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(MessageDetailsActivity.this, R.string.no_network);
                        } else {
                            ToastUtil.show(MessageDetailsActivity.this, "删除失败");
                        }
                        // Dismissed on both error and reply so the wait dialog never stays up
                        // after the request ends.
                        if (mWaitDialog != null && mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs before the request on the subscribing thread, which is the
                        // main thread because this is called from a click handler.
                        if (mWaitDialog != null && !mWaitDialog.isShowing()) {
                            mWaitDialog.show();
                        }
                    }

                    @Override
                    public void onNext(ApiModel model) {
                        if (mWaitDialog != null && mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                        if (model.getCode() == 0) {
                            ToastUtil.show(MessageDetailsActivity.this, model.getCode_msg());
                            // Types 1 and 2 post GetMessagePoint(1), and every other type posts
                            // GetMessagePoint(0).
                            if (entity.getMsgType() == 1 || entity.getMsgType() == 2) {
                                EventBus.getDefault().post(new MsgEvent.GetMessagePoint(1));
                            } else {
                                EventBus.getDefault().post(new MsgEvent.GetMessagePoint(0));
                            }
                            // The screen closes only on success; on a non-zero code the user stays
                            // here with an error toast.
                            finish();
                        } else {
                            ToastUtil.show(MessageDetailsActivity.this, "操作失败");
                        }

                    }
                });
    }
}
