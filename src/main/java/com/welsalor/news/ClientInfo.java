/*
 * Holds the client description that ApiUrls.buildClientInfo serializes with Gson; the
 * SerializedName values are the JSON keys the server reads. It has setters only, so its values are
 * read only through serialization.
 */
package com.welsalor.news;

import com.google.gson.annotations.SerializedName;

public class ClientInfo {

    /**
     * A String field left null is dropped from the JSON, since Gson omits nulls by default; the
     * empty string set by buildClientInfo is still sent.
     */
    @SerializedName("user_type")
    private String userType;

    @SerializedName("aid")
    private String aid;

    /**
     * The int fields are sent as JSON numbers and are 0 when never set.
     */
    @SerializedName("app_version")
    private int appVersion;

    @SerializedName("channel")
    private String channel;

    @SerializedName("country")
    private String country;

    @SerializedName("lang")
    private String lang;

    @SerializedName("net_type")
    private String netType;

    @SerializedName("package_name")
    private String packageName;

    @SerializedName("sim_region")
    private String simRegion;

    @SerializedName("sdk_version")
    private int sdkVersion;

    /**
     * Whole hours east of UTC, as computed in buildClientInfo.
     */
    @SerializedName("zone_offset")
    private int zoneOffset;


    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setSimRegion(String simRegion) {
        this.simRegion = simRegion;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setZoneOffset(int zoneOffset) {
        this.zoneOffset = zoneOffset;
    }
}
