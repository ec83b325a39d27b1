/*
 * Maps LoveNewsBean objects to rows of the LOVE_NEWS_BEAN table through greenDAO's AbstractDao.
 * The same 24 columns appear in four places in one fixed order: the Properties ordinals, the
 * CREATE TABLE column list, the 1-based bind indexes in both bindValues overloads, and the 0-based
 * cursor positions in both readEntity overloads. Writes go from the entity's getters into bound
 * statement parameters, and reads go from cursor columns into the constructor or the setters. The
 * table declares no primary key and the key type is Void, so readKey, getKey and
 * updateKeyAfterInsert return null and hasKey returns false. Adding, removing or reordering a
 * field means changing all four places together.
 */
package com.welsalor.news.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "LOVE_NEWS_BEAN".
 */
public class LoveNewsBeanDao extends AbstractDao<LoveNewsBean, Void> {

    /**
     * Must match the table name written literally inside the SQL strings of createTable and
     * dropTable.
     */
    public static final String TABLENAME = "LOVE_NEWS_BEAN";

    /**
     * Properties of entity LoveNewsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal, the Java type, the property name, a primary-key flag
         * (false for every column here) and the SQL column name. The ordinal equals the cursor
         * offset used in readEntity and is one less than the bind index used in bindValues; for
         * example, Author is ordinal 0, cursor offset 0 and bind index 1.
         */
        public final static Property Author = new Property(0, String.class, "Author", false, "AUTHOR");
        public final static Property Content = new Property(1, String.class, "Content", false, "CONTENT");
        /**
         * long and int properties map to INTEGER NOT NULL columns, and bindValues binds them
         * unconditionally because a primitive can never be null.
         */
        public final static Property CreateTime = new Property(2, long.class, "CreateTime", false, "CREATE_TIME");
        public final static Property Description = new Property(3, String.class, "Description", false, "DESCRIPTION");
        public final static Property Image = new Property(4, String.class, "Image", false, "IMAGE");
        /**
         * Boolean properties are stored as INTEGER 1 or 0, and they are NOT NULL like the numeric
         * columns.
         */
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
        /**
         * Url has the last ordinal, 23, so its bind index is 24, the highest index bindValues
         * uses.
         */
        public final static Property Url = new Property(23, String.class, "Url", false, "URL");
    }


    /**
     * Builds the DAO without a session; the two-argument form below also passes the DaoSession to
     * the base class.
     */
    public LoveNewsBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LoveNewsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // When ifNotExists is true, the "IF NOT EXISTS " prefix makes the call harmless on an
        // existing table; when it is false, CREATE fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Text columns accept NULL, and every numeric and boolean column is NOT NULL, matching the
        // Java side where Strings may be null and primitives may not. No column is declared
        // PRIMARY KEY.
        db.execSQL("CREATE TABLE " + constraint + "\"LOVE_NEWS_BEAN\" (" +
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
                "\"URL\" TEXT);"); // 23: Url
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, dropping a table that does not exist is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOVE_NEWS_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity, using 1-based parameter indexes in
     * property order. The SQLiteStatement overload below repeats exactly the same mapping, so the
     * two must change together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LoveNewsBean entity) {
        // Clearing first is what lets a skipped null String end up as SQL NULL. Without it, a
        // reused statement would keep the previous entity's value at that index and silently store
        // stale text.
        stmt.clearBindings();
 
        // A null String is left unbound, so its column receives NULL; readEntity turns NULL back
        // into null through cursor.isNull.
        String Author = entity.getAuthor();
        if (Author != null) {
            stmt.bindString(1, Author);
        }
 
        String Content = entity.getContent();
        if (Content != null) {
            stmt.bindString(2, Content);
        }
        // Primitive values are bound even when they are zero, so a createTime of 0 is stored as 0
        // and not as NULL.
        stmt.bindLong(3, entity.getCreateTime());
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(4, Description);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(5, Image);
        }
        // The boolean becomes 1L or 0L. For example, imageLoaded true binds 1 at index 6, and
        // readEntity turns it back into true through getShort(offset + 5) != 0.
        stmt.bindLong(6, entity.getImageLoaded() ? 1L: 0L);
 
        String NewsId = entity.getNewsId();
        if (NewsId != null) {
            stmt.bindString(7, NewsId);
        }
        stmt.bindLong(8, entity.getPublishTime());
        // int values widen to long for binding, and reading them back with getInt returns the same
        // int.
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
        stmt.bindLong(15, entity.getShowed() ? 1L: 0L);
 
        String Source = entity.getSource();
        if (Source != null) {
            stmt.bindString(16, Source);
        }
        stmt.bindLong(17, entity.getSourceId());
 
        String SourceImage = entity.getSourceImage();
        if (SourceImage != null) {
            stmt.bindString(18, SourceImage);
        }
        stmt.bindLong(19, entity.getSourceSubscribed() ? 1L: 0L);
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
 
        // This is the last parameter: bind index 24 corresponds to cursor column offset + 23,
        // which is URL.
        String Url = entity.getUrl();
        if (Url != null) {
            stmt.bindString(24, Url);
        }
    }

    /**
     * Repeats the DatabaseStatement mapping for a raw Android SQLiteStatement. Any change to an
     * index or a getter must be mirrored in the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LoveNewsBean entity) {
        // Clears stale bindings for the same reason as in the other overload.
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
        stmt.bindLong(6, entity.getImageLoaded() ? 1L: 0L);
 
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
        stmt.bindLong(15, entity.getShowed() ? 1L: 0L);
 
        String Source = entity.getSource();
        if (Source != null) {
            stmt.bindString(16, Source);
        }
        stmt.bindLong(17, entity.getSourceId());
 
        String SourceImage = entity.getSourceImage();
        if (SourceImage != null) {
            stmt.bindString(18, SourceImage);
        }
        stmt.bindLong(19, entity.getSourceSubscribed() ? 1L: 0L);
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
    }

    /**
     * Always returns null because the key type is Void and no column is a key; offset is ignored.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public LoveNewsBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row, reading column i at offset + i. This lets the mapping
        // still work when these columns start after other columns in the cursor; for example, with
        // offset 2, Author is read at column 2 and Url at column 25. String columns go through
        // isNull so NULL yields null. Numeric and boolean columns are read directly because the
        // schema forbids NULL there. The arguments are passed by position, so their order must
        // match the LoveNewsBean constructor's parameter order.
        LoveNewsBean entity = new LoveNewsBean(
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
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // Url
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LoveNewsBean entity, int offset) {
        // Refills an existing instance from the row instead of allocating a new one, using the
        // same offsets as the constructor form. All 24 setters run, so no field keeps a value from
        // before.
        entity.setAuthor(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Booleans are read as a short: any nonzero stored value gives true, and 0 gives false.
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
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(LoveNewsBean entity, long rowId) {
        // The inserted row id is discarded and the entity is left unchanged, because there is no
        // key property to copy it into.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(LoveNewsBean entity) {
        // Returns null for every entity, since there is no key value to extract.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(LoveNewsBean entity) {
        // Returns false for every entity, so the base class treats each one as having no key.
        return false;
    }

    /**
     * Constant true, reported to the greenDAO base class; nothing here varies it per entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
