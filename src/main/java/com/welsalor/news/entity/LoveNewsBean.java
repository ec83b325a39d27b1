/*
 * Stores a saved copy of a news item. Gson maps its fields through snake_case @SerializedName
 * keys, and the fields without an annotation use their own names. One constructor copies a
 * TopicNewsBean into a new instance and toTopicNewsBean copies the same set back. The
 * all-arguments constructor sets every field except _id. DaoSession registers LoveNewsBeanDao for
 * this class.
 */
package com.welsalor.news.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoveNewsBean implements Serializable {

    /**
     * Fixed so that serialized instances can still be read after compatible changes to the class.
     */
    private static final long serialVersionUID = -2308475860904431162L;

    /**
     * Transient, so Java serialization and Gson's default setup both skip it. It is left null by
     * every constructor except the one that copies a TopicNewsBean.
     */
    public transient Long _id;

    /**
     * Gson reads and writes this field under the JSON key news_id, not under the field name.
     */
    @SerializedName("news_id")
    private String NewsId;

    @SerializedName("update_time")
    private long UpdateTime;
    @SerializedName("title")
    private String Title;
    @SerializedName("author")
    private String Author;
    @SerializedName("image")
    private String Image;
    @SerializedName("source")
    private String Source;
    @SerializedName("source_id")
    private int SourceId;
    @SerializedName("create_time")
    private long CreateTime;
    @SerializedName("description")
    private String Description;
    @SerializedName("source_image")
    private String SourceImage;
    @SerializedName("content")
    private String Content;
    @SerializedName("url")
    private String Url;
    @SerializedName("publisher_image")
    private String PublisherImage;
    @SerializedName("publisher_id")
    private int PublisherId;

    /**
     * The JSON key is source_subscribe, which differs from the field name.
     */
    @SerializedName("source_subscribe")
    private boolean SourceSubscribed;
    /**
     * Style, ImageLoaded, TagsJson, RssTopic and Showed have no annotation, so Gson uses their
     * capitalized field names as keys.
     */
    private int Style;

    @SerializedName("publish_time")
    private long PublishTime;
    private boolean ImageLoaded;
    @SerializedName("raw_source")
    private String RawSource;

    @SerializedName("publisher_follower")
    private int PublisherFollower;
    private String TagsJson;
    private String RssTopic;
    private boolean Showed;

    @SerializedName("publisher_name")
    private String PublisherName;

    /**
     * The key is the creation time in milliseconds. UpdateTime, Showed and SourceSubscribed are
     * not copied and keep 0 or false.
     */
    public LoveNewsBean(TopicNewsBean newsBean) {
        // The key comes from the clock, not from the source bean, so the same item saved twice
        // gets two different keys.
        _id = System.currentTimeMillis();
        setAuthor(newsBean.getAuthor());
        setContent(newsBean.getContent());
        setCreateTime(newsBean.getCreateTime());
        setDescription(newsBean.getDescription());
        setUrl(newsBean.getUrl());
        setImage(newsBean.getImage());
        setTitle(newsBean.getTitle());
        setNewsId(newsBean.getNewsId());
        setImageLoaded(newsBean.getImageLoaded());
        setPublisherFollower(newsBean.getPublisherFollower());
        setPublisherImage(newsBean.getPublisherImage());
        setPublisherId(newsBean.getPublisherId());
        setPublishTime(newsBean.getPublishTime());
        setPublisherName(newsBean.getPublisherName());
        setRawSource(newsBean.getRawSource());
        setRssTopic(newsBean.getRssTopic());
        setSourceId(newsBean.getSourceId());
        setSourceImage(newsBean.getSourceImage());
        setSource(newsBean.getSource());
        setStyle(newsBean.getStyle());
        setTagsJson(newsBean.getTagsJson());
    }

    /**
     * Copies back the same fields only. The skipped fields are left as the new TopicNewsBean sets
     * them.
     */
    public TopicNewsBean toTopicNewsBean() {
        // Returns a new bean with no link to this one. _id and the three fields that the
        // constructor skips are not carried over.
        TopicNewsBean newsBean = new TopicNewsBean();
        newsBean.setAuthor(getAuthor());
        newsBean.setContent(getContent());
        newsBean.setCreateTime(getCreateTime());
        newsBean.setDescription(getDescription());
        newsBean.setUrl(getUrl());
        newsBean.setImage(getImage());
        newsBean.setTitle(getTitle());
        newsBean.setNewsId(getNewsId());
        newsBean.setImageLoaded(getImageLoaded());
        newsBean.setPublisherFollower(getPublisherFollower());
        newsBean.setPublisherImage(getPublisherImage());
        newsBean.setPublisherId(getPublisherId());
        newsBean.setPublishTime(getPublishTime());
        newsBean.setPublisherName(getPublisherName());
        newsBean.setRawSource(getRawSource());
        newsBean.setRssTopic(getRssTopic());
        newsBean.setSourceId(getSourceId());
        newsBean.setSourceImage(getSourceImage());
        newsBean.setSource(getSource());
        newsBean.setStyle(getStyle());
        newsBean.setTagsJson(getTagsJson());

        return newsBean;
    }

    /**
     * Leaves every field at its default: null for objects and references, 0 for numbers, false for
     * booleans.
     */
    public LoveNewsBean() {
    }

    /**
     * The parameters follow alphabetical field order, not the order the fields are declared in, so
     * callers must match this list exactly. _id is not a parameter and stays null.
     */
    public LoveNewsBean(String Author, String Content, long CreateTime,
            String Description, String Image, boolean ImageLoaded, String NewsId,
            long PublishTime, int PublisherFollower, int PublisherId,
            String PublisherImage, String PublisherName, String RawSource,
            String RssTopic, boolean Showed, String Source, int SourceId,
            String SourceImage, boolean SourceSubscribed, int Style,
            String TagsJson, String Title, long UpdateTime, String Url) {
        this.Author = Author;
        this.Content = Content;
        this.CreateTime = CreateTime;
        this.Description = Description;
        this.Image = Image;
        this.ImageLoaded = ImageLoaded;
        this.NewsId = NewsId;
        this.PublishTime = PublishTime;
        this.PublisherFollower = PublisherFollower;
        this.PublisherId = PublisherId;
        this.PublisherImage = PublisherImage;
        this.PublisherName = PublisherName;
        this.RawSource = RawSource;
        this.RssTopic = RssTopic;
        this.Showed = Showed;
        this.Source = Source;
        this.SourceId = SourceId;
        this.SourceImage = SourceImage;
        this.SourceSubscribed = SourceSubscribed;
        this.Style = Style;
        this.TagsJson = TagsJson;
        this.Title = Title;
        this.UpdateTime = UpdateTime;
        this.Url = Url;
    }

    public String getAuthor() {
        return this.Author;
    }

    public void setAuthor(String Author) {
        this.Author = Author;
    }

    public String getContent() {
        return this.Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public long getCreateTime() {
        return this.CreateTime;
    }

    public void setCreateTime(long CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getDescription() {
        return this.Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getImage() {
        return this.Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    /**
     * The boolean getters use the get prefix, not is, and the copy methods call them by that name.
     */
    public boolean getImageLoaded() {
        return this.ImageLoaded;
    }

    public void setImageLoaded(boolean ImageLoaded) {
        this.ImageLoaded = ImageLoaded;
    }

    public String getNewsId() {
        return this.NewsId;
    }

    public void setNewsId(String NewsId) {
        this.NewsId = NewsId;
    }

    public long getPublishTime() {
        return this.PublishTime;
    }

    public void setPublishTime(long PublishTime) {
        this.PublishTime = PublishTime;
    }

    public int getPublisherFollower() {
        return this.PublisherFollower;
    }

    public void setPublisherFollower(int PublisherFollower) {
        this.PublisherFollower = PublisherFollower;
    }

    public int getPublisherId() {
        return this.PublisherId;
    }

    public void setPublisherId(int PublisherId) {
        this.PublisherId = PublisherId;
    }

    public String getPublisherImage() {
        return this.PublisherImage;
    }

    public void setPublisherImage(String PublisherImage) {
        this.PublisherImage = PublisherImage;
    }

    public String getPublisherName() {
        return this.PublisherName;
    }

    public void setPublisherName(String PublisherName) {
        this.PublisherName = PublisherName;
    }

    public String getRawSource() {
        return this.RawSource;
    }

    public void setRawSource(String RawSource) {
        this.RawSource = RawSource;
    }

    public String getRssTopic() {
        return this.RssTopic;
    }

    public void setRssTopic(String RssTopic) {
        this.RssTopic = RssTopic;
    }

    /**
     * Showed is filled only by this setter or the all-arguments constructor; copying from a
     * TopicNewsBean leaves it false.
     */
    public boolean getShowed() {
        return this.Showed;
    }

    public void setShowed(boolean Showed) {
        this.Showed = Showed;
    }

    public String getSource() {
        return this.Source;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public int getSourceId() {
        return this.SourceId;
    }

    public void setSourceId(int SourceId) {
        this.SourceId = SourceId;
    }

    public String getSourceImage() {
        return this.SourceImage;
    }

    public void setSourceImage(String SourceImage) {
        this.SourceImage = SourceImage;
    }

    /**
     * Like Showed, this stays false when the instance is built from a TopicNewsBean.
     */
    public boolean getSourceSubscribed() {
        return this.SourceSubscribed;
    }

    public void setSourceSubscribed(boolean SourceSubscribed) {
        this.SourceSubscribed = SourceSubscribed;
    }

    public int getStyle() {
        return this.Style;
    }

    public void setStyle(int Style) {
        this.Style = Style;
    }

    public String getTagsJson() {
        return this.TagsJson;
    }

    public void setTagsJson(String TagsJson) {
        this.TagsJson = TagsJson;
    }

    public String getTitle() {
        return this.Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    /**
     * Stays 0 for an instance built from a TopicNewsBean, unless this setter is called afterwards.
     */
    public long getUpdateTime() {
        return this.UpdateTime;
    }

    public void setUpdateTime(long UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public String getUrl() {
        return this.Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
