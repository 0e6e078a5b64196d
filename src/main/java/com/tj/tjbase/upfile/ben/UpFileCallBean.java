/*
 * Immutable result of one upload: the id PushFileManager takes from pictureId or streamId, the
 * returned url, and the type code copied from the UpFile.
 */
package com.tj.tjbase.upfile.ben;

/**
 * 上传结果：服务端资源id、地址及文件类型
 */
public class UpFileCallBean {
    private int id;
    private String url;
    private int type;

    public UpFileCallBean(int id, String url, int type) {
        this.id = id;
        this.url = url;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
