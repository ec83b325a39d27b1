/*
 * News list screen for a single Topic read from the launching intent. The base activity's hooks
 * use the topic's id, name and cursor to build the adapter, the request URL and the paging check.
 * setCursor, onItemSelected and onLoadFinished update that same Topic object in place. finish
 * returns the updated topic to the caller in the result intent and posts a NewsEvent(4) on the
 * default EventBus.
 */
package com.welsalor.news;

import android.content.Intent;
import android.os.Bundle;

import com.welsalor.news.adapter.NewsAdapter;
import com.welsalor.news.entity.Topic;
import com.welsalor.news.entity.TopicNewsBean;
import com.welsalor.news.event.NewsEvent;
import com.welsalor.news.view.RefreshDrawable;
import com.welsalor.news.view.RefreshLayout;

import java.util.ArrayList;

public class TopicNewsPagerActivity extends BaseNewsListActivity {

    private Topic topic;

    @Override
    void readExtras() {
        // topic stays null if the extra is missing, and every hook below dereferences it.
        topic = (Topic) getIntent().getSerializableExtra("topic");
    }

    @Override
    void initRefreshLayout(final RefreshLayout refreshLayout) {
        refreshLayout.setRefreshDrawable(new RefreshDrawable(refreshLayout));
        refreshLayout.setCanRefresh(true);
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(String channelName) {
                loadNews(true);
                // Called as soon as loadNews returns rather than when the load finishes.
                refreshLayout.setRefreshing(false);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadFirstPage();
    }

    @Override
    void initAdapter() {
        adapter = new NewsAdapter(new ArrayList<>(),
                this, topic.getTopicId(), channelName, topic.isSubscribed(), getTitleText());
    }

    @Override
    boolean hasMore() {
        // A cursor of 0 is read as no further page; getUrl passes the current cursor for the next
        // request.
        return topic.getCursor() != 0;
    }

    @Override
    void setCursor(long cursor) {
        topic.setCursor(cursor);
    }

    @Override
    String getTitleText() {
        return topic.getName();
    }

    @Override
    String getUrl() {
        return ApiUrls.getNewsUrl(topic.getTopicId(), topic.getCursor());
    }

    @Override
    void onItemSelected(int index) {
        // Copies the item after the selected one into topic. The last index is skipped so that
        // index + 1 stays in range.
        if (index < adapter.getNewsList().size() - 1) {
            int nextIndex = index + 1;
            TopicNewsBean next = adapter.getNewsList().get(nextIndex);
            if (next != null) {
                topic.setNewsTitle(next.getTitle());
                topic.setNewsId(next.getNewsId());
                topic.setNewsImageUrl(next.getImage());
            }
        }
    }

    @Override
    int getSourceId() {
        return topic.getTopicId();
    }


    protected void loadFirstPage() {
        if (System.currentTimeMillis() - topic.getUpdateTime() > 24 * 60 * 60 * 1000) {
            loadNews(true);
        } else {
            loadNews(true);
        }
    }

    @Override
    protected void onLoadFinished() {
        // This timestamp is the one loadFirstPage compares against one day (24 * 60 * 60 * 1000 =
        // 86,400,000 ms); it goes back to the caller with topic in finish.
        topic.setUpdateTime(System.currentTimeMillis());
    }

    @Override
    public void finish() {
        Intent i = getIntent();
        i.putExtra("topic", topic);
        // Result code 1 carries the same intent, now holding the updated topic.
        setResult(1, i);
        org.greenrobot.eventbus.EventBus.getDefault().post(new NewsEvent(4));
        super.finish();
    }

}
