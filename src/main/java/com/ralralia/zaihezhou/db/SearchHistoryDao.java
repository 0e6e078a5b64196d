package com.ralralia.zaihezhou.db;

import com.ralralia.zaihezhou.bean.KeyWord;
import com.tj.tjbase.TJBase;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 搜索历史: 同一关键词只存一条, 再次搜索时更新时间
 */
public class SearchHistoryDao {

    public void addKeyWord(KeyWord keyWord) throws DbException {
        getDb().saveOrUpdate(keyWord);
    }

    private DbManager getDb() throws DbException {
        return x.getDb(TJBase.getInstance().getDaoConfig());
    }
}
