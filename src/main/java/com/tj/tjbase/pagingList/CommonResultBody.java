/*
 * Generic reply envelope with the flag and message kept as strings. PagingListRefreshListFragment
 * accepts a reply only when suc equals the string "1", and reads the page's rows from data.
 */
package com.tj.tjbase.pagingList;

/**
 * 接口返回：suc为"1"表示成功
 */
public class CommonResultBody<T> {
    private String suc;
    private String message;
    private T data;

    public String getSuc() {
        return suc;
    }

    public void setSuc(String suc) {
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
