/*
 * Receives WeChat Pay results. A payment type is set in static payType before the payment starts.
 * onCreate or onNewIntent hands the incoming intent to the WeChat API, which calls onResp. onResp
 * shows a toast for success, cancel or failure, choosing the success text by payType, then clears
 * payType and closes the screen.
 */
package com.ralralia.zaihezhou.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.ui.liveroom.LiveRoomTemplate2Activity;
import com.ralralia.zaihezhou.ui.liveroom.handler.PayHandler;
import com.ralralia.zaihezhou.utils.ToastTools;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果页: 微信回调到这里, 提示结果后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * 本次支付的用途(打赏/送花), 发起支付前设置
     */
    private static String payType;
    /**
     * Created in onCreate; onNewIntent relies on it already being set.
     */
    private IWXAPI api;

    /**
     * Call before starting a payment. A value that matches neither type constant, or null, gives
     * the generic success message.
     */
    public static void setPayType(String type) {
        payType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PayHandler.APP_ID);
        // If the intent is not a WeChat callback there is nothing to show, so the activity closes
        // at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when this instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses get a toast. Any other response type skips the toasts but still
        // reaches finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                if (LiveRoomTemplate2Activity.WXPAY_TYPE_REWARD.equals(payType)) {
                    ToastTools.showToast(this, getString(R.string.pay_reward_success));
                } else if (LiveRoomTemplate2Activity.WXPAY_TYPE_FLOWER.equals(payType)) {
                    ToastTools.showToast(this, getString(R.string.pay_flower_success));
                } else {
                    ToastTools.showToast(this, getString(R.string.pay_success));
                }
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastTools.showToast(this, getString(R.string.pay_cancel));
            } else {
                ToastTools.showToast(this, getString(R.string.pay_failed));
            }
            // Reset after every pay response, so a later payment without setPayType shows the
            // generic success message.
            payType = null;
        }
        finish();
    }
}
