/*
 * Shows a web page. init wires the back button and the WebView, then initData reads a WebDto from
 * the launching intent to set the title and load its URL.
 */
package com.cynotec.aegean.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynotec.aegean.R;
import com.cynotec.aegean.base.BaseActivity;
import com.cynotec.service.dto.WebDto;

/**
 * @Description: 网页：显示 "webDto" 的标题并打开它的地址
 */
public class WebViewActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init() {
        setLeftBack(null, view -> finish());
        mWebView = findViewById(R.id.web_view);
        // Links inside the page stay in this screen instead of opening a browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        // With no "webDto" extra the method returns early, leaving the title unset and the WebView
        // empty.
        WebDto webDto = (WebDto) getIntent().getSerializableExtra("webDto");
        if (webDto == null) {
            return;
        }
        setTitleText(webDto.getTitle(), null);
        mWebView.loadUrl(webDto.getUrl());
    }

}
