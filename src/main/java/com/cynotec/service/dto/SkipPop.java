/*
 * Serializable holder for the popup tied to an error code: a title, content, the texts of the two
 * buttons and the page code to go to after confirming. Getters expose the fields, and no setters
 * are shown.
 */
package com.cynotec.service.dto;

import java.io.Serializable;

/**
 * 错误码对应的弹窗内容
 */
public class SkipPop implements Serializable {
    //标题
    private String title;
    //内容
    private String content;
    //确定按钮文字
    private String okText;
    //取消按钮文字，为空时不显示
    private String cancelText;
    //确定后的去向（AppPageCode）：B0000为继续原请求，其余为放弃
    private String pageCode;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getOkText() {
        return okText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getPageCode() {
        return pageCode;
    }
}
