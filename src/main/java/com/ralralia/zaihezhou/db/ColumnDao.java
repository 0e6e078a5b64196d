/*
 * Writes Column lists to the shared xUtils database taken from TJBase's DaoConfig.
 */
package com.ralralia.zaihezhou.db;

import com.ralralia.zaihezhou.bean.Column;
import com.tj.tjbase.TJBase;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.util.List;

/**
 * 本地栏目(订阅与排序)
 */
public class ColumnDao {

    public void saveOrUpdate(List<Column> columns) {
        try {
            getDb().saveOrUpdate(columns);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private DbManager getDb() throws DbException {
        return x.getDb(TJBase.getInstance().getDaoConfig());
    }
}
