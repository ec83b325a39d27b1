/*
 * Shows a list of topic news items that launch hands over, scrolled to the tapped item with that
 * item selected. launch copies the list into the TopicNewsCache singleton and puts the position,
 * topic id and channel name into the Intent. readExtras reads them back, so the list itself never
 * travels inside the Intent. Pull-to-refresh is off and hasMore always reports more. Closing the
 * screen posts a NewsEvent of type 4, which NewsActivity listens for to show its ad dialog.
 */
package com.welsalor.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welsalor.news.adapter.NewsAdapter;
import com.welsalor.news.entity.TopicNewsBean;
import com.welsalor.news.event.NewsEvent;
import com.welsalor.news.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ListNewsPagerActivity extends BaseNewsListActivity {


    private List<TopicNewsBean> topicNewsList;
    private int topicId;
    //取自Bundle的值
    private int position;
    private String channelTitle;

    @Override
    void readExtras() {
        // The list comes from the shared cache, not the Intent. It holds whatever launch stored
        // last.
        topicNewsList = TopicNewsCache.getInstance().getNewsList();

        position = getIntent().getIntExtra("POSITION", 0);
        // When an extra is missing, position and topicId default to 0 and channelTitle stays null.
        topicId = getIntent().getIntExtra("TOPIC_ID", 0);
        channelTitle = getIntent().getStringExtra("CHANNEL_NAME");

    }

    @Override
    void initRefreshLayout(RefreshLayout refreshLayout) {
        refreshLayout.setCanRefresh(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // scrollToStartPosition passes position to the list and selects that item; it needs
        // position already read from the Intent.
        scrollToStartPosition();

        refreshLayout.setCanRefresh(false);

    }

    @Override
    void setCursor(long cursor) {
    }

    @Override
    String getTitleText() {
        return channelTitle;
    }

    @Override
    String getUrl() {
        return ApiUrls.getTopicNewsUrl(topicId);
    }

    @Override
    void initAdapter() {
        adapter = new NewsAdapter(topicNewsList, this, topicId, channelTitle, false, channelTitle);
    }


    @Override
    boolean hasMore() {
        return true;
    }

    @Override
    void onItemSelected(int position) {

    }

    @Override
    int getSourceId() {
        return -1;
    }

    protected void scrollToStartPosition() {
        recyclerView.scrollToPosition(position);
        selectItem(position);
    }

    public static void launch(Context context, List<TopicNewsBean> newsList, int pos, String channelName, int topicId, boolean openMainPage) {
        Intent intent = new Intent(context, ListNewsPagerActivity.class);
        // Because of this copy, adding to or removing from the caller's newsList later does not
        // change what this screen shows.
        List<TopicNewsBean> copiedList = new ArrayList<>();
        copiedList.addAll(newsList);
        TopicNewsCache.getInstance().setNewsList(copiedList);
        intent.putExtra("POSITION", pos);
        intent.putExtra("CHANNEL_NAME", channelName);
        intent.putExtra("TOPIC_ID", topicId);
        intent.putExtra("OPEN_MAIN_PAGE", openMainPage);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // Posted before super.finish. NewsActivity.onMessageEvent handles type 4 on the main
        // thread and may show its MREC dialog then.
        org.greenrobot.eventbus.EventBus.getDefault().post(new NewsEvent(4));
        super.finish();
    }
}
