/*
 * Stores and reads LiveYuYueBean rows in the shared xUtils database from TJBase's DaoConfig,
 * letting DbException reach the caller.
 */
package com.ralralia.zaihezhou.db;

import com.ralralia.zaihezhou.ui.liveroom.bean.LiveYuYueBean;
import com.tj.tjbase.TJBase;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.util.List;

/**
 * 直播预约记录, 同一直播只存一条
 */
public class LiveYuYueDao {

    public void addLiveYuYue(LiveYuYueBean bean) throws DbException {
        getDb().saveOrUpdate(bean);
    }

    public List<LiveYuYueBean> queryAll() throws DbException {
        // findAll's result is returned as is, without the empty-list fallback SearchHistoryDao
        // uses.
        return getDb().findAll(LiveYuYueBean.class);
    }

    private DbManager getDb() throws DbException {
        return x.getDb(TJBase.getInstance().getDaoConfig());
    }
}
