package com.welsalor.news.entity;

import com.google.gson.a.b;

import java.util.List;

public class TopicNewsListResponse {
    @b(a = "items")
    List<TopicNewsBean> mNewsList;

    /**
     * This stays 0 unless assigned, and mNewsList likewise stays null.
     */
    @b(a = "next_cursor")
    private long mNextCursor;

    public List<TopicNewsBean> getNewsList() {
        return mNewsList;
    }

    public long getNextCursor() {
        return mNextCursor;
    }
}
