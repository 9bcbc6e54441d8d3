/* Stand-in for Umeng's analytics SDK (not served by any registry): it keeps the events it is given and sends nothing. */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    /** Each event as "id: label" or "id: {map}", oldest first. */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void onEvent(Context context, String eventId, String label) {
        events.add(eventId + ": " + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
        events.add(eventId + ": " + values);
    }

    /** Nothing is queued to flush before the process ends. */
    public static void onKillProcess(Context context) {
    }
}
