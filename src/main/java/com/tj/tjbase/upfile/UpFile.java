/*
 * Immutable pairing of a file with its upload type code. PushFileManager reads both for the
 * request body and for the progress totals.
 */
package com.tj.tjbase.upfile;

import java.io.File;

/**
 * 待上传文件及其类型(1 图片，3 视频)
 */
public class UpFile {
    private File file;
    private int fileType;

    public UpFile(File file, int fileType) {
        this.file = file;
        this.fileType = fileType;
    }

    public File getFile() {
        return file;
    }

    public int getFileType() {
        return fileType;
    }
}
