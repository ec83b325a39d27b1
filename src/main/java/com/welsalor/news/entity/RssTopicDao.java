/*
 * Maps RssTopic to the four-column RSS_TOPIC table with greenDAO, keeping the Properties ordinals,
 * the CREATE TABLE columns, the 1-based bind indexes and the offset-based cursor reads in one
 * shared order. Only mActivated, mDetailType, mRssTopicId and mName are stored, through the
 * M-prefixed accessors, so the entity's _id is never written or read back. No column is a key, so
 * readKey, getKey and updateKeyAfterInsert return null and hasKey returns false.
 */
package com.welsalor.news.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "RSS_TOPIC".
 */
public class RssTopicDao extends AbstractDao<RssTopic, Void> {

    public static final String TABLENAME = "RSS_TOPIC";

    /**
     * Properties of entity RssTopic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 double as cursor offsets, and the bind indexes are one higher; for
         * example, mName is ordinal 3, offset 3 and bind index 4.
         */
        public final static Property MActivated = new Property(0, boolean.class, "mActivated", false, "M_ACTIVATED");
        public final static Property MDetailType = new Property(1, int.class, "mDetailType", false, "M_DETAIL_TYPE");
        public final static Property MRssTopicId = new Property(2, int.class, "mRssTopicId", false, "M_RSS_TOPIC_ID");
        public final static Property MName = new Property(3, String.class, "mName", false, "M_NAME");
    }


    public RssTopicDao(DaoConfig config) {
        super(config);
    }
    
    public RssTopicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // M_NAME is the only nullable column, and the three numeric and boolean columns are NOT
        // NULL. With no PRIMARY KEY or UNIQUE constraint, nothing stops two rows from sharing the
        // same M_RSS_TOPIC_ID.
        db.execSQL("CREATE TABLE " + constraint + "\"RSS_TOPIC\" (" +
                "\"M_ACTIVATED\" INTEGER NOT NULL ," + // 0: mActivated
                "\"M_DETAIL_TYPE\" INTEGER NOT NULL ," + // 1: mDetailType
                "\"M_RSS_TOPIC_ID\" INTEGER NOT NULL ," + // 2: mRssTopicId
                "\"M_NAME\" TEXT);"); // 3: mName
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RSS_TOPIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RssTopic entity) {
        // Clearing first ensures a null name is stored as NULL and not as a value left over from
        // the previous bind.
        stmt.clearBindings();
        // activated true binds 1 and false binds 0; readEntity maps any nonzero value back to
        // true.
        stmt.bindLong(1, entity.getMActivated() ? 1L: 0L);
        stmt.bindLong(2, entity.getMDetailType());
        stmt.bindLong(3, entity.getMRssTopicId());
 
        String mName = entity.getMName();
        if (mName != null) {
            stmt.bindString(4, mName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RssTopic entity) {
        // Mirrors the overload above for a raw SQLiteStatement, so the two must change together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMActivated() ? 1L: 0L);
        stmt.bindLong(2, entity.getMDetailType());
        stmt.bindLong(3, entity.getMRssTopicId());
 
        String mName = entity.getMName();
        if (mName != null) {
            stmt.bindString(4, mName);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always returns null, since the key type is Void and no column is a key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public RssTopic readEntity(Cursor cursor, int offset) {
        // Uses the four-argument constructor, so the loaded entity's _id stays null. The columns
        // are read at offset + 0 through offset + 3.
        RssTopic entity = new RssTopic(
            cursor.getShort(offset + 0) != 0, // mActivated
            cursor.getInt(offset + 1), // mDetailType
            cursor.getInt(offset + 2), // mRssTopicId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // mName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RssTopic entity, int offset) {
        // Refills an existing instance without touching _id, so the instance keeps whatever _id it
        // already held.
        entity.setMActivated(cursor.getShort(offset + 0) != 0);
        entity.setMDetailType(cursor.getInt(offset + 1));
        entity.setMRssTopicId(cursor.getInt(offset + 2));
        entity.setMName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(RssTopic entity, long rowId) {
        // The row id is dropped: RssTopic has an _id field, but no property maps it here.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(RssTopic entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(RssTopic entity) {
        // Returns false for every topic, so each one is treated as having no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
