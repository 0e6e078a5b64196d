/*
 * Generic response wrapper whose T is supplied through a Gson TypeToken at parse time; callers
 * treat suc 1 as success.
 */
package com.ralralia.zaihezhou.ui.find.bean;

import java.io.Serializable;

/**
 * 服务接口的返回：{"suc":1,"message":"...","data":...}
 */
public class AppFindServiceResultBean<T> implements Serializable {
    private int suc;
    private String message;
    private T data;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
