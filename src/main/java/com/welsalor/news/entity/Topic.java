/*
 * Holds one news source as Gson reads it from JSON and as TopicDao stores it in a row, plus local
 * state such as the latest news item, display flags, a cursor and an update time. Fields with
 * @SerializedName are filled from the named JSON keys; the others, including mSourceId, have no
 * fixed key and are normally set through setters or the full constructor. getDesc and getImageUrl
 * prefer the latest news title and image over the source's own description and image, and fall
 * back when those are null. Many fields have two getter/setter pairs, such as setCursor and
 * setMCursor, that read or write the same field.
 */
package com.welsalor.news.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 对应新闻来源
 */
public class Topic implements Serializable {

    /**
     * 计算类序列码
     */
    private static final long serialVersionUID = -1073662746750774531L;

    /**
     * 标识字段
     */
    private transient Long _id;

    /**
     * 游标
     */
    private long mCursor;

    /**
     * 描述
     */
    @SerializedName("description")
    private String mDesc;

    /**
     * 第一次显示logo
     */
    @SerializedName("first_show_logo")
    private boolean mFirstShowLogo;

    /**
     * 订阅数
     */
    @SerializedName("follower")
    private int mFollower;

    /**
     * 栏目编号
     */
    @SerializedName("source_id")
    private int mTopicId;

    /**
     * 图像url
     */
    @SerializedName("image")
    private String mImageUrl;

    /**
     * logo
     */
    @SerializedName("logo")
    private String mLogo;

    /**
     * 名称
     */
    @SerializedName("name")
    private String mName;

    /**
     * 新闻编号
     */
    private String mNewsId;

    /**
     * 新闻图像
     */
    private String mNewsImageUrl;

    /**
     * 新闻标题
     */
    private String mNewsTitle;

    /**
     * 已经显示
     */
    private boolean mShowed;

    /**
     * 订阅
     */
    @SerializedName("subscribe")
    private boolean mSubscribed;

    /**
     * Filled from the JSON key image_turn and read back through isSwitchImage or getMSwitchImage.
     */
    @SerializedName("image_turn")
    private boolean mSwitchImage;

    /**
     * 更新时间
     */
    private long mUpdateTime;

    private int mSourceId;

    /**
     * Gson can use this no-arg constructor. It stamps _id with the current time in milliseconds,
     * so two Topics created in the same millisecond get the same _id.
     */
    public Topic() {
        _id = System.currentTimeMillis();
    }

    /**
     * Takes every persisted field in the column order of TopicDao.Properties, from mCursor to
     * mSourceId, and leaves _id null. Six String arguments in a row, mImageUrl through mNewsTitle,
     * can be swapped without a compile error.
     */
    public Topic(long mCursor, String mDesc, boolean mFirstShowLogo, int mFollower, int mTopicId, String mImageUrl, String mLogo, String mName, String mNewsId, String mNewsImageUrl, String mNewsTitle, boolean mShowed, boolean mSubscribed, boolean mSwitchImage, long mUpdateTime, int mSourceId) {
        this.mCursor = mCursor;
        this.mDesc = mDesc;
        this.mFirstShowLogo = mFirstShowLogo;
        this.mFollower = mFollower;
        this.mTopicId = mTopicId;
        this.mImageUrl = mImageUrl;
        this.mLogo = mLogo;
        this.mName = mName;
        this.mNewsId = mNewsId;
        this.mNewsImageUrl = mNewsImageUrl;
        this.mNewsTitle = mNewsTitle;
        this.mShowed = mShowed;
        this.mSubscribed = mSubscribed;
        this.mSwitchImage = mSwitchImage;
        this.mUpdateTime = mUpdateTime;
        this.mSourceId = mSourceId;
    }

    public int getTopicId() {
        return mTopicId;
    }

    public void setTopicId(int topicId) {
        this.mTopicId = topicId;
    }

    public String getName() {
        return mName;
    }

    public String getDesc() {
        // Returns the latest news title when one is set, else the source description. An empty
        // title is not null, so "" still wins over mDesc.
        return mNewsTitle == null ? mDesc : mNewsTitle;
    }

    public String getImageUrl() {
        // Uses the same fallback as getDesc: mNewsImageUrl wins whenever it is non-null, so a
        // value passed to setImageUrl shows here only while mNewsImageUrl is null.
        return mNewsImageUrl == null ? mImageUrl : mNewsImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getNewsTitle() {
        return mNewsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        mNewsTitle = newsTitle;
    }

    public String getNewsId() {
        return mNewsId;
    }

    public void setNewsId(String newsId) {
        mNewsId = newsId;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        mUpdateTime = updateTime;
    }

    public boolean isShowed() {
        return mShowed;
    }

    public void setShowed(boolean showed) {
        mShowed = showed;
    }

    public long getCursor() {
        return mCursor;
    }

    public void setCursor(long cursor) {
        mCursor = cursor;
    }

    public boolean isSubscribed() {
        return mSubscribed;
    }

    public void setSubscribed(boolean subscribed) {
        mSubscribed = subscribed;
    }

    public boolean isSwitchImage() {
        return mSwitchImage;
    }

    public void setSwitchImage(boolean switchImage) {
        mSwitchImage = switchImage;
    }

    public String getNewsImageUrl() {
        return mNewsImageUrl;
    }

    public void setNewsImageUrl(String newsImageUrl) {
        mNewsImageUrl = newsImageUrl;
    }

    public String getLogo() {
        return mLogo;
    }

    public void setLogo(String logo) {
        mLogo = logo;
    }

    public int getFollower() {
        return mFollower;
    }

    public void setFollower(int follower) {
        mFollower = follower;
    }

    public boolean isFirstShowLogo() {
        return mFirstShowLogo;
    }

    public void setFirstShowLogo(boolean firstShowLogo) {
        mFirstShowLogo = firstShowLogo;
    }

    public int describeContents() {
        return 0;
    }

    public void setId(Long id) {this._id = id;}

    public long getMCursor() {return this.mCursor;}

    public void setMCursor(long mCursor) {this.mCursor = mCursor;}

    public String getMDesc() {return this.mDesc;}

    public void setMDesc(String mDesc) {this.mDesc = mDesc;}

    public boolean getMFirstShowLogo() {return this.mFirstShowLogo;}

    public void setMFirstShowLogo(boolean mFirstShowLogo) {this.mFirstShowLogo = mFirstShowLogo;}

    public int getMFollower() {return this.mFollower;}

    public void setMFollower(int mFollower) {this.mFollower = mFollower;}

    /**
     * getMId/setMId, getTopicId/setTopicId and getMTopicId/setMTopicId all read or write the same
     * mTopicId field.
     */
    public int getMId() {return mTopicId;}

    public void setMId(int mId) {this.mTopicId = mId;}

    public String getMImageUrl() {return this.mImageUrl;}

    public void setMImageUrl(String mImageUrl) {this.mImageUrl = mImageUrl;}

    public String getMLogo() {return this.mLogo;}

    public void setMLogo(String mLogo) {this.mLogo = mLogo;}

    public String getMName() {return this.mName;}

    public void setMName(String mName) {this.mName = mName;}

    public String getMNewsId() {return this.mNewsId;}

    public void setMNewsId(String mNewsId) {this.mNewsId = mNewsId;}

    public String getMNewsImageUrl() {return this.mNewsImageUrl;}

    public void setMNewsImageUrl(String mNewsImageUrl) {this.mNewsImageUrl = mNewsImageUrl;}

    public String getMNewsTitle() {return this.mNewsTitle;}

    public void setMNewsTitle(String mNewsTitle) {this.mNewsTitle = mNewsTitle;}

    public boolean getMShowed() {return this.mShowed;}

    public void setMShowed(boolean mShowed) {this.mShowed = mShowed;}

    public boolean getMSubscribed() {return this.mSubscribed;}

    public void setMSubscribed(boolean mSubscribed) {this.mSubscribed = mSubscribed;}

    public boolean getMSwitchImage() {return this.mSwitchImage;}

    public void setMSwitchImage(boolean mSwitchImage) {this.mSwitchImage = mSwitchImage;}

    public long getMUpdateTime() {return this.mUpdateTime;}

    public void setMUpdateTime(long mUpdateTime) {this.mUpdateTime = mUpdateTime;}

    /**
     * getId and get_id both return _id, which is null for Topics built by the full constructor.
     */
    public Long getId() {return _id;}

    public int getMTopicId() {return mTopicId;}

    public void setMTopicId(int mTopicId) {this.mTopicId = mTopicId;}

    public Long get_id() {return _id;}

    public void set_id(Long _id) {this._id = _id;}

    public int getMSourceId() {return this.mSourceId;}

    public void setMSourceId(int mSourceId) {this.mSourceId = mSourceId;}

}
