/*
 * Sends HTTP requests through xUtils and fetches an app key. get and post record the method on the
 * ReqParams and pass the request to x.http() wrapped in a ProxyCallBack. ProxyCallBack runs the
 * base CallBack handling for each event and then forwards it to the caller's callback. getAppKey
 * requests appKey.json under the JSON host and node code, reads the "appKey" field, and reports
 * the result to an AppkeyListener as a success flag and a key string.
 */
package com.tj.tjbase.http.safetyapi;

import android.text.TextUtils;
import android.util.Log;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.http.CallBack;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AppKeyApi {

    /**
     * Connect timeout in milliseconds for requests built by getReqParams.
     */
    public static final int TIMEOUT = 18000;

    /**
     * get请求
     */
    public static Callback.Cancelable get(ReqParams params, Callback.CommonCallback<String> callback) {
        // The method is stored on params as well as passed to request, so ReqParams.isGetMethod
        // reports it later.
        params.setMethod(HttpMethod.GET);
        return request(HttpMethod.GET, params, callback);

    }

    /**
     * post请求
     */
    public static Callback.Cancelable post(ReqParams params, Callback.CommonCallback<String> callback) {
        params.setMethod(HttpMethod.POST);
        return request(HttpMethod.POST, params, callback);

    }

    private static Callback.Cancelable request(final HttpMethod method, ReqParams params, Callback.CommonCallback<String> callback) {
        // The caller's callback is never handed to xUtils directly. It only receives events
        // through the proxy.
        return x.http().request(method, params, new ProxyCallBack(callback, params));
    }

    /**
     * 创建请求的请求参数
     *
     * @param url
     * @return
     */
    private static ReqParams getReqParams(String url) {
        final ReqParams params = new ReqParams(url);
        // No retries, so one failed attempt goes straight to onError. A cache max age of 1 ms
        // makes cached responses expire almost at once.
        params.setMaxRetryCount(0);
        //设置请求超时时间
        params.setConnectTimeout(TIMEOUT);
        params.setCacheMaxAge(1L);
        return params;
    }

    public static void getAppKeyUrl() {
    }

    public static void getAppKey(final AppkeyListener appkeyListener) {

        // Builds the URL as host + node code + "/appKey.json?" + the current time in ms. Each call
        // therefore asks for a distinct URL.
        final ReqParams params = getReqParams(TJBase.getInstance().getJsonHost() + TJBase.getInstance().getNodeCode() + "/" + "appKey.json?" + System.currentTimeMillis());

        AppKeyApi.get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String appKeyStr = "";
                Log.e("AppKeyApi", result);
                try {
                    JSONObject buguJsonObject = new JSONObject(result);
                    appKeyStr = buguJsonObject.getString("appKey");
                    Log.e("AppKeyApi", appKeyStr);

                    // The listener gets (true, key) only for a non-empty appKey and (false, "")
                    // otherwise. A JSONException is printed, and the listener gets (false, "") in
                    // that case.
                    if (!TextUtils.isEmpty(appKeyStr) && appkeyListener != null) {
                        appkeyListener.getAppKeyStr(true, appKeyStr);
                    } else if (appkeyListener != null) {
                        appkeyListener.getAppKeyStr(false, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (appkeyListener != null) {
                        appkeyListener.getAppKeyStr(false, "");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network or server error reaches the listener as (false, "").
                if (appkeyListener != null) {
                    appkeyListener.getAppKeyStr(false, "");
                }
            }

            // A cancelled request does not call the listener at all, so a listener waiting for a
            // result gets nothing.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

        });
    }


    /**
     * 内部类
     */
    public static class ProxyCallBack extends CallBack<String> {

        /**
         * May be null. Every forwarding method checks for null before use.
         */
        private Callback.CommonCallback<String> callback;

        public ProxyCallBack(Callback.CommonCallback<String> callback, ReqParams readTimeout) {
            super();
            this.callback = callback;
        }

        @Override
        public void onSuccess(String result) {
            // The base CallBack handling always runs first, then the caller's callback sees the
            // same event.
            super.onSuccess(result);
            if (callback != null) {
                callback.onSuccess(result);
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            super.onError(ex, isOnCallback);
            ex.printStackTrace();
            if (callback != null) {
                callback.onError(ex, isOnCallback);
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            super.onCancelled(cex);
            if (callback != null) {
                callback.onCancelled(cex);
            }
        }

        @Override
        public void onFinished() {
            super.onFinished();
            if (callback != null) {
                callback.onFinished();
            }
        }

        @Override
        public void onWaiting() {
            super.onWaiting();
            // Progress events are forwarded only when the caller's callback also implements
            // Callback.ProgressCallback. Otherwise only the base class sees them.
            if (callback != null && callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback) callback).onWaiting();
            }
        }

        @Override
        public void onStarted() {
            super.onStarted();
            if (callback != null && callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback) callback).onStarted();
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            super.onLoading(total, current, isDownloading);
            if (callback != null && callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback) callback).onLoading(total, current, isDownloading);
            }
        }
    }


    /**
     * 内部类
     */
    public static class ReqParams extends RequestParams {
        public ReqParams(String uri) {
            super(uri);
        }

        /**
         * post字符串参数
         */
        public void addBodyParameter(String name, Object value) {
            // String.valueOf turns any value into text before it is added, so a null value is sent
            // as the text null.
            super.addBodyParameter(name, String.valueOf(value));
        }

        public void addQueryStringParameter(String name, Object value) {
            super.addQueryStringParameter(name, String.valueOf(value));
        }

        /**
         * True only after the method was set to GET, for example by AppKeyApi.get.
         */
        public boolean isGetMethod() {
            return getMethod() == HttpMethod.GET;
        }
    }
}
