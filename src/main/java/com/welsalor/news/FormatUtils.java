/*
 * Static helpers that test for blank text and turn timestamps and counts into short labels for
 * list items.
 */
package com.welsalor.news;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FormatUtils {
    private static DateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.sss'Z'");
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static DateFormat shortDateFormat = new SimpleDateFormat("d MMM", Locale.US);

    /**
     * Text made only of whitespace also counts as blank, because trim() removes leading and
     * trailing spaces and control characters.
     */
    public static boolean isBlank(String text){
        return text == null || text.trim().length() == 0;
    }

    public static String timeAgo(long timeStamp){
        if(timeStamp == 0){
            return "";
        }

        long now = Calendar.getInstance().getTimeInMillis();
        Date date = new Date(timeStamp);
        // The difference is divided as long values before it becomes a double, so minutes is
        // already whole: 119 seconds gives 1. Less than a minute, or a timestamp in the future,
        // falls into the "1m" case.
        double minutes = (now - date.getTime()) / (1000 * 60);
        if(minutes < 1){
            return "1m";
        }
        double hours = minutes / 60;
        if(hours < 1){
            return (int) minutes + "m";
        }
        double days = hours / 24;
        if(days < 1){
            return (int) hours + "h";
        }
        if(days < 7){
            return (int) days + "d";
        }

        // From seven days on, the label is the date itself, such as "5 Mar", with US month names.
        return shortDateFormat.format(date);
    }

    public static String formatCount(long count){
        // 1000 itself stays whole. Above it the tenth is cut, not rounded: 1250 gives 1.2k, 1100
        // gives 1.1k, and 1099 gives 1k.
        if(count <= 1000){
            return String.valueOf(count);
        }

        StringBuilder sb = new StringBuilder();
        sb.append(count / 1000);
        if(count % 1000 >= 100){
            sb.append(".");
            sb.append(count % 1000 / 100);
        }
        sb.append("k");
        return sb.toString();
    }
}
