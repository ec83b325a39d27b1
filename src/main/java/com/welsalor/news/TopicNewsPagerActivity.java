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

/**
 * News list for the one topic passed in the "topic" extra. The topic's cursor drives paging, and
 * the topic is handed back on finish.
 */
public class TopicNewsPagerActivity extends BaseNewsListActivity {

    private Topic topic;

    @Override
    void initViews() {
        // Every other override dereferences topic, so the extra must be present before initAdapter
        // or any URL is built.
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
                refreshLayout.setRefreshing(false);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadAds();
    }

    @Override
    void initAdapter() {
        adapter = new NewsAdapter(new ArrayList<>(),
                this, topic.getTopicId(), channelName, topic.isSubscribed(), getTitleText());
    }

    @Override
    boolean hasMore() {
        // A cursor of 0 means no further pages.
        return topic.getCursor() != 0;
    }

    @Override
    void startRefreshAfter(long beforeCursor) {
        topic.setCursor(beforeCursor);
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
        // index + 1 stays in range. The cast requires every list entry to be a TopicNewsBean.
        if (index < adapter.getNewsList().size() - 1) {
            int preIndex = index + 1;
            TopicNewsBean pre = (TopicNewsBean) adapter.getNewsList().get(preIndex);
            if (pre != null) {
                topic.setNewsTitle(pre.getTitle());
                topic.setNewsId(pre.getNewsId());
                topic.setNewsImageUrl(pre.getImage());
            }
        }
    }

    @Override
    int getSourceId() {
        return topic.getTopicId();
    }


    protected void loadAds() {
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, which is one day and fits in an int.
        if (System.currentTimeMillis() - topic.getUpdateTime() > 24 * 60 * 60 * 1000) {
            loadNews(true);
        } else {
            loadNews(true);
        }
    }

    @Override
    protected void onLoadFinished() {
        topic.setUpdateTime(System.currentTimeMillis());
    }

    /**
     * Returns the topic with result code 1 so the caller receives its updated cursor, update time
     * and news fields. A NewsEvent with code 4 is passed to EventBus before the screen closes.
     */
    @Override
    public void finish() {
        Intent i = getIntent();
        i.putExtra("topic", topic);
        setResult(1, i);
        org.greenrobot.eventbus.EventBus.getDefault().post(new NewsEvent(4));
        super.finish();
    }

}
