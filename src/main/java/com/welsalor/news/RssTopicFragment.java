/*
 * Concrete news list for one RSS topic, created through newInstance() with the topic's name and id
 * and shown with a MixedNewsAdapter. Before rows are shown, addNews() marks every fourth item of
 * each list with style 0 and the rest with style 1. NewsEvent types 2 and 3 only redraw the
 * current rows.
 */
package com.welsalor.news;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.welsalor.news.adapter.MixedNewsAdapter;
import com.welsalor.news.entity.RssTopic;
import com.welsalor.news.entity.Topic;
import com.welsalor.news.entity.TopicNewsBean;
import com.welsalor.news.event.NewsEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 显示RSS信息
 */
public class RssTopicFragment extends NewsListFragment {

    private String topicName;
    private int topicId;

    //通过参数指定RSS Topic
    public static RssTopicFragment newInstance(RssTopic rssTopic) {
        Bundle args = new Bundle();
        args.putString("source_name", rssTopic.getName());
        // The id becomes the base class's sourceId, which selects the URL, the cached rows and the
        // stored request time.
        args.putInt("source_id", rssTopic.getRssTopicId());
        RssTopicFragment rssTopicFragment = new RssTopicFragment();
        rssTopicFragment.setArguments(args);
        return rssTopicFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These read the same arguments as the base class, before onCreateView() builds the
        // adapter that uses them.
        topicName = getArguments().getString("source_name");
        topicId = getArguments().getInt("source_id");
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /*
    采用MixedNewsAdapter
     */
    @Override
    RecyclerView.Adapter createAdapter() {
        // The adapter starts empty, so the first loadData() takes the cache-or-request path.
        return new MixedNewsAdapter(new ArrayList<Object>(), getContext(), topicName, topicId);
    }

    @Override
    void showTopicList(List<Topic> topicList) {
        //不显示主题列表
    }
    /**
     * 用于给每条RSS新闻标注style（用于列表展示）
     */
    @Override
    protected void addNews(List<TopicNewsBean> newsList, boolean isRefresh) {
        for (int i = 0; i < newsList.size(); i++) {
            // The pattern restarts with each list passed in: items 0, 4 and 8 of a 10-item page
            // get style 0, and the rest get style 1.
            newsList.get(i).setStyle(i % 4 == 0 ? 0 : 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewsEvent event) {
        switch (event.getType()) {
            // Types 2 and 3 only call notifyDataSetChanged() on the adapter and do not reload or fetch data.
            case 2:
            case 3:
                // Rows are redrawn from the data the adapter already holds.
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
