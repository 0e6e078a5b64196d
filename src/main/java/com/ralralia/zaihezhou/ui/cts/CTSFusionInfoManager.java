/*
 * Holds the share request and the result callbacks that the SDK passes to CTSFusionInf, in one
 * process-wide instance, until CTSShareActivity or the login screen picks them up. Only one share
 * request and one login callback are kept. A new onShare or onLogin replaces the old value even if
 * it has not been answered yet.
 */
package com.ralralia.zaihezhou.ui.cts;

import cn.com.zennotor.ct.sdk.fusion.model.ShareInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CTSFusionInfoManager {
    private ShareInfo shareInfo;
    /**
     * Share result callback; CTSShareActivity calls it with a result code and then clears it.
     */
    private Function1<? super Integer, Unit> function;
    private Function1<? super Boolean, Unit> loginFunction;

    private CTSFusionInfoManager() {

    }

    public static CTSFusionInfoManager getInstance() {
        return CTSFusionInfoManagerHolder.sCTSFusionInfoManager;
    }


    public void setFunction(Function1<? super Integer, Unit> function) {
        this.function = function;
    }

    public Function1<? super Integer, Unit>
    getFunction() {
        return function;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    /**
     * Clears share data only; loginFunction stays until the login screen answers it or it is
     * replaced.
     */
    public void clearShareInfo() {
        this.shareInfo = null;
        this.function = null;
    }


    /**
     * The instance is created on the first getInstance call, through class initialization of this
     * holder.
     */
    private static class CTSFusionInfoManagerHolder {
        public static CTSFusionInfoManager sCTSFusionInfoManager = new CTSFusionInfoManager();
    }

    public Function1<? super Boolean, Unit> getLoginFunction() {
        return loginFunction;
    }

    public void setLoginFunction(Function1<? super Boolean, Unit> loginFunction) {
        this.loginFunction = loginFunction;
    }
}
