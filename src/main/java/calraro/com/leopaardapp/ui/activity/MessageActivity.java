/*
 * Hosts a two-page pager where page 0 is SystemInfoFragment and page 1 is AlarmInfoFragment. The
 * activity keeps the header title, the page dots and the delete controls in step with the selected
 * page. Page changes and delete-mode changes are posted on the default EventBus as SetShowFragment
 * and DelMessage for other subscribers to act on. A ShowMessagePoint event brings the header back
 * to its normal state. Registration in onCreate is paired with unregistration in onDestroy, and
 * every resume resets the stored "msgCount" to zero.
 */
package calraro.com.leopaardapp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.adapter.FragmentViewPagerAdapter;
import calraro.com.leopaardapp.eventbus.MsgEvent;
import calraro.com.leopaardapp.golbal.MyApplication;
import calraro.com.leopaardapp.ui.fragment.fragment2.AlarmInfoFragment;
import calraro.com.leopaardapp.ui.fragment.fragment2.SystemInfoFragment;
import calraro.com.leopaardapp.utils.SharedUtil;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.iv_msg_head_back)
    ImageView ivBack;
    @BindView(R.id.tv_msg_head_title)
    TextView tvTitle;
    @BindView(R.id.iv_msg_head_del)
    ImageView ivDel;
    @BindView(R.id.tv_msg_head_del)
    TextView tvDel;
    @BindView(R.id.viewPager_msg)
    ViewPager viewPager;
    @BindView(R.id.iv_msg_point1)
    ImageView ivPoint1;
    @BindView(R.id.iv_msg_point2)
    ImageView ivPoint2;
    @BindView(R.id.ll_message_bottom_del)
    LinearLayout llBottom;
    @BindView(R.id.ll_message_point)
    LinearLayout llPoint;
    /**
     * Order matters: index 0 must be the system page and index 1 the alarm page, because setPoint
     * maps position 0 to the system title and every other position to the alarm title.
     */
    public List<Fragment> fragments = new ArrayList<>();
    private MyApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        // Needed for onEventMainThread to receive ShowMessagePoint; onDestroy unregisters so the
        // bus stops delivering to this activity once it is destroyed.
        EventBus.getDefault().register(this);// 订阅注册
        application = MyApplication.getInstance();
        application.addExitActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The first page's title is set by hand because setPoint runs only on a page change, not
        // for the page shown at start.
        tvTitle.setText("系统信息");
        fragments.add(new SystemInfoFragment());
        fragments.add(new AlarmInfoFragment());
        // The adapter gets the pager and the fragment list, and the page callbacks below reach
        // this activity through its extra listener.
        FragmentViewPagerAdapter pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),viewPager, fragments);
        pagerAdapter.setOnExtraPageChangeListener(new FragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any scroll, even a partial drag, leaves delete mode and posts DelMessage(1), so
                // delete mode never carries over to the other page; during one drag this can post
                // many times.
                hideDel();
            }

            @Override
            public void onExtraPageScrollStateChanged(int state) {

            }

            @Override
            public void onExtraPageSelected(int position) {
                setPoint(position);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clears the unread count that MessageDetailsActivity decrements; this runs on each
        // resume, including when the user returns from the details screen.
        SharedUtil.putInt(this, "msgCount", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);// 取消订阅
    }

    /**
     * 用于提醒显示删除按钮
     */
    public void onEventMainThread(MsgEvent.ShowMessagePoint event) {
        // Brings the header back to normal, with dots and delete icon shown and the cancel text
        // hidden; unlike hideDel it posts no DelMessage.
        llPoint.setVisibility(View.VISIBLE);
        ivDel.setVisibility(View.VISIBLE);
        tvDel.setVisibility(View.GONE);
    }

    /**
     * Any value other than 0 counts as the alarm page; for example i = 1 sets the alarm title,
     * highlights the second dot and then posts SetShowFragment(1).
     */
    private void setPoint(int i) {
        if (i == 0) {
            tvTitle.setText("系统信息");
            ivPoint1.setImageResource(R.mipmap.ic_message_point_press);
            ivPoint2.setImageResource(R.mipmap.ic_message_point_normal);
        } else {
            tvTitle.setText("报警信息");
            ivPoint2.setImageResource(R.mipmap.ic_message_point_press);
            ivPoint1.setImageResource(R.mipmap.ic_message_point_normal);
        }
        EventBus.getDefault().post(new MsgEvent.SetShowFragment(i));
    }

    @OnClick({R.id.iv_msg_head_back, R.id.iv_msg_head_del, R.id.tv_msg_head_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_msg_head_back:
                finish();
                break;
            case R.id.iv_msg_head_del:// 显示删除
                showDel();
                break;
            case R.id.tv_msg_head_del:// 取消删除
                hideDel();
                break;
        }
    }

    /**
     * Leaves delete mode by showing the trash icon and dots and hiding the cancel text;
     * DelMessage(1) means leave, while showDel posts 0 to enter.
     */
    private void hideDel() {
        ivDel.setVisibility(View.VISIBLE);
        tvDel.setVisibility(View.GONE);
        llPoint.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new MsgEvent.DelMessage(1));
    }

    /**
     * Enters delete mode: the trash icon is swapped for the cancel text and the dots are hidden
     * while DelMessage(0) is posted.
     */
    private void showDel() {
        ivDel.setVisibility(View.GONE);
        tvDel.setVisibility(View.VISIBLE);
        llPoint.setVisibility(View.GONE);
        EventBus.getDefault().post(new MsgEvent.DelMessage(0));
    }
}
