/*
 * Shows the help text passed in the "help" intent extra, in a scrollable text view under a fixed
 * title. The back icon closes the screen.
 */
package calraro.com.leopaardapp.ui.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import calraro.com.leopaardapp.R;
import calraro.com.leopaardapp.golbal.MyApplication;

public class HelpActivity extends BaseActivity {

	@BindView(R.id.iv_head_back)
	ImageView ivBack;
	@BindView(R.id.tv_head_title)
	TextView tvTitle;
	@BindView(R.id.tv_help_content)
	TextView tvContent;

	private MyApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_help);
		ButterKnife.bind(this);

		application = MyApplication.getInstance();
		application.addExitActivity(this);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 设置系统状态栏沉浸式

		tvTitle.setText("使用帮助");
		// This makes the TextView scroll by itself, so long help text needs no ScrollView around
		// it.
		tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		String help = getIntent().getStringExtra("help");
		tvContent.setText(help);
	}

	@OnClick(R.id.iv_head_back)
	public void onClick() {
		finish();
	}

}
