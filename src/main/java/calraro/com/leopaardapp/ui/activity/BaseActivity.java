package calraro.com.leopaardapp.ui.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The superclass of the app's screens. It adds nothing of its own: the screens use the
 * AppCompatActivity API (getSupportFragmentManager among it) and override its lifecycle methods.
 */
public class BaseActivity extends AppCompatActivity {
}
