/*
 * Shows a channel's news in one list in which loaded native ads sit between the news beans.
 * setNews appends or replaces beans and then asks AdLoader for ads at chosen indices. Each ad is
 * inserted asynchronously when its callback fires, so the list holds both TopicNewsBean and ad
 * objects, and every position-based method checks the item's class. News rows switch between a
 * full and a compact layout by position; both open ListNewsPagerActivity on the news-only sublist
 * and toggle a love mark in NewsDatabase.
 */
package com.welsalor.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.e;
import com.welsalor.news.AdLoader;
import com.welsalor.news.FormatUtils;
import com.welsalor.news.ListNewsPagerActivity;
import com.welsalor.news.NetUtil;
import com.welsalor.news.NewsDatabase;
import com.welsalor.news.R;
import com.welsalor.news.entity.TopicNewsBean;
import com.welsalor.news.event.NewsEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MixedNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Mixes TopicNewsBean objects with ad objects. Indices count both, so once an ad sits before a
     * news bean, its position here differs from its index among news items.
     */
    private List<Object> items;

    private Context context;
    private String channelName;
    private int channelId;

    /**
     * View types: the two news layouts and the ad layout, chosen in getItemViewType.
     */
    private final int viewTypeNews = 0;
    private final int viewTypeCompact = 1;
    private final int viewTypeAd = 2;

    public MixedNewsAdapter(List<Object> items, Context context, String channelName, int channelId) {
        this.items = items;
        this.context = context;
        this.channelName = channelName;
        this.channelId = channelId;
    }

    @Override
    public int getItemViewType(int position) {
        // Any com.facebook.ads.b or e item takes the ad layout. Every other item goes by position,
        // compact at 0, 4, 8 and so on, so an inserted ad shifts the layout of the news rows after
        // it.
        if(items.get(position) instanceof com.facebook.ads.b || items.get(position) instanceof e) return viewTypeAd;
        return position % 4 == 0 ? viewTypeCompact : viewTypeNews;
    }

    /**
     * Unlike getItemCount, this reads items directly, so it needs the constructor or setNews to
     * have supplied a list.
     */
    public int getSize(){
        return items.size();
    }

    public void setNews(List<TopicNewsBean> newsList, boolean refresh){
        if(items == null){
            items = new ArrayList<>();
        }
        if(newsList != null){
            if(refresh){
                items.clear();
            }
            items.addAll(newsList);
        }
        // Ads are requested even when newsList is null, and each call scans the whole list, not
        // only the newly added beans.
        insertAds();
        notifyDataSetChanged();
    }

    private void insertAds(){
        // Example: with 20 beans and no ads, requests go out for indices 1, 12 and 18.
        for(int i = 0; items != null && i < items.size(); i ++){
            insertAdAt(i);
        }
    }

    public void destroyAds(){
        for(int i = 0; items != null && i < items.size(); i ++){
            // Anything that is not a news bean is treated as an ad; the items stay in the list
            // after AdLoader.destroyAd.
            if(!(items.get(i) instanceof TopicNewsBean)){
                AdLoader.destroyAd(items.get(i));
            }
        }
    }

    private void insertAdAt(final int index){
        // No ad is inserted at index 0. An ad goes in at index 1, or at any index above 10 that is
        // divisible by 6 (12, 18, 24, ...), and only if a news bean sits there.
        if(index == 0) return;
        if (index == 1 && items.get(index) instanceof TopicNewsBean) {
            AdLoader.loadNativeAd(context, new AdLoader.AdCallback() {
                @Override
                public void onAdLoaded(Object ad) {
                    try {
                        // The check runs again when the ad arrives, because the list may have
                        // changed meanwhile. If an ad already occupies the index, nothing is
                        // added; if the list shrank, get throws and the exception is only printed.
                        // notifyItemRangeChanged then rebinds the rows from the index on, whose
                        // layouts depend on their new positions.
                        if (items.get(index) instanceof TopicNewsBean) {
                            items.add(index, ad);
                            notifyItemInserted(index);
                            notifyItemRangeChanged(index, items.size());
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }, pickAdPlacementId(),
                    "YOUR_ADMOB_AD_UNIT_ID");
        } else if (index > 10 && index % 6 == 0 && items.get(index) instanceof TopicNewsBean) {
            // Indices are evaluated when each callback runs. If the ad for index 1 lands first,
            // the ad meant for 12 goes in front of what was bean 11.
            AdLoader.loadNativeAd(context, new AdLoader.AdCallback() {
                @Override
                public void onAdLoaded(Object ad) {
                    try {
                        if (items.get(index) instanceof TopicNewsBean) {
                            items.add(index, ad);
                            notifyItemInserted(index);
                            notifyItemRangeChanged(index, items.size());
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }, pickAdPlacementId(),
                    "YOUR_ADMOB_AD_UNIT_ID");
        }
    }

    private String pickAdPlacementId(){
        // Each request picks one of the two placement ids with equal chance.
        return Math.random() < 0.5 ?
                "YOUR_FACEBOOK_PLACEMENT_ID_1" :
                "YOUR_FACEBOOK_PLACEMENT_ID_2";
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than the two news types gets the ad holder.
        if(viewType == viewTypeNews){
            View itemView = LayoutInflater.from(context).inflate(R.layout.at, parent, false);
            holder = new TopicNewsViewHolder(itemView);
        }else if(viewType == viewTypeCompact){
            View itemView = LayoutInflater.from(context).inflate(R.layout.as, parent, false);
            holder = new CompactNewsViewHolder(itemView);
        }else{
            View itemView = LayoutInflater.from(context).inflate(R.layout.ap, parent, false);
            holder = new AdViewHolder(itemView);
        }
        return holder;
    }

    /**
     * Keeps the news beans in order and drops every ad, giving the list the pager receives.
     */
    private List<TopicNewsBean> getTopicNews(){
        List<TopicNewsBean> topicNews = new ArrayList<>();
        for(int i = 0; items != null && i < items.size(); i ++){
            if(items.get(i) instanceof TopicNewsBean){
                topicNews.add((TopicNewsBean)items.get(i));
            }
        }
        return topicNews;
    }

    /**
     * Matches by reference, not equals, within the news-only list, so the result is the bean's
     * index among news items. Example: a bean at adapter position 3 with one ad before it gives 2.
     * A bean that is not found gives 0.
     */
    private int indexOfTopic(TopicNewsBean topicNewsBean){
        List<TopicNewsBean> data = getTopicNews();
        for(int i = 0; data != null && i < data.size(); i ++){
            if(data.get(i) == topicNewsBean){
                return i;
            }
        }
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(items.get(position) instanceof TopicNewsBean){
            final TopicNewsBean newsBean = (TopicNewsBean)items.get(position);
            // The pager list and index are computed at click time, so ads added after binding do
            // not throw them off.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ListNewsPagerActivity.launch(MixedNewsAdapter.this.context, getTopicNews(), indexOfTopic(newsBean), channelName, channelId, false);
                }
            };
            View.OnClickListener favoriteClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageView clickView = (ImageView)v;
                    // Toggles the mark: d6 shows a loved item and d5 an unloved one, and
                    // NewsEvent(1) is posted after either change.
                    if (NewsDatabase.getInstance().isLoved(newsBean.getNewsId())) {
                        NewsDatabase.getInstance().removeLove(newsBean.getNewsId());
                        clickView.setImageResource(R.drawable.d5);
                    } else {
                        NewsDatabase.getInstance().addLove(newsBean);
                        clickView.setImageResource(R.drawable.d6);
                    }
                    EventBus.getDefault().post(new NewsEvent(1));
                }
            };
            // The icon's starting state is read from the database on each bind, since a recycled
            // holder keeps the previous row's icon.
            boolean love = NewsDatabase.getInstance().isLoved(newsBean.getNewsId());
            if(holder instanceof TopicNewsViewHolder){
                TopicNewsViewHolder newsViewHolder = (TopicNewsViewHolder)holder;
                if(newsBean != null) {
                    newsViewHolder.titleView.setText(newsBean.getTitle());
                    NetUtil.loadImage(context, newsViewHolder.imageView, newsBean.getImage());
                    newsViewHolder.timeView.setText(FormatUtils.timeAgo(newsBean.getPublishTime()));
                    newsViewHolder.sourceView.setText(newsBean.getSource());
                }
                newsViewHolder.container.setOnClickListener(clickListener);
                newsViewHolder.imageView.setOnClickListener(clickListener);
                newsViewHolder.timeView.setOnClickListener(clickListener);
                newsViewHolder.titleView.setOnClickListener(clickListener);
                newsViewHolder.favoriteView.setImageResource(love ? R.drawable.d6 : R.drawable.d5);
                newsViewHolder.favoriteView.setOnClickListener(favoriteClickListener);
            }else{
                // Any holder for a bean that is not a full one is treated as compact, which relies
                // on getItemViewType giving beans only the two news types.
                CompactNewsViewHolder newsViewHolder = (CompactNewsViewHolder)holder;
                if(newsBean != null) {
                    newsViewHolder.titleView.setText(newsBean.getTitle());
                    NetUtil.loadImage(context, newsViewHolder.imageView, newsBean.getImage());
                    // Source and age share one view joined by a hyphen, such as "source-5m"; a
                    // zero publish time leaves the text ending in the hyphen.
                    newsViewHolder.sourceTimeView.setText(newsBean.getSource() + "-" + FormatUtils.timeAgo(newsBean.getPublishTime()));
                }
                newsViewHolder.container.setOnClickListener(clickListener);
                newsViewHolder.imageView.setOnClickListener(clickListener);
                newsViewHolder.sourceTimeView.setOnClickListener(clickListener);
                newsViewHolder.titleView.setOnClickListener(clickListener);
                newsViewHolder.favoriteView.setImageResource(love ? R.drawable.d6 : R.drawable.d5);
                newsViewHolder.favoriteView.setOnClickListener(favoriteClickListener);
            }
        }else if(items.get(position) instanceof NativeAd){
            AdViewHolder adViewHolder = (AdViewHolder)holder;
            // One ad layout holds both kinds, so each bind shows the native container and hides
            // the media one, undoing what an e item may have left on a recycled holder.
            adViewHolder.nativeAdContainer.setVisibility(View.VISIBLE);
            adViewHolder.adMediaContainer.setVisibility(View.GONE);
            //Ads
            NativeAd ad = (NativeAd)items.get(position);
            ImageView adIcon = adViewHolder.iconView;
            TextView adTitle = adViewHolder.titleView;
            TextView adBody = adViewHolder.bodyView;
            Button adCallToAction = adViewHolder.ctaButton;
            LinearLayout adLayout = adViewHolder.adLayout;

            adTitle.setText(ad.i());
            adBody.setText(ad.k());
            NativeAd.a(ad.f(), adIcon);
            adCallToAction.setText(ad.l());
            com.facebook.ads.c adChoicesView = new com.facebook.ads.c(context, ad, true);
            // The old com.facebook.ads.c view is removed first, so a recycled holder does not
            // collect one per bind.
            adLayout.removeAllViews();
            adLayout.addView(adChoicesView);

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adIcon);
            clickableViews.add(adCallToAction);
            clickableViews.add(adTitle);
            clickableViews.add(adBody);
            ad.a(adViewHolder.rootView, clickableViews);
        }else if(items.get(position) instanceof e){
            //Ads
            e ad = (e)items.get(position);
            // An e item can still be attached to a holder it was bound to before, and a view that
            // has a parent cannot be added again, so it is detached first.
            if(ad.getParent() != null){
                ((ViewGroup)ad.getParent()).removeView(ad);
            }
            AdViewHolder adViewHolder = (AdViewHolder)holder;
            adViewHolder.nativeAdContainer.setVisibility(View.GONE);
            adViewHolder.adMediaContainer.setVisibility(View.VISIBLE);
            adViewHolder.adMediaContainer.removeAllViews();
            adViewHolder.adMediaContainer.addView(ad);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class TopicNewsViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView titleView;
        TextView sourceView;
        TextView timeView;
        RelativeLayout container;
        ImageView favoriteView;

        public TopicNewsViewHolder(View itemView){
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.ep);
            titleView = (TextView)itemView.findViewById(R.id.cs);
            sourceView = (TextView)itemView.findViewById(R.id.ez);
            timeView = (TextView)itemView.findViewById(R.id.eu);
            container = (RelativeLayout)itemView.findViewById(R.id.ew);
            favoriteView = (ImageView)itemView.findViewById(R.id.ex);
        }
    }

    class CompactNewsViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView titleView;
        TextView sourceTimeView;
        RelativeLayout container;
        ImageView favoriteView;

        public CompactNewsViewHolder(View itemView){
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.ep);
            titleView = (TextView)itemView.findViewById(R.id.cs);
            sourceTimeView = (TextView)itemView.findViewById(R.id.eu);
            container = (RelativeLayout)itemView.findViewById(R.id.ew);
            favoriteView = (ImageView)itemView.findViewById(R.id.ex);
        }
    }

    /**
     * One holder serves both ad kinds: the native container with its icon, title, body and
     * call-to-action button, and a separate frame for e items.
     */
    class AdViewHolder extends RecyclerView.ViewHolder{
        View rootView;
        LinearLayout nativeAdContainer;
        FrameLayout adMediaContainer;
        LinearLayout adLayout;
        ImageView iconView;
        TextView titleView;
        TextView bodyView;
        Button ctaButton;

        public AdViewHolder(View itemView){
            super(itemView);
            rootView = itemView;
            //Native Ad
            nativeAdContainer = (LinearLayout)itemView.findViewById(R.id.ei);
            adLayout = (LinearLayout)itemView.findViewById(R.id.ej);
            iconView = (ImageView)itemView.findViewById(R.id.ek);
            titleView = (TextView)itemView.findViewById(R.id.el);
            bodyView = (TextView)itemView.findViewById(R.id.em);
            ctaButton = (Button)itemView.findViewById(R.id.en);
            //Media Ad
            adMediaContainer = (FrameLayout)itemView.findViewById(R.id.eo);
        }
    }
}
