/*
 * A Dialog subclass that only passes its Context to Dialog's constructor and adds no layout or
 * behaviour of its own.
 */
package com.ralralia.zaihezhou.ui.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 打赏支付方式弹窗（直播间只持有其引用）
 */
public class RewardPayDialog extends Dialog {

    public RewardPayDialog(Context context) {
        super(context);
    }
}
