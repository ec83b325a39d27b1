/*
 * Runs a full-screen news reader: a vertical list that snaps one item at a time, filled page by
 * page from the server, with a first-launch guide overlay and a banner ad. Subclasses supply the
 * URL, the paging cursor and the reaction to a selected item; onCreate calls readExtras and
 * initRefreshLayout before initAdapter and attaches the adapter afterwards. loadNews starts a
 * request through NetUtil, and handleNewsResponse, back on the UI thread, parses the page,
 * replaces or extends the list and moves the cursor on. Scrolling to a new fully visible item goes
 * through selectItem.
 */
package com.welsalor.news;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PagerSnapHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welsalor.news.adapter.NewsAdapter;
import com.welsalor.news.entity.TopicNewsBean;
import com.welsalor.news.entity.TopicNewsListResponse;
import com.welsalor.news.view.RefreshLayout;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;

public abstract class BaseNewsListActivity extends AppCompatActivity {

    protected RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    protected NewsAdapter adapter;
    protected int currentPosition;
    protected TopicNewsBean currentBean;
    /**
     * True from the start of a request until its callback, so loadNews drops calls made in between
     * instead of queuing them.
     */
    private boolean loading;
    public RefreshLayout refreshLayout;
    protected String channelName;
    private View guideView;
    /**
     * Kept only to be passed to AdLoader.destroyAd in onDestroy; stays null when no ad has loaded.
     */
    private Object adObject;
    private FrameLayout adContainer;

    abstract String getTitleText();

    /**
     * Called on each loadNews, after setCursor(0) for a refresh, so the URL it returns should
     * follow the current cursor.
     */
    abstract String getUrl();

    abstract void initAdapter();

    abstract void readExtras();

    /**
     * Checked when scrolling near the end of the list and after each successful page, once the new
     * cursor is set.
     */
    abstract boolean hasMore();

    /**
     * When positive, handleNewsResponse writes it into every item of a loaded page.
     */
    abstract int getSourceId();

    abstract void initRefreshLayout(RefreshLayout refreshLayout);

    abstract void onItemSelected(int pos);

    /**
     * Receives 0 before a refresh and the server's next cursor after each successfully parsed
     * page.
     */
    abstract void setCursor(long cursor);

    private void loadAds() {
        AdLoader.loadBanner(getApplicationContext(), adContainer, "YOUR_FACEBOOK_PLACEMENT_ID",
                "YOUR_ADMOB_AD_UNIT_ID", new AdLoader.AdCallback() {
                    @Override
                    public void onAdLoaded(Object ad) {
                        adObject = ad;
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a3);
        channelName = getIntent().getStringExtra("CHANNEL_NAME");
        // readExtras runs before initRefreshLayout and initAdapter, so both can use values read
        // from the intent.
        readExtras();
        refreshLayout = findViewById(R.id.d4);
        initRefreshLayout(refreshLayout);
        recyclerView = findViewById(R.id.d5);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adContainer = findViewById(R.id.cx);
        // With the snap helper each fling settles on one item, so the first completely visible
        // position is the item being shown.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        initAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Returns -1 while no item is fully on screen, as in the middle of a scroll; that
                // case is ignored.
                int newPos = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (newPos > -1 && newPos != currentPosition) {
                    // load the next page when getting close to the end of the list
                    if (newPos > adapter.getNewsList().size() - 3 && hasMore()) {
                        // With 10 items loaded, positions 8 and 9 trigger the next page; repeated
                        // triggers while a request is pending are dropped by loadNews.
                        loadNews(false);
                    }
                    selectItem(newPos);
                }
            }
        });
        findViewById(R.id.cr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleTv = findViewById(R.id.cy);
        titleTv.setText(getTitleText());
        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                selectItem(0);
            }
        });
        // The flag defaults to true and is written false right after the guide is shown, so it
        // appears only while the preference is unset.
        if (PreferenceManager.getDefaultSharedPreferences(BaseNewsListActivity.this).getBoolean("guide", true)) {
            showGuide();
            PreferenceManager.getDefaultSharedPreferences(BaseNewsListActivity.this).edit().putBoolean("guide", false).apply();
        }
        loadAds();
    }

    private void showGuide() {
        // Inflated without a parent and added to the window's content frame, so it covers the
        // whole screen until its button is tapped.
        guideView = LayoutInflater.from(this).inflate(R.layout.b1, null, false);
        final FrameLayout content = (FrameLayout) findViewById(android.R.id.content);
        content.addView(guideView);
        guideView.findViewById(R.id.ff).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewCompat.animate(guideView).alpha(0f).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300L)
                        .setListener(new ViewPropertyAnimatorListener() {
                            @Override
                            public void onAnimationStart(View view) {
                            }

                            @Override
                            public void onAnimationEnd(View view) {
                                // The view is removed only when the 300 ms fade ends, and the
                                // field is cleared so onDestroy has no animation left to cancel.
                                content.removeView(guideView);
                                guideView = null;
                            }

                            @Override
                            public void onAnimationCancel(View view) {
                                view.animate().setListener(null);
                            }
                        }).start();
            }
        });

    }

    /**
     * For a refresh, setCursor(0) runs before getUrl() is called. The URL is therefore
     * built after that reset.
     */
    protected void loadNews(final boolean refresh) {
        if (!loading) {
            loading = true;
            if (refresh) {
                setCursor(0L);
            }
            // handleNewsResponse hides this view, or the failure callback does.
            findViewById(R.id.d3).setVisibility(View.VISIBLE);
            NetUtil.fetchUrl(getUrl(), new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // On failure only a refresh shows the retry panel; a failed next-page load
                    // just hides the progress view, and the next scroll near the end asks again.
                    loading = false;
                    // network callbacks arrive on a background thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.d3).setVisibility(View.GONE);
                            if (refresh) {
                                findViewById(R.id.fb).setVisibility(View.VISIBLE);
                                findViewById(R.id.fc).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        findViewById(R.id.fb).setVisibility(View.GONE);
                                        loadNews(true);
                                    }
                                });
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    // The body is read here on the network thread, since string() blocks on I/O;
                    // non-success HTTP statuses also arrive in onResponse and are then parsed like
                    // any other body.
                    final String body = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Cleared here, in the same UI step that moves the cursor on, so a
                            // scroll in between cannot ask for the same page again.
                            loading = false;
                            handleNewsResponse(body, refresh);
                        }
                    });
                }

            });
        }
    }

    private void handleNewsResponse(String body, final boolean refresh) {
        findViewById(R.id.d3).setVisibility(View.GONE);
        TopicNewsListResponse response;
        List<TopicNewsBean> data;
        try {
            response = new Gson().fromJson(body, TopicNewsListResponse.class);
            data = response.getNewsList();
            // A body without the list is handled as a parse failure, as an empty body is.
            if (data == null) {
                throw new JsonParseException("no news list");
            }
            if (getSourceId() > 0)
                for (TopicNewsBean item : data) {
                    item.setSourceId(getSourceId());
                }
        } catch (Exception e) {
            e.printStackTrace();
            // The error panel's retry always reloads from the first page, even when the failed
            // load was a next page.
            findViewById(R.id.fd).setVisibility(View.VISIBLE);
            findViewById(R.id.fe).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    findViewById(R.id.fd).setVisibility(View.GONE);
                    loadNews(true);
                }
            });
            return;
        }
        // A refresh replaces the list, jumps to the top, selects item 0 and calls onLoadFinished;
        // a next page is only appended and leaves the selection as it was.
        if (refresh) {
            adapter.clear();
            adapter.addNews(data);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
            selectItem(0);
            onLoadFinished();
        } else {
            adapter.appendNews(data);
        }
        // The cursor moves only after a successful parse, so a page that failed is asked for again
        // on the next load.
        setCursor(response.getNextCursor());
        if (!hasMore()) {
            adapter.addItem(null);
            adapter.removeItem(adapter.getItemCount() - 1);
        }
    }

    /**
     * Hook run only after a successful refresh has filled the list; it does nothing by default.
     */
    protected void onLoadFinished() {

    }


    /**
     * Both fields are set before onItemSelected, so the subclass can read currentPosition and
     * currentBean inside the callback.
     */
    protected void selectItem(int newPos) {
        this.currentPosition = newPos;
        this.currentBean = adapter.getItem(currentPosition);
        onItemSelected(currentPosition);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a guide fade still running, so its end listener does not act on the content view
        // after destruction.
        if (guideView != null && guideView.animate() != null) {
            guideView.animate().cancel();
        }
        // adObject is still null here when no ad ever loaded.
        AdLoader.destroyAd(adObject);
    }
}
