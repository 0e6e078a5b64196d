package com.ralralia.zaihezhou.bean;

import com.tj.tjbase.utils.even.EventMessage;

/**
 * EventBus message about the home columns: 1001 the subscription changed, 1002 go back to
 * columnBean, 1003 the home tab was chosen again.
 */
public class ColumnEventMessageBean extends EventMessage {
    private ColumnBean columnBean;

    public ColumnEventMessageBean(int code) {
        super(code);
    }

    public ColumnEventMessageBean(int code, ColumnBean columnBean) {
        super(code);
        this.columnBean = columnBean;
    }

    public ColumnBean getColumnBean() {
        return columnBean;
    }
}
