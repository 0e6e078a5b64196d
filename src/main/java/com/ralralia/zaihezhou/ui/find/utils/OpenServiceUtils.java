/*
 * Routes a ServiceDetail to the screen or external app that serves it, keyed on its enctype code,
 * then reports the opened service to SensorsDataAPP. openDetail is the single entry point on a
 * stateless singleton. It builds a SensorsDataBean up front, and each branch may add a link and
 * ref or cancel tracking. After the switch, it fills any remaining gaps from the ServiceDetail
 * before sending. Branches that return early, such as failed login or binding checks, skip
 * tracking entirely, while branches that only break still send it.
 */
package com.ralralia.zaihezhou.ui.find.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralralia.zaihezhou.ui.find.AppFindServiceListActivity;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.ralralia.zaihezhou.ui.home.HomeColumnRainbowActivity;
import com.ralralia.zaihezhou.ui.home.HomeColumnRainbowMoreActivity;
import com.ralralia.zaihezhou.ui.liveroom.LiveListActivity;
import com.ralralia.zaihezhou.ui.parking.ParkingActivity;
import com.ralralia.zaihezhou.ui.payment.activity.PaymentMainActivity;
import com.ralralia.zaihezhou.ui.rentbike.activity.RentBikeActivity;
import com.ralralia.zaihezhou.ui.weibo.SinaWeiboActivity;
import com.ralralia.zaihezhou.ui.yuedu.activity.YueDuMainActivity;
import com.ralralia.zaihezhou.utils.ToastTools;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.route.tjanchorshow.wrap.TJAnchorShowProviderImplWrap;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjaudio.wrap.TJAudioProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjintegralshop.wrap.TJIntegralShopProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjquestions.TJQuestionsProviderImplWrap;
import com.tj.tjbase.route.tjscan.wrap.TJScanProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.route.tjsurvey.wrap.TJSurveyProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjvideo.wrap.TJVideoProviderImplWrap;
import com.tj.tjbase.route.tjvote.wrap.TJVoteProviderImplWrap;
import com.tj.tjbase.route.tjweather.wrap.TJWeatherProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.DeviceUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;

import java.lang.ref.WeakReference;

public class OpenServiceUtils {

    /**
     * Eager singleton. The class has no other fields, so sharing one instance carries no state
     * between calls.
     */
    private static final OpenServiceUtils ourInstance = new OpenServiceUtils();

    public static OpenServiceUtils getInstance() {
        return ourInstance;
    }

    private OpenServiceUtils() {
    }

    /**
     * Needs a non-null ServiceDetail with a non-empty enctype. Otherwise only the unsupported-type
     * toast shows and nothing is tracked.
     */
    public void openDetail(Context context, ServiceDetail serviceDetail) {
        if (serviceDetail != null && !TextUtils.isEmpty(serviceDetail.getEnctype())) {

            // Branches that open nothing clear this flag so the trailing tracking block skips
            // them. Early returns bypass tracking without touching it.
            boolean isSendSensor = true;

            SensorsDataBean sensorsDataBean = new SensorsDataBean();

            // Name and type are recorded before dispatch, so every tracked branch carries them,
            // even branches that set nothing else.
            sensorsDataBean.setServiceName(serviceDetail.getName());
            sensorsDataBean.setServiceType(serviceDetail.getServiceType());

            // Codes starting 0201 open module home screens, 0203 codes open one content item, 01
            // codes open web pages, 0202 and 0204 open column and service lists, 0301 dispatches
            // again on customCode, and 0401 and 0501 hand off to mini programs.
            switch (serviceDetail.getEnctype()) {
                //互联网
                case "020102":
                    TJShakeProviderImplWrap.getInstance().launchShakeListActivity(context);
                    break;
                case "020101":
                    TJHuodongProviderImplWrap.getInstance().launchHuodongHomeActivity(context);
                    break;
                case "020103":
                    TJVoteProviderImplWrap.getInstance().launchVoteList(context);
                    break;
                case "020104":
                    context.startActivity(new Intent(context, LiveListActivity.class));
                    break;
                case "020105":
                    TJSurveyProviderImplWrap.getInstance().launchSurveyListActivity(context);
                    break;
                case "020106":
                    TJBaoLiaoProviderImplWrap.getInstance().launchBaoLiaoMainActivity(context);
                    break;
                case "020107":
                    TJAnchorShowProviderImplWrap.getInstance().launchAnchorPullHomeActivity(context);
                    break;
                case "020109":
                    // Weather opens with a fixed code argument, not with anything taken from
                    // serviceDetail.
                    TJWeatherProviderImplWrap.getInstance().launchWeather(context,"CHGX030201");
                    break;
                case "020110":
                    TJIntegralShopProviderImplWrap.getInstance().launchIntegralShopHome(context);
                    break;
                case "020111":
                    TJVideoProviderImplWrap.getInstance().launchTvVideoHomeActivity(context);
                    break;
                case "020112":
                    TJAudioProviderImplWrap.getInstance().launchAudioHomeActivity(context);
                    break;
                case "020113":
                    if (serviceDetail != null) {
                        TJMediaSubProviderImplWrap.getInstance().launchMediaSubHomeActivity(context,serviceDetail.getName());
                    } else {
                        TJMediaSubProviderImplWrap.getInstance().launchMediaSubHomeActivity(context,"媒体号");
                    }
                    break;
                case "020114":
                    // 020114 is matched but opens nothing. Unlike the default branch, it leaves
                    // tracking on, so the tap is still reported.
                    ToastTools.showToast(context, "暂不支持此类型");
                    break;
                case "020120":
                    //问答
                    if (!User.getInstance().isLogined()) {
                        TJUserProviderImplWrap.getInstance().launchUserLogin(context);
                        return;
                    }
                    if (!User.getInstance().isBindPhone()) {
                        ToastUtils.showToast("请绑定手机号");
                        TJUserProviderImplWrap.getInstance().launchUserInfo(context);
                        return;
                    }
                    TJQuestionsProviderImplWrap.getInstance().launchQuestionHome(context);
                    break;
                //内容详情跳转
                case "020301":
                    // Each 0203xx code wraps the service's original and content ids in a
                    // BaseContent tagged with a content type and hands it to the app's shared
                    // content opener. The trailing 0 is the same for every type.
                    TJAppProviderImplWrap.getInstance().handleOpenContent(context, new BaseContent(serviceDetail.getOriginalContentId(), serviceDetail.getContentId(), TypeContent.ACTIVITY.value(), 0));
                    break;
                case "020302":
                    TJAppProviderImplWrap.getInstance().handleOpenContent(context, new BaseContent(serviceDetail.getOriginalContentId(), serviceDetail.getContentId(), TypeContent.LOTTERY.value(), 0));
                    break;
                case "020303":
                    TJAppProviderImplWrap.getInstance().handleOpenContent(context, new BaseContent(serviceDetail.getOriginalContentId(), serviceDetail.getContentId(), TypeContent.VOTE.value(), 0));
                    break;
                case "020304":
                    TJAppProviderImplWrap.getInstance().handleOpenContent(context, new BaseContent(serviceDetail.getOriginalContentId(), serviceDetail.getContentId(), TypeContent.LIVEROOM.value(), 0));
                    break;
                case "020305":
                    TJAppProviderImplWrap.getInstance().handleOpenContent(context, new BaseContent(serviceDetail.getOriginalContentId(), serviceDetail.getContentId(), TypeContent.SURVEY.value(), 0));
                    break;
                case "020306":
                    // 020306 opens nothing but leaves tracking on, so the tap is still reported.
                    break;
                case "020307":
                    // The anchor detail is opened by original content id alone; the content id is
                    // not used here.
                    TJAnchorShowProviderImplWrap.getInstance().launcAnchorPullDetailActivity(context, serviceDetail.getOriginalContentId());
                    break;
                case "020308":
                    TJAppProviderImplWrap.getInstance().handleOpenContent(context, new BaseContent(serviceDetail.getOriginalContentId(), serviceDetail.getContentId(), TypeContent.NEWS.value(), 0));
                    break;
                case "020309":
                    TJAppProviderImplWrap.getInstance().handleOpenContent(context, new BaseContent(serviceDetail.getOriginalContentId(), serviceDetail.getContentId(), TypeContent.SPECIAL.value(), 0));
                    break;
                //政务
                case "0101":
                    //链接跳转
                    if (!TextUtils.isEmpty(serviceDetail.getUrl())) {
                        // Link and ref are both set to the target URL, so the tracking block below
                        // keeps them instead of filling in serviceDetail's own link and ref.
                        sensorsDataBean.setLink(serviceDetail.getUrl());
                        sensorsDataBean.setRef(serviceDetail.getUrl());
                        TJWebProviderImplWrap.getInstance().launchWebActivityNoShare(context, serviceDetail.getUrl());
                    } else {
                        // Nothing was opened, so tracking is cancelled for an empty URL.
                        isSendSensor = false;
                        ToastTools.showToast(context, "链接地址为空");
                    }
                    break;
                case "0102":
                    //链接跳转
                    if (!TextUtils.isEmpty(serviceDetail.getUrl())) {
                        sensorsDataBean.setLink(serviceDetail.getUrl());
                        sensorsDataBean.setRef(serviceDetail.getUrl());
                        // Member parameters are appended straight onto the URL text, so the
                        // configured URL must already end where a key can follow, such as after ?
                        // or &. With userId key uid, userName key un and an empty mobile key, user
                        // 42 named bob yields url + "uid=42&un=bob&".
                        StringBuffer stringBuffer = new StringBuffer(serviceDetail.getUrl());
                        // This branch requires login only when member parameters are configured; a
                        // URL without them opens for anyone.
                        if (serviceDetail.getUrlMemberParam() != null) {
                            if (!User.getInstance().isLogined()) {
                                ToastTools.showToast(context, "请先登录");
                                TJUserProviderImplWrap.getInstance().launchUserLogin(context);
                                return;
                            }

                            // Each parameter is added only if its key name is configured. The key
                            // comes from urlMemberParam and the value from the current User,
                            // appended without encoding.
                            if (!TextUtils.isEmpty(serviceDetail.getUrlMemberParam().getUserId())) {
                                stringBuffer.append(serviceDetail.getUrlMemberParam().getUserId() + "=" + User.getInstance().getUserId() + "&");
                            }

                            if (!TextUtils.isEmpty(serviceDetail.getUrlMemberParam().getUserName())) {
                                stringBuffer.append(serviceDetail.getUrlMemberParam().getUserName() + "=" + User.getInstance().getUsername() + "&");
                            }

                            if (!TextUtils.isEmpty(serviceDetail.getUrlMemberParam().getMobile())) {
                                // Mobile is written last and without a trailing &, so the URL ends
                                // in & only when the mobile key is not configured.
                                stringBuffer.append(serviceDetail.getUrlMemberParam().getMobile() + "=" + User.getInstance().getPhone());
                            }
                        }
                        TJWebProviderImplWrap.getInstance().launchWebActivityNoShare(context, stringBuffer.toString());
                    } else {
                        isSendSensor = false;
                        ToastTools.showToast(context, "链接地址为空");
                    }
                    break;
                case "0103":
                    //账号体系跳转
                    if (!OpenHandler.openUserVoteZan(context))
                        return;

                    if (!TextUtils.isEmpty(serviceDetail.getUrl())) {
                        sensorsDataBean.setLink(serviceDetail.getUrl());
                        sensorsDataBean.setRef(serviceDetail.getUrl());
                        TJWebProviderImplWrap.getInstance().launchWebActivityNoShare(context, serviceDetail.getUrl());
                    } else {
                        isSendSensor = false;
                        ToastTools.showToast(context, "链接地址为空");
                    }
                    break;
                //妇幼保健跳转，需要登录并且绑定手机号和姓名
                case "0104":
                    //跳转妇幼保健
                    if (!User.getInstance().isLogined()) {
                        TJUserProviderImplWrap.getInstance().launchUserLogin(context);
                        return;
                    }

                    if (!User.getInstance().isBindPhone() || !User.getInstance().isRealName()) {
                        ToastUtils.showToast("请绑定手机号和姓名");
                        TJUserProviderImplWrap.getInstance().launchUserInfo(context);
                        return;
                    }

                    // The URL is only recorded for tracking. The page itself is built by
                    // FuYouBaoJianUtil from user data, not from serviceDetail's URL.
                    sensorsDataBean.setLink(serviceDetail.getUrl());
                    sensorsDataBean.setRef(serviceDetail.getUrl());

                    // The context is wrapped in the WeakReference that openFuYouBaoJianUrl takes;
                    // that method dereferences it within the same call.
                    FuYouBaoJianUtil.getInstance().openFuYouBaoJianUrl(new WeakReference<Context>(context));
                    break;
                //服务列表跳转
                case "0204":
                    // The list screen receives this service's original content id as parentId, so
                    // the service acts as the parent of the listed services.
                    Intent intent2 = new Intent(context, AppFindServiceListActivity.class);
                    intent2.putExtra("parentId", serviceDetail.getOriginalContentId());
                    context.startActivity(intent2);
                    break;
                //栏目跳转
                case "0202":
                    // A categoryType of "1" opens the full column screen. Otherwise channelIds,
                    // converted with Utils.string2int, picks one column along with channelName.
                    // With neither set, the method returns without tracking.
                    if (!TextUtils.isEmpty(serviceDetail.getCategoryType()) && "1".equals(serviceDetail.getCategoryType())) {
                        context.startActivity(new Intent(context, HomeColumnRainbowActivity.class));
                    } else if (!TextUtils.isEmpty(serviceDetail.getChannelIds())) {
                        Intent intent = new Intent(context, HomeColumnRainbowMoreActivity.class);
                        intent.putExtra("columnId", Utils.string2int(serviceDetail.getChannelIds()));
                        intent.putExtra("columnName", serviceDetail.getChannelName());
                        context.startActivity(intent);
                    } else {
                        return;
                    }
                    break;
                //便民
                case "0301":
                    // A null getCustomCode() is switched on as an empty string. An unknown code
                    // opens nothing but still sends tracking.
                    switch (serviceDetail.getCustomCode() == null ? "" : serviceDetail.getCustomCode()) {
                        //微博
                        case "030104":
                            Intent intent = new Intent(context, SinaWeiboActivity.class);
                            intent.putExtra("type", 3);
                            context.startActivity(intent);
                            break;
                        //停车
                        case "030106":
                            context.startActivity(new Intent(context, ParkingActivity.class));
                            break;
                        //租自行车
                        case "030103":
                            context.startActivity(new Intent(context, RentBikeActivity.class));
                            break;
                        //阅读
                        case "030105":
                            context.startActivity(new Intent(context, YueDuMainActivity.class));
                            break;
                        // This custom code is made of letters rather than digits and must match
                        // the configured value exactly.
                        case "jjnshjf":
                            //缴费
                            context.startActivity(new Intent(context, PaymentMainActivity.class));
                            break;
                        case "030109":
                            OpenHandler.openCCB(context);
                            break;
                        case "030107":
                            OpenHandler.openDZSW(context);
                            break;
                        case "030108":
                            OpenHandler.openQJMZ(context);
                            break;
                        //扫一扫
                        case "030101":
                            TJScanProviderImplWrap.getInstance().launcScanHome(context);
                            break;
                        case "030102":
                            // Unlike the other login checks, these failures break instead of
                            // returning. The outer break then follows, so tracking is still sent
                            // even though only the login or profile screen opened.
                            if (!User.getInstance().isLogined()) {
                                TJUserProviderImplWrap.getInstance().launchUserLogin(context);
                                break;
                            }
                            if (!User.getInstance().isBindPhone()) {
                                ToastUtils.showToast("请绑定手机号");
                                TJUserProviderImplWrap.getInstance().launchUserInfo(context);
                                break;
                            }
                            // The service id is parsed as an int and passed with the fixed
                            // Config.JI_SAO_URL. An empty id opens nothing but still tracks.
                            if(!TextUtils.isEmpty(serviceDetail.getId())){
                                int axpendId = Integer.parseInt(serviceDetail.getId());
                                TJWebProviderImplWrap.getInstance().launchWebJiSao(context,Config.JI_SAO_URL,axpendId,serviceDetail.getName());
                            }
                            break;
                    }
                    break;
                //微信小程序
                case "0401":
                    // The getWeixinAppletGhid value becomes req.userName below. The page path is
                    // optional and is set only when present.
                    String gxhId = serviceDetail.getWeixinAppletGhid();
                    String appletPath = serviceDetail.getWeixinAppletPage();

                    if (!TextUtils.isEmpty(gxhId)) {
                        // App id for the WeChat SDK. The install check runs before the API object
                        // is created, so a missing client ends with a toast and no tracking.
                        String sdcode = "YOUR_WX_APP_ID";
                        if (!DeviceUtils.isWeChatAppInstalled(context)) {
                            ToastUtils.showToast("请安装微信客户端！");
                            return;
                        }

                        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, sdcode);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = gxhId;
                        if (!TextUtils.isEmpty(appletPath))
                            req.path = appletPath;
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; //正式版:0，测试版:1，体验版:2
                        // The boolean returned by sendReq is not checked, so tracking is sent once
                        // the request is handed to WeChat, whether or not the mini program opens.
                        iwxapi.sendReq(req);
                    } else {
                        ToastTools.showToast(context, "打开小程序失败");
                        return;
                    }
                    break;
                //支付宝小程序
                case "0501":
                    // The Alipay applet URL is opened as a VIEW intent once the Alipay client is
                    // found. A parse or start failure is caught and printed, so tracking still
                    // runs afterwards.
                    String url = serviceDetail.getAliAppletUrl();
                    if (!TextUtils.isEmpty(url)) {
                        if (!DeviceUtils.isAliPayInstalled(context)) {
                            ToastUtils.showToast("请安装支付宝客户端！");
                            return;
                        }

                        try {
                            Uri uri = Uri.parse(url);
                            Intent intent1 = new Intent("android.intent.action.VIEW", uri);
                            context.startActivity(intent1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastTools.showToast(context, "打开小程序失败");
                        return;
                    }
                    break;
                default:
                    // Unknown codes both null the bean and clear the flag; either one alone would
                    // suppress tracking.
                    isSendSensor = false;
                    sensorsDataBean = null;
                    ToastTools.showToast(context, "暂不支持此类型");
                    break;
            }

            // Gaps left by the branches are filled from serviceDetail. Link and ref are filled
            // only when still empty, and oid is always set, so a branch's URL takes precedence
            // over the stored link.
            if (isSendSensor && sensorsDataBean != null) {
                if (TextUtils.isEmpty(sensorsDataBean.getLink())) {
                    sensorsDataBean.setLink(serviceDetail.getLink());
                }
                sensorsDataBean.setOid(serviceDetail.getOid());
                if (TextUtils.isEmpty(sensorsDataBean.getRef())) {
                    sensorsDataBean.setRef(serviceDetail.getRef());
                }
                SensorsDataAPP.thirdService(sensorsDataBean);
            }
        } else {
            // Reached for a null ServiceDetail or an empty enctype. It shows the same toast as
            // unknown codes.
            ToastTools.showToast(context, "暂不支持此类型");
        }
    }
}
