/*
 * Shows one web page in the app under a titled bar. onCreate reads the "title" and "url" extras,
 * turns on JavaScript and loads the URL, and every link the user follows stays in the same
 * WebView. The title bar's back button closes the screen.
 */
package com.velmetia.kyscanfile.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velmetia.kyscanfile.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class WebViewActivity extends BaseActivity {

    private String mUrl;
    WebView mWebView;
    TitleBarView mIdTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atv_webview);
        initView();
        String title = getIntent().getStringExtra("title");
        // getStringExtra returns null for a missing extra, so the title and the URL both depend on
        // the caller setting these exact keys.
        mUrl = getIntent().getStringExtra("url");
        mIdTitleBar.setTitle(title);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });
        //允许与JavaScript交互
        mWebView.getSettings().setJavaScriptEnabled(true);
        //设置监听
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //跳转链接时还在显示WebView
                view.loadUrl(url);
                // Loading the link here and returning true keeps navigation inside this WebView
                // rather than handing the link to another app.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        //加载网页
        mWebView.loadUrl(mUrl);
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mWebView = (WebView) findViewById(R.id.webView);
    }
}
