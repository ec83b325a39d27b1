/*
 * Feeds a RecyclerView from a list of TopicNewsBean, where a null entry becomes a small row and
 * any other entry becomes a large row. The list given to the constructor is kept by reference, so
 * getNewsList and the mutators work on the caller's own list. Only appendNews tells the
 * RecyclerView about a change; clear, addItem, addNews and removeItem leave the notify call to the
 * caller. A large row loads its images through NetUtil and sizes its description after layout. It
 * reads and writes the loved state through the NewsDatabase singleton and posts a NewsEvent on the
 * default EventBus after each toggle.
 */
package com.welsalor.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsalor.news.NewsBrowserActivity;
import com.welsalor.news.NetUtil;
import com.welsalor.news.FormatUtils;
import com.welsalor.news.NewsDatabase;
import com.welsalor.news.R;
import com.welsalor.news.entity.TopicNewsBean;
import com.welsalor.news.event.NewsEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds TopicNewsBean rows. The love button toggles the saved state; every other click handler
 * opens NewsBrowserActivity with the channel name, subscription flag and source name given to the
 * constructor. Only large rows get content bound.
 */
public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Held by reference, not copied, so changes made here show in the caller's list and the
     * reverse. May be null until addItem or addNews creates one.
     */
    private List<TopicNewsBean> newsList;
    private Context context;

    /**
     * getItemViewType returns these two values and onCreateViewHolder branches on them, so they
     * must stay distinct.
     */
    private final int TYPE_SMALL = 0;
    private final int TYPE_LARGE = 1;

    private int channelId;
    private String channelName;
    private boolean subscribed;
    private String sourceName;

    /**
     * newsList may be null: getItemCount then gives 0 and getItem gives null, while removeItem
     * throws. channelName, subscribed and sourceName are sent with every browser launch.
     */
    public NewsAdapter(List<TopicNewsBean> newsList, Context context, int channelId, String channelName, boolean subscribed, String sourceName) {
        this.newsList = newsList;
        this.context = context;
        this.channelId = channelId;
        this.channelName = channelName;
        this.subscribed = subscribed;
        this.sourceName = sourceName;
    }

    public List<TopicNewsBean> getNewsList() {
        return newsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;

        // viewType comes from getItemViewType, so a null list entry gets the small layout.
        if (viewType == TYPE_SMALL) {
            view = LayoutInflater.from(context).inflate(R.layout.aq, parent, false);
            holder = new SmallViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.aw, parent, false);
            holder = new LargeViewHolder(view);
        }

        return holder;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating. For
     * example, 11dp at density 1.5 is 16.5, plus 0.5 gives 17.0, so the result is 17.
     */
    public int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Empties the list in place without notifying the RecyclerView, so the caller must refresh it.
     */
    public void clear() {
        if (newsList != null) {
            newsList.clear();
        }
    }

    /**
     * Returns null both when the list is null and when the entry itself is null (a small row). An
     * out-of-range position throws.
     */
    public TopicNewsBean getItem(int position) {
        return newsList != null ? newsList.get(position) : null;
    }

    /**
     * Adds one item with no notify call, so the caller must refresh the RecyclerView.
     */
    public void addItem(TopicNewsBean news) {
        if (newsList == null) {
            newsList = new ArrayList<>();
        }
        newsList.add(news);
    }

    /**
     * Shifts later items down by one with no notify call. Any click listener bound earlier with a
     * later position now reaches a different item until rows are rebound.
     */
    public void removeItem(int position) {
        newsList.remove(position);
    }

    /**
     * Throws on a null argument because its size() is read for the notification, though addNews
     * would ignore null. The range starts where the page was appended.
     */
    public void appendNews(List<TopicNewsBean> news) {
        // Read before adding so the inserted range starts at the old end. For example, 10 items
        // plus a page of 5 notifies positions 10 through 14.
        int curSize = getItemCount();

        addNews(news);

        notifyItemRangeInserted(curSize, news.size());
    }

    /**
     * A null page is ignored, but no notify call is made, so callers that use this directly must
     * refresh the RecyclerView themselves.
     */
    public void addNews(List<TopicNewsBean> news) {
        if (newsList == null)
            newsList = new ArrayList<>();

        if (news != null)
            newsList.addAll(news);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Null for small rows; it is dereferenced only inside the large-row branch.
        final TopicNewsBean bean = newsList.get(position);

        if (holder instanceof LargeViewHolder) {
            LargeViewHolder largeViewHolder = (LargeViewHolder) holder;

            final ImageView image = largeViewHolder.image;

            // A recycled holder still shows the previous row's bitmap, so it is cleared before the
            // new image loads.
            image.setImageBitmap(null);

            NetUtil.loadImage(context, image, bean.getImage());

            largeViewHolder.title.setText(bean.getTitle());

            final TextView desc = largeViewHolder.description;

            // Fit the line count to the measured height, falling back to 5 lines
            desc.post(new Runnable() {
                @Override
                public void run() {

                    // Before layout the height is 0, and any height under one line also divides to
                    // 0, so both hit the fallback. For example, at density 2.75 dp2px(16) is 44,
                    // and a height of 400px gives 400 / 44 = 9 lines.
                    int lines = desc.getHeight() / dp2px(context, 16);

                    if (lines == 0) lines = 5;

                    desc.setLines(lines);
                }
            });

            // The description is treated as HTML, so its markup is rendered and not shown as text.
            largeViewHolder.description.setText(Html.fromHtml(bean.getDescription()));

            // Builds text such as "source · time ago", and appends " · author" only when an author
            // is present.
            String sourceString = bean.getSource() + " · " + FormatUtils.timeAgo(bean.getPublishTime());

            if (bean.getAuthor() != null) {
                sourceString += " · " + bean.getAuthor();
            }

            largeViewHolder.sourceInfo.setText(sourceString);

            // onClick reads this tag back as the row position, so the tag must be an Integer.
            largeViewHolder.moreButton.setTag(position);

            largeViewHolder.moreButton.setOnClickListener(this);

            // The publisher block shows only when a name exists and the id is positive. Otherwise
            // it is set to GONE so a recycled row does not keep the previous publisher.
            if (bean.getPublisherName() != null && bean.getPublisherId() > 0) {
                largeViewHolder.publisherLayout.setVisibility(View.VISIBLE);
                largeViewHolder.publisherName.setText(bean.getPublisherName());
                largeViewHolder.publisherFollowers.setText(FormatUtils.formatCount(bean.getPublisherFollower()));

                NetUtil.loadImage(context, largeViewHolder.publisherImage, bean.getPublisherImage());

                largeViewHolder.publisherLayout.setTag(position);
                largeViewHolder.publisherLayout.setOnClickListener(this);
            } else {
                largeViewHolder.publisherLayout.setVisibility(View.GONE);
            }

            // Hidden on every large row.
            largeViewHolder.divider.setVisibility(View.GONE);

            // The click captures the position from bind time but reads the bean at click time. It
            // sends the same extras as onClick below, so the two must be kept in step.
            View.OnClickListener onItemClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicNewsBean bean = newsList.get(position);

                    Intent intent = new Intent(context, NewsBrowserActivity.class);
                    intent.putExtra("news", bean);
                    intent.putExtra("CHANNEL_NAME", channelName);
                    intent.putExtra("SUBSCRIBE", subscribed);
                    intent.putExtra("SOURCE_NAME", sourceName);

                    context.startActivity(intent);
                }
            };

            largeViewHolder.image.setOnClickListener(onItemClick);
            largeViewHolder.title.setOnClickListener(onItemClick);
            largeViewHolder.description.setOnClickListener(onItemClick);
            largeViewHolder.sourceInfo.setOnClickListener(onItemClick);

            // Read on every bind so a recycled row shows the current saved state, not the one from
            // its previous item.
            boolean isLove = NewsDatabase.getInstance().isLoved(bean.getNewsId());

            largeViewHolder.loveButton.setImageResource(isLove ? R.drawable.d6 : R.drawable.d5);

            // The saved state is read again at click time rather than using isLove from bind, so
            // repeated taps alternate between adding and removing. d6 marks a saved item and d5 an
            // unsaved one.
            largeViewHolder.loveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageView loveButton = (ImageView) v;

                    if (NewsDatabase.getInstance().isLoved(bean.getNewsId())) {
                        NewsDatabase.getInstance().removeLove(bean.getNewsId());
                        loveButton.setImageResource(R.drawable.d5);
                    } else {
                        NewsDatabase.getInstance().addLove(bean);
                        loveButton.setImageResource(R.drawable.d6);
                    }

                    // Posted after both an add and a remove, so listeners cannot tell which one
                    // happened from the event alone.
                    EventBus.getDefault().post(new NewsEvent(3));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows and asks for no view
        // types.
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only a null entry gives a small row; any non-null bean gives a large one.
        return newsList.get(position) == null ? TYPE_SMALL : TYPE_LARGE;
    }


    @Override
    public void onClick(View v) {

        // Unboxes the Integer tag set during bind, so this listener must be attached only to views
        // tagged with a position.
        int position = (int) v.getTag();

        TopicNewsBean bean = newsList.get(position);

        Intent intent = new Intent(context, NewsBrowserActivity.class);
        intent.putExtra("news", bean);
        intent.putExtra("CHANNEL_NAME", channelName);
        intent.putExtra("SUBSCRIBE", subscribed);
        intent.putExtra("SOURCE_NAME", sourceName);

        context.startActivity(intent);
    }

    /**
     * Looks up the small layout's views once, at creation.
     */
    class SmallViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        public SmallViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ep);
            title = (TextView) itemView.findViewById(R.id.eq);
        }
    }

    /**
     * Looks up all views of the large layout once, at creation, so onBindViewHolder only assigns
     * content.
     */
    class LargeViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView description;
        TextView sourceInfo;
        TextView divider;

        RelativeLayout publisherLayout;
        ImageView publisherImage;
        ImageView publisherBadge;
        TextView publisherName;
        TextView publisherFollowers;

        ImageView moreButton;
        ImageView loveButton;

        public LargeViewHolder(View itemView) {
            super(itemView);
            loveButton = (ImageView) itemView.findViewById(R.id.ex);
            image = (ImageView) itemView.findViewById(R.id.ep);
            title = (TextView) itemView.findViewById(R.id.cs);
            divider = (TextView) itemView.findViewById(R.id.f6);
            sourceInfo = (TextView) itemView.findViewById(R.id.eu);
            description = (TextView) itemView.findViewById(R.id.eq);

            publisherLayout = (RelativeLayout) itemView.findViewById(R.id.f7);
            publisherImage = (ImageView) itemView.findViewById(R.id.f9);
            publisherBadge = (ImageView) itemView.findViewById(R.id.f_);
            publisherName = (TextView) itemView.findViewById(R.id.ez);
            publisherFollowers = (TextView) itemView.findViewById(R.id.fa);

            moreButton = (ImageView) itemView.findViewById(R.id.f8);
        }
    }
}
