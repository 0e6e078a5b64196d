/*
 * Two callbacks for an ad lookup: a success result and a completion signal.
 */
package com.tj.tjbase.route.tjad.wrap;

import com.tj.tjbase.bean.Ad;

/**
 * 广告详情结果：json为接口原文
 */
public interface ICallBack {
    void onSuccess(String json, Ad ad);

    void onFinish();
}
