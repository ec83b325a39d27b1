/*
 * Shows one news item in a WebView, either by loading its URL or, when the item carries HTML
 * content, by rendering that content directly. The item arrives as the serializable "news" extra,
 * and onCreate reads it without a null check. The WebView is created in code with the application
 * context and added to a container, and its clients update the title, URL and progress views. A
 * load error swaps the page for a retry view. A banner ad loads as well, the back key steps
 * through the WebView's history first, and onDestroy releases both.
 */
package com.welsalor.news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welsalor.news.entity.TopicNewsBean;

public class NewsBrowserActivity extends android.support.v7.app.AppCompatActivity {

    private TopicNewsBean newsBean;

    private WebView webView;

    private TextView titleView;
    private TextView urlView;
    private ProgressBar progressBar;
    private FrameLayout adContainer;

    /**
     * Holds whatever ad AdLoader delivered; it is passed to AdLoader.destroyAd in onDestroy.
     */
    private Object bannerAd;

    /**
     * One listener serves the back, share and retry buttons, told apart by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.cr) {
                finish();
            } else if (id == R.id.ct) {
                // The share text is the title plus a newline, then the URL, or just the URL when
                // the title is blank. A title "A" with URL "u" gives "A\nu". Nothing is shared
                // when the URL is blank.
                String text = "";
                if (newsBean != null && !FormatUtils.isBlank(newsBean.getUrl())) {
                    if (!FormatUtils.isBlank(newsBean.getTitle())) {
                        text = newsBean.getTitle() + "\n";
                    }
                    shareText(NewsBrowserActivity.this, text + newsBean.getUrl());
                }
            } else if (id == R.id.fc) {
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(newsBean.getUrl());
                findViewById(R.id.fb).setVisibility(View.GONE);
            }
        }
    };

    /**
     * Wraps a plain-text SEND intent in a chooser titled "Share", so the user picks the target
     * app.
     */
    public void shareText(Activity activity, String extraText) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", (CharSequence) "Share");
        intent.putExtra("android.intent.extra.TEXT", extraText);
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a1);

        newsBean = (TopicNewsBean) getIntent().getSerializableExtra("news");

        titleView = (TextView) findViewById(R.id.cs);
        urlView = (TextView) findViewById(R.id.cu);
        progressBar = (ProgressBar) findViewById(R.id.cv);
        findViewById(R.id.cr).setOnClickListener(clickListener);
        findViewById(R.id.ct).setOnClickListener(clickListener);

        // Created with the application context instead of the activity, attached to a container in
        // code, and destroyed in onDestroy.
        webView = new WebView(getApplicationContext());
        adContainer = (FrameLayout) findViewById(R.id.cx);

        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links starting with "http", https included, load in this WebView and return
                // true. Other schemes get the default handling.
                if (url.startsWith("http")) {
                    webView.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The URL view shows the loading address only for network pages. For inline
                // content the title is set once in onCreate.
                if (newsBean.getContent() == null) {
                    urlView.setText(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // On an error the page is hidden, the error view is shown and its retry button is
                // wired to clickListener.
                progressBar.setProgress(0);
                webView.setVisibility(View.GONE);
                findViewById(R.id.fb).setVisibility(View.VISIBLE);
                findViewById(R.id.fc).setOnClickListener(clickListener);
            }


        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; below that it shows the percentage.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (newsBean.getContent() == null) {
                    titleView.setText(title);
                }
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
            }
        });

        // Null content means the URL is loaded from the network. Otherwise the HTML is rendered
        // under the fixed base URL given, and the title view takes the item's title.
        if (newsBean.getContent() == null) {
            //load from network
            webView.loadUrl(newsBean.getUrl());
        } else {
            webView.loadDataWithBaseURL("blarg://ignored", newsBean.getContent(), "text/html", "UTF-8", "");
            titleView.setText(newsBean.getTitle());
        }

        ((FrameLayout) findViewById(R.id.cw)).addView(webView);

        // The loaded banner is kept in bannerAd. It stays null if loading never completes,
        // and that null is what onDestroy passes on.
        AdLoader.loadBanner(this, adContainer, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", "YOUR_ADMOB_BANNER_AD_UNIT_ID", new AdLoader.AdCallback() {
            @Override
            public void onAdLoaded(Object ad) {
                bannerAd = ad;
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        webView.destroy();
        AdLoader.destroyAd(bannerAd);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the WebView; only when there is no history
        // does it close the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
