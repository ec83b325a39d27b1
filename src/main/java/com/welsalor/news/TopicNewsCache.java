/*
 * Keeps one shared list reference in an eagerly created instance. The setter replaces the
 * reference and the getter returns that same reference, which is null until first set.
 */
package com.welsalor.news;

import com.welsalor.news.entity.TopicNewsBean;

import java.util.List;

/**
 * Process-wide holder of the story list that ListNewsPagerActivity.launch hands to
 * ListNewsPagerActivity, since the Intent carries no list.
 */
public class TopicNewsCache {

    private static final TopicNewsCache instance = new TopicNewsCache();

    private List<TopicNewsBean> newsList;

    public static TopicNewsCache getInstance() {
        return instance;
    }

    public void setNewsList(List<TopicNewsBean> newsList) {
        this.newsList = newsList;
    }

    public List<TopicNewsBean> getNewsList() {
        return newsList;
    }
}
