package com.cynotec.service.dto;

import java.io.Serializable;

/**
 * 职业配置
 */
public class ProfessionConfigDoc implements Serializable {
    //职业名称
    private String name;

    public String getName() {
        return name;
    }
}
