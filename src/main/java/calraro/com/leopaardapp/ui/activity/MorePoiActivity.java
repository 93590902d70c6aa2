/*
 * Shows a fixed grid of point-of-interest category names. Tapping one posts SelectPoiPoint with
 * that name on the default EventBus and closes the screen, leaving the search to whichever
 * subscriber listens. The back icon simply closes the screen.
 */
package calraro.com.leopaardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.adapter.PoiSearchAdapter;
import calraro.com.leopaardapp.eventbus.MsgEvent;
import calraro.com.leopaardapp.golbal.MyApplication;
import calraro.com.leopaardapp.ui.widget.MyGridView;

/**
 * 更多兴趣点
 */
public class MorePoiActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.iv_head_back)
    ImageView ivBack;
    @BindView(R.id.tv_head_title)
    TextView tvTitle;
    @BindView(R.id.gv_search_more_poi)
    MyGridView mGridView;
    private MyApplication application;
    private PoiSearchAdapter poiAdapter;
    /**
     * The adapter and onItemClick share this array, so a grid position is used directly as an
     * index here; for example, position 0 posts the first name.
     */
    private String[] poiArray = {"加油站", "停车场", "地铁站", "网吧", "酒吧", "KTV", "电影院", "餐饮服务",
            "快餐", "中餐", "火锅", "住宿服务", "星级酒店", "快捷酒店", "宾馆", "游乐园", "公园", "博物馆", "超市",
            "商场", "医院", "银行"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_poi);
        ButterKnife.bind(this);
        application = MyApplication.getInstance();
        application.addExitActivity(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        tvTitle.setText("兴趣点选择");
        mGridView.setOnItemClickListener(this);
        poiAdapter = new PoiSearchAdapter(this, poiArray);
        mGridView.setAdapter(poiAdapter);
    }

    @OnClick(R.id.iv_head_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The choice goes out only as a bus event, and no result Intent is set before finish.
        EventBus.getDefault().post(new MsgEvent.SelectPoiPoint(poiArray[position]));
        finish();
    }
}
