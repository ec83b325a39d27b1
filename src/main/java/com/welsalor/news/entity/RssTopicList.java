/*
 * Gson wrapper for a JSON object whose "topics" array becomes a list of RssTopic; the list stays
 * null if that key is absent.
 */
package com.welsalor.news.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RssTopicList
{
    @SerializedName("topics")
    private List<RssTopic> mRssTopicList;

    public List<RssTopic> getRssTopicList()
    {
        return mRssTopicList;
    }

    public void setRssTopicList(List<RssTopic> mRssTopicList)
    {
        this.mRssTopicList = mRssTopicList;
    }
}
