/*
 * Receives the chosen file paths. onCancel is optional and does nothing by default.
 */
package com.tj.picchoosetools;

import java.util.List;

/**
 * 选图/拍照结果：文件路径列表
 */
public abstract class ImageSelectResutStringListListener {

    public abstract void callBack(List<String> list);

    /** 取消选择 */
    public void onCancel() {
    }
}
