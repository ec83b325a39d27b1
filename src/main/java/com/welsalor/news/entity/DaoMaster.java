/*
 * Defines the greenDAO schema at version 2 for four tables: it creates or drops them together and
 * registers their DAO classes, so that sessions can be opened. OpenHelper creates every table when
 * the database file is first made. DevOpenHelper handles any version change by dropping all tables
 * and recreating them, which discards every stored row. newDevSession chains these steps: it opens
 * a writable database through DevOpenHelper, wraps it in a DaoMaster and returns a new session.
 */
package com.welsalor.news.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper. Changing it makes an existing database go through onUpgrade,
     * which in DevOpenHelper wipes all data.
     */
    public static final int SCHEMA_VERSION = 2;


    /**
     * With ifNotExists true, tables that already exist are kept, so the call can run against a
     * database that is already populated.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        LoveNewsBeanDao.createTable(db, ifNotExists);
        RssTopicDao.createTable(db, ifNotExists);
        TopicDao.createTable(db, ifNotExists);
        TopicNewsBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        LoveNewsBeanDao.dropTable(db, ifExists);
        RssTopicDao.dropTable(db, ifExists);
        TopicDao.dropTable(db, ifExists);
        TopicNewsBeanDao.dropTable(db, ifExists);
    }

    /**
     * Builds a new helper and connection on each call, so callers usually keep the returned
     * session rather than calling this again.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here because onCreate runs only on a database that has no tables
            // yet.
            createAllTables(db, false);
        }
    }

    /**
     * Drops all tables on upgrade.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Recreates the tables right after the drop so the database matches the current
            // schema.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Registration fills daoConfigMap. DaoSession reads one entry per DAO class from it and fails
     * if any of the four is missing.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(LoveNewsBeanDao.class);
        registerDaoClass(RssTopicDao.class);
        registerDaoClass(TopicDao.class);
        registerDaoClass(TopicNewsBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session uses a Session identity scope, so the same row loaded twice gives
        // the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
