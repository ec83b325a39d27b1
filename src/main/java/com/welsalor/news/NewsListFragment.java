/*
 * Base for paged news lists with a vertical linear layout, where pull-to-refresh calls
 * requestData(true) and load-more calls requestData(false). handleResponse() parses the JSON with
 * Gson and caches the list in NewsDatabase unless the adapter is a LoveNewsAdapter. It then
 * records the request time and the next cursor, and replaces or appends rows in a LoveNewsAdapter
 * or MixedNewsAdapter with the matching change notification. addNews() and showEmptyView() are
 * hooks for subclasses.
 */
package com.welsalor.news;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welsalor.news.adapter.LoveNewsAdapter;
import com.welsalor.news.adapter.MixedNewsAdapter;
import com.welsalor.news.entity.TopicNewsBean;
import com.welsalor.news.entity.TopicNewsListResponse;
import com.welsalor.news.view.RefreshDrawable;
import com.welsalor.news.view.RefreshLayout;
import com.welsalor.news.view.SpaceItemDecoration;

import java.util.List;

/**
 * 显示新闻列表的Fragment
 */
public abstract class NewsListFragment extends BaseNewsFragment {

    /**
     * 新闻列表分页游标
     */
    protected long nextCursor;

    @Override
    RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    void setupRefreshLayout(RefreshLayout refreshLayout) {
        refreshLayout.setRefreshDrawable(new RefreshDrawable(refreshLayout));
        refreshLayout.setCanRefresh(true);
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(String s) {
                // A pull always asks for the first page, so the adapter's rows are replaced.
                requestData(true);
            }
        });
    }

    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 4 dp at density 2.75 gives
        // 11.5 and then 11, while density 3 gives 12.5 and then 12.
        return (int)(dp * density + 0.5F);
    }

    /**
     * 设置RecyclerView 列表的的边距
     */
    @Override
    protected void configureRecycler(RecyclerView recyclerView) {
        // Gives 4 dp of spacing between items.
        recyclerView.addItemDecoration(new SpaceItemDecoration(dpToPx(getContext(), 4)));
    }

    @Override
    String getUrl() {
        return ApiUrls.getTopicNewsUrl(sourceId);
    }

    @Override
    void showNewsList(List<TopicNewsBean> newsList) {
        // Cached rows are shown only for a MixedNewsAdapter; other adapters ignore the call.
        if (adapter instanceof MixedNewsAdapter) {
            final MixedNewsAdapter adapter = (MixedNewsAdapter) this.adapter;
            // addNews() runs before setNews(), so a subclass can change the items, such as their
            // style, before they are shown.
            addNews(newsList, true);
            adapter.setNews(newsList, true);
            this.adapter.notifyDataSetChanged();
        }
    }

    protected void addNews(List<TopicNewsBean> newsList, boolean isRefresh) {

    }

    @Override
    void handleResponse(String responseStr, boolean isRefresh) {
        TopicNewsListResponse response;
        try {
            // Malformed JSON throws here and is caught below like a missing list.
            response = new Gson().fromJson(responseStr, TopicNewsListResponse.class);
            // An empty body parses to null, and a body without the list has none; both are
            // handled as a parse failure.
            if (response == null || response.getNewsList() == null) {
                throw new JsonParseException("no news list");
            }
            // Lists shown through a LoveNewsAdapter are not written to the topic news cache.
            if (!(adapter instanceof LoveNewsAdapter)) {
                NewsDatabase.getInstance().saveTopicNews(response.getNewsList(), isRefresh, sourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            parseErrorView.setVisibility(View.VISIBLE);
            parseErrorView.findViewById(R.id.fe).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    parseErrorView.setVisibility(View.GONE);
                    requestData(false);
                }
            });
            return;
        }

        // The time is saved only after a successful parse, so loadData()'s six-hour check counts
        // from the last good response.
        RequestTimeStore.saveTopicNewsTime(App.getAppContext(), sourceId);

        List<TopicNewsBean> newsList = response.getNewsList();
        nextCursor = response.getNextCursor();

        // The two adapter branches match except that LoveNewsAdapter is sized with
        // getNews().size() and MixedNewsAdapter with getSize().
        if (adapter instanceof LoveNewsAdapter) {
            LoveNewsAdapter adapter = (LoveNewsAdapter) this.adapter;
            if (newsList.size() > 0) {
                if (isRefresh) {
                    addNews(newsList, isRefresh);
                    adapter.setNews(newsList, isRefresh);
                    this.adapter.notifyDataSetChanged();
                } else {
                    addNews(newsList, isRefresh);
                    // curSize is read before setNews and passed to notifyItemRangeInserted()
                    // together with the new item count. For example, 20 items followed by a page
                    // of 10 gives notifyItemRangeInserted(20, 10).
                    int curSize = adapter.getNews().size();
                    adapter.setNews(newsList, isRefresh);
                    this.adapter.notifyItemRangeInserted(curSize, newsList.size());
                }
            } else {
                // An empty page shows the empty view only when the adapter has no rows at all.
                if (adapter.getNews().size() == 0) {
                    showEmptyView();
                }
                if (!isRefresh) {
                    this.adapter.notifyDataSetChanged();
                }
            }
        } else if (adapter instanceof MixedNewsAdapter) {
            MixedNewsAdapter adapter = (MixedNewsAdapter) this.adapter;
            if (newsList.size() > 0) {
                if (isRefresh) {
                    addNews(newsList, isRefresh);
                    adapter.setNews(newsList, isRefresh);
                    this.adapter.notifyDataSetChanged();
                } else {
                    addNews(newsList, isRefresh);
                    // As in the branch above, the size is read before setNews() so it gives the
                    // start position of the inserted range.
                    int curSize = adapter.getSize();
                    adapter.setNews(newsList, isRefresh);
                    this.adapter.notifyItemRangeInserted(curSize, newsList.size());
                }
            } else {
                if (adapter.getSize() == 0) {
                    showEmptyView();
                }
                if (!isRefresh) {
                    this.adapter.notifyDataSetChanged();
                }
            }
        }

        // Only load-more pages end the load-more state; a refresh already stopped its indicator in
        // requestData().
        if (!isRefresh) {
            recyclerView.finishLoadMore();
        }
    }

    @Override
    protected void onLoadMore() {
        // The base class calls this only when the adapter is not a TopicAdapter.
        requestData(false);
    }

    /**
     * Hook called when a response has no items and the adapter is empty; it does nothing by
     * default.
     */
    protected void showEmptyView() {

    }

}
