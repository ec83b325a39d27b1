/*
 * Builds a database file at the previous schema version by hand, with one table lacking a column,
 * and fills it with rows. NewsDatabase.init then opens that file. The assertions read every table
 * back through NewsDatabase and MyListActivity, so they pass only if the rows survive the upgrade
 * and the new column is filled.
 */
package com.welsalor.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welsalor.news.entity.DaoMaster;
import com.welsalor.news.entity.LoveNewsBean;
import com.welsalor.news.entity.LoveNewsBeanDao;
import com.welsalor.news.entity.RssTopicDao;
import com.welsalor.news.entity.TopicDao;
import com.welsalor.news.entity.TopicNewsBeanDao;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DbUpgradeTest {

    @After
    public void destroyScreens() {
        TestSupport.destroyStarted();
    }

    @Test
    public void upgradeKeepsRowsAndSavedList() {
        Context context = RuntimeEnvironment.getApplication();
        // Starts from no file, so no earlier schema or rows carry over.
        context.deleteDatabase("news.db");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("news.db"), null);
        StandardDatabase db = new StandardDatabase(old);
        RssTopicDao.createTable(db, false);
        TopicDao.createTable(db, false);
        TopicNewsBeanDao.createTable(db, false);
        // Version 1 of the saved table lacks UPDATE_TIME (INTEGER NOT NULL in version 2).
        LoveNewsBeanDao.createTable(new StandardDatabase(old) {
            @Override
            public void execSQL(String sql) {
                // Strips the column definition from the CREATE statement text, so the table is
                // made without it.
                super.execSQL(sql.replace("\"UPDATE_TIME\" INTEGER NOT NULL ,", ""));
            }
        }, false);
        try (Cursor c = old.rawQuery("SELECT * FROM LOVE_NEWS_BEAN", null)) {
            assertEquals(-1, c.getColumnIndex("UPDATE_TIME"));
        }
        insert(old, "RSS_TOPIC", "M_ACTIVATED", 1, "M_RSS_TOPIC_ID", 7, "M_NAME", "World");
        insert(old, "TOPIC", "M_SOURCE_ID", 3, "M_TOPIC_ID", 12, "M_NAME", "Daily Post");
        insert(old, "TOPIC_NEWS_BEAN", "FROM_ID", 7, "NEWS_ID", "s1", "TITLE", "Story one");
        for (int i = 1; i <= 2; i++)
            insert(old, "LOVE_NEWS_BEAN", "NEWS_ID", "n" + i, "TITLE", "Saved " + i, "PUBLISH_TIME", 1000L * i);
        // One below the current version, so the open inside init sees an older schema.
        old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        old.close();

        NewsDatabase news = NewsDatabase.getInstance();
        news.init(context);

        assertEquals("World", news.getRssTopics().get(0).getMName());
        assertTrue(news.getRssTopics().get(0).getMActivated());
        assertEquals(12, news.getTopics(3).get(0).getMTopicId());
        assertEquals("Story one", news.getTopicNews(7).get(0).getTitle());
        List<LoveNewsBean> loved = news.getLoveNews();
        assertEquals(2, loved.size());
        assertEquals("Saved 2", loved.get(1).getTitle());
        assertEquals(2000L, loved.get(1).getPublishTime());
        // That row had no UPDATE_TIME, so its NOT NULL INTEGER column was filled with 0.
        assertEquals(0L, loved.get(0).getUpdateTime());
        assertTrue(news.isLoved("n1"));
        // s1 exists only in TOPIC_NEWS_BEAN, so it is not loved.
        assertFalse(news.isLoved("s1"));

        MyListActivity activity = TestSupport.start(MyListActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.jz);
        assertEquals(2, list.getAdapter().getItemCount());
        // Robolectric lays nothing out on its own, so a manual measure and layout are needed
        // before the list has children.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("Saved 1", ((TextView) list.getChildAt(0).findViewById(R.id.cs)).getText().toString());
    }

    /** Inserts one row; the NOT NULL columns that are not given get 0. Values are bound as parameters. */
    private static void insert(SQLiteDatabase db, String table, Object... pairs) {
        // A linked map keeps column order, so keys and bound values stay paired.
        Map<String, Object> row = new LinkedHashMap<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext())
                if (c.getInt(c.getColumnIndexOrThrow("notnull")) != 0)
                    row.put(c.getString(c.getColumnIndexOrThrow("name")), 0);
        }
        // pairs alternates name and value and overwrites the 0 defaults. A column given here keeps
        // the position its default took, and an odd length throws at pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2)
            row.put((String) pairs[i], pairs[i + 1]);
        db.execSQL("INSERT INTO " + table + " (" + String.join(", ", row.keySet()) + ") VALUES ("
                + String.join(", ", Collections.nCopies(row.size(), "?")) + ")", row.values().toArray());
    }
}
