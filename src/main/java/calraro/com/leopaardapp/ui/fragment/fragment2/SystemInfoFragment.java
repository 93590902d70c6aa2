/*
 * Shows a paged list of system messages fetched from the server and lets the user select several
 * of them and delete them. getSystemMessage is the one fetch path: it runs on resume, on
 * pull-to-refresh, on load-more, on a GetMessagePoint event and after a successful delete. Each
 * successful page is merged into gongGaoSet, then copied into data and handed to a fresh
 * MessageAdapter. DelMessage events switch delete mode; while it is on, item clicks toggle ids in
 * list, and the bottom buttons select all or confirm deletion through delAlter and
 * delSystemMessage. The EventBus registration made in onCreateView is undone in onDestroyView,
 * which also cancels the last fetch.
 */
package calraro.com.leopaardapp.ui.fragment.fragment2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.adapter.MessageAdapter;
import calraro.com.leopaardapp.apiserver.APIService;
import calraro.com.leopaardapp.bean.ApiModel;
import calraro.com.leopaardapp.bean.MessageResult;
import calraro.com.leopaardapp.dialog.WaitDialog;
import calraro.com.leopaardapp.eventbus.MsgEvent;
import calraro.com.leopaardapp.exception.NoNetworkException;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.proxy.RetrofitUtil;
import calraro.com.leopaardapp.ui.activity.MessageDetailsActivity;
import calraro.com.leopaardapp.utils.DialogUtil;
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 系统信息
 */
public class SystemInfoFragment extends Fragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.lv_system_info)
    ListView mListView;
    @BindView(R.id.btn_system_message_bottom_all_select)
    Button btnAllSelect;
    @BindView(R.id.btn_system_message_bottom_del)
    Button btnDel;
    @BindView(R.id.ll_system_message_bottom_del) LinearLayout llDel;
    @BindView(R.id.tv_system_message_hint) TextView tvHint;
    @BindView(R.id.custom_system_view) XRefreshView refreshView;
    /**
     * Rebuilt on every successful fetch, so it stays null until the first page arrives; the
     * delete-mode handlers check for that.
     */
    private MessageAdapter adapter;
    /**
     * Page last requested; it is incremented before load-more and stepped back when that page
     * fails or returns a non-zero code.
     */
    private int pageNo = 1;
    /**
     * Set by SetShowFragment; only while it is true do DelMessage events change delete mode here.
     */
    private boolean isShow = true;
    /**
     * Rows currently shown, in gongGaoSet order; list-view positions index straight into it.
     */
    private List<MessageResult.DataEntity> data = new ArrayList<>();
    /**
     * Accumulates the rows of every page loaded since the last reset to page 1; as a LinkedHashSet
     * it keeps first-arrival order and skips rows equal to one already held.
     */
    private Set<MessageResult.DataEntity> gongGaoSet = new LinkedHashSet<>();
    /**
     * Message ids selected in delete mode; the same list object is given to every new adapter, so
     * both see one selection.
     */
    private List<Integer> list = new ArrayList<>();
    /**
     * True while delete mode is on; it decides whether an item click toggles a selection or opens
     * the details screen.
     */
    private boolean del = false;
    private boolean visibility = false;
    private boolean isCreate = false;
    private WaitDialog mWaitDialog;
    /**
     * Holds only the latest fetch, which is the one onDestroyView cancels.
     */
    private Subscription subscription;
    /**
     * Static so the refresh header's last-refresh time survives the view being recreated.
     */
    public static long lastRefreshTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_info, container, false);
        ButterKnife.bind(this, view);
        // Registering enables the onEventMainThread handlers below; onDestroyView undoes it.
        EventBus.getDefault().register(this);
        mWaitDialog = new WaitDialog(getActivity());
        isCreate=true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Keeps a pending fetch callback from touching views once the view is gone.
        if (subscription != null) subscription.unsubscribe();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibility=!isVisibleToUser;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visibility=!hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches whatever page pageNo holds; rows already in gongGaoSet are kept and merged
        // with the result.
        getSystemMessage(pageNo);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView.setOnItemClickListener(this);
        // A new view lists again from page 1.
        pageNo = 1;
        gongGaoSet.clear();
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setAutoRefresh(false);
        // Pull-to-refresh restarts at page 1 with an empty set, while load-more asks for the next
        // page, whose rows are appended to those already held.
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                gongGaoSet.clear();
                getSystemMessage(pageNo);
                // Stored in the static field so restoreLastRefreshTime can show it when the view
                // is built again.
                lastRefreshTime=refreshView.getLastRefreshTime();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                pageNo++;
                getSystemMessage(pageNo);

            }
        });
    }



    /**
     * Index 0 turns delete mode on and any other index turns it off, locking or unlocking pulling
     * to match. Nothing happens before the first page has created the adapter.
     */
    public void onEventMainThread(MsgEvent.DelMessage e) {
        if (isShow) {
            if (adapter != null) {
                if (e.getIndex() == 0) {
                    del = true;
                    adapter.isDel(true);
                    llDel.setVisibility(View.VISIBLE);
                    if (refreshView!=null) {
                        refreshView.setPullLoadEnable(false);
                        refreshView.setPullRefreshEnable(false);
                    }
                } else {
                    del = false;
                    adapter.isDel(false);
                    llDel.setVisibility(View.GONE);
                    if (refreshView!=null) {
                        refreshView.setPullLoadEnable(true);
                        refreshView.setPullRefreshEnable(true);
                    }
                }
                // Switching mode in either direction drops the selection, so a count of 3 goes
                // back to 删除(0).
                list.clear();
                btnAllSelect.setText("全选");
                btnDel.setText("删除(" + list.size() + ")");
            }
        }

    }


    /**
     * 切换子页面
     */
    public void onEventMainThread(MsgEvent.SetShowFragment e) {
        // Item 0 means this tab is shown. Leaving it clears the selection and labels but leaves
        // del and the adapter's mode as they are.
        if (e.getItem() == 0) {
            isShow = true;
        } else {
            isShow = false;
            list.clear();
            btnAllSelect.setText("全选");
            btnDel.setText("删除(0)");
        }
    }

    /**
     * 获取系统消息
     */
    public void onEventMainThread(MsgEvent.GetMessagePoint e) {
        // Only type 0 reloads this list from page 1; other types are ignored here.
        if (e.getType() == 0) {
            pageNo = 1;
            gongGaoSet.clear();
            getSystemMessage(pageNo);
        }
    }


    /**
     * The in-memory Constant.accountId is preferred, and the stored one is read only when it is
     * empty. The request type is fixed at 2, and only the newest call is held in subscription.
     */
    private void getSystemMessage(int page) {
        String VIN = SharedUtil.getString(getActivity(), "VIN");
        String accountId = "";
        if (StrUtil.isEmpty(Constant.accountId)) {
            accountId = SharedUtil.getString(getActivity(), "accountId");
        } else {
            accountId = Constant.accountId;
        }
        String imie = SharedUtil.getString(getActivity(), "imie");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accountId", accountId);
        jsonObject.addProperty("VIN", VIN);
        jsonObject.addProperty("pageNo", page);
        jsonObject.addProperty("type", 2);
        jsonObject.addProperty("identification", imie);
        // The request runs on an io thread and its callbacks on the main thread, so they may
        // update views.
        subscription = RetrofitUtil.getInstance().getProxy(APIService.class).getSystemMessage(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageResult>() {
                    @Override
                    public void onCompleted() {
                        if (refreshView!=null) {
                            // Both indicators are stopped because the code doesn't record whether
                            // a refresh or a load-more started the call.
                            refreshView.stopRefresh();
                            refreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(getActivity(), R.string.no_network);
                        }
                        if (mWaitDialog!=null&& mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                        if (refreshView!=null) {
                            refreshView.stopRefresh();
                            refreshView.stopLoadMore();
                        }
                        if (mWaitDialog!=null&& mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                        // A failed page is asked for again by the next load-more. The empty hint
                        // replaces the list only when no page had loaded.
                        if (page > 1) pageNo = page - 1;
                        if (data.size()==0){
                            tvHint.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(MessageResult model) {
                        if (mWaitDialog!=null&& mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                        // Code 0 means success. If page 1 gave rows A,B and page 2 gives B,C, the
                        // set holds A,B,C and data is rebuilt as A,B,C, so a repeated row appears
                        // once.
                        if (model.getCode() == 0) {
                            tvHint.setVisibility(View.GONE);
                            mListView.setVisibility(View.VISIBLE);
                            gongGaoSet.addAll(model.getData());
                            data.clear();
                            data.addAll(gongGaoSet);
                            if (data.size()==0){
                                tvHint.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                            }
                            // A new adapter is made for every successful page, over the same data
                            // and list objects.
                            adapter = new MessageAdapter(getActivity(), data,list);
                            mListView.setAdapter(adapter);
                        } else {
                            // A non-zero code with rows already shown is read as having paged past
                            // the end, and paging goes back to the last page that loaded.
                            if (page > 1) pageNo = page - 1;
                            if (data.size()==0){
                                tvHint.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                            }else {
                                ToastUtil.show(getActivity(), "没有更多数据！");
                            }
                        }
                        if (refreshView!=null) {
                            refreshView.stopRefresh();
                            refreshView.stopLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In delete mode a click toggles that row's msgId. The Integer cast makes remove take the
        // id as an object instead of as a list index.
        if (del) {
            if (list.contains(data.get(position).getMsgId())) {
                list.remove((Integer) data.get(position).getMsgId());
            } else {
                list.add(data.get(position).getMsgId());
            }
            if (adapter!=null) {
                adapter.setIdList(list);
            }
            // Only sizes are compared, so 5 selected out of 5 rows switches the label to 取消全选.
            if (list.size() == data.size()) {
                btnAllSelect.setText("取消全选");
            } else {
                btnAllSelect.setText("全选");
            }
            btnDel.setText("删除(" + list.size() + ")");
        } else {
            // Outside delete mode the row is passed to the details screen, then marked read
            // locally and redrawn.
            Intent intent = new Intent(getActivity(), MessageDetailsActivity.class);
            intent.putExtra("message", data.get(position));
            startActivity(intent);
            data.get(position).setIsRead(1);
            adapter.notifyDataSetChanged();
        }
    }


    @OnClick({R.id.btn_system_message_bottom_all_select, R.id.btn_system_message_bottom_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_system_message_bottom_all_select:
                // When the sizes match, everything is cleared; otherwise the selection is replaced
                // by every shown id, so 2 of 5 selected becomes 5, shown as 删除(5).
                if (list.size() == data.size()) {
                    btnDel.setText("删除(0)");
                    list.clear();
                    if (adapter!=null) {
                        adapter.setIdList(list);
                    }
                    btnAllSelect.setText("全选");
                } else {
                    btnAllSelect.setText("取消全选");
                    list.clear();
                    for (MessageResult.DataEntity message : data) {
                        list.add(message.getMsgId());
                    }
                    btnDel.setText("删除(" + list.size() + ")");
                    if (adapter!=null) {
                        adapter.setIdList(list);
                    }
                }
                break;
            case R.id.btn_system_message_bottom_del:
                // With nothing selected a toast is shown instead of the confirmation dialog.
                if (list.size() == 0) {
                    ToastUtil.show(getActivity(), "请选择需要删除的消息");
                } else {
                    delAlter();
                }
                break;
        }
    }

    /**
     * Builds the confirmation dialog: OK sends the selected ids for deletion and closes it, Cancel
     * only closes it.
     */
    private void delAlter() {
        View view = View.inflate(getActivity(), R.layout.dialog_del_alter, null);
        DialogUtil.showDialogNoBack(view);
        Button ok = (Button) view.findViewById(R.id.btn_dialog_del_ok);
        Button cancel = (Button) view.findViewById(R.id.btn_dialog_del_cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // list.toString() gives "[3, 7, 9]"; cutting off the brackets leaves "3, 7, 9",
                // the comma-separated msgId string sent to the server.
                delSystemMessage(list.toString().substring(1, list.toString().length() - 1));
                DialogUtil.removeDialog(getActivity());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.removeDialog(getActivity());
            }
        });
    }

    /**
     * Resolves the account id the same way getSystemMessage does, then posts the ids to delete.
     */
    private void delSystemMessage(String msgId) {
        String imie = SharedUtil.getString(getActivity(), "imie");
        String accountId = "";
        if (StrUtil.isEmpty(Constant.accountId)) {
            accountId = SharedUtil.getString(getActivity(), "accountId");
        } else {
            accountId = Constant.accountId;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("msgId", msgId);
        jsonObject.addProperty("identification", imie);
        jsonObject.addProperty("accountId", accountId);
        RetrofitUtil.getInstance().getProxy(APIService.class).delSystemMessage(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(getActivity(), R.string.no_network);
                        } else {
                            ToastUtil.show(getActivity(), "删除失败");
                        }
                    }

                    @Override
                    public void onNext(ApiModel model) {
                        // On success the list reloads from page 1, delete mode ends as it would on
                        // a DelMessage event, the selection is cleared and ShowMessagePoint is
                        // posted. A non-zero code changes nothing.
                        if (model.getCode() == 0) {
                            ToastUtil.show(getActivity(), model.getCode_msg());
                            pageNo = 1;
                            gongGaoSet.clear();
                            getSystemMessage(pageNo);
                            del = false;
                            adapter.isDel(false);
                            llDel.setVisibility(View.GONE);
                            if (refreshView!=null) {
                                refreshView.setPullLoadEnable(true);
                                refreshView.setPullRefreshEnable(true);
                            }
                            list.clear();
                            btnAllSelect.setText("全选");
                            btnDel.setText("删除(" + list.size() + ")");
                            EventBus.getDefault().post(new MsgEvent.ShowMessagePoint());
                        }
                    }
                });

    }

}
