/*
 * Runs the main screen: one tab per RSS topic, each page a fragment chosen by the topic's detail
 * type, plus interstitial and MREC ads whose timing is kept in default SharedPreferences. onCreate
 * registers with EventBus, wires the retry and saved-list buttons, builds tabs from the topics
 * cached in NewsDatabase and then requests ads. Topics are fetched again over the network when the
 * cache is empty or older than 48 hours. A parsed response replaces the adapter and rewrites both
 * the cache and the fetch time. The interstitial is shown on a back press, and the MREC dialog
 * when a type 4 NewsEvent arrives. onDestroy unregisters and releases the ads.
 */
package com.welsalor.news;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.google.gson.Gson;
import com.welsalor.news.entity.RssTopic;
import com.welsalor.news.entity.RssTopicList;
import com.welsalor.news.event.NewsEvent;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class NewsActivity extends android.support.v7.app.AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TopicPagerAdapter pagerAdapter;


    /**
     * Holds whichever ad object the AdLoader callback delivered, and its runtime type decides how
     * onBackPressed shows it. It stays null until a load completes, and for good when less than
     * four hours have passed since the last shown interstitial.
     */
    private Object interstitialAd;

    private Fragment currentFragment;

    private ProgressBar progressBar;
    private View errorView;

    /**
     * Kept so that both the close button and an ad click can dismiss the dialog that
     * onMessageEvent built.
     */
    private Dialog adDialog;
    /**
     * Requested only when more than 18 minutes have passed since mrectime. Otherwise it stays
     * null, and the type 4 handler does nothing.
     */
    private InneractiveAdSpot mrecAd;

    private final String TAG = "NewsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach onMessageEvent for this
        // activity's whole life, even while another screen is on top.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        setContentView(R.layout.a2);


        viewPager = (ViewPager) findViewById(R.id.d1);
        tabLayout = (TabLayout) findViewById(R.id.d0);
        progressBar = (ProgressBar) findViewById(R.id.d2);
        errorView = findViewById(R.id.fb);

        // Retry hides the error view and fetches again; loadTopics shows the progress bar once
        // more.
        findViewById(R.id.fc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.setVisibility(View.GONE);
                loadTopics();
            }
        });

        findViewById(R.id.cz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewsActivity.this, MyListActivity.class));
            }
        });


        setupTabs();
        loadAds();
    }

    private void loadAds() {
        // 1000 * 60 * 18 is 1,080,000 ms, which is 18 minutes. A missing mrectime reads as 0, so
        // on first use the check passes. mrectime is written only when the dialog is shown, which
        // is why onMessageEvent repeats this test.
        if (System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(this).getLong("mrectime", 0) > 1000 * 60 * 18) {
            // Initializing an InneractiveAdSpot object through Fyber
            mrecAd = AdLoader.requestVideoSpot(this);
        }

        // interadtime is written only in onBackPressed, after an interstitial was shown.
        long interadTime = PreferenceManager.getDefaultSharedPreferences(this).getLong("interadtime", 0);
        // 4 * 60 * 60 * 1000 is 14,400,000 ms, which is four hours, and the int product fits
        // without overflow. An ad shown at noon means no interstitial load in any onCreate before
        // 4 pm.
        if (System.currentTimeMillis() - interadTime >= 4 * 60 * 60 * 1000) {
            // The callback only stores the ad; nothing is shown until the user presses back.
            AdLoader.loadInterstitial(this, new AdLoader.AdCallback() {
                @Override
                public void onAdLoaded(Object ad) {
                    interstitialAd = ad;
                }
            }, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID", "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        }
    }

    @Override
    public void onBackPressed() {
        // A ready interstitial takes the back press, and the activity stays open.
        boolean showAd = false;
        // Each branch casts to one ad type and sets showAd only when that type's ready check
        // returns true. An ad that fails its check lets the back press through as normal.
        if (interstitialAd != null) {
            if (interstitialAd instanceof com.facebook.ads.g) {
                com.facebook.ads.g interstitial = (com.facebook.ads.g) interstitialAd;
                if (interstitial.c()) {
                    showAd = true;
                    interstitial.d();
                }
            } else if (interstitialAd instanceof InneractiveAdSpot) {
                InneractiveAdSpot adSpot = (InneractiveAdSpot) interstitialAd;
                if (adSpot.isReady()) {
                    showAd = true;
                    // The selected unit controller is cast to the full-screen type. A new video
                    // content controller with setOverlayOutside(false) is added before show.
                    InneractiveFullscreenUnitController controller =
                            (InneractiveFullscreenUnitController) adSpot.getSelectedUnitController();
                    InneractiveFullscreenVideoContentController videoContentController =
                            new InneractiveFullscreenVideoContentController();
                    videoContentController.setOverlayOutside(false);
                    controller.addContentController(videoContentController);
                    controller.show(this);
                }
            } else if (interstitialAd instanceof com.google.android.gms.ads.h) {
                com.google.android.gms.ads.h interstitialAdMob = (com.google.android.gms.ads.h) interstitialAd;
                if (interstitialAdMob.a()) {
                    interstitialAdMob.b();
                    showAd = true;
                }
            }
        }

        // Back proceeds only when no ad was shown; a shown one records "interadtime".
        if (showAd) {
            // Recording the time makes loadAds skip the interstitial request for the next four
            // hours.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("interadtime", System.currentTimeMillis()).apply();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Only the first two ad types handled in onBackPressed get a release call here.
        if (interstitialAd != null) {
            if (interstitialAd instanceof com.facebook.ads.g) {
                ((com.facebook.ads.g) interstitialAd).b();
            } else if (interstitialAd instanceof InneractiveAdSpot) {
                ((InneractiveAdSpot) interstitialAd).destroy();
            }
        }
        // The MREC spot is destroyed whether or not its dialog was ever shown.
        if (mrecAd != null) {
            mrecAd.destroy();
        }
    }

    private void setupTabs() {
        // Cached topics, when there are any, become tabs at once, before any network fetch.
        if (NewsDatabase.getInstance().getRssTopics() != null && NewsDatabase.getInstance().getRssTopics().size() > 0) {
            List<RssTopic> rssTopics = NewsDatabase.getInstance().getRssTopics();
            pagerAdapter = new TopicPagerAdapter(rssTopics, getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            // Keeps five pages on each side of the current one alive, so up to eleven topic
            // fragments can stay created.
            viewPager.setOffscreenPageLimit(5);
        }
        // 48 * 60 * 60 * 1000 is 172,800,000 ms, which is two days. For example, topics saved 50
        // hours ago trigger a fetch, and the old tabs stay visible until the response replaces the
        // adapter.
        if (System.currentTimeMillis() - RequestTimeStore.getRssTopicTime(this) > 48 * 60 * 60 * 1000 || (NewsDatabase.getInstance().getRssTopics() == null || NewsDatabase.getInstance().getRssTopics().size() == 0)) {
            loadTopics();
        } else if (NewsDatabase.getInstance().getRssTopics() == null || NewsDatabase.getInstance().getRssTopics().size() == 0) {
            loadTopics();
        }

    }

    private void loadTopics() {
        // The bar is hidden only in the success branch below.
        progressBar.setVisibility(View.VISIBLE);
        // Every view change in these callbacks is posted through runOnUiThread, because the
        // callbacks may run off the main thread.
        NetUtil.fetchUrl(ApiUrls.getTopicsUrl(), new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(com.squareup.okhttp.Request request, IOException e) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        errorView.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                // The body is read here, outside the try, so an IOException from reading it leaves
                // onResponse instead of reaching the catch below.
                final String jsonStr = response.body().string();

                Gson gson = new Gson();
                try {
                    // A parse failure is caught below and shown as the error view, as a network
                    // failure is.
                    final RssTopicList topicList = gson.fromJson(jsonStr, RssTopicList.class);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null response (an empty body) or topic list changes nothing: no
                            // tabs, no cache write, no timestamp.
                            if (topicList != null && topicList.getRssTopicList() != null) {
                                //关闭ProgressBar
                                progressBar.setVisibility(View.GONE);
                                //设置PagerAdapter
                                pagerAdapter = new TopicPagerAdapter(topicList.getRssTopicList(), getSupportFragmentManager());
                                // The time and topics are saved only after a good parse. A failed
                                // fetch keeps the old cache and its age, so setupTabs fetches
                                // again on the next launch.
                                RequestTimeStore.saveRssTopicTime(NewsActivity.this);
                                NewsDatabase.getInstance().saveRssTopics(topicList.getRssTopicList());
                                //Tabs
                                viewPager.setAdapter(pagerAdapter);
                                tabLayout.setupWithViewPager(viewPager);
                                viewPager.setOffscreenPageLimit(5);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Sends the parse error to onFailure so the user gets the retry view. The
                    // error is wrapped because onFailure takes an IOException.
                    onFailure(response.request(), new IOException(e));
                }
            }
        });

    }

    /**
     * Runs on the main thread whatever thread posted the event, so the dialog can be built
     * directly here.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewsEvent newsEvent) {
        // Only type 4 is handled; other event types are ignored.
        switch (newsEvent.getType()) {
            case 4:
                // Shows the dialog only when the spot exists, is ready, and more than 18 minutes
                // have passed since the last one. For example, a second finish of
                // ListNewsPagerActivity five minutes later shows nothing.
                if (mrecAd != null && mrecAd.isReady() && System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(this).getLong("mrectime", 0) > 1000 * 60 * 18) {
                    View view = LayoutInflater.from(this).inflate(R.layout.b0, null);
                    view.findViewById(R.id.dm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (adDialog != null && adDialog.isShowing()) {
                                adDialog.dismiss();
                            }
                        }
                    });
                    ViewGroup adLayout = (ViewGroup) view.findViewById(R.id.cx);
                    // The spot's view controller is bound into the container of the inflated
                    // layout, with a listener that closes the dialog when the ad is clicked.
                    final InneractiveAdViewUnitController controller = (InneractiveAdViewUnitController) mrecAd.getSelectedUnitController();
                    controller.setEventsListener(new InneractiveAdViewEventsListener() {
                        @Override
                        public void onAdImpression(InneractiveAdSpot adSpot) {
                        }

                        @Override
                        public void onAdClicked(InneractiveAdSpot adSpot) {
                            if (adDialog != null && adDialog.isShowing()) {
                                adDialog.dismiss();
                            }
                        }

                        @Override
                        public void onAdWillCloseInternalBrowser(InneractiveAdSpot adSpot) {
                        }

                        @Override
                        public void onAdWillOpenExternalApp(InneractiveAdSpot adSpot) {
                        }

                        @Override
                        public void onAdExpanded(InneractiveAdSpot adSpot) {
                        }

                        @Override
                        public void onAdResized(InneractiveAdSpot adSpot) {
                        }

                        @Override
                        public void onAdCollapsed(InneractiveAdSpot adSpot) {
                        }
                    });
                    controller.bindView(adLayout);
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                    builder.setView(view);
                    adDialog = builder.create();
                    adDialog.show();
                    // Writing mrectime here restarts the 18 minute gap for both loadAds and this
                    // handler.
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("mrectime", System.currentTimeMillis()).apply();
                }
                break;
        }
    }

    /**
     * Builds one page per topic, picking the fragment by detail type. The constructor removes
     * every topic of detail type 1 from the given list in place. It steps i back after each
     * removal so the element that shifts into slot i is checked too; for example, types [1,1,2]
     * become [2]. Because the list is edited in place, the caller's list loses those topics as
     * well.
     */
    private class TopicPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        private List<RssTopic> topics;

        public TopicPagerAdapter(List<RssTopic> topics, android.support.v4.app.FragmentManager fm) {
            super(fm);
            this.topics = topics;

            for (int i = 0; topics != null && i < topics.size(); i++) {
                if (topics.get(i).getDetailType() == 1) {
                    topics.remove(i);
                    i--;
                }
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return topics.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            RssTopic topic = topics.get(position);

            Fragment fragment;
            // Type 1 gets LoveNewsFragment, type 2 RssTopicFragment, any other type RssTopicFragment2.
            switch (topic.getDetailType()) {
                case 1:
                    //收藏的新闻
                    fragment = LoveNewsFragment.newInstance();
                    break;
                case 2:
                    fragment = RssTopicFragment.newInstance(topic);
                    break;
                default:
                    fragment = RssTopicFragment2.newInstance(topic);
                    break;
            }

            return fragment;
        }


        @Override
        public int getCount() {
            // A null list gives zero pages instead of failing.
            return topics == null ? 0 : topics.size();
        }
    }

    public void setCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
    }
}
