/*
 * Lists the news items that carry a love mark, each row showing image, source icon, title, source
 * and age. setNews converts incoming TopicNewsBean objects into LoveNewsBean rows. A row's menu
 * button asks for confirmation, then drops the row, clears its mark in NewsDatabase and posts a
 * NewsEvent. Tapping the row opens that item alone in ListNewsPagerActivity, and every row uses
 * one view type and one holder class.
 */
package com.welsalor.news.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsalor.news.FormatUtils;
import com.welsalor.news.ListNewsPagerActivity;
import com.welsalor.news.LoveNewsFragment;
import com.welsalor.news.NetUtil;
import com.welsalor.news.NewsDatabase;
import com.welsalor.news.R;
import com.welsalor.news.TopicNewsCache;
import com.welsalor.news.entity.LoveNewsBean;
import com.welsalor.news.entity.TopicNewsBean;
import com.welsalor.news.event.NewsEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LoveNewsAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * May be null until setNews runs; getItemCount treats null as empty, so binding never reads a
     * null list.
     */
    private List<LoveNewsBean> newsList;
    private LoveNewsFragment listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNewsViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only NewsViewHolder, whatever the view
        // type.
        bindNewsViewHolder((NewsViewHolder) holder, position);
    }

    class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView sourceView;
        ImageView moreButton;
        RelativeLayout itemLayout;
        TextView titleView;
        ImageView imageView;
        ImageView sourceIcon;

        public NewsViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.eu);
            sourceView = (TextView) itemView.findViewById(R.id.et);
            moreButton = (ImageView) itemView.findViewById(R.id.ev);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.er);
            titleView = (TextView) itemView.findViewById(R.id.cs);
            imageView = (ImageView) itemView.findViewById(R.id.ep);
            sourceIcon = (ImageView) itemView.findViewById(R.id.es);
        }
    }

    /**
     * Inflates with attachToRoot false: the parent supplies the layout params, and RecyclerView
     * attaches the view itself.
     */
    public NewsViewHolder createNewsViewHolder(ViewGroup parent, int viewType){
        View itemView = LayoutInflater.from(context).inflate(R.layout.ar, parent, false);
        NewsViewHolder newsViewHolder = new NewsViewHolder(itemView);
        return newsViewHolder;
    }

    public List<LoveNewsBean> getNews(){
        return newsList;
    }

    /**
     * A null list is created on demand. Null news leaves the contents as they are but still runs
     * notifyDataSetChanged(). Refresh clears the list before appending.
     */
    public void setNews(List<TopicNewsBean> news, boolean refresh){
        if(newsList == null){
            newsList = new ArrayList<>();
        }
        if(news != null){
            if(refresh){
                newsList.clear();
            }
            for (TopicNewsBean bean : news) {
                newsList.add(new LoveNewsBean(bean));
            }
        }
        notifyDataSetChanged();
    }

    public void bindNewsViewHolder(NewsViewHolder holder, final int position){
        // This is the position at bind time; the listeners below capture it, so they rely on later
        // rows being rebound when a row above them is removed.
        final LoveNewsBean newsBean = newsList.get(position);
        NetUtil.loadImage(context, holder.imageView, newsBean.getImage());
        NetUtil.loadImage(context, holder.sourceIcon, newsBean.getSourceImage());
        holder.titleView.setText(newsBean.getTitle());
        holder.timeView.setText(FormatUtils.timeAgo(newsBean.getPublishTime()));
        holder.sourceView.setText(newsBean.getSource());
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(android.R.string.dialog_alert_title);
                builder.setMessage(R.string.ad);
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        newsList.remove(position);
                        notifyItemRemoved(position);
                        // Rebinding every row from the removed position on gives their listeners
                        // their new, lower positions; without it, a later delete would use a stale
                        // index. Example: deleting row 1 of 5 leaves 4 rows, and rows 1 to 3 are
                        // rebound with positions 1 to 3.
                        notifyItemRangeChanged(position, newsList.size());
                        // The stored mark is removed by news id, which stays valid after list
                        // positions shift.
                        NewsDatabase.getInstance().removeLove(newsBean.getNewsId());
                        EventBus.getDefault().post(new NewsEvent(2));
                    }
                });
                builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager gets a one-item list built from this row alone. The same list goes
                // into TopicNewsCache, and the pager opens at index 0 with channel id 0 and the
                // row's source as the name.
                TopicNewsBean topicNewsBean = newsBean.toTopicNewsBean();
                List<TopicNewsBean> data = new ArrayList<>();
                data.add(topicNewsBean);
                TopicNewsCache.getInstance().setNewsList(data);
                ListNewsPagerActivity.launch(context, data, 0, newsBean.getSource(), 0, false);
            }
        };
        // The same listener goes on four views, so a tap on the icon, image, title or row
        // background opens the item.
        holder.sourceIcon.setOnClickListener(clickListener);
        holder.imageView.setOnClickListener(clickListener);
        holder.itemLayout.setOnClickListener(clickListener);
        holder.titleView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return newsList == null ? 0 : newsList.size();
    }


    /**
     * The list passed in is kept and changed in place by setNews and by deletions, not copied.
     */
    public LoveNewsAdapter(Context context, List<LoveNewsBean> newsList, LoveNewsFragment listener) {
        this.context = context;
        this.newsList = newsList;
        this.listener = listener;
    }
}
