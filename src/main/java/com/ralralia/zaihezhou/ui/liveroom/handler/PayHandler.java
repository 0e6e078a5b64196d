/*
 * Parses a server payment response and starts either a WeChat or an Alipay payment from it.
 * parserData picks the channel by type: 1 fills the shared PayReq and sends it through the WeChat
 * API, 2 stores the Alipay order string in the static alipay_url and hands it to zhifuB_Pay. The
 * Alipay call runs on a new thread and posts its raw result back to mHandler, which shows a toast
 * for the result status. setActivity must be called before an Alipay payment, because PayTask is
 * built from that activity.
 */
package com.ralralia.zaihezhou.ui.liveroom.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.ui.base.BaseActivity;
import com.ralralia.zaihezhou.ui.o2o.bean.PayResult;
import com.ralralia.zaihezhou.utils.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tj.tjbase.utils.ToastUtils;

public class PayHandler {
    /**
     * Static, so every instance shares it; parserData overwrites it with the server appId before
     * sendPayReq registers it.
     */
    public static String APP_ID = "YOUR_WECHAT_APP_ID";

    private Context mContext;
    private IWXAPI msgApi;
    /**
     * One request object per handler, reused; each WeChat parse overwrites all its fields before
     * sending.
     */
    private PayReq req = new PayReq();
    private static final int SDK_PAY_FLAG = 1;
    private BaseActivity activity;
    private String resultStatus;
    /**
     * Static and shared across instances; parserData sets it, and zhifuB_Pay then appends the
     * return_url parameter to it.
     */
    public static String alipay_url;

    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so build
     * PayHandler on the main thread for the toasts to run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Only the status code is read from the parsed result; getResult's value is
                    // discarded.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToast("支付成功");

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showToast("支付结果确认中");

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showToast("取消支付");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        // "网络连接出错"
                        ToastUtils.showToast(" 网络连接出错");
                    } else {
                        ToastUtils.showToast(" 订单支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }
    //构造器

    public PayHandler(Context context) {
        this.mContext = context;
        // The app id is left null here; sendPayReq registers APP_ID just before each request.
        msgApi = WXAPIFactory.createWXAPI(mContext, null);
    }


    /**
     * 发送微信请求
     */
    private void sendPayReq() {
        /**
         * 向微信注册appid
         */
        msgApi.registerApp(APP_ID);
        // The return value only says whether the request reached WeChat, not whether payment
        // succeeded.
        boolean sendReq = msgApi.sendReq(req);
        if (sendReq == false) {
            System.out.println("微信支付请求发送失败！");
        } else {
            System.out.println("微信支付请求发送成功！");
        }
    }


    /**
     * 支付宝支付业务
     */
    public void zhifuB_Pay() {
        alipay_url += "&return_url=\"m.alipay.com\"";
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // pay blocks until the user finishes, which is why this runs on a worker thread.
                PayTask alipay = new PayTask(activity);
                //调用支付接口，获取支付结果
                String result = alipay.pay(alipay_url, true);
                Message msg = new Message();
                // SDK_PAY_FLAG routes the message to the result branch of mHandler.
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 解析获取支付信息
     *
     * @param s
     */
    public void parserData(String s, int type) {
        // Any exception, such as a missing key, is printed and swallowed, and no payment starts.
        try {
            if (!TextUtils.isEmpty(s)) {
                JSONObject object = JsonParser.filterData(s);
                // Type 1 needs a non-empty object; type 2 still starts Alipay with an empty order
                // string when aliOrderinfo is absent; other types do nothing.
                if (type == 1) {
                    if (object.length() > 0) {
                        APP_ID = object.getString("appId");///应用id
                        req.appId = object.getString("appId"); ///appid
                        req.nonceStr = object.getString("nonceStr"); ///随机字符串
                        // The package value is fixed, while the server's "package" field fills
                        // prepayId.
                        req.packageValue = "Sign=WXPay"; ///包值
                        req.partnerId = object.getString("mchid"); ///商户号
                        req.prepayId = object.getString("package"); ///预支付交易会话
                        req.timeStamp = object.getString("timeStamp"); ///时间戳
                        req.sign = object.getString("paySign"); ///签名
                        sendPayReq();
                    }
                } else if (type == 2) {
                    alipay_url = object.has("aliOrderinfo") ? object.getString("aliOrderinfo") : "";
                    zhifuB_Pay();
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }

}
