/*
 * Content of a new post: text, comma-separated image addresses, tags, position and a type enum. It
 * has only setters, so a caller fills it and passes it on to be sent.
 */
package com.cynotec.service.dto;

import com.cynotec.service.dto.enums.DynamicTypeEnum;
import java.io.Serializable;

/**
 * 发布动态的内容（以JSON提交）
 */
public class PublishDynamicDto implements Serializable {
    //文字内容
    private String content;
    //图片地址，逗号分隔
    private String images;
    //话题
    private String tags;
    //位置描述
    private String position;
    //动态类型
    private DynamicTypeEnum dynamicType;

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Several images go in one string, for example "a.jpg,b.jpg".
     */
    public void setImages(String images) {
        this.images = images;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setDynamicType(DynamicTypeEnum dynamicType) {
        this.dynamicType = dynamicType;
    }
}
