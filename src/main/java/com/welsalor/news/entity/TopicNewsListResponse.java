/*
 * Gson maps a response's "items" array to a TopicNewsBean list and "next_cursor" to a long for
 * requesting the next page.
 */
package com.welsalor.news.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicNewsListResponse {
    @SerializedName("items")
    List<TopicNewsBean> mNewsList;

    @SerializedName("next_cursor")
    private long mNextCursor;

    public List<TopicNewsBean> getNewsList() {
        return mNewsList;
    }

    public long getNextCursor() {
        return mNextCursor;
    }
}
