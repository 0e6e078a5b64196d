/*
 * A static entry point that stores browsing history through HistoryDao and ignores null input.
 */
package com.tj.tjbase.function.handler;

import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;

/**
 * 浏览历史
 */
public class HistoryHandler {

    /**
     * 记录一条浏览历史，同一内容只保留最新一条；失败只打印
     */
    public static void addHistory(UserHistory userHistory) {
        if (userHistory == null) {
            return;
        }
        try {
            // Passing true selects history rather than collection, so any earlier history row with
            // this id is replaced.
            new HistoryDao().saveData(true, userHistory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
