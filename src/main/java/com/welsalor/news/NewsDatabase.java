/*
 * Keeps the app's local news data in a greenDAO session over news.db: RSS topics, news per topic,
 * topics per source and loved news. getInstance returns one shared object, and init must run on it
 * before any other method, since each of them goes through daoSession. Save methods stamp entities
 * with their owning id before inserting, so the matching get methods can filter on it.
 */
package com.welsalor.news;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welsalor.news.entity.DaoMaster;
import com.welsalor.news.entity.DaoSession;
import com.welsalor.news.entity.LoveNewsBean;
import com.welsalor.news.entity.LoveNewsBeanDao;
import com.welsalor.news.entity.RssTopic;
import com.welsalor.news.entity.Topic;
import com.welsalor.news.entity.TopicDao;
import com.welsalor.news.entity.TopicNewsBean;
import com.welsalor.news.entity.TopicNewsBeanDao;

import java.util.List;

public class NewsDatabase {
    private static NewsDatabase instance = null;
    private final String dbName = "news.db";
    /**
     * Null until init, so any other method throws NullPointerException if called first.
     */
    private DaoSession daoSession = null;

    public NewsDatabase() {
    }

    public static NewsDatabase getInstance() {
        if (instance == null) {
            synchronized (NewsDatabase.class) {
                if (instance == null)
                    instance = new NewsDatabase();
            }
        }
        return instance;
    }

    public void init(Context context) {
        NewsDbOpenHelper helper = new NewsDbOpenHelper(context, dbName, null);
        // Opening the writable database does disk I/O on the calling thread.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public List<RssTopic> getRssTopics() {
        return daoSession.getRssTopicDao().loadAll();
    }

    public void saveRssTopics(List<RssTopic> rssTopics) {
        // Every stored RSS topic is deleted first, so afterwards the table holds only the list
        // passed in.
        daoSession.getRssTopicDao().deleteAll();
        daoSession.getRssTopicDao().insertInTx(rssTopics);
    }

    public void saveTopicNews(List<TopicNewsBean> newsList, boolean clear, int topicId) {
        // Only rows of this topicId are deleted, so news of other topics stays; without clear the
        // new rows are added to the existing ones.
        if (clear)
            daoSession.getTopicNewsBeanDao().queryBuilder().where(TopicNewsBeanDao.Properties.FromId.eq(topicId)).buildDelete().executeDeleteWithoutDetachingEntities();
        // The null check in the condition makes the loop skip a null list.
        for (int i = 0; newsList != null && i < newsList.size(); i++) {
            newsList.get(i).setFromId(topicId);
        }
        daoSession.getTopicNewsBeanDao().insertInTx(newsList);
    }

    public List<TopicNewsBean> getTopicNews(int topicId) {
        return daoSession.getTopicNewsBeanDao().queryBuilder().where(TopicNewsBeanDao.Properties.FromId.eq(topicId)).list();
    }

    /**
     * Topics are tagged with the source id. Then every stored topic for that source is replaced.
     */
    public void saveTopics(List<Topic> topicList, int sourceId) {
        for (int i = 0; topicList != null && i < topicList.size(); i++) {
            topicList.get(i).setMSourceId(sourceId);
            topicList.get(i).set_id(System.currentTimeMillis());
        }
        daoSession.getTopicDao().queryBuilder().where(TopicDao.Properties.MSourceId.eq(sourceId)).buildDelete().executeDeleteWithoutDetachingEntities();
        daoSession.getTopicDao().insertInTx(topicList);
    }

    public List<Topic> getTopics(int sourceId) {
        return daoSession.getTopicDao().queryBuilder().where(TopicDao.Properties.MSourceId.eq(sourceId)).list();
    }

    public boolean isLoved(String newsId) {
        // The count is compared with zero, so one or several matching rows both give true.
        return daoSession.getLoveNewsBeanDao().queryBuilder().where(LoveNewsBeanDao.Properties.NewsId.eq(newsId)).count() > 0;
    }

    public void addLove(TopicNewsBean newsBean) {
        LoveNewsBean loveNewsBean = new LoveNewsBean(newsBean);
        daoSession.getLoveNewsBeanDao().insert(loveNewsBean);
    }

    public void removeLove(String newsId) {
        // Deletes every row with this news id, so repeated entries all go in one call.
        daoSession.getLoveNewsBeanDao().queryBuilder().where(LoveNewsBeanDao.Properties.NewsId.eq(newsId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public List<LoveNewsBean> getLoveNews() {
        return daoSession.getLoveNewsBeanDao().loadAll();
    }
}
