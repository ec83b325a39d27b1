/*
 * Builds the request URLs for the news server's topic, source and news endpoints. Each URL builder
 * joins the base URL, an endpoint path and query parameters, including a client value rebuilt on
 * every call by buildClientInfo and the current time in milliseconds. buildClientInfo fills a
 * ClientInfo with the Android ID, fixed app values, locale, SIM region and time-zone offset, turns
 * it into JSON with Gson and Base64-encodes it. getSimCountry and getCountryFallback resolve the
 * SIM region, ending at the default locale's country when the SIM gives nothing usable.
 */
package com.welsalor.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Locale;

public class ApiUrls {

    // The system property "news.api.url" points the app at another server, such as a local one.
    public static String getBaseUrl() {
        // Without the property the default server is used; an override must end with a slash,
        // because each builder appends its path directly after it.
        return System.getProperty("news.api.url", "https://sdk.news.goforandroid.com/");
    }

    // client description sent to the server as Base64-encoded JSON
    @SuppressLint("HardwareIds")
    private static String buildClientInfo() {
        ClientInfo clientInfo = new ClientInfo();
        // The Android ID is read through the app-wide context, so App must have its context ready
        // before the first URL is built.
        clientInfo.setAid(Settings.Secure.getString(App.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        clientInfo.setAppVersion(26);
        clientInfo.setSdkVersion(12);
        clientInfo.setPackageName("com.jiubang.fastestflashlight");
        clientInfo.setChannel("200");
        clientInfo.setCountry(Locale.getDefault().getCountry());
        clientInfo.setLang(Locale.getDefault().getLanguage());
        clientInfo.setNetType("WIFI");
        clientInfo.setSimRegion(ApiUrls.getSimCountry(App.getAppContext()));
        clientInfo.setUserType("");
        Gson gson = new Gson();
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        // ZONE_OFFSET is in milliseconds, and dividing by 60, 60 and 1000 gives whole hours with
        // int division dropping any fraction: 19800000 ms (UTC+5:30) becomes 5, and daylight
        // saving is not included.
        clientInfo.setZoneOffset(cal.get(Calendar.ZONE_OFFSET) / 60 / 60 / 1000);
        // NO_WRAP keeps the encoded text on one line with no trailing newline, so it can sit
        // inside a query string.
        return Base64.encodeToString(gson.toJson(clientInfo).getBytes(), Base64.NO_WRAP);
    }

    public static String getSimCountry(Context context) {
        String country = "";
        // Any exception from the telephony lookup is swallowed, leaving country empty so the
        // fallback below runs.
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            country = tm.getSimCountryIso();
        } catch (Exception e) {
        }

        if (country == null || country.trim().equals("")) {
            country = getCountryFallback(context);
        } else {
            // take the first non-empty one of the first two entries of a comma-separated value
            if (country.contains(",")) {
                String[] tempArr = country.split(",");
                // For example ",us" splits into "" and "us", and the blank first entry makes the
                // result "us".
                if (tempArr != null && tempArr.length > 1) {
                    if (tempArr[0] != null && !tempArr[0].trim().equals("")) {
                        country = tempArr[0];
                    } else if (tempArr[1] != null && !tempArr[1].trim().equals("")) {
                        country = tempArr[1];
                    } else {
                        country = getCountryFallback(context);
                    }
                }
            }
        }

        return country;
    }

    public static String getCountryFallback(Context context) {
        String country = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // toLowerCase on a null SIM value throws, and the catch swallows it, leaving
                // country null for the locale fallback.
                country = telephonyManager.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable e) {

        }
        if (country == null || country.equals("")) {
            // The locale's country can itself be empty, so callers may still get an empty string.
            country = Locale.getDefault().getCountry().toLowerCase();
        }
        return country;
    }

    public static String getSourcesUrl(int topicId) {
        return getBaseUrl() + "api/v1/rss/sources?client=" + buildClientInfo() + "&topic_id=" + topicId + "&timstamp=" + System.currentTimeMillis();
    }

    public static String getNewsUrl(int sourceId, long cursor) {
        return getBaseUrl() + "api/v1/rss/news?source_id=" + sourceId + "&cursor=" + cursor + "&client=" + buildClientInfo() + "&timstamp=" + System.currentTimeMillis();
    }

    public static String getTopicNewsUrl(int topicId) {
        return getBaseUrl() + "api/v1/rss/news/by_topic?client=" + buildClientInfo() + "&topic_id=" + topicId + "&timestamp=" + System.currentTimeMillis();
    }

    public static String getTopicsUrl() {
        return ApiUrls.getBaseUrl() + "api/v1/rss/topics?&client=" + ApiUrls.buildClientInfo() + "&timestamp=" + System.currentTimeMillis();
    }

}
