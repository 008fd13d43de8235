/*
 * Serializable bundle of web page settings, all set by the constructor: whether to show the title
 * bar and sharing, a title and an address. Only the title and the address have getters.
 */
package com.cynotec.service.dto;

import java.io.Serializable;

/**
 * 网页页面的参数，经Intent的"webDto"传给WebViewActivity
 */
public class WebDto implements Serializable {
    //是否显示标题栏
    private boolean showTitle;
    //标题
    private String title;
    //是否显示分享
    private boolean showShare;
    //网页地址
    private String url;

    public WebDto(boolean showTitle, String title, boolean showShare, String url) {
        this.showTitle = showTitle;
        this.title = title;
        this.showShare = showShare;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
