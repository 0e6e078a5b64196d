/*
 * Receives PushFileManager's batch events: progress reports, then onSucess with all results, or
 * onFail with a message that ends the batch.
 */
package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.UpFileCallBean;

import java.util.List;

/**
 * 批量上传进度与结果
 */
public interface PushFilesCallback {
    /** 已上传字节数/总字节数 */
    void onLoading(long total, long current);

    /** 全部上传成功，结果顺序与文件顺序一致 */
    void onSucess(List<UpFileCallBean> list);

    void onFail(String msg);
}
