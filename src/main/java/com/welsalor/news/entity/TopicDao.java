/*
 * Maps Topic objects to rows of the TOPIC SQLite table through greenDAO's AbstractDao, using
 * sixteen columns that match the persisted Topic fields one to one. The Properties ordinals fix
 * each column's position: bindValues writes field n at statement index n+1 on insert or update,
 * and both readEntity methods read it at cursor offset+n. The table has no primary key and the key
 * type is Void, so every key hook returns null or false and Topic's _id never reaches the
 * database. A column change must be made in createTable, the Properties entry, both bindValues
 * overloads and both readEntity methods together.
 */
package com.welsalor.news.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "TOPIC".
*/
public class TopicDao extends AbstractDao<Topic, Void> {

    /**
     * Must match the quoted table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "TOPIC";

    /**
     * Properties of entity Topic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * An ordinal here is the cursor offset in readEntity and, plus one, the bind index in
         * bindValues. For example, MNewsTitle has ordinal 10, is read at offset+10 and is bound at
         * index 11. The false argument marks none of these properties as a primary key.
         */
        public final static Property MCursor = new Property(0, long.class, "mCursor", false, "M_CURSOR");
        public final static Property MDesc = new Property(1, String.class, "mDesc", false, "M_DESC");
        public final static Property MFirstShowLogo = new Property(2, boolean.class, "mFirstShowLogo", false, "M_FIRST_SHOW_LOGO");
        public final static Property MFollower = new Property(3, int.class, "mFollower", false, "M_FOLLOWER");
        public final static Property MTopicId = new Property(4, int.class, "mTopicId", false, "M_TOPIC_ID");
        public final static Property MImageUrl = new Property(5, String.class, "mImageUrl", false, "M_IMAGE_URL");
        public final static Property MLogo = new Property(6, String.class, "mLogo", false, "M_LOGO");
        public final static Property MName = new Property(7, String.class, "mName", false, "M_NAME");
        public final static Property MNewsId = new Property(8, String.class, "mNewsId", false, "M_NEWS_ID");
        public final static Property MNewsImageUrl = new Property(9, String.class, "mNewsImageUrl", false, "M_NEWS_IMAGE_URL");
        public final static Property MNewsTitle = new Property(10, String.class, "mNewsTitle", false, "M_NEWS_TITLE");
        public final static Property MShowed = new Property(11, boolean.class, "mShowed", false, "M_SHOWED");
        public final static Property MSubscribed = new Property(12, boolean.class, "mSubscribed", false, "M_SUBSCRIBED");
        public final static Property MSwitchImage = new Property(13, boolean.class, "mSwitchImage", false, "M_SWITCH_IMAGE");
        public final static Property MUpdateTime = new Property(14, long.class, "mUpdateTime", false, "M_UPDATE_TIME");
        public final static Property MSourceId = new Property(15, int.class, "mSourceId", false, "M_SOURCE_ID");
    }


    public TopicDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to AbstractDao along with the table configuration; the
     * one-argument form above leaves it out.
     */
    public TopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "TOPIC" (...), so
        // running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Booleans are stored as INTEGER NOT NULL holding 1 or 0, and ints and longs as INTEGER
        // NOT NULL. Only the six TEXT columns allow NULL. There is no PRIMARY KEY column, so
        // SQLite's implicit rowid is the only row identity.
        db.execSQL("CREATE TABLE " + constraint + "\"TOPIC\" (" + //
                "\"M_CURSOR\" INTEGER NOT NULL ," + // 0: mCursor
                "\"M_DESC\" TEXT," + // 1: mDesc
                "\"M_FIRST_SHOW_LOGO\" INTEGER NOT NULL ," + // 2: mFirstShowLogo
                "\"M_FOLLOWER\" INTEGER NOT NULL ," + // 3: mFollower
                "\"M_TOPIC_ID\" INTEGER NOT NULL ," + // 4: mTopicId
                "\"M_IMAGE_URL\" TEXT," + // 5: mImageUrl
                "\"M_LOGO\" TEXT," + // 6: mLogo
                "\"M_NAME\" TEXT," + // 7: mName
                "\"M_NEWS_ID\" TEXT," + // 8: mNewsId
                "\"M_NEWS_IMAGE_URL\" TEXT," + // 9: mNewsImageUrl
                "\"M_NEWS_TITLE\" TEXT," + // 10: mNewsTitle
                "\"M_SHOWED\" INTEGER NOT NULL ," + // 11: mShowed
                "\"M_SUBSCRIBED\" INTEGER NOT NULL ," + // 12: mSubscribed
                "\"M_SWITCH_IMAGE\" INTEGER NOT NULL ," + // 13: mSwitchImage
                "\"M_UPDATE_TIME\" INTEGER NOT NULL ," + // 14: mUpdateTime
                "\"M_SOURCE_ID\" INTEGER NOT NULL );"); // 15: mSourceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error instead of being
        // skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOPIC\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Topic entity) {
        // Clearing first matters because the statement is reused. A null String skips its bind,
        // and without this call that slot would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getMCursor());
 
        String mDesc = entity.getMDesc();
        if (mDesc != null) {
            stmt.bindString(2, mDesc);
        }
        // true is bound as 1L and false as 0L. readEntity decodes these with getShort(...) != 0,
        // so any non-zero value comes back as true.
        stmt.bindLong(3, entity.getMFirstShowLogo() ? 1L: 0L);
        stmt.bindLong(4, entity.getMFollower());
        stmt.bindLong(5, entity.getMTopicId());
 
        String mImageUrl = entity.getMImageUrl();
        if (mImageUrl != null) {
            stmt.bindString(6, mImageUrl);
        }
 
        String mLogo = entity.getMLogo();
        if (mLogo != null) {
            stmt.bindString(7, mLogo);
        }
 
        String mName = entity.getMName();
        if (mName != null) {
            stmt.bindString(8, mName);
        }
 
        String mNewsId = entity.getMNewsId();
        if (mNewsId != null) {
            stmt.bindString(9, mNewsId);
        }
 
        String mNewsImageUrl = entity.getMNewsImageUrl();
        if (mNewsImageUrl != null) {
            stmt.bindString(10, mNewsImageUrl);
        }
 
        String mNewsTitle = entity.getMNewsTitle();
        if (mNewsTitle != null) {
            stmt.bindString(11, mNewsTitle);
        }
        stmt.bindLong(12, entity.getMShowed() ? 1L: 0L);
        stmt.bindLong(13, entity.getMSubscribed() ? 1L: 0L);
        stmt.bindLong(14, entity.getMSwitchImage() ? 1L: 0L);
        stmt.bindLong(15, entity.getMUpdateTime());
        // Bind indexes run from 1 to 16 with no gaps, and each must equal its Properties ordinal
        // plus one.
        stmt.bindLong(16, entity.getMSourceId());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Topic entity) {
        // Same bindings as the DatabaseStatement overload above, but for a raw SQLiteStatement.
        // The two overloads must stay in the same order.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getMCursor());
 
        String mDesc = entity.getMDesc();
        if (mDesc != null) {
            stmt.bindString(2, mDesc);
        }
        stmt.bindLong(3, entity.getMFirstShowLogo() ? 1L: 0L);
        stmt.bindLong(4, entity.getMFollower());
        stmt.bindLong(5, entity.getMTopicId());
 
        String mImageUrl = entity.getMImageUrl();
        if (mImageUrl != null) {
            stmt.bindString(6, mImageUrl);
        }
 
        String mLogo = entity.getMLogo();
        if (mLogo != null) {
            stmt.bindString(7, mLogo);
        }
 
        String mName = entity.getMName();
        if (mName != null) {
            stmt.bindString(8, mName);
        }
 
        String mNewsId = entity.getMNewsId();
        if (mNewsId != null) {
            stmt.bindString(9, mNewsId);
        }
 
        String mNewsImageUrl = entity.getMNewsImageUrl();
        if (mNewsImageUrl != null) {
            stmt.bindString(10, mNewsImageUrl);
        }
 
        String mNewsTitle = entity.getMNewsTitle();
        if (mNewsTitle != null) {
            stmt.bindString(11, mNewsTitle);
        }
        stmt.bindLong(12, entity.getMShowed() ? 1L: 0L);
        stmt.bindLong(13, entity.getMSubscribed() ? 1L: 0L);
        stmt.bindLong(14, entity.getMSwitchImage() ? 1L: 0L);
        stmt.bindLong(15, entity.getMUpdateTime());
        stmt.bindLong(16, entity.getMSourceId());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so this returns null for every row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Topic readEntity(Cursor cursor, int offset) {
        // Builds a new Topic through its full constructor, so loaded entities have a null _id.
        // Text columns go through isNull so that SQL NULL becomes Java null. Numeric columns are
        // read directly because the schema declares all of them NOT NULL.
        Topic entity = new Topic( //
            cursor.getLong(offset + 0), // mCursor
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mDesc
            cursor.getShort(offset + 2) != 0, // mFirstShowLogo
            cursor.getInt(offset + 3), // mFollower
            cursor.getInt(offset + 4), // mTopicId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mImageUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mLogo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mNewsId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mNewsImageUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // mNewsTitle
            cursor.getShort(offset + 11) != 0, // mShowed
            cursor.getShort(offset + 12) != 0, // mSubscribed
            cursor.getShort(offset + 13) != 0, // mSwitchImage
            cursor.getLong(offset + 14), // mUpdateTime
            cursor.getInt(offset + 15) // mSourceId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Topic entity, int offset) {
        // Overwrites all sixteen persisted fields of an existing Topic in place and leaves its _id
        // unchanged.
        entity.setMCursor(cursor.getLong(offset + 0));
        entity.setMDesc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMFirstShowLogo(cursor.getShort(offset + 2) != 0);
        entity.setMFollower(cursor.getInt(offset + 3));
        entity.setMTopicId(cursor.getInt(offset + 4));
        entity.setMImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMLogo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMNewsId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMNewsImageUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMNewsTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMShowed(cursor.getShort(offset + 11) != 0);
        entity.setMSubscribed(cursor.getShort(offset + 12) != 0);
        entity.setMSwitchImage(cursor.getShort(offset + 13) != 0);
        entity.setMUpdateTime(cursor.getLong(offset + 14));
        entity.setMSourceId(cursor.getInt(offset + 15));
    }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(Topic entity, long rowId) {
        // The entity has no key, so the row id is not stored.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Topic entity) {
        // Returns null for every entity, which fits the Void key type.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Topic entity) {
        // Returns false for every entity because the table has no key column.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that Topic entities may be updated.
        return true;
    }
    
}
