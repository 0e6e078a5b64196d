/*
 * Records likes on content items or comments and reports them. handleTop checks the local TopDao
 * store and sends a request only when the item is not already stored, while handleAlwaysTop sends
 * it regardless. addTopDateByContent picks the content or comment endpoint from the item's type.
 * On a response whose suc field is 1, it saves the item locally, optionally shows a toast and
 * sends a like event to the analytics layer. The caller's TopCallbackInterface receives the
 * outcome as a boolean, and exist and handleISTop read the same local store to show liked state.
 */
package com.tj.tjbase.function.top;

import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.ToastUtils;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;

/**
 * 点赞处理类
 */
public class TopHandler {

    public static boolean exist(Top top) throws DbException {
        return new TopDao().exist(top);
    }

    /**
     * A null top is ignored; an exception from the lookup or request setup is printed and
     * swallowed, and then the callback is never invoked.
     */
    public static void handleTop(Top top, TopCallbackInterface callbackInterface) {
        if (top == null) {
            return;
        }
        try {
            if (new TopDao().exist(top)) {
                ToastUtils.showToast("已经点过点赞");
            } else {
                addTopDateByContent(top, callbackInterface, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the local duplicate check, so each call sends a request and, on each success, calls
     * addTop again; no toast is shown.
     */
    public static void handleAlwaysTop(Top top, TopCallbackInterface callbackInterface) {
        if (top == null) {
            return;
        }
        try {
            addTopDateByContent(top, callbackInterface, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false both when the item is not stored and when the lookup throws.
     */
    public static boolean handleISTop(Top top) {
        try {
            if (new TopDao().exist(top)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void addTopDateByContent(Top top, TopCallbackInterface callbackInterface, boolean isShowToast) {
        try {
            Callback.CommonCallback callback = new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // If the body is not JSON or lacks a suc field, the exception is printed and
                    // callbackInterface is not notified.
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        int suc = jsonObject.getInt("suc");
                        // Only suc == 1 counts as success; the local record is written before the
                        // callback fires, so a listener re-reading exist sees the item as liked.
                        if (suc == 1) {
                            new TopDao().addTop(top);
                            if (isShowToast) {
                                ToastUtils.showToast("点赞成功");
                            }
                            SensorsDataBean sensorsDataBean = new SensorsDataBean();
                            sensorsDataBean.setName(top.getContentTitle());
                            try {
                                // If this parsing or conversion throws, article_id stays unset and
                                // the event is still sent.
                                int id = Integer.parseInt(top.getContentId());
                                String data = SensorsUtilDataAPP.convertArticleId(TypeContent.valueOf(top.getContentType()), id);
                                sensorsDataBean.setArticle_id(data);
                            } catch (Exception e) {
                            }
                            sensorsDataBean.setColumnName(top.getColumnName());
                            sensorsDataBean.setLink(top.getLink());
                            SensorsDataAPP.likeAPP(sensorsDataBean);
                        } else {
                            if (isShowToast) {
                                ToastUtils.showToast("点赞失败");
                            }
                        }
                        if (callbackInterface != null) {
                            callbackInterface.onComplete(suc == 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // Errors report false to the caller, while cancellation reports nothing.
                    if (callbackInterface != null) {
                        callbackInterface.onComplete(false);
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            };
            // Type 0 sends content type and id to the content endpoint; any other type sends only
            // the id to the comment endpoint.
            if (top.getType() == 0) {
                BaseApi.addTopDataByContent(top.getContentType(), top.getContentId(), callback);
            } else {
                BaseApi.addTopDataComment(top.getContentId(), callback);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
