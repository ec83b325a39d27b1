/*
 * greenDAO open helper that hands schema upgrades to DbMigrationHelper for the RssTopic,
 * TopicNewsBean, Topic and LoveNewsBean DAOs. It passes callbacks so the helper can create and
 * drop the tables through DaoMaster.
 */
package com.welsalor.news;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welsalor.news.entity.DaoMaster;
import com.welsalor.news.entity.LoveNewsBeanDao;
import com.welsalor.news.entity.RssTopicDao;
import com.welsalor.news.entity.TopicDao;
import com.welsalor.news.entity.TopicNewsBeanDao;

import org.greenrobot.greendao.database.Database;

public class NewsDbOpenHelper extends DaoMaster.OpenHelper {

    public NewsDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DbMigrationHelper.migrate(db, new DbMigrationHelper.TableCallback() {
            @Override
            public void createTables(Database db, boolean ifNotExists) {
                // createAllTables() and dropAllTables() act on every entity DaoMaster knows, not
                // just the four classes listed below.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void dropTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, RssTopicDao.class, TopicNewsBeanDao.class, TopicDao.class, LoveNewsBeanDao.class);
    }

}
