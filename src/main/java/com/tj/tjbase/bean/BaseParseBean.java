/*
 * Generic reply wrapper. Gson fills data as T only when it is given the full type, as the
 * TypeToken in AudioParse.getAudioDetail does. suc stays 0 when the key is missing.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * A whole server reply {"suc":1,"message":"...","data":{...}} bound by Gson.
 */
public class BaseParseBean<T> implements Serializable {
    private int suc;
    private String message;
    private T data;

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
