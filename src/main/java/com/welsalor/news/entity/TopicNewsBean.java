/*
 * Holds one news article as Gson reads it from JSON: text, image links, timestamps, publisher
 * details and source details. It also carries locally set fields such as ImageLoaded, Showed,
 * Style, TagsJson, RssTopic and FromId. Annotated fields take their values from the named JSON
 * keys, while unannotated ones get their JSON names from the Gson field naming policy rather than
 * a fixed key. Apart from the constructors, every method is a plain getter or setter with no
 * checks, so nulls and any int or long value pass through unchanged.
 */
package com.welsalor.news.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java deserialization of a Serializable class does not run this class's constructors, and _id is
 * transient, so a deserialized copy has a null _id even though the no-arg constructor sets one.
 */
public class TopicNewsBean implements Serializable {


    /**
     * 类序列码
     */
    private static final long serialVersionUID = -3864227031045486686L;

    /**
     * The field is public, so any code can assign it directly. It is transient, so Gson excludes
     * it by default. Only the no-arg constructor sets it unless other code assigns it.
     */
    public transient Long _id;

    /**
     * 作者
     */
    @SerializedName("author")
    private String Author;

    /**
     * 内容
     */
    @SerializedName("content")
    private String Content;

    /**
     * 创建时间
     */
    @SerializedName("create_time")
    private long CreateTime;

    /**
     * 描述
     */
    @SerializedName("description")
    private String Description;

    /**
     * 图像链接
     */
    @SerializedName("image")
    private String Image;

    /**
     * 是否图像已经加载
     */
    private boolean ImageLoaded;

    /**
     * 新闻编号
     */
    @SerializedName("news_id")
    private String NewsId;

    /**
     * 发布时间
     */
    @SerializedName("publish_time")
    private long PublishTime;

    /**
     * 发行/订阅数
     */
    @SerializedName("publisher_follower")
    private int PublisherFollower;

    /**
     * 发布id
     */
    @SerializedName("publisher_id")
    private int PublisherId;

    /**
     * 发布图像
     */
    @SerializedName("publisher_image")
    private String PublisherImage;

    /**
     * 发布名称
     */
    @SerializedName("publisher_name")
    private String PublisherName;

    /**
     * 来源
     */
    @SerializedName("raw_source")
    private String RawSource;

    /**
     * rss 主题
     */
    private String RssTopic;

    /**
     * 是否显示
     */
    private boolean Showed;

    /**
     * 新闻来源
     */
    @SerializedName("source")
    private String Source;

    /**
     * 栏目编号
     */
    @SerializedName("source_id")
    private int SourceId;

    /**
     * source 图像
     */
    @SerializedName("source_image")
    private String SourceImage;

    /**
     * source 列表是否订阅
     */
    @SerializedName("source_subscribe")
    private boolean SourceSubscribed;

    /**
     * 样式
     */
    private int Style;

    /**
     * 标签json
     */
    private String TagsJson;

    /**
     * 标题
     */
    @SerializedName("title")
    private String Title;

    /**
     * 更新时间
     */
    @SerializedName("update_time")
    private long UpdateTime;

    /**
     * 链接
     */
    @SerializedName("url")
    private String Url;

    /**
     * Only the full constructor and setFromId write this field, and only getFromId reads it.
     */
    private int FromId;

    /**
     * Stamps _id with the current time in milliseconds, so beans created in the same millisecond
     * get equal _id values.
     */
    public TopicNewsBean() {
        _id = System.currentTimeMillis();
    }

    /**
     * Parameters follow the field declaration order from author to fromId, and _id is left null.
     * Runs of same-typed arguments, such as publisherImage, publisherName, rawSource and rssTopic,
     * can be swapped without a compile error.
     */
    public TopicNewsBean(String author, String content, long createTime, String description, String image, boolean imageLoaded, String newsId, long publishTime, int publisherFollower, int publisherId, String publisherImage, String publisherName, String rawSource, String rssTopic, boolean showed, String source, int sourceId, String sourceImage, boolean sourceSubscribed, int style, String tagsJson, String title, long updateTime, String url, int fromId) {
        Author = author;
        Content = content;
        CreateTime = createTime;
        Description = description;
        Image = image;
        ImageLoaded = imageLoaded;
        NewsId = newsId;
        PublishTime = publishTime;
        PublisherFollower = publisherFollower;
        PublisherId = publisherId;
        PublisherImage = publisherImage;
        PublisherName = publisherName;
        RawSource = rawSource;
        RssTopic = rssTopic;
        Showed = showed;
        Source = source;
        SourceId = sourceId;
        SourceImage = sourceImage;
        SourceSubscribed = sourceSubscribed;
        Style = style;
        TagsJson = tagsJson;
        Title = title;
        UpdateTime = updateTime;
        Url = url;
        FromId = fromId;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    /**
     * ImageLoaded has no fixed JSON key, so after parsing it stays false unless the JSON carries a
     * key matching the naming policy. Otherwise it changes only through this setter or the full
     * constructor.
     */
    public boolean getImageLoaded() {
        return ImageLoaded;
    }

    public void setImageLoaded(boolean imageLoaded) {
        ImageLoaded = imageLoaded;
    }

    public String getNewsId() {
        return NewsId;
    }

    public void setNewsId(String newsId) {
        NewsId = newsId;
    }

    public long getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(long publishTime) {
        PublishTime = publishTime;
    }

    public int getPublisherFollower() {
        return PublisherFollower;
    }

    public void setPublisherFollower(int publisherFollower) {
        PublisherFollower = publisherFollower;
    }

    public int getPublisherId() {
        return PublisherId;
    }

    public void setPublisherId(int publisherId) {
        PublisherId = publisherId;
    }

    public String getPublisherImage() {
        return PublisherImage;
    }

    public void setPublisherImage(String publisherImage) {
        PublisherImage = publisherImage;
    }

    public String getPublisherName() {
        return PublisherName;
    }

    public void setPublisherName(String publisherName) {
        PublisherName = publisherName;
    }

    public String getRawSource() {
        return RawSource;
    }

    public void setRawSource(String rawSource) {
        RawSource = rawSource;
    }

    public String getRssTopic() {
        return RssTopic;
    }

    public void setRssTopic(String rssTopic) {
        RssTopic = rssTopic;
    }

    public boolean getShowed() {
        return Showed;
    }

    public void setShowed(boolean showed) {
        Showed = showed;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public int getSourceId() {
        return SourceId;
    }

    public void setSourceId(int sourceId) {
        SourceId = sourceId;
    }

    public String getSourceImage() {
        return SourceImage;
    }

    public void setSourceImage(String sourceImage) {
        SourceImage = sourceImage;
    }

    public boolean getSourceSubscribed() {
        return SourceSubscribed;
    }

    public void setSourceSubscribed(boolean sourceSubscribed) {
        SourceSubscribed = sourceSubscribed;
    }

    public int getStyle() {
        return Style;
    }

    public void setStyle(int style) {
        Style = style;
    }

    /**
     * TagsJson is held as a raw String; nothing here parses or validates it.
     */
    public String getTagsJson() {
        return TagsJson;
    }

    public void setTagsJson(String tagsJson) {
        TagsJson = tagsJson;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * UpdateTime, like CreateTime and PublishTime, is a plain long copied from JSON with no unit
     * conversion here.
     */
    public long getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        UpdateTime = updateTime;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public int getFromId() {
        return FromId;
    }

    public void setFromId(int fromId) {
        FromId = fromId;
    }
}
