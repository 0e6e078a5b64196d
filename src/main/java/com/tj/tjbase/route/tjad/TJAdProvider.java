/*
 * Ad lookup by id; the result comes back through ICallBack instead of a return value.
 */
package com.tj.tjbase.route.tjad;

import com.tj.tjbase.route.IBaseProvider;
import com.tj.tjbase.route.tjad.wrap.ICallBack;

/**
 * 广告模块，实现类以@Route注册，经TJAdProviderImplWrap调用
 */
public interface TJAdProvider extends IBaseProvider {

    void getAdInfo(int adId, ICallBack callBack);
}
