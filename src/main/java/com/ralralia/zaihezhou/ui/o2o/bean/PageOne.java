/*
 * A Page whose numbering starts at 1. A new instance and setFirstPage both set page 1, and
 * rollBackPage steps back one page but never below 1.
 */
package com.ralralia.zaihezhou.ui.o2o.bean;

import com.tj.tjbase.bean.Page;

/**
 * Paging of a list request whose pages count from 1.
 */
public class PageOne extends Page {
    private static final int FIRST_PAGE = 1;

    public PageOne() {
        setPageNo(FIRST_PAGE);
    }

    @Override
    public void rollBackPage() {
        if (getPageNo() > FIRST_PAGE) {
            setPageNo(getPageNo() - 1);
        }
    }

    @Override
    public void setFirstPage() {
        setPageNo(FIRST_PAGE);
    }

    @Override
    public boolean isFirstPage() {
        return getPageNo() == FIRST_PAGE;
    }
}
