/*
 * Reads and writes KeyWord rows through a DbManager built from TJBase's DaoConfig on every call;
 * every method passes DbException on to the caller.
 */
package com.ralralia.zaihezhou.db;

import com.ralralia.zaihezhou.bean.KeyWord;
import com.tj.tjbase.TJBase;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史: 同一关键词只存一条, 再次搜索时更新时间
 */
public class SearchHistoryDao {

    public void addKeyWord(KeyWord keyWord) throws DbException {
        getDb().saveOrUpdate(keyWord);
    }

    /**
     * 最近搜索的在前
     */
    public List<KeyWord> listKeyWords() throws DbException {
        // true sorts the time column descending; a null findAll result becomes an empty list, so
        // callers need no null check.
        List<KeyWord> list = getDb().selector(KeyWord.class).orderBy("time", true).findAll();
        return list != null ? list : new ArrayList<KeyWord>();
    }

    public void deleteAll() throws DbException {
        getDb().delete(KeyWord.class);
    }

    private DbManager getDb() throws DbException {
        return x.getDb(TJBase.getInstance().getDaoConfig());
    }
}
