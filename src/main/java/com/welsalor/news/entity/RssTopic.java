/*
 * Holds one RSS topic as parsed by Gson from the JSON keys activated, detail_type, id and name,
 * and as stored by RssTopicDao. Several getter and setter pairs reach the same fields under
 * different names: getRssTopicId, getMId and getMRssTopicId all return mRssTopicId. RssTopicDao
 * calls the M-prefixed accessors.
 */
package com.welsalor.news.entity;

import com.google.gson.annotations.SerializedName;

public class RssTopic {

    @SerializedName("activated")
    private boolean mActivated;

    @SerializedName("detail_type")
    private int mDetailType;

    @SerializedName("id")
    private int mRssTopicId;

    @SerializedName("name")
    private String mName;


    /**
     * Because it is transient, Gson neither writes nor reads it, and RssTopicDao has no column for
     * it. set_id(long), set_id(Long) and setId all assign it.
     */
    private transient Long _id;

    public void set_id(long _id) {
        this._id = _id;
    }

    public Long get_id() {
        return _id;
    }

    /**
     * Stamps _id with the current time in milliseconds. Gson uses a no-argument constructor when
     * one exists, so topics parsed from JSON get a timestamp too.
     */
    public RssTopic() {
        _id = System.currentTimeMillis();
    }

    /**
     * Leaves _id null. RssTopicDao.readEntity builds loaded rows through this constructor, so
     * topics read from the database carry no _id.
     */
    public RssTopic(boolean mActivated, int mDetailType, int mRssTopicId,
                    String mName) {
        this.mActivated = mActivated;
        this.mDetailType = mDetailType;
        this.mRssTopicId = mRssTopicId;
        this.mName = mName;
    }

    public int getRssTopicId() {
        return mRssTopicId;
    }

    public void setRssTopicId(int mId) {
        this.mRssTopicId = mId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public int getDetailType() {
        return mDetailType;
    }

    public void setDetailType(int mDetailType) {
        this.mDetailType = mDetailType;
    }

    public boolean isActivated() {
        return mActivated;
    }

    public void setActivated(boolean mActivated) {
        this.mActivated = mActivated;
    }

    public int describeContents() {
        return 0;
    }

    public void setId(Long id) {
        this._id = id;
    }

    public boolean getMActivated() {
        return this.mActivated;
    }

    public void setMActivated(boolean mActivated) {
        this.mActivated = mActivated;
    }

    public int getMDetailType() {
        return this.mDetailType;
    }

    public void setMDetailType(int mDetailType) {
        this.mDetailType = mDetailType;
    }

    public int getMId() {
        return this.mRssTopicId;
    }

    public void setMId(int mId) {
        this.mRssTopicId = mId;
    }

    public String getMName() {
        return this.mName;
    }

    public void setMName(String mName) {
        this.mName = mName;
    }

    public int getMRssTopicId() {
        return this.mRssTopicId;
    }

    public void setMRssTopicId(int mRssTopicId) {
        this.mRssTopicId = mRssTopicId;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

}
