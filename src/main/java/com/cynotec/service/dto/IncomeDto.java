package com.cynotec.service.dto;

import java.io.Serializable;

/**
 * 收入配置
 */
public class IncomeDto implements Serializable {
    //收入编码
    private String code;
    //收入说明
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
