/*
 * Mutable paging state that a list screen passes to requests such as
 * AudioApi.getColumnHomePageData. Call nextPage before loading more, rollBackPage if that load
 * fails, and setFirstPage to start over. It starts at page 0 with 10 items per page.
 */
package com.tj.tjbase.bean;

/**
 * Paging of a list request. Pages count from 0.
 */
public class Page {
    private static final int FIRST_PAGE = 0;
    private static final int DEFAULT_PAGE_SIZE = 10;

    private int pageNo = FIRST_PAGE;
    private int pageSize = DEFAULT_PAGE_SIZE;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void nextPage() {
        // There is no upper bound; the page count is not checked here.
        pageNo++;
    }

    /**
     * Undoes a nextPage() whose load failed.
     */
    public void rollBackPage() {
        // Keeps pageNo from going below 0: from 2 it goes to 1, and from 0 it stays 0.
        if (pageNo > FIRST_PAGE) {
            pageNo--;
        }
    }

    public void setFirstPage() {
        pageNo = FIRST_PAGE;
    }

    public boolean isFirstPage() {
        return pageNo == FIRST_PAGE;
    }
}
