/*
 * Lists alarm messages for the stored vehicle and account, a page at a time, with pull-down
 * refresh, pull-up load-more and a multi-select delete mode. Each fetch goes through
 * getAlarmMessage, which merges the page into gongGaoSet and rebuilds data, the list the adapter
 * shows. The list field holds the msgIds chosen for deletion and is passed to the adapter.
 * EventBus events, received only between onCreateView and onDestroyView, switch delete mode,
 * record whether this page is shown and ask for a reload from page 1. A confirmed delete sends the
 * chosen ids and, on success, reloads page 1 and leaves delete mode.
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
import calraro.com.leopaardapp.utils.DbService;
import calraro.com.leopaardapp.utils.DialogUtil;
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlarmInfoFragment extends Fragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.lv_alarm_info)
    ListView mListView;
    @BindView(R.id.btn_alarm_message_bottom_all_select)
    Button btnAllSelect;
    @BindView(R.id.btn_alarm_message_bottom_del)
    Button btnDel;
    @BindView(R.id.ll_alarm_message_bottom_del)
    LinearLayout llDel;
    @BindView(R.id.custom_alarm_view)
    XRefreshView refreshView;
    @BindView(R.id.tv_alarm_message_hint)
    TextView tvHint;
    private MessageAdapter adapter;

    /**
     * Last page asked for: load-more adds one, refresh and reload set it to 1, and a failed or
     * unsuccessful page steps it back by one.
     */
    private int pageNo = 1;
    /**
     * Rows shown in the list, rebuilt in full from gongGaoSet after each successful page; item
     * clicks index into it by position.
     */
    private List<MessageResult.DataEntity> data = new ArrayList<>();
    /**
     * Holds every page since the last reset. As a LinkedHashSet it keeps arrival order and drops
     * an entry equal to one it already has.
     */
    private Set<MessageResult.DataEntity> gongGaoSet = new LinkedHashSet<>();
    /**
     * msgIds chosen in delete mode; it is emptied on leaving the mode, on hiding this page and
     * after a successful delete.
     */
    private List<Integer> list = new ArrayList<>();

    /**
     * True in delete mode, where item clicks toggle a selection instead of opening the message.
     */
    private boolean del = false;
    /**
     * Set from the last SetShowFragment event (true only for item 1); DelMessage events are
     * ignored while it is false.
     */
    private boolean isShow = true;
    private boolean visibility = false;

    private boolean isCreate = false;
    private DbService db;
    /**
     * Latest page request, unsubscribed in onDestroyView so its reply no longer reaches this
     * fragment's views.
     */
    private Subscription subscription;
    public static final String TAG = "DaoExample";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm_info, container, false);
        ButterKnife.bind(this, view);
        // Pairs with the unregister in onDestroyView, so the onEventMainThread handlers run only
        // while the view exists.
        EventBus.getDefault().register(this);
        mWaitDialog = new WaitDialog(getActivity());
        isCreate = true;


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (subscription != null) subscription.unsubscribe();
    }

    private WaitDialog mWaitDialog = null;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibility = !isVisibleToUser;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks again for the page in pageNo, so coming back from
        // MessageDetailsActivity reloads that page.
        getAlarmMessage(pageNo);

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
        // lastRefreshTime is static, so a new instance shows the time of the previous instance's
        // last refresh.
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setAutoRefresh(false);
        // Pull-down starts over from page 1 with an empty set; pull-up asks for the next page,
        // which adds to what is listed.
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                gongGaoSet.clear();
                getAlarmMessage(pageNo);
                lastRefreshTime = refreshView.getLastRefreshTime();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                pageNo++;
                getAlarmMessage(pageNo);

            }
        });
    }

    /**
     * Last refresh time of the pull-to-refresh view, kept across instances.
     */
    public static long lastRefreshTime;

    /**
     * Index 0 turns delete mode on and any other index turns it off. Pulling is disabled while the
     * mode is on and enabled again on leaving it. Either way the selection is emptied and btnDel
     * shows a count of 0.
     */
    public void onEventMainThread(MsgEvent.DelMessage event) {
        if (isShow) {
            // adapter is null until the first successful page, so the event has no effect before
            // anything is listed.
            if (adapter != null) {
                if (event.getIndex() == 0) {
                    del = true;
                    adapter.isDel(true);
                    llDel.setVisibility(View.VISIBLE);
                    if (refreshView != null) {
                        refreshView.setPullLoadEnable(false);
                        refreshView.setPullRefreshEnable(false);
                    }
                } else {
                    del = false;
                    adapter.isDel(false);
                    llDel.setVisibility(View.GONE);
                    if (refreshView != null) {
                        refreshView.setPullLoadEnable(true);
                        refreshView.setPullRefreshEnable(true);
                    }
                }
                list.clear();
                btnAllSelect.setText("全选");
                btnDel.setText("删除(" + list.size() + ")");

            }
        }
    }

    /**
     * Item 1 marks this page as shown; any other item hides it and drops the current selection,
     * without leaving delete mode.
     */
    public void onEventMainThread(MsgEvent.SetShowFragment event) {
        if (event.getItem() == 1) {
            isShow = true;
        } else {
            isShow = false;
            list.clear();
            btnAllSelect.setText("全选");
            btnDel.setText("删除(0)");
        }
    }

    public void onEventMainThread(MsgEvent.GetMessagePoint event) {
        // Only type 1 reloads from page 1; other types are ignored.
        if (event.getType() == 1) {
            pageNo = 1;
            gongGaoSet.clear();
            getAlarmMessage(pageNo);
        }
    }

    /**
     * Sends the page request on an io thread and handles the reply on the main thread. A success
     * merges the page and rebuilds the list; a non-zero code or an error steps pageNo back, and
     * both end the refresh indicators.
     */
    private void getAlarmMessage(int page) {
        String VIN = SharedUtil.getString(getActivity(), "VIN");
        String accountId = "";
        // The in-memory Constant.accountId wins; the stored value is read only when it is empty.
        if (StrUtil.isEmpty(Constant.accountId)) {
            accountId = SharedUtil.getString(getActivity(), "accountId");
        } else {
            accountId = Constant.accountId;
        }
        String imie = SharedUtil.getString(getActivity(), "imie");


        JsonObject json = new JsonObject();
        json.addProperty("accountId", accountId);
        json.addProperty("VIN", VIN);
        json.addProperty("pageNo", page);
        // Type 1 selects this page's kind of message.
        json.addProperty("type", 1);
        json.addProperty("identification", imie);

        // Only the newest request is kept, so onDestroyView unsubscribes that one.
        subscription = RetrofitUtil.getInstance().getProxy(APIService.class).getSystemMessage(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageResult>() {
                    @Override
                    public void onCompleted() {
                        if (refreshView != null) {
                            // Stops both indicators, since the request may have come from either
                            // pull-down or pull-up.
                            refreshView.stopRefresh();
                            refreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof NoNetworkException) {
                            ToastUtil.show(getActivity(), R.string.no_network);
                        }
                        if (mWaitDialog != null && mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }
                        if (refreshView != null) {
                            refreshView.stopRefresh();
                            refreshView.stopLoadMore();
                        }
                        // A failed page is asked for again by the next load-more, and the messages
                        // already loaded stay listed.
                        if (page > 1) pageNo = page - 1;
                        // With nothing loaded yet the hint replaces the list; with rows already
                        // shown the list stays.
                        if (data.size() == 0) {
                            tvHint.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(MessageResult model) {
                        if (mWaitDialog != null && mWaitDialog.isShowing()) {
                            mWaitDialog.dismiss();
                        }

                        // Code 0 is success. Example: page 1 gives 10 rows and page 2 gives 10
                        // more, so data holds the 20 in arrival order.
                        if (model.getCode() == 0) {
                            tvHint.setVisibility(View.GONE);
                            mListView.setVisibility(View.VISIBLE);
                            gongGaoSet.addAll(model.getData());
                            data.clear();
                            data.addAll(gongGaoSet);
                            // A success with no rows at all still shows the hint.
                            if (data.size() == 0) {
                                tvHint.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                            }
                            // A new adapter is built for every successful page, with the current
                            // rows and selection.
                            adapter = new MessageAdapter(getActivity(), data, list);

                            mListView.setAdapter(adapter);

                        } else {
                            // A non-zero code shows the empty hint when nothing is loaded.
                            // Otherwise it counts as the end of paging and shows "no more data".
                            // Paging goes back to the last page that loaded.
                            if (page > 1) pageNo = page - 1;
                            if (data.size() == 0) {
                                tvHint.setVisibility(View.VISIBLE);
                                mListView.setVisibility(View.GONE);
                            } else {
                                ToastUtil.show(getActivity(), "没有更多数据！");
                            }
                        }

                        // Runs after both branches, so a non-zero code also ends the pull
                        // indicators.
                        if (refreshView != null) {
                            refreshView.stopRefresh();
                            refreshView.stopLoadMore();
                        }

                    }
                });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In delete mode a click toggles that row's msgId. The (Integer) cast makes remove drop
        // the value; without it, remove(int) would treat the id as an index.
        if (del) {
            if (list.contains(data.get(position).getMsgId())) {
                list.remove((Integer) data.get(position).getMsgId());
            } else {
                list.add(data.get(position).getMsgId());
            }
            if (adapter != null) {
                adapter.setIdList(list);
            }
            // The select button's text tracks whether every row is chosen, e.g. 5 chosen out of 5
            // rows shows the cancel text.
            if (list.size() == data.size()) {
                btnAllSelect.setText("取消全选");
            } else {
                btnAllSelect.setText("全选");
            }
            btnDel.setText("删除(" + list.size() + ")");
        } else {
            // Outside delete mode the row is opened in MessageDetailsActivity and marked read
            // locally, then redrawn.
            Intent intent = new Intent(getActivity(), MessageDetailsActivity.class);
            intent.putExtra("message", data.get(position));
            startActivity(intent);
            data.get(position).setIsRead(1);
            adapter.notifyDataSetChanged();

        }
    }


    @OnClick({R.id.btn_alarm_message_bottom_all_select, R.id.btn_alarm_message_bottom_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_alarm_message_bottom_all_select:
                // With all rows chosen a tap clears the selection; otherwise it selects every
                // msgId in data order, replacing any partial selection.
                if (list.size() == data.size()) {
                    btnDel.setText("删除(0)");
                    list.clear();
                    if (adapter != null) {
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
                    if (adapter != null) {
                        adapter.setIdList(list);
                    }
                }
                break;
            case R.id.btn_alarm_message_bottom_del:
                // With nothing chosen a prompt is shown and no dialog opens.
                if (list.size() == 0) {
                    ToastUtil.show(getActivity(), "请选择需要删除的消息");
                } else {
                    delAlter();
                }
                break;
        }

    }


    /**
     * Shows a confirm dialog. OK sends the current selection and closes it; cancel only closes it.
     */
    private void delAlter() {
        View view = View.inflate(getActivity(), R.layout.dialog_del_alter, null);
        DialogUtil.showDialogNoBack(view);
        Button ok = (Button) view.findViewById(R.id.btn_dialog_del_ok);
        Button cancel = (Button) view.findViewById(R.id.btn_dialog_del_cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // list.toString() gives "[3, 7, 9]", so trimming the first and last characters
                // sends "3, 7, 9".
                delAlamMessage(list.toString().substring(1, list.toString().length() - 1));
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
     * Sends the chosen ids with the device identification and account id, resolved the same way as
     * in getAlarmMessage.
     */
    private void delAlamMessage(String ids) {
        String imie = SharedUtil.getString(getActivity(), "imie");
        String accountId = "";
        if (StrUtil.isEmpty(Constant.accountId)) {
            accountId = SharedUtil.getString(getActivity(), "accountId");
        } else {
            accountId = Constant.accountId;
        }
        JsonObject json = new JsonObject();
        json.addProperty("msgId", ids);
        json.addProperty("identification", imie);
        json.addProperty("accountId", accountId);

        RetrofitUtil.getInstance().getProxy(APIService.class).delSystemMessage(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApiModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A network error and any other error each show their own toast; the selection
                    // and delete mode stay as they were.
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
                        // Only code 0 changes the screen: it shows the server's message, reloads
                        // from page 1, leaves delete mode and empties the selection.
                        if (model.getCode() == 0) {
                            ToastUtil.show(getActivity(), model.getCode_msg());
                            pageNo = 1;
                            gongGaoSet.clear();
                            getAlarmMessage(pageNo);
                            del = false;
                            adapter.isDel(false);
                            llDel.setVisibility(View.GONE);
                            if (refreshView != null) {
                                refreshView.setPullLoadEnable(true);
                                refreshView.setPullRefreshEnable(true);
                            }
                            list.clear();
                            btnAllSelect.setText("全选");
                            btnDel.setText("删除(" + list.size() + ")");
                            // Tells other subscribers the message list changed.
                            EventBus.getDefault().post(new MsgEvent.ShowMessagePoint());
                        }

                    }
                });
    }

}
