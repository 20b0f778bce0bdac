/*
 * Loads the web address from the ImgWebsiteUrl extra into a JavaScript-enabled WebView under the
 * shared custom title bar.
 */
package com.evrobex.app.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.evrobex.app.R;

/**
 * 轮播图点击后打开的网页
 */
public class ImgShow extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_imgshow);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.title);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_title = (Button) findViewById(R.id.btn_title);
        tv_title.setText("详情");
        btn_title.setText("");

        // Passed to loadUrl as given; nothing here checks or completes the address.
        String url = getIntent().getStringExtra("ImgWebsiteUrl");
        WebView webView = (WebView) findViewById(R.id.wv_imgshow);
        // Turned on so pages that rely on scripts render and run inside the view.
        webView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页内打开，不跳到外部浏览器
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
