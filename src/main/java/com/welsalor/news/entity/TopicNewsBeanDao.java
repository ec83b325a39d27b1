/*
 * Maps TopicNewsBean objects to rows of the SQLite table TOPIC_NEWS_BEAN through greenDAO, with 25
 * columns and no primary key, which the Void key type reflects. createTable and dropTable manage
 * the schema. The two bindValues methods copy an entity's fields into statement parameters 1 to
 * 25, and the two readEntity methods read cursor columns offset+0 to offset+24 back into a bean.
 * The Properties ordinals, the column order in the CREATE statement, the bind indexes and the
 * cursor offsets all follow one shared order, so adding or moving a field means changing all of
 * them together. The key methods return null or false, so no entity ever carries a key.
 */
package com.welsalor.news.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * The second type argument is Void because the table has no key column, and each key hook below
 * returns null or false to match.
 */
public class TopicNewsBeanDao extends AbstractDao<TopicNewsBean, Void> {

    /**
     * Must match the table name quoted in the CREATE and DROP statements, which repeat it as a
     * literal.
     */
    public static final String TABLENAME = "TOPIC_NEWS_BEAN";

    /**
     * Each property's ordinal equals its cursor offset in readEntity and is one less than its bind
     * index in bindValues; for example, NewsId has ordinal 6, is read at offset+6 and is bound at
     * parameter 7. The primary-key flag is false on every property.
     */
    public static class Properties {
        public final static Property Author = new Property(0, String.class, "Author", false, "AUTHOR");
        public final static Property Content = new Property(1, String.class, "Content", false, "CONTENT");
        public final static Property CreateTime = new Property(2, long.class, "CreateTime", false, "CREATE_TIME");
        public final static Property Description = new Property(3, String.class, "Description", false, "DESCRIPTION");
        public final static Property Image = new Property(4, String.class, "Image", false, "IMAGE");
        public final static Property ImageLoaded = new Property(5, boolean.class, "ImageLoaded", false, "IMAGE_LOADED");
        public final static Property NewsId = new Property(6, String.class, "NewsId", false, "NEWS_ID");
        public final static Property PublishTime = new Property(7, long.class, "PublishTime", false, "PUBLISH_TIME");
        public final static Property PublisherFollower = new Property(8, int.class, "PublisherFollower", false, "PUBLISHER_FOLLOWER");
        public final static Property PublisherId = new Property(9, int.class, "PublisherId", false, "PUBLISHER_ID");
        public final static Property PublisherImage = new Property(10, String.class, "PublisherImage", false, "PUBLISHER_IMAGE");
        public final static Property PublisherName = new Property(11, String.class, "PublisherName", false, "PUBLISHER_NAME");
        public final static Property RawSource = new Property(12, String.class, "RawSource", false, "RAW_SOURCE");
        public final static Property RssTopic = new Property(13, String.class, "RssTopic", false, "RSS_TOPIC");
        public final static Property Showed = new Property(14, boolean.class, "Showed", false, "SHOWED");
        public final static Property Source = new Property(15, String.class, "Source", false, "SOURCE");
        public final static Property SourceId = new Property(16, int.class, "SourceId", false, "SOURCE_ID");
        public final static Property SourceImage = new Property(17, String.class, "SourceImage", false, "SOURCE_IMAGE");
        public final static Property SourceSubscribed = new Property(18, boolean.class, "SourceSubscribed", false, "SOURCE_SUBSCRIBED");
        public final static Property Style = new Property(19, int.class, "Style", false, "STYLE");
        public final static Property TagsJson = new Property(20, String.class, "TagsJson", false, "TAGS_JSON");
        public final static Property Title = new Property(21, String.class, "Title", false, "TITLE");
        public final static Property UpdateTime = new Property(22, long.class, "UpdateTime", false, "UPDATE_TIME");
        public final static Property Url = new Property(23, String.class, "Url", false, "URL");
        public final static Property FromId = new Property(24, int.class, "FromId", false, "FROM_ID");
    }


    /**
     * Builds the DAO without a session.
     */
    public TopicNewsBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session on to AbstractDao.
     */
    public TopicNewsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "TOPIC_NEWS_BEAN" (...),
        // so calling it on an existing table does nothing; with false the statement fails if the
        // table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields (long, int, boolean) become INTEGER NOT NULL and String fields become
        // nullable TEXT; booleans are stored as 0 or 1. No column is declared PRIMARY KEY.
        db.execSQL("CREATE TABLE " + constraint + "\"TOPIC_NEWS_BEAN\" (" +
                "\"AUTHOR\" TEXT," + // 0: Author
                "\"CONTENT\" TEXT," + // 1: Content
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 2: CreateTime
                "\"DESCRIPTION\" TEXT," + // 3: Description
                "\"IMAGE\" TEXT," + // 4: Image
                "\"IMAGE_LOADED\" INTEGER NOT NULL ," + // 5: ImageLoaded
                "\"NEWS_ID\" TEXT," + // 6: NewsId
                "\"PUBLISH_TIME\" INTEGER NOT NULL ," + // 7: PublishTime
                "\"PUBLISHER_FOLLOWER\" INTEGER NOT NULL ," + // 8: PublisherFollower
                "\"PUBLISHER_ID\" INTEGER NOT NULL ," + // 9: PublisherId
                "\"PUBLISHER_IMAGE\" TEXT," + // 10: PublisherImage
                "\"PUBLISHER_NAME\" TEXT," + // 11: PublisherName
                "\"RAW_SOURCE\" TEXT," + // 12: RawSource
                "\"RSS_TOPIC\" TEXT," + // 13: RssTopic
                "\"SHOWED\" INTEGER NOT NULL ," + // 14: Showed
                "\"SOURCE\" TEXT," + // 15: Source
                "\"SOURCE_ID\" INTEGER NOT NULL ," + // 16: SourceId
                "\"SOURCE_IMAGE\" TEXT," + // 17: SourceImage
                "\"SOURCE_SUBSCRIBED\" INTEGER NOT NULL ," + // 18: SourceSubscribed
                "\"STYLE\" INTEGER NOT NULL ," + // 19: Style
                "\"TAGS_JSON\" TEXT," + // 20: TagsJson
                "\"TITLE\" TEXT," + // 21: Title
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 22: UpdateTime
                "\"URL\" TEXT," + // 23: Url
                "\"FROM_ID\" INTEGER NOT NULL );"); // 24: FromId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOPIC_NEWS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TopicNewsBean entity) {
        // Null strings are skipped rather than bound, so clearing first is what turns them into
        // SQL NULL; without it a reused statement would keep the previous entity's value at that
        // index.
        stmt.clearBindings();

        // A null getter result leaves parameter 1 unbound, which after clearBindings stores NULL
        // in the nullable TEXT column.
        String Author = entity.getAuthor();
        if (Author != null) {
            stmt.bindString(1, Author);
        }

        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(2, Content);
        }
        // Bind indexes are 1-based SQLite parameters, so CreateTime, ordinal 2, goes to parameter
        // 3. Primitive values are always bound, which suits their NOT NULL columns.
        stmt.bindLong(3, entity.getCreateTime());

        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(4, Description);
        }

        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(5, Image);
        }
        // Booleans are written as 1L or 0L because SQLite has no boolean type; readEntity turns
        // any non-zero value back into true.
        stmt.bindLong(6, entity.getImageLoaded() ? 1L : 0L);

        String NewsId = entity.getNewsId();
        if (NewsId != null) {
            stmt.bindString(7, NewsId);
        }
        // PublishTime, PublisherFollower and PublisherId fill parameters 8 to 10 in a row because
        // none of them can be null.
        stmt.bindLong(8, entity.getPublishTime());
        stmt.bindLong(9, entity.getPublisherFollower());
        stmt.bindLong(10, entity.getPublisherId());

        String PublisherImage = entity.getPublisherImage();
        if (PublisherImage != null) {
            stmt.bindString(11, PublisherImage);
        }

        String PublisherName = entity.getPublisherName();
        if (PublisherName != null) {
            stmt.bindString(12, PublisherName);
        }

        String RawSource = entity.getRawSource();
        if (RawSource != null) {
            stmt.bindString(13, RawSource);
        }

        String RssTopic = entity.getRssTopic();
        if (RssTopic != null) {
            stmt.bindString(14, RssTopic);
        }
        stmt.bindLong(15, entity.getShowed() ? 1L : 0L);

        String Source = entity.getSource();
        if (Source != null) {
            stmt.bindString(16, Source);
        }
        stmt.bindLong(17, entity.getSourceId());

        String SourceImage = entity.getSourceImage();
        if (SourceImage != null) {
            stmt.bindString(18, SourceImage);
        }
        stmt.bindLong(19, entity.getSourceSubscribed() ? 1L : 0L);
        stmt.bindLong(20, entity.getStyle());

        String TagsJson = entity.getTagsJson();
        if (TagsJson != null) {
            stmt.bindString(21, TagsJson);
        }

        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(22, Title);
        }
        stmt.bindLong(23, entity.getUpdateTime());

        String Url = entity.getUrl();
        if (Url != null) {
            stmt.bindString(24, Url);
        }
        // FromId fills the last parameter, 25, which must line up with the 25th column in
        // createTable and offset+24 in readEntity.
        stmt.bindLong(25, entity.getFromId());
    }

    /**
     * Mirrors the DatabaseStatement version for Android's SQLiteStatement; the two must stay
     * identical, or rows written through one path would differ from rows written through the
     * other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TopicNewsBean entity) {
        stmt.clearBindings();

        String Author = entity.getAuthor();
        if (Author != null) {
            stmt.bindString(1, Author);
        }

        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(2, Content);
        }
        stmt.bindLong(3, entity.getCreateTime());

        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(4, Description);
        }

        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(5, Image);
        }
        stmt.bindLong(6, entity.getImageLoaded() ? 1L : 0L);

        String NewsId = entity.getNewsId();
        if (NewsId != null) {
            stmt.bindString(7, NewsId);
        }
        stmt.bindLong(8, entity.getPublishTime());
        stmt.bindLong(9, entity.getPublisherFollower());
        stmt.bindLong(10, entity.getPublisherId());

        String PublisherImage = entity.getPublisherImage();
        if (PublisherImage != null) {
            stmt.bindString(11, PublisherImage);
        }

        String PublisherName = entity.getPublisherName();
        if (PublisherName != null) {
            stmt.bindString(12, PublisherName);
        }

        String RawSource = entity.getRawSource();
        if (RawSource != null) {
            stmt.bindString(13, RawSource);
        }

        String RssTopic = entity.getRssTopic();
        if (RssTopic != null) {
            stmt.bindString(14, RssTopic);
        }
        stmt.bindLong(15, entity.getShowed() ? 1L : 0L);

        String Source = entity.getSource();
        if (Source != null) {
            stmt.bindString(16, Source);
        }
        stmt.bindLong(17, entity.getSourceId());

        String SourceImage = entity.getSourceImage();
        if (SourceImage != null) {
            stmt.bindString(18, SourceImage);
        }
        stmt.bindLong(19, entity.getSourceSubscribed() ? 1L : 0L);
        stmt.bindLong(20, entity.getStyle());

        String TagsJson = entity.getTagsJson();
        if (TagsJson != null) {
            stmt.bindString(21, TagsJson);
        }

        String Title = entity.getTitle();
        if (Title != null) {
            stmt.bindString(22, Title);
        }
        stmt.bindLong(23, entity.getUpdateTime());

        String Url = entity.getUrl();
        if (Url != null) {
            stmt.bindString(24, Url);
        }
        stmt.bindLong(25, entity.getFromId());
    }

    /**
     * Returns null because the table has no key column to read.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public TopicNewsBean readEntity(Cursor cursor, int offset) {
        // Reads the row starting at offset, so the entity's columns need not be the first in the
        // cursor. Strings are checked with isNull to give Java null, while primitives are read
        // directly into their fields. Booleans are true for any non-zero value, so a stored 2 also
        // reads as true. The argument order must match the TopicNewsBean constructor's parameter
        // order.
        TopicNewsBean entity = new TopicNewsBean(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Author
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Content
                cursor.getLong(offset + 2), // CreateTime
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Description
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Image
                cursor.getShort(offset + 5) != 0, // ImageLoaded
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // NewsId
                cursor.getLong(offset + 7), // PublishTime
                cursor.getInt(offset + 8), // PublisherFollower
                cursor.getInt(offset + 9), // PublisherId
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // PublisherImage
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // PublisherName
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // RawSource
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // RssTopic
                cursor.getShort(offset + 14) != 0, // Showed
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // Source
                cursor.getInt(offset + 16), // SourceId
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // SourceImage
                cursor.getShort(offset + 18) != 0, // SourceSubscribed
                cursor.getInt(offset + 19), // Style
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // TagsJson
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // Title
                cursor.getLong(offset + 22), // UpdateTime
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // Url
                cursor.getInt(offset + 24) // FromId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, TopicNewsBean entity, int offset) {
        // Overwrites every field of an existing bean in place, using the same offsets as the
        // constructor path above, so both read paths fill a bean the same way.
        entity.setAuthor(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Stored 0 gives false and anything else gives true, the reverse of the 1L/0L binding.
        entity.setImageLoaded(cursor.getShort(offset + 5) != 0);
        entity.setNewsId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPublishTime(cursor.getLong(offset + 7));
        entity.setPublisherFollower(cursor.getInt(offset + 8));
        entity.setPublisherId(cursor.getInt(offset + 9));
        entity.setPublisherImage(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPublisherName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRawSource(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRssTopic(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setShowed(cursor.getShort(offset + 14) != 0);
        entity.setSource(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSourceId(cursor.getInt(offset + 16));
        entity.setSourceImage(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSourceSubscribed(cursor.getShort(offset + 18) != 0);
        entity.setStyle(cursor.getInt(offset + 19));
        entity.setTagsJson(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTitle(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUpdateTime(cursor.getLong(offset + 22));
        entity.setUrl(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // FromId at offset+24 is the last column; its setter call must move along with any
        // reordering of the columns.
        entity.setFromId(cursor.getInt(offset + 24));
    }

    /**
     * The row id SQLite returns after an insert is ignored, since the entity has no key field to
     * store it in.
     */
    @Override
    protected final Void updateKeyAfterInsert(TopicNewsBean entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(TopicNewsBean entity) {
        // No key exists, so null is returned for every entity.
        return null;
    }

    @Override
    public boolean hasKey(TopicNewsBean entity) {
        // Returns false for every entity, in line with getKey always giving null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, which lets the base DAO update an entity's fields after it is created.
        return true;
    }

}
