/*
 * Unit checks on the rules the screens rest on. They cover how TopicAdapter packs topics into
 * cells, the sources grid's spans, time and count formatting, the client info in API URLs, the SIM
 * country, and request times kept per topic. Tests that change the default locale or time zone
 * rely on restore, which puts back the values captured when the test instance was built. Adapter
 * holders are created and bound by hand on a bare FrameLayout rather than through a screen.
 */
package com.welsalor.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welsalor.news.adapter.TopicAdapter;
import com.welsalor.news.entity.Topic;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules that jobs 2 to 5 rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private static final long MIN = 60_000L;
    private static final long HOUR = 60 * MIN;
    private static final long DAY = 24 * HOUR;

    private final Context context = RuntimeEnvironment.getApplication();
    private final Locale locale = Locale.getDefault();
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restore() {
        Locale.setDefault(locale);
        TimeZone.setDefault(zone);
    }

    /** The labels of the topics the cells show, in cell order; a double cell shows two. */
    private List<String> shown(TopicAdapter adapter) {
        FrameLayout parent = new FrameLayout(context);
        List<String> labels = new ArrayList<>();
        for (int p = 0; p < adapter.getItemCount(); p++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(p));
            adapter.onBindViewHolder(holder, p);
            View right = holder.itemView.findViewById(R.id.f5);
            View[] cells = right == null ? new View[] {holder.itemView} : new View[] {holder.itemView.findViewById(R.id.f4), right};
            for (View cell : cells) {
                if (cell.getVisibility() == View.VISIBLE) {
                    labels.add(((TextView) cell.findViewById(R.id.eq)).getText().toString());
                }
            }
        }
        return labels;
    }

    @Test
    public void topicAdapterShowsEveryTopicOnceInOrderAroundACycle() {
        // Pairs of topic count and expected cell count: 7 topics give 6 cells, so one cell holds
        // two, and 10 topics give 8 cells.
        int[][] sizesAndCells = {{1, 1}, {2, 1}, {7, 6}, {8, 7}, {9, 8}, {10, 8}, {15, 13}, {16, 14}, {17, 15}};
        for (int[] c : sizesAndCells) {
            List<Topic> topics = new ArrayList<>();
            List<String> labels = new ArrayList<>();
            for (int i = 0; i < c[0]; i++) {
                Topic topic = new Topic();
                topic.setMDesc("t" + i);
                topics.add(topic);
                labels.add("t" + i);
            }
            TopicAdapter adapter = new TopicAdapter(topics, context, "Sport");
            assertEquals("cells for " + c[0], c[1], adapter.getItemCount());
            // Labels come from each topic's desc, so shown must return t0, t1 and so on in order,
            // with no gap and no repeat.
            assertEquals("topics for " + c[0], labels, shown(adapter));
        }
    }

    @Test
    public void sourcesGridFillsSixColumnsInRowsOfTwoThreeAndTwo() {
        // createLayoutManager is called on a new fragment that is never attached.
        GridLayoutManager grid = (GridLayoutManager) new RssTopicFragment2().createLayoutManager();
        // Spans repeat every 7 items as 2+4, then 2+2+2, then 3+3, each row filling 6 columns, so
        // every 7 items take 3 rows. For example, item 9 is 9 % 7 = 2, so it has span 2 and sits
        // in row 1 + 3 = 4.
        int[] spans = {2, 4, 2, 2, 2, 3, 3};
        int[] rows = {0, 0, 1, 1, 1, 2, 2};
        assertEquals(6, grid.getSpanCount());
        for (int p = 0; p < 14; p++) {
            assertEquals("span " + p, spans[p % 7], grid.getSpanSizeLookup().getSpanSize(p));
            assertEquals("row " + p, rows[p % 7] + 3 * (p / 7), grid.getSpanSizeLookup().getSpanGroupIndex(p, 6));
        }
    }

    @Test
    public void timeAgoAtItsBoundaries() {
        long now = System.currentTimeMillis();
        // A time of 0 gives an empty string.
        assertEquals("", FormatUtils.timeAgo(0));
        // A time in the future still reads 1m, as does anything under a minute old.
        assertEquals("1m", FormatUtils.timeAgo(now + HOUR));
        assertEquals("1m", FormatUtils.timeAgo(now - 30_000));
        assertEquals("2m", FormatUtils.timeAgo(now - 2 * MIN));
        // Each unit switches at its full length: 30 seconds short of an hour is 59m and a full
        // hour is 1h, and days follow the same pattern.
        assertEquals("59m", FormatUtils.timeAgo(now - HOUR + 30_000));
        assertEquals("1h", FormatUtils.timeAgo(now - HOUR));
        assertEquals("23h", FormatUtils.timeAgo(now - DAY + 30_000));
        assertEquals("1d", FormatUtils.timeAgo(now - DAY));
        assertEquals("6d", FormatUtils.timeAgo(now - 7 * DAY + 30_000));
        long weekAgo = now - 7 * DAY;
        // From seven days on, the date is shown as day and short month, compared here with a
        // US-locale format.
        assertEquals(new SimpleDateFormat("d MMM", Locale.US).format(new Date(weekAgo)), FormatUtils.timeAgo(weekAgo));
    }

    @Test
    public void formatCountAtItsBoundaries() {
        assertEquals("0", FormatUtils.formatCount(0));
        // Values up to 1000 are shown as they are. Above that, thousands are shown with one
        // decimal cut off, not rounded, and a zero decimal is dropped: 1099 is 1k, 1999 is 1.9k
        // and 12345 is 12.3k.
        assertEquals("1000", FormatUtils.formatCount(1000));
        assertEquals("1k", FormatUtils.formatCount(1001));
        assertEquals("1k", FormatUtils.formatCount(1099));
        assertEquals("1.1k", FormatUtils.formatCount(1100));
        assertEquals("1.9k", FormatUtils.formatCount(1999));
        assertEquals("4.8k", FormatUtils.formatCount(4800));
        assertEquals("12.3k", FormatUtils.formatCount(12345));
    }

    @Test
    public void clientInfoDescribesTheAppTheDeviceAndTheZone() {
        Locale.setDefault(Locale.FRANCE);
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // Locale, zone, device id and SIM are all set, so every field of the client info has a
        // known value.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("gb");

        String url = ApiUrls.getTopicNewsUrl(2);
        // The client value lies between "client=" and the topic_id parameter and is Base64-decoded
        // below.
        String client = url.substring(url.indexOf("client=") + 7, url.indexOf("&topic_id=2"));
        String expected = "{aid:'a1b2c3',app_version:26,sdk_version:12,package_name:'com.jiubang.fastestflashlight',"
                + "channel:'200',country:'FR',lang:'fr',net_type:'WIFI',sim_region:'gb',user_type:'',zone_offset:5}";
        // Both sides are parsed with Gson and compared as JSON objects, so key order and quote
        // style do not matter. Locale.FRANCE gives country FR and lang fr, and Kolkata's offset of
        // UTC+5:30 shows as zone_offset 5.
        assertEquals(new Gson().fromJson(expected, JsonObject.class),
                new Gson().fromJson(new String(Base64.getDecoder().decode(client), StandardCharsets.UTF_8), JsonObject.class));
    }

    @Test
    public void simCountryTakesTheFirstFilledEntryOrFallsBackToTheLocale() {
        Locale.setDefault(Locale.FRANCE);
        // The first non-blank entry of the comma-separated SIM value wins, so ",at" and " ,at"
        // both give at. An empty SIM value falls back to the locale's country in lower case, fr.
        String[][] simAndCountry = {{"gb", "gb"}, {"de,at", "de"}, {",at", "at"}, {" ,at", "at"}, {"", "fr"}};
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        for (String[] c : simAndCountry) {
            shadowOf(telephony).setSimCountryIso(c[0]);
            assertEquals("SIM " + c[0], c[1], ApiUrls.getSimCountry(context));
        }
    }

    @Test
    public void requestTimesAreKeptPerTopic() {
        long before = System.currentTimeMillis();
        RequestTimeStore.saveTopicNewsTime(context, 2);
        long saved = RequestTimeStore.getTopicNewsTime(context, 2);
        assertTrue(saved >= before && saved <= System.currentTimeMillis());
        // Topic 3 and the topics list read 0 until a time has been saved for them.
        assertEquals(0, RequestTimeStore.getTopicNewsTime(context, 3));
        assertEquals(0, RequestTimeStore.getRssTopicTime(context));
        RequestTimeStore.saveTopicNewsTime(context, 3);
        // Saving topic 3's time leaves topic 2's time unchanged.
        assertEquals(saved, RequestTimeStore.getTopicNewsTime(context, 2));
    }
}
