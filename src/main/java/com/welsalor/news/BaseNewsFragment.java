/*
 * Base class for news list fragments that takes its source name and id from the fragment
 * arguments, builds the list screen, and loads data only once the fragment is both resumed and
 * visible to the user. loadData() shows rows cached in NewsDatabase when the adapter is empty and
 * otherwise calls requestData(). requestData() allows one request at a time and hands the body to
 * the subclass's handleResponse() on the UI thread. The time from each load until the fragment is
 * paused or hidden is passed in whole seconds to onStayReported(). Subclasses supply the layout
 * manager, URL, refresh setup, adapter, response parsing and list display.
 */
package com.welsalor.news;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welsalor.news.adapter.MixedNewsAdapter;
import com.welsalor.news.adapter.TopicAdapter;
import com.welsalor.news.entity.Topic;
import com.welsalor.news.entity.TopicNewsBean;
import com.welsalor.news.view.RefreshLayout;
import com.welsalor.news.view.XRecyclerView;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;

public abstract class BaseNewsFragment extends Fragment {

    /**
     * These state views are looked up in onCreateView() and stay null until it runs.
     */
    public View loadingView;
    public View networkErrorView;
    public View parseErrorView;
    protected View emptyView;
    protected XRecyclerView recyclerView;
    protected RecyclerView.Adapter adapter;
    protected RefreshLayout refreshLayout;
    protected String sourceName;
    protected int sourceId;
    /**
     * Set from elapsedRealtime() at the end of loadData(), so the stay time counts from the most
     * recent load.
     */
    private long startTime;
    /**
     * Set by loadData() and cleared by reportStayTime(), so each load reports its stay time at
     * most once.
     */
    private boolean timingStarted;
    /**
     * resumed and paused are always updated together in onResume() and onPause();
     * setUserVisibleHint() acts only while resumed is true and paused is false.
     */
    private boolean resumed;
    private boolean paused;
    private boolean visibleToUser;
    /**
     * True while a request is in flight; it is cleared inside the UI-thread callbacks, and
     * requestData() ignores calls while it is set.
     */
    private boolean loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set through setArguments() before onCreate(); a missing "source_id"
        // gives 0.
        sourceName = getArguments().getString("source_name");
        sourceId = getArguments().getInt("source_id", 0);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ai, container, false);
        loadingView = view.findViewById(R.id.d3);
        networkErrorView = view.findViewById(R.id.fb);
        parseErrorView = view.findViewById(R.id.fd);
        emptyView = view.findViewById(R.id.dp);
        recyclerView = (XRecyclerView) view.findViewById(R.id.jz);
        recyclerView.setLayoutManager(createLayoutManager());//初始化layoutmanager
        recyclerView.setOnLoadMoreListener(new XRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The listener reads the adapter field when it fires, so it sees the adapter
                // assigned below; load-more is skipped for TopicAdapter lists.
                if (!(adapter instanceof TopicAdapter)) {
                    BaseNewsFragment.this.onLoadMore();
                }
            }
        });
        adapter = createAdapter();//初始化adapter
        recyclerView.setAdapter(adapter);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.dn);
        // The subclass hooks run after the adapter is attached, so they can rely on both the
        // adapter and the layout manager.
        setupRefreshLayout(refreshLayout);
        configureRecycler(recyclerView);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Handler is created on the main thread here, so the delayed load also runs on the
        // main thread.
        if (visibleToUser) {
            //延时加载数据
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the hint can change during the 100 ms delay.
                    if (visibleToUser) {
                        loadData();
                    }
                }
            }, 100);

        }
        resumed = true;
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (visibleToUser) {
            // Only a visible fragment is timed, because hiding it already reported its time
            // through setUserVisibleHint().
            reportStayTime();//统计页面停留时间
        }
        resumed = false;
        paused = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;//用于延时加载（见onResume()）
        // A change in visibility acts only between onResume() and onPause(). Before that,
        // onResume() does the first load.
        if (resumed && !paused) {
            if (isVisibleToUser) {
                loadData();//加载数据
            } else {
                // Hiding the fragment ends the timing that the last loadData() started.
                reportStayTime();
            }
        }
    }

    private void loadData() {
        timingStarted = true;

        if (getActivity() == null) {//未关联Activity
            return;
        }

        // Cache and network loading happen only while the list is empty; a non-empty list keeps
        // its rows, but the current fragment and the timer are still updated below.
        if (adapter != null && adapter.getItemCount() == 0) {//列表为空

            if (shouldHideProgress()) {
                loadingView.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
            }

            if (adapter instanceof MixedNewsAdapter) {
                // Cached rows for this source are shown at once with no network call; an empty or
                // null cache falls through to a refresh request.
                List<TopicNewsBean> newsList = NewsDatabase.getInstance().getTopicNews(sourceId);
                if (newsList != null && newsList.size() > 0) {
                    showNewsList(newsList);
                    loadingView.setVisibility(View.GONE);
                } else {
                    requestData(true);
                }
            } else if (adapter instanceof TopicAdapter){
                List<Topic> topicList = NewsDatabase.getInstance().getTopics(sourceId);
                if (topicList != null && topicList.size() > 0) {
                    showTopicList(topicList);
                    loadingView.setVisibility(View.GONE);
                } else {
                    requestData(true);
                }
            } else {
                requestData(true);
            }

            // 距上次请求超过6小时则重新请求
            if (System.currentTimeMillis() - RequestTimeStore.getTopicNewsTime(App.getAppContext(), sourceId) > 6 * 3600 * 1000) {
                // Runs after the cache branch, so cached rows can still be followed by a fetch;
                // when the cache branch has already started a request, the loading flag makes this
                // call return at once. A time never saved reads as 0, so the difference always
                // exceeds 21,600,000 ms and a request is made.
                requestData(true);
            }
        }

        if (getActivity() instanceof NewsActivity) {
            ((NewsActivity) getActivity()).setCurrentFragment(this);
        }

        startTime = SystemClock.elapsedRealtime();
    }

    private void reportStayTime() {
        if (timingStarted) {
            timingStarted = false;
            // Integer division truncates; for example 2,999 ms reports "2".
            long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
            onStayReported(String.valueOf(seconds));
        }
    }

    /**
     * Hook that does nothing by default; it receives the stay time as a decimal string of whole
     * seconds.
     */
    protected void onStayReported(String seconds) {

    }


    protected void configureRecycler(RecyclerView recyclerView) {

    }

    //标识Load 动画
    protected boolean shouldHideProgress() {
        return false;
    }

    protected void onLoadMore() {

    }


    /**
     * A call made while a request is pending is dropped rather than queued.
     */
    protected void requestData(final boolean isRefresh) {
        if(loading){
            return;
        }
        loading = true;
        // OkHttp calls back on a background thread, so all view and flag changes are posted with
        // runOnUiThread().
        NetUtil.fetchUrl(getUrl(), new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // When the fragment is detached the callback does nothing, because getActivity()
                // would be null.
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loading = false;
                            networkErrorView.setVisibility(View.VISIBLE);
                            networkErrorView.findViewById(R.id.fc).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    networkErrorView.setVisibility(View.GONE);
                                    // The retry button repeats the request with the same isRefresh
                                    // value.
                                    requestData(isRefresh);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read on the callback thread before switching threads, and string()
                // can be read only once.
                final String responseStr = response.body().string();
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loading = false;
                            loadingView.setVisibility(View.GONE);
                            // Only a refresh stops the pull-to-refresh indicator; load-more pages
                            // leave it alone.
                            if(isRefresh) {
                                refreshLayout.setRefreshing(false);
                            }
                            // loading is already cleared at this point, so handleResponse() or its
                            // retry buttons can start another request.
                            handleResponse(responseStr,isRefresh);
                        }
                    });
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Adapters other than MixedNewsAdapter need no cleanup here.
        if (adapter instanceof MixedNewsAdapter) {
            ((MixedNewsAdapter) adapter).destroyAds();
        }
    }

    //根据不同的Fragment设置不同的layoutManager
    abstract RecyclerView.LayoutManager createLayoutManager();

    //根据不同的Fragment设置不同URL，用于加载数据
    abstract String getUrl();

    //根据不同的Fragment设置refreshLayout
    abstract void setupRefreshLayout(RefreshLayout refreshLayout);

    //根据不同的Fragment处理不同的网络响应
    abstract void handleResponse(final String responseStr, final boolean isRefresh);

    //展示TopicNews列表
    abstract void showNewsList(List<TopicNewsBean> newsList);

    //设置Adapter，如RssTopicFragment使用MixedNewsAdapter
    abstract RecyclerView.Adapter createAdapter();

    /**
     * Called from loadData() with cached topics when the adapter is a TopicAdapter.
     */
    abstract void showTopicList(List<Topic> topicList);
}
