package calraro.com.leopaardapp.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import calraro.com.leopaardapp.R;

/**
 * Shows the page of the "url" extra under the "title" extra. Links open in the same view; the
 * back button closes the screen.
 */
public class WebHostActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_host);
        initHead(getIntent().getStringExtra("title"));
        mWebView = (WebView) findViewById(R.id.wv_web_host);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
