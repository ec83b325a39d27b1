/*
 * Shows the saved "love" news list from NewsDatabase on the shared list layout, with
 * pull-to-refresh turned off and the loading view hidden. showNews() rebuilds the list from the
 * database when the view is created and again whenever a NewsEvent of type 1 or 3 arrives on the
 * main thread. An empty list shows the empty view, and tapping it finishes the activity.
 */
package com.welsalor.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welsalor.news.adapter.LoveNewsAdapter;
import com.welsalor.news.entity.LoveNewsBean;
import com.welsalor.news.event.NewsEvent;
import com.welsalor.news.view.RefreshDrawable;
import com.welsalor.news.view.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoveNewsFragment extends Fragment{

    private RecyclerView recyclerView;

    /**
     * Replaced on each showNews() call with a fresh read from the database.
     */
    private List<LoveNewsBean> loveNewsList;

    /**
     * Recreated on each showNews() call, and not replaced while the list is empty.
     */
    private LoveNewsAdapter adapter;

    private View emptyView;

    public LoveNewsFragment() {
    }

    public static LoveNewsFragment newInstance() {
        return new LoveNewsFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the matching EventBus call in onDestroy(), so the fragment stops getting
        // events once onDestroy() runs.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ai, container, false);
        RefreshLayout refreshLayout = (RefreshLayout) rootView.findViewById(R.id.dn);
        refreshLayout.setRefreshDrawable(new RefreshDrawable(refreshLayout));
        // Turned off because this list has no network source; it is refreshed only through events.
        refreshLayout.setCanRefresh(false);

        // Data comes straight from the database, so the loading view is hidden from the start.
        rootView.findViewById(R.id.d3).setVisibility(View.GONE);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.jz);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        emptyView = rootView.findViewById(R.id.dp);
        // The list is filled before the view is returned, so the first frame already shows either
        // the rows or the empty view.
        showNews();
        return rootView;
    }

    public void showNews() {
        // Reads the whole list and builds a new adapter each time instead of updating the old one.
        loveNewsList = NewsDatabase.getInstance().getLoveNews();

        if (loveNewsList == null || loveNewsList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With nothing saved, tapping the empty view closes the screen.
                    getActivity().finish();
                }
            });
            return;
        }
        // The adapter is given this fragment as well as the activity and the list.
        adapter = new LoveNewsAdapter(getActivity(), loveNewsList, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewsEvent event) {
        // Event types other than 1 and 3 are ignored.
        switch (event.getType()) {
            case 1:
            // Types 1 and 3 reload the list. Type 3 also reaches RssTopicFragment, which only
            // calls notifyDataSetChanged() on its adapter.
            case 3:
                showNews();
                break;
        }
    }

}
