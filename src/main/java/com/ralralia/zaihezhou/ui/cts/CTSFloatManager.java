/*
 * Keeps the Fusion SDK floating window on at most one host view at a time, through one
 * process-wide instance. isNeedClose records whether a window was configured. Showing on a new
 * view therefore first closes the old window, and hiding does nothing when none is shown.
 */
package com.ralralia.zaihezhou.ui.cts;

import android.view.View;

import cn.com.zennotor.ct.sdk.fusion.Fusion;
import cn.com.zennotor.ct.sdk.fusion.model.Align;
import cn.com.zennotor.ct.sdk.fusion.model.FloatWindConf;
import cn.com.zennotor.ct.sdk.fusion.model.Position;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.base.App;

public class CTSFloatManager {
    private boolean isNeedClose = false;
    /**
     * Built once with the singleton; it reads the dp_120 dimension through App.getInstance(), so
     * App must exist before the first getInstance call.
     */
    private FloatWindConf floatWindConf = new FloatWindConf(
            Align.Right.INSTANCE,
            Position.Top.INSTANCE,
            10,
            10,
            App.getInstance().getResources().getDimensionPixelSize(R.dimen.dp_120),
            0.2f,
            false,
            true);

    private CTSFloatManager() {
    }

    public static CTSFloatManager getInstance() {
        return CTSFloatManagerHolder.sCTSFloatManager;
    }

    public void showCTSFloatView(View view) {
        if (isNeedClose) {
            //关闭已显示的浮窗
            Fusion.closeFloatWindow();
            isNeedClose = false;
        }

        // A null view only closes the current window and leaves isNeedClose false.
        if (view != null) {
            //添加到需要添加浮窗的VIEW上
            Fusion.configFloatWindow(view, floatWindConf);
            isNeedClose = true;
        }
    }

    public void hideCTSFloatView() {
        if (isNeedClose) {
            Fusion.closeFloatWindow();
            isNeedClose = false;
        }
    }


    /**
     * The instance is created on the first getInstance call, through class initialization of this
     * holder.
     */
    private static class CTSFloatManagerHolder {
        public static CTSFloatManager sCTSFloatManager = new CTSFloatManager();
    }

}
