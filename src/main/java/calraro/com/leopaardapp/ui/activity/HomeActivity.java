/*
 * Hosts the main screen. A bottom radio group switches among the car, map and settings fragments
 * in one container, and a home button opens MainActivity. onCreate binds the views, registers with
 * EventBus, saves the system info to preferences and rebuilds the local favorites table from the
 * tssp server. Tab changes pass through onCheckedChanged to the go*Page methods, which hide the
 * fragment at currentIndex and show or add the chosen one. showViewIndex and from, set by intent
 * extras or by a showWhereFragment event, pick the tab that onResume checks.
 */
package calraro.com.leopaardapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.apiserver.APIService;
import calraro.com.leopaardapp.bean.CollectData;
import calraro.com.leopaardapp.bean.GetCollectResult;
import calraro.com.leopaardapp.bean.SystemInfoResult;
import calraro.com.leopaardapp.db.bean.Favorites;
import calraro.com.leopaardapp.eventbus.MsgEvent;
import calraro.com.leopaardapp.exception.NoNetworkException;
import calraro.com.leopaardapp.golbal.Constant;
import calraro.com.leopaardapp.golbal.MyApplication;
import calraro.com.leopaardapp.proxy.RetrofitUtil;
import calraro.com.leopaardapp.tsspproxy.TsspRetrofitUtil;
import calraro.com.leopaardapp.ui.fragment.CarFragment;
import calraro.com.leopaardapp.ui.fragment.HomeFragment;
import calraro.com.leopaardapp.ui.fragment.MapFragment;
import calraro.com.leopaardapp.ui.fragment.SettingFragment;
import calraro.com.leopaardapp.utils.FavoritesService;
import calraro.com.leopaardapp.utils.JsonUtil;
import calraro.com.leopaardapp.utils.SharedUtil;
import calraro.com.leopaardapp.utils.StrUtil;
import calraro.com.leopaardapp.utils.ToastUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	@BindView(R.id.rg_home_menu_bar)
	RadioGroup rgMenuBar;
	@BindView(R.id.rb_home_car)
	RadioButton rbCar;
	@BindView(R.id.rb_home_map)
	RadioButton rbMap;
	@BindView(R.id.rb_home_setting)
	RadioButton rbSetting;

	@BindView(R.id.btn_home_home)
	Button btnHome;

	// 界面fragment
	private Fragment homeFragment = new HomeFragment();
	private Fragment carFragment = new CarFragment();
	private Fragment mapFragment = MapFragment.newInstance();
	private Fragment settingFragment = new SettingFragment();

	/**
	 * The position in this list is the page index used by currentIndex and showViewIndex: 0 home,
	 * 1 car, 2 map, 3 setting, the same order as tags.
	 */
	private List<Fragment> fragmentList = new ArrayList<>();

	private FragmentManager fm;
	private Fragment mContent;
	private String[] tags = {"home", "car", "map", "setting" };

	private int showViewIndex = 3; //显示车在那个界面
	/**
	 * Index into fragmentList of the page now shown; each go*Page hides it, shows its own page and
	 * then overwrites it.
	 */
	private int currentIndex = 0;

	/**
	 * Time of the last back press that showed the exit hint; starting at 0 means the first press
	 * always shows the hint.
	 */
	private long firstime = 0;

	private MyApplication application;
	private String from = "";
	private FavoritesService db;
	private List<CollectData> data;

	@BindView(R.id.btn_home_1)
	Button tvPont;
	@BindView(R.id.btn_home_2)
	TextView tvPont2;
	@BindView(R.id.btn_home_3)
	TextView tvPont3;
	@BindView(R.id.btn_home_4)
	TextView tvPont4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_home);
		ButterKnife.bind(this);

		application = MyApplication.getInstance();
		application.addExitActivity(this);

		// Registered here and unregistered in onDestroy, so showWhereFragment events reach
		// onEventMainThread while the activity exists.
		EventBus.getDefault().register(this);

		db = FavoritesService.getInstance(this);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 设置系统状态栏沉浸式
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);  //去掉任务预览缩略图

		getSystemInfo();

		initDatas();

		// fm must be set before any tab is checked, because onCheckedChanged leads to the go*Page
		// methods, which use it.
		fm = getSupportFragmentManager();

		initEvents();
		getCollectList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// No page is shown until a tab is checked. When from is set, checking the button for
		// showViewIndex fires onCheckedChanged, which brings in that fragment. Clearing from lets
		// later resumes keep the current tab.
		if (!StrUtil.isEmpty(from)){
			RadioButton rb = getCurrentRadioButton(showViewIndex);
			rb.setChecked(true);
			from = "";
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
			// 获取第二次按键时间
			long secondtime = System.currentTimeMillis();
			// Presses more than 2000 ms apart only show the hint and restart the window. For
			// example, a press at 10,000 ms followed by one at 11,500 ms (a 1,500 ms gap) opens
			// the launcher home screen instead of finishing this activity.
			if (secondtime - firstime > 2000) {
				ToastUtil.showMyToast(Toast.makeText(HomeActivity.this, "再按一次退出", Toast.LENGTH_SHORT), 500);
				firstime = System.currentTimeMillis();
			} else {
				Intent homeIntent = new Intent(Intent.ACTION_MAIN);
				homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				homeIntent.addCategory(Intent.CATEGORY_HOME);
				startActivity(homeIntent);
			}
			return true;
		}else {
			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * 根据当时处于那个页面选择相应的导航选取条
	 */
	private RadioButton getCurrentRadioButton(int index){
		RadioButton rb;
		// Index 0 (home) and any other unlisted index fall back to the settings button.
		switch (index){
			case 1:
				rb = rbCar;
				break;
			case 2:
				rb = rbMap;
				break;
			case 3:
				rb = rbSetting;
				break;
			default:
				rb = rbSetting;
				break;
		}

		return rb;
	}




	/**
	 * 初始化加入fragment
	 */
	private void initDatas() {
		from = getIntent().getStringExtra("from");
		// Without the extra the first page is 3 (settings). currentIndex starts at the same value,
		// so the first go*Page call hides that fragment.
		showViewIndex = getIntent().getIntExtra("showViewIndex", 3);
		currentIndex = showViewIndex;

		fragmentList.add(homeFragment);
		fragmentList.add(carFragment);
		fragmentList.add(mapFragment);
		fragmentList.add(settingFragment);

	}

	private void initEvents() {
		rgMenuBar.setOnCheckedChangeListener(this);
	}

	/**
	 * EventBus calls methods with this name on the main thread; the stored values take effect only
	 * at the next onResume.
	 */
	public void onEventMainThread(final MsgEvent.showWhereFragment event) {
		showViewIndex = event.getIndex();
		from = event.getFrom();
	}

	@OnClick(R.id.btn_home_home)
	public void onClick() {
		Intent i = new Intent(HomeActivity.this, MainActivity.class);
		startActivity(i);
	}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Hide4SList is posted on every tab change, before the new page is shown.
		EventBus.getDefault().post(new MsgEvent.Hide4SList());
		switch (checkedId){
			case R.id.rb_home_car:
				goCarPage();
			break;
			case R.id.rb_home_map:
				goMapPage();
				break;
			case R.id.rb_home_setting:
				goSettingPage();
				break;
		}
	}

	/**
	 * 显示车况信息
	 */
	private void goCarPage() {
		FragmentTransaction ft = fm.beginTransaction();

		// The null branch replaces the whole container. The usual branch hides the previous page
		// and adds this fragment only on first use, so the fragments keep their state across tab
		// switches.
		if (null == carFragment) {
			carFragment = new CarFragment();
			ft.replace(R.id.fl_main_content, carFragment);
			ft.commitAllowingStateLoss();
		} else {
			// fragmentList.get needs currentIndex within 0–3. If the current page is this same
			// fragment, it is hidden and shown again in one transaction.
			ft.hide(fragmentList.get(currentIndex));

			if (carFragment.isAdded()) {
				ft.show(carFragment).commit();
			} else {
				ft.add(R.id.fl_main_content, carFragment).show(carFragment).commit();
			}
		}

		currentIndex = 1;
	}

	/**
	 * 显示车辆地图位置
	 */
	private void goMapPage() {
		FragmentTransaction ft = fm.beginTransaction();

		if (null == mapFragment) {
			mapFragment = MapFragment.newInstance();
			ft.replace(R.id.fl_main_content, mapFragment);
			ft.commitAllowingStateLoss();
		} else {
			ft.hide(fragmentList.get(currentIndex));

			if (mapFragment.isAdded()) {
				ft.show(mapFragment).commit();
			} else {
				ft.add(R.id.fl_main_content, mapFragment).show(mapFragment).commit();
			}
		}

		currentIndex = 2;
	}

	/**
	 * 显示设置信息
	 */
	private void goSettingPage() {
		FragmentTransaction ft = fm.beginTransaction();

		if (null == settingFragment) {
			settingFragment = new SettingFragment();
			ft.replace(R.id.fl_main_content, settingFragment);
			ft.commitAllowingStateLoss();
		} else {
			ft.hide(fragmentList.get(currentIndex));

			if (settingFragment.isAdded()) {
				ft.show(settingFragment).commit();
			} else {
				ft.add(R.id.fl_main_content, settingFragment).show(settingFragment).commit();
			}
		}

		currentIndex = 3;
	}

	/**
	 * 获取系统信息
	 */
	private void getSystemInfo() {
		String accountId = SharedUtil.getString(HomeActivity.this,"accountId");
		String imie = SharedUtil.getString(HomeActivity.this,"imie");

		final JsonObject params = new JsonObject();
		params.addProperty("accountId", accountId);
		params.addProperty("identification", imie);

		// Only a reply with code 0 is kept, stored as the whole result serialized to JSON under
		// "systemInfo". Errors other than a missing network pass silently.
		RetrofitUtil.getInstance().getProxy(APIService.class).getSystemInfo(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<SystemInfoResult>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						if (e instanceof NoNetworkException) {
							ToastUtil.show(HomeActivity.this, R.string.no_network);
						}
					}

					@Override
					public void onNext(final SystemInfoResult result) {
						if (result.getCode() == 0){
							SharedUtil.putString(HomeActivity.this, "systemInfo", new Gson().toJson(result));
						}

					}
				});
	}

	/**
	 * 获取收藏信息列表
	 */
	private void getCollectList() {
		String tsspToken = SharedUtil.getString(HomeActivity.this, "tsspToken");
		String accountId;
		if (StrUtil.isEmpty(Constant.accountId)){
			accountId = SharedUtil.getString(HomeActivity.this, "accountId");
		}else {
			accountId = Constant.accountId;
		}
		String vin = SharedUtil.getString(HomeActivity.this, "VIN");
		String imie = SharedUtil.getString(HomeActivity.this, "imie");

		// The body is nested: accountId, identification and vin become a JSON string placed in
		// route's "data" field, beside "token".
		final JsonObject heard = new JsonObject();
		JsonObject route = new JsonObject();

		heard.addProperty("accountId", accountId);
		heard.addProperty("identification", imie);
		heard.addProperty("vin", vin);

		route.addProperty("data", heard.toString());
		route.addProperty("token", tsspToken);

		// Both subscribing and observing use io threads, so the database calls in onNext stay off
		// the main thread.
		TsspRetrofitUtil.getInstance().getProxy(APIService.class).getCollectList(route)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe(new Subscriber<GetCollectResult>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// A failed fetch also empties the local favorites, on a separate thread.
						new Thread(new Runnable() {
							@Override
							public void run() {
								db.deleteAllNote();
							}
						}).start();
					}

					@Override
					public void onNext(GetCollectResult result) {
						db.deleteAllNote();
						// Only "0000" refills the local list. The delete above runs whatever the
						// result.
						if (result.getRslt().equals("0000")) {
							if (!StrUtil.isEmpty(result.getCollectInfo())) {
								// Records arrive joined by ---. For example, {"a":1}---{"a":2}
								// becomes [{"a":1},{"a":2}] after the swap and the added brackets.
								// Removing the backslashes unescapes quotes, and JsonUtil then
								// parses the text into a list of CollectData.
								String collect = result.getCollectInfo().replace("---", ",");
								String json = ("[" + collect + "]").replace("\\","");
								data = JsonUtil.fromJson(json, new TypeToken<ArrayList<CollectData>>(){});
								new Thread(new Runnable() {
									@Override
									public void run() {
										// data is a field read when this thread runs; each
										// CollectData is saved as one Favorites built from its
										// collectId.
										if (data != null && data.size() > 0){
											for (CollectData item: data){
												Favorites note = new Favorites(item.getCollectId());
												db.saveNote(note);
											}
										}
									}
								}).start();
							}
						}

					}

				});

	}


}
