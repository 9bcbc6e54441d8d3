/*
 * Static helpers shared by the Robolectric tests. They start StubServer and reach the running
 * EnjoyApplication. They build a RecommendationCache the way the app does, and make OneRecommends
 * objects with dates placed relative to now. setNetwork switches Robolectric's connectivity state.
 * waitFor pumps the main looper until a condition holds, for callbacks that background work posts
 * back to the main thread.
 */
package com.selnedex.enjoyeveryday;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.selnedex.db.model.OneRecommends;
import com.selnedex.enjoyeveryday.cache.RecommendationCache;
import com.selnedex.web.api.model.ContentFactor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.StubServer;

/**
 * What the tests share: the server replacement from stubs/, the app's own cache, the network
 * switch and waiting for work that ends on the main thread.
 */
public class TestSupport {
    /**
     * Milliseconds in a day; the long literal keeps products such as 16 * DAY from overflowing
     * int.
     */
    public static final long DAY = 24L * 3600 * 1000;

    public static void startServer() throws Exception {
        StubServer.start();
    }

    public static EnjoyApplication app() {
        // The cast holds only when Robolectric builds the manifest's application as
        // EnjoyApplication.
        return (EnjoyApplication) RuntimeEnvironment.getApplication();
    }

    /** The cache as the app builds it, over a database from the application's pool. */
    public static RecommendationCache cache() {
        // Each call makes a new cache over a database acquired again from the pool, so a cache
        // from a later call reads what an earlier one stored.
        return new RecommendationCache(app(), app().getDbHelper().acquire());
    }

    /** A recommendation that started the given days ago and ends one day later, with two content items. */
    public static OneRecommends recommend(long id, String name, int startDaysAgo) {
        OneRecommends one = new OneRecommends();
        one.setId(id);
        one.setName(name);
        one.setTitle(name + "的标题");
        one.setPrice("¥" + id);
        one.setLabel("标签" + id);
        one.setPraise((int) id);
        one.setHeadPic("http://app.example/pics/h101.png");
        one.setPics("http://app.example/pics/p101.png");
        // startDaysAgo 2 gives a start 48 h ago and an end (2 − 1) = 24 h ago; startDaysAgo 0
        // gives an end a day in the future. Each date reads the clock separately, so the gap can
        // exceed a day by a few milliseconds.
        one.setStarttime(new Date(System.currentTimeMillis() - startDaysAgo * DAY));
        one.setEndtime(new Date(System.currentTimeMillis() - (startDaysAgo - 1) * DAY));
        List<ContentFactor> contents = new ArrayList<ContentFactor>();
        // Type 0 carries text ending in the id and type 1 an image URL; the list is an ArrayList,
        // so callers can append more items.
        for (int type = 0; type < 2; type++) {
            ContentFactor factor = new ContentFactor();
            factor.setType(type);
            factor.setData(type == 0 ? "文字" + id : "http://app.example/pics/c101.png");
            contents.add(factor);
        }
        one.setContentList(contents);
        return one;
    }

    public static void setNetwork(boolean on) {
        ConnectivityManager manager = app().getSystemService(ConnectivityManager.class);
        // With off, the active network info becomes null, which is how the app sees no connection;
        // with on, it is a connected Wi-Fi network.
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before idling, so a condition that already holds returns at
        // once.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // idle() runs only what is already due and does not advance the looper clock; the
            // sleep gives background threads real time to post.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
