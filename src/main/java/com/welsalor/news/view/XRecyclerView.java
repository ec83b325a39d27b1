/*
 * A RecyclerView that asks a listener for more items when scrolling stops near the end. Its own
 * scroll listener records the last visible position on every scroll. When scrolling goes idle, it
 * calls onLoadMore if that position is within loadMoreThreshold of the end, no load is pending and
 * more data is expected. isLoadingMore stays true until finishLoadMore, so each load must be
 * acknowledged before the next one can fire.
 */
package com.welsalor.news.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class XRecyclerView extends RecyclerView {

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        OnScrollListener scrollListener = new OnScrollListener() {
            int firstVisibleItem;
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // With 20 items and a threshold of 5, the load fires once the last visible
                // position reaches 14, because 14 + 1 ≥ 15. The flag is set even when no listener
                // is registered.
                if (newState == SCROLL_STATE_IDLE && lastVisibleItem + 1 >= getAdapter()
                        .getItemCount() - loadMoreThreshold && !isLoadingMore && hasMoreData) {
                    isLoadingMore = true;
                    if (loadMoreListener != null) loadMoreListener.onLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Requires a LinearLayoutManager. Both positions stay 0 until the first scroll
                // callback.
                firstVisibleItem = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            }
        };
        super.addOnScrollListener(scrollListener);
    }


    private int loadMoreThreshold = 5;
    private boolean isLoadingMore = false;
    private boolean hasMoreData   = true;
    private OnLoadMoreListener loadMoreListener;

    public void finishLoadMore() {
        isLoadingMore = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
