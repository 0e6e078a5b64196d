package com.ralralia.zaihezhou.listener;

/**
 * 请求回调: the same empty xUtils callback as com.tj.tjbase.http.CallBack, under the app's name.
 */
public class CallBack<ResultType> extends com.tj.tjbase.http.CallBack<ResultType> {
}
