/*
 * Sends add-favourite or remove-favourite requests for one piece of content and reports the
 * result. isCollection builds the request map from the CollectionBean, then picks cancel when the
 * bean is already favourited and add when it is not. Each request's success handler parses the
 * reply and shows a toast. On success it passes the new state to the callback and records an
 * analytics event from the bean. A network error or a cancelled request only shows a failure toast
 * and does not call the callback.
 */
package com.tj.tjbase.function.collection;

import android.content.Context;
import android.text.TextUtils;

import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;

import java.util.HashMap;

import org.xutils.common.Callback;

/**
 * Description: 收藏处理
 */

public class CollectionHandler {

    /** 已收藏 */
    public static final int IsCollectionAdd = 1;
    /** 未收藏 */
    public static final int IsCollectionCancel = 0;

    /**
     * 收藏
     *
     * @param context
     * @param resId
     */
    public static void isCollection(final Context context, final CollectionBean resId, final CallbackInterfaceCollection collection) {
        // The id sent depends on the type flag: MEDIA or SPECIAL sends getId, any other flag sends
        // getContentId. For example, contentId 12 and id 5 with MEDIA sends "5". Appending ""
        // turns the number into text.
        HashMap<String, Object> hashMap = new HashMap<>();
        String id = resId.getContentId()+"";
        if (resId.getTypeFlag() == TypeFlag.MEDIA || resId.getTypeFlag() == TypeFlag.SPECIAL){
            id = resId.getId()+"";
        }
        hashMap.put("contentId", id);
        hashMap.put("contentType",resId.getTypeContent().value());
        // isSpecial carries the flag's from-flag value, not the enum itself.
        hashMap.put("isSpecial", resId.getTypeFlag().getmFromFlag());
        // The bean is not changed here; the caller learns the new state only from the value passed
        // to the callback.
        if (resId.getIsCollection()) {
            cancelMemberCollect(context, hashMap, resId, collection);
        } else {
            addMemberCollect(context, hashMap, resId, collection);
        }
    }

    /**
     * 收藏
     *
     * @param context
     * @param content
     * @param callback
     */
    public static void addMemberCollect(final Context context, HashMap<String, Object> requestParams, final CollectionBean content, final CallbackInterfaceCollection callback) {
        // If the reply cannot be parsed into a Result, nothing happens: no toast and no callback.
        // Otherwise the server's message wins when it is non-empty, and a fixed text matching the
        // success flag is used when it is not.
        BaseApi.addMemberCollect(context, requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Result result1 = BaseJsonParser.getResult(result);
                if (result1 != null) {
                    String msg = !TextUtils.isEmpty(result1.getMsg()) ? result1.getMsg() : (result1.isSuccess() ? "收藏成功" : "收藏失败");
                    ToastTools.showToast(context, msg);
                    if (result1.isSuccess()) {
                        // The callback is called without a null check, so callers must pass one.
                        // It is called before the analytics event, so the UI can update even if
                        // building the event fails.
                        callback.onComplete(IsCollectionAdd);
                        if (content != null) {
                            SensorsDataBean sensorsDataBean = new SensorsDataBean();
                            // The analytics article id is built from the content type and the
                            // bean's getId, not from contentId.
                            sensorsDataBean.setArticle_id(SensorsUtilDataAPP.convertArticleId(content.getTypeContent(), content.getId()));
                            sensorsDataBean.setName(content.getTitle());
                            sensorsDataBean.setLink(content.getShareUrl());
                            sensorsDataBean.setLink(content.getShareUrl());
                            sensorsDataBean.setColumnName(SensorsUtilDataAPP.covertSortName(content.getColumnName(), content.getContent_type()));
                            SensorsDataAPP.favorAPP(sensorsDataBean);
                        }
                    }
                }
            }

            // Errors and cancellation give the same failure toast; the callback is not called, so
            // the caller keeps its old state.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                String msg = "收藏失败";

                ToastTools.showToast(context, msg);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                String msg = "收藏失败";

                ToastTools.showToast(context, msg);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 取消收藏
     *
     * @param context
     * @param content
     */
    public static void cancelMemberCollect(final Context context, HashMap<String, Object> requestParams, final CollectionBean content, final CallbackInterfaceCollection callback) {
        // Same flow as addMemberCollect, but success reports IsCollectionCancel and records an
        // un-favourite event.
        BaseApi.cancelMemberCollect(context, requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result result1 = BaseJsonParser.getResult(result);
                if (result1 != null) {
                    String msg = !TextUtils.isEmpty(result1.getMsg()) ? result1.getMsg() : (result1.isSuccess() ? "取消收藏" : "取消收藏失败");
                    ToastTools.showToast(context, msg);
                    if (result1.isSuccess()) {
                        callback.onComplete(IsCollectionCancel);
                        if (content != null) {
                            SensorsDataBean sensorsDataBean = new SensorsDataBean();
                            sensorsDataBean.setArticle_id(SensorsUtilDataAPP.convertArticleId(content.getTypeContent(), content.getId()));
                            sensorsDataBean.setName(content.getTitle());
                            sensorsDataBean.setLink(content.getShareUrl());
                            // The column name is combined with the content category through the
                            // analytics helper before it is sent.
                            sensorsDataBean.setColumnName(SensorsUtilDataAPP.covertSortName(content.getColumnName(), content.getContent_type()));
                            SensorsDataAPP.unFavorAPP(sensorsDataBean);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                String msg = "收藏失败";

                ToastTools.showToast(context, msg);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                String msg = "收藏失败";

                ToastTools.showToast(context, msg);
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
