package com.cynotec.aegean.dto;

/**
 * One row of the "me" menu: a label and the address of its icon.
 */
public class MyItemDto {
    private String content;
    private String icon;

    public MyItemDto(String content, String icon) {
        this.content = content;
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }
}
