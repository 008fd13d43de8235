package com.cynotec.service.base;

/**
 * 接口统一返回结构 {code, msg, data}
 */
public class BaseResponseEntity<T> {
    //返回码，200为成功
    private int code;
    //提示信息
    private String msg;
    //数据
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
