/*
 * Keeps the last request times in the default SharedPreferences as epoch milliseconds. There is
 * one key for the RSS topic list and one per topic, made by appending the topic id to a prefix. A
 * time never saved reads as 0, so a topic with no saved time always looks older than any age
 * limit.
 */
package com.welsalor.news;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 用于记录RSS主题和主题新闻的请求时间
 */
public class RequestTimeStore {

    public static long getRssTopicTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("rsstopic_request_time", 0);
    }

    public static void saveRssTopicTime(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("rsstopic_request_time", System.currentTimeMillis()).apply();
    }

    public static long getTopicNewsTime(Context context, int topicId) {
        // For topic id 7 the key is "topic_news_time_key7".
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("topic_news_time_key" + topicId, 0);
    }

    public static void saveTopicNewsTime(Context context, int topicId) {
        // apply() updates the stored value in memory at once and writes it to disk in the
        // background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("topic_news_time_key" + topicId, System.currentTimeMillis()).apply();
    }

}
