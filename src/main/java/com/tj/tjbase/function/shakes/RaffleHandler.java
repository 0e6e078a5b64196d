/*
 * A static helper that builds and shows an ObtainRaffleDialog with the given button listeners.
 */
package com.tj.tjbase.function.shakes;

import android.content.Context;

import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;

/**
 * 抽奖提示
 */
public class RaffleHandler {

    /** 弹出"获得抽奖机会"提示框 */
    public static void openObtainRaffleDialog(Context context, ObtainRaffleDialog.OnClickPositiveListener positiveListener,
                                              ObtainRaffleDialog.OnClickCloseListener closeListener) {
        // Each call creates and shows a new dialog instance.
        new ObtainRaffleDialog(context, positiveListener, closeListener).show();
    }
}
