package calraro.com.leopaardapp.ui.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import calraro.com.leopaardapp.R;

/**
 * The superclass of the app's screens: the AppCompatActivity API (getSupportFragmentManager among
 * it), whose lifecycle methods the screens override, and the title bar set-up of the screens that
 * bind no views.
 */
public class BaseActivity extends AppCompatActivity {

    /** Shows title in the layout's title bar (layout_head); its back button closes the screen. */
    protected void initHead(String title) {
        ((TextView) findViewById(R.id.tv_head_title)).setText(title);
        findViewById(R.id.iv_head_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
