package com.tj.tjbase.route;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 各模块对外服务的公共接口，实现类以@Route注册，由各Wrap通过ARouter注入
 */
public interface IBaseProvider extends IProvider {
}
