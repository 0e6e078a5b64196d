/*
 * Extends File with a type code for upload. Per the class note, 1 marks an image; no other codes
 * are defined here.
 */
package com.ralralia.zaihezhou.ui.baoliao.bean;

import java.io.File;

/**
 * 待上传的文件及其类型(1为图片)
 */
public class MyFile extends File {
    private int fileType;

    public MyFile(String pathname, int fileType) {
        super(pathname);
        this.fileType = fileType;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
