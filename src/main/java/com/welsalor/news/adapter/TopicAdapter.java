/*
 * Lays out a source's topics in repeating cycles of seven grid cells that hold eight topics. The
 * first cell of each cycle is a double cell showing two topics side by side, and the other six
 * show one each. getItemViewType, getTopicIndex, getTextSize and getItemCount all derive from that
 * cycle, whose length of seven matches the span pattern in RssTopicFragment2. Binding fills each
 * cell's image, logo, description and subscribed label, marks the topic as shown and makes a tap
 * open TopicNewsPagerActivity.
 */
package com.welsalor.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsalor.news.NetUtil;
import com.welsalor.news.R;
import com.welsalor.news.TopicNewsPagerActivity;
import com.welsalor.news.entity.Topic;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter {
    /**
     * For each cycle position, the index of its first topic within the cycle's eight. Position 0
     * covers topics 0 and 1, so position 1 starts at 2.
     */
    private static final int[] topicOffsets = new int[]{0,2,3,4,5,6,7};
    /**
     * Text sizes in sp for each cycle position. With the grid spans 2, 4, 2, 2, 2, 3, 3, the
     * widest cell gets 14 and the half-row cells get 12.
     */
    private static final int[] textSizes = new int[]{10,14,10,10,10,12,12};

    private List<Topic> topics;
    private Context context;
    private String channelName;
    private int cycleLength = topicOffsets.length;
    private final String tag = "TopicAdapter";

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTopicViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTopicViewHolder((TopicViewHolder) holder, position);
    }

    class TopicViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        ImageView logoView;
        TextView descView;
        TextView subscribedView;

        public TopicViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.ep);
            logoView = (ImageView) itemView.findViewById(R.id.f1);
            descView = (TextView) itemView.findViewById(R.id.eq);
            subscribedView = (TextView) itemView.findViewById(R.id.f2);
        }
    }

    class DoubleRowViewHolder extends TopicViewHolder{
        FrameLayout leftContainer;
        FrameLayout rightContainer;
        LinearLayout rowLayout;

        public DoubleRowViewHolder(View itemView) {
            super(itemView);
            leftContainer = (FrameLayout) itemView.findViewById(R.id.f4);
            rightContainer = (FrameLayout) itemView.findViewById(R.id.f5);
            rowLayout = (LinearLayout) itemView.findViewById(R.id.f3);
        }
    }

    class SingleViewHolder extends TopicViewHolder {
        RelativeLayout container;

        public SingleViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.ew);
        }
    }

    public TopicAdapter(List<Topic> topics, Context context, String channelName) {
        this.topics = topics;
        this.context = context;
        this.channelName = channelName;
    }

    /**
     * The list passed to the constructor is the one cleared and refilled, so the caller's list
     * changes too. A null argument makes addAll throw NullPointerException after the list has
     * already been cleared.
     */
    public void setTopics(List<Topic> topics){
        if(this.topics == null){
            this.topics = new ArrayList<>();
        }
        this.topics.clear();
        this.topics.addAll(topics);
        notifyDataSetChanged();
    }

    public TopicViewHolder createTopicViewHolder(ViewGroup parent, int itemType){
        TopicViewHolder holder;
        if(itemType != 0) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.av, parent, false);
            holder = new DoubleRowViewHolder(itemView);
        }else{
            View itemView = LayoutInflater.from(context).inflate(R.layout.au, parent, false);
            holder = new SingleViewHolder(itemView);
        }
        return holder;
    }

    private int getTextSize(int position){
        return textSizes[position % cycleLength];
    }

    // Maps a position to its first topic; the double cell opening each cycle holds two topics
    private int getTopicIndex(int position){
        // Each full cycle of seven positions uses eight topics. Example: position 9 gives 9 % 7 =
        // 2, offset 3, plus 9 / 7 = 1 cycle times 8, so topic 11.
        return topicOffsets[position % cycleLength] + position / cycleLength * (cycleLength + 1);
    }

    public void bindTopicViewHolder(TopicViewHolder holder, final int position) {
        if(getItemViewType(position) != 0){
            DoubleRowViewHolder doubleRowViewHolder = (DoubleRowViewHolder)holder;
            LinearLayout doubleRowLayout = doubleRowViewHolder.rowLayout;
            // i is 0 for the left container and 1 for the right, which are the children of
            // rowLayout in that order.
            for(int i = 0;i < 2;i ++){
                // If the second topic is past the end, the right half is hidden; otherwise it is
                // shown again, because a recycled holder may have it hidden. The left topic always
                // exists, since getItemCount counts a double cell only when its first topic is
                // there.
                if(i == 1){
                    //rightContainer
                    if(getTopicIndex(position) + i >= topics.size()) {
                        doubleRowViewHolder.rightContainer.setVisibility(View.GONE);
                        break;
                    }else {
                        doubleRowViewHolder.rightContainer.setVisibility(View.VISIBLE);
                    }
                }
                final Topic topic = topics.get(getTopicIndex(position) + i);
                FrameLayout container = (FrameLayout) doubleRowLayout.getChildAt(i);
                ImageView imageView = (ImageView) container.findViewById(R.id.ep);
                NetUtil.loadImage(this.context, imageView, topic.getImageUrl());
                ImageView logoView = (ImageView) container.findViewById(R.id.f1);
                // The logo is cleared only when there is no news image and isFirstShowLogo is off.
                // Otherwise the source's logo is loaded.
                if (topic.getNewsImageUrl() == null && !topic.isFirstShowLogo()) {
                    logoView.setImageBitmap(null);
                } else {
                    NetUtil.loadImage(this.context, logoView, topic.getLogo());
                }
                TextView descView = (TextView) container.findViewById(R.id.eq);
                descView.setText(topic.getDesc());
                // The size comes from the cell's position, so both halves of a double cell get 10.
                descView.setTextSize(getTextSize(position));
                TextView subscribedView = (TextView) container.findViewById(R.id.f2);
                subscribedView.setVisibility((topic.isSubscribed() ? View.VISIBLE : View.GONE));
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A topic id of -999 makes the tap do nothing.
                        if(topic.getTopicId() != -999) {
                            Intent intent = new Intent(context, TopicNewsPagerActivity.class);
                            intent.putExtra("topic", topic);
                            intent.putExtra("CHANNEL_NAME", channelName);
                            context.startActivity(intent);
                        }
                    }
                });
                markShowed(topic);
            }
        }else{
            // The single branch checks the index itself and blanks the image and text when it is
            // out of range.
            if(getTopicIndex(position) < topics.size()) {
                final Topic topic = topics.get(getTopicIndex(position));
                NetUtil.loadImage(this.context, holder.imageView, topic.getImageUrl());
                if (topic.getNewsImageUrl() == null && !topic.isFirstShowLogo()) {
                    holder.logoView.setImageBitmap(null);
                } else {
                    NetUtil.loadImage(this.context, holder.logoView, topic.getLogo());
                }
                holder.descView.setText(topic.getDesc());
                holder.descView.setTextSize(getTextSize(position));
                holder.subscribedView.setVisibility(topic.isSubscribed() ? View.VISIBLE : View.GONE);

                markShowed(topic);

                // Type 0 always gets a SingleViewHolder, so every single cell gets this listener,
                // and its tap opens the topic whatever its id.
                if(holder instanceof SingleViewHolder){
                    ((SingleViewHolder)holder).container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, TopicNewsPagerActivity.class);
                            intent.putExtra("topic", topic);
                            intent.putExtra("CHANNEL_NAME", channelName);
                            context.startActivity(intent);
                        }
                    });
                }
            }else{
                holder.imageView.setImageBitmap(null);
                holder.descView.setText("");
            }
        }
    }

    private void markShowed(Topic topic){
        // The flag is set on the Topic object itself, so anything holding the same objects sees it
        // after the first bind.
        if(!topic.isShowed()){
            topic.setShowed(true);
        }
    }

    @Override
    public int getItemViewType(int position){
        // Positions 0, 7, 14, ... give the double cell.
        return position % cycleLength == 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Positions equal topics minus one for each cycle whose double cell holds two topics. With
        // n topics, q = n / 8 full cycles save q cells. A remainder of 2 to 7 starts another cycle
        // whose double cell saves one more, while a remainder of 0 or 1 saves none. Examples: 8
        // topics give 7, 9 give 8 with the last double cell half empty, 10 give 8, and 0 give 0.
        int count = topics.size() / (cycleLength + 1);
        if(topics.size() % (cycleLength + 1) <= 1){
            count = topics.size() - count;
            Log.e(tag, "count:" + count);
        }else{
            count = topics.size() - count - 1;
            Log.e(tag, "count:" + count);
        }
        return count;
    }
}
