/*
 * A NewsListFragment that shows the topics of one RSS source as a grid of tiles. newInstance
 * stores the source's name and id in the arguments, and getUrl asks ApiUrls for the source's URL
 * by sourceId. handleResponse parses the returned JSON into topics, hands them to the TopicAdapter
 * and saves them in NewsDatabase under the same id. When parsing fails, an error view appears, and
 * its retry button calls requestData(true) again.
 */
package com.welsalor.news;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welsalor.news.adapter.TopicAdapter;
import com.welsalor.news.entity.RssTopic;
import com.welsalor.news.entity.Topic;

import java.util.ArrayList;
import java.util.List;

public class RssTopicFragment2 extends NewsListFragment{
    /**
     * Each seven-item cycle fills exactly three rows of six columns: 2+4, 2+2+2 and 3+3. Position
     * 9 takes 9 % 7 = 2, a span of 2.
     */
    private static final int[] spanPattern = {2, 4, 2, 2, 2, 3, 3};
    private int spanPatternLength = spanPattern.length;

    @Override
    RecyclerView.LayoutManager createLayoutManager(){
        return createGridLayoutManager();
    }

    public static RssTopicFragment2 newInstance(RssTopic rssTopic){
        Bundle args = new Bundle();
        args.putString("source_name", rssTopic.getName());
        args.putInt("source_id", rssTopic.getRssTopicId());
        RssTopicFragment2 rssTopicFragment2 = new RssTopicFragment2();
        rssTopicFragment2.setArguments(args);
        return rssTopicFragment2;
    }

    // Span sizes repeat the pattern above on a 6-column grid
    GridLayoutManager createGridLayoutManager() {
        int spanCount = 6;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return spanPattern[position % spanPatternLength];
            }
        });
        return layoutManager;
    }

    @Override
    RecyclerView.Adapter createAdapter(){
        return new TopicAdapter(new ArrayList<Topic>(), getContext(), sourceName);
    }

    @Override
    String getUrl(){
        return ApiUrls.getSourcesUrl(sourceId);
    }

    @Override
    void showTopicList(List<Topic> topicList){
        ((TopicAdapter)adapter).setTopics(topicList);
    }

    @Override
    void handleResponse(String body, boolean refresh) {
        try {
            // An empty body makes Gson return null, which TopicAdapter.setTopics cannot add, so
            // that case also ends in the error view below.
            List<Topic> topicList = new Gson().fromJson(body, new TypeToken<List<Topic>>() {}.getType());
            if(adapter instanceof TopicAdapter){
                ((TopicAdapter) adapter).setTopics(topicList);
                // Saving comes after the adapter has taken the list, so a list that fails there is
                // never stored.
                NewsDatabase.getInstance().saveTopics(topicList, sourceId);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            parseErrorView.setVisibility(View.VISIBLE);
            parseErrorView.findViewById(R.id.fe).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadingView.setVisibility(View.VISIBLE);
                    parseErrorView.setVisibility(View.GONE);
                    requestData(true);
                }
            });
        }
    }
}
