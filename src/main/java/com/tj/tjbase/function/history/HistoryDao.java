/*
 * Keeps UserHistory rows in the xUtils database configured by TJBase. The isHistory column
 * separates browsing history from collections within one table. saveData deletes any earlier row
 * with the same id and kind before inserting, so saving again replaces a row instead of adding
 * one.
 */
package com.tj.tjbase.function.history;

import com.tj.tjbase.TJBase;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 本地浏览历史(isHistory=true)与收藏(isHistory=false)，同一内容各只保留最新一条
 */
public class HistoryDao {

    private DbManager getDb() throws DbException {
        return x.getDb(TJBase.getInstance().getDaoConfig());
    }

    public void saveData(boolean isHistory, UserHistory userHistory) throws DbException {
        getDb().delete(UserHistory.class, WhereBuilder.b("id", "=", userHistory.getId())
                .and("isHistory", "=", isHistory));
        // The kind and the save time are stamped here, overwriting whatever the caller set;
        // saveTime is what orders the history list.
        userHistory.setHistory(isHistory);
        userHistory.setSaveTime(System.currentTimeMillis());
        getDb().save(userHistory);
    }

    /**
     * 收藏记录，未收藏时为null
     */
    public UserHistory getOneUserCollection(int id) throws DbException {
        return getDb().selector(UserHistory.class)
                .where("id", "=", id)
                .and("isHistory", "=", false)
                .findFirst();
    }

    public void deleteCollection(int id) throws DbException {
        // Deletes only collection rows, so history rows with the same id stay.
        getDb().delete(UserHistory.class, WhereBuilder.b("id", "=", id).and("isHistory", "=", false));
    }

    /**
     * 浏览历史，最近的在前；pageNo从0开始
     */
    public List<UserHistory> getHistoryList(int pageNo, int pageSize) throws DbException {
        List<UserHistory> list = getDb().selector(UserHistory.class)
                .where("isHistory", "=", true)
                .orderBy("saveTime", true)
                .limit(pageSize)
                .offset(pageNo * pageSize)
                .findAll();
        // A null result from findAll becomes an empty list, so callers never have to check for
        // null.
        return list == null ? new ArrayList<UserHistory>() : list;
    }
}
