/*
 * Shows the message screen's header, a pager and two page indicator dots. Views are bound in
 * onCreateView and released in onDestroyView through the kept Unbinder. The title starts as the
 * first page's. setPoint switches the title and highlights the dot for a page. A tap on the back
 * icon posts a BackStack event for another subscriber to act on.
 */
package calraro.com.leopaardapp.ui.fragment.fragment2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.eventbus.MsgEvent;

public class MessageFragment extends Fragment {

    @BindView(R.id.iv_message_head_back)
    ImageView ivBack;
    @BindView(R.id.tv_message_head_title)
    TextView tvTitle;
    @BindView(R.id.iv_message_head_del)
    ImageView ivDel;
    @BindView(R.id.tv_message_head_del)
    TextView tvDel;
    @BindView(R.id.viewPager_message)
    ViewPager viewPager;
    @BindView(R.id.iv_message_point1)
    ImageView ivPoint1;
    @BindView(R.id.iv_message_point2)
    ImageView ivPoint2;

    public List<Fragment> fragments = new ArrayList<>();
    private Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        // The Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null until the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText("系统信息");
    }


    /**
     * Page 0 shows the first title and highlights the first dot; any other value shows the second
     * title and highlights the second dot.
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
    }


    /**
     * All three views arrive here; only the back icon does anything, posting BackStack.
     */
    @OnClick({R.id.iv_message_head_back, R.id.iv_message_head_del, R.id.tv_message_head_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_message_head_back:
                EventBus.getDefault().post(new MsgEvent.BackStack());
                break;
        }
    }


}
