/*
 * Records likes locally in the user_top table of TJBase's xUtils database. A like is identified by
 * its content id, content type and type. addTop calls exist first and saves a row only when no
 * match is found.
 */
package com.tj.tjbase.function.top;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Top;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 本地点赞记录：同一内容(或评论)只记录一次
 */
public class TopDao {

    private DbManager getDb() throws DbException {
        return x.getDb(TJBase.getInstance().getDaoConfig());
    }

    public boolean exist(Top top) throws DbException {
        return getDb().selector(TopRecord.class)
                .where("contentId", "=", top.getContentId())
                .and("contentType", "=", top.getContentType())
                .and("type", "=", top.getType())
                .findFirst() != null;
    }

    public void addTop(Top top) throws DbException {
        if (exist(top)) {
            // A repeated like for the same three values is a no-op, so the first createTime is
            // kept.
            return;
        }
        TopRecord record = new TopRecord();
        record.contentId = top.getContentId();
        record.contentType = top.getContentType();
        record.type = top.getType();
        record.createTime = System.currentTimeMillis();
        getDb().save(record);
    }

    /**
     * 点赞记录表
     */
    @Table(name = "user_top")
    public static class TopRecord {
        /**
         * The row key, generated on insert; lookups use the three identifying columns instead.
         */
        @Column(name = "id", isId = true, autoGen = true)
        public int id;
        @Column(name = "contentId")
        public String contentId;
        @Column(name = "contentType")
        public int contentType;
        /** 0 内容，其它为评论 */
        @Column(name = "type")
        public int type;
        @Column(name = "createTime")
        public long createTime;

        /**
         * The no-argument constructor lets xUtils create records when it reads rows.
         */
        public TopRecord() {
        }
    }
}
