/*
 * A single label or topic, read-only, holding only its name.
 */
package com.cynotec.service.dto;

import java.io.Serializable;

/**
 * 标签/话题
 */
public class LabelResponseEntity implements Serializable {
    //标签名称
    private String labelName;

    public String getLabelName() {
        return labelName;
    }
}
