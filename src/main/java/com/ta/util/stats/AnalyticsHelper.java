/*
 * Reports page views and button clicks as Umeng MobclickAgent events. Each event carries its name
 * and the current local time cut to the hour, so events within the same hour share one Time value.
 */
package com.ta.util.stats;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsHelper {

    public static void trackPageView(Context context, String viewName) {
        Map<String, String> map = new HashMap<>(2);
        map.put("View", viewName);
        // The pattern yyyy-MM-dd HH keeps only the hour, e.g. an event at 14:37 is recorded with
        // hour 14.
        map.put("Time", com.ta.common.DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH"));
        MobclickAgent.onEvent(context, "ViewPv", map);
    }

    public static void trackButtonClick(Context context, String btnName) {
        Map<String, String> map = new HashMap<>(2);
        map.put("Button", btnName);
        map.put("Time", com.ta.common.DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd HH"));
        MobclickAgent.onEvent(context, "ButtonClick", map);
    }

}
