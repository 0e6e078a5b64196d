/*
 * A File that also serves as a multi-type list item. Its fileType becomes the adapter's item type,
 * and it also carries a span size and a result id.
 */
package com.tj.baoliao.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;

/**
 * 发布爆料时选中的文件：fileType 0为添加按钮，1为图片，3为视频；resultId为上传后服务端返回的id(未上传为0)
 */
public class MyFile extends File implements MultiItemEntity {
    private int fileType;
    private int spanSize;
    private int resultId;

    public MyFile(String pathname, int fileType) {
        super(pathname);
        this.fileType = fileType;
    }

    public int getFileType() {
        return fileType;
    }

    @Override
    public int getItemType() {
        // Returning fileType lets multi-item adapters choose the layout for 0, 1 or 3 straight
        // from the file.
        return fileType;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public int getResultId() {
        return resultId;
    }
}
