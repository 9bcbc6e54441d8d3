/*
 * A base application that builds its shared services lazily on first request and then keeps them
 * for the life of the process. getHttpClient and getDbHelper each create one instance under the
 * application's lock, and closeDatabase hands mappers back to that same pool. onCreate installs
 * the crash handler. LocationMonitor counts start and stop calls, so one LocationHelper serves
 * every screen that wants location.
 */
package com.ta;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.app.R;
import com.ta.common.CrashHandler;
import com.ta.common.LocationHelper;
import com.ta.util.db.DatabasePool;
import com.ta.util.db.DatabaseMapper;
import com.ta.util.http.AsyncHttpClient;

/**
 * The library's application: one http client, one database pool, the current activity and the
 * crash handler, which it starts. Subclasses give the app's accent color and logo.
 */
public abstract class BaseApplication extends Application {

    private AsyncHttpClient httpClient;
    private DatabasePool dbHelper;
    private Activity currentActivity;
    /**
     * Locates for the whole app while at least one screen has started a LocationHelper.
     */
    public final LocationMonitor locationMonitor = new LocationMonitor();

    public abstract int getAccentColorRes();

    public abstract int getLogoRes();

    @Override
    public void onCreate() {
        super.onCreate();
        // Installed in onCreate so that it is in place before any screen of the app starts.
        CrashHandler.getInstance().init(this);
    }

    public int getNotificationIcon() {
        // Defaults to the subclass's logo; a subclass may override it to use a different icon.
        return getLogoRes();
    }

    public int getDefaultImageRes() {
        return R.drawable.ic_launcher;
    }

    /**
     * Created on the first call and reused after that; synchronized so that two threads calling at
     * once cannot build two clients.
     */
    public synchronized AsyncHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new AsyncHttpClient();
        }
        return httpClient;
    }

    /**
     * The same lazy pattern as getHttpClient, so every caller shares one pool and one open
     * database.
     */
    public synchronized DatabasePool getDbHelper() {
        if (dbHelper == null) {
            dbHelper = new DatabasePool(this);
        }
        return dbHelper;
    }

    public void closeDatabase(DatabaseMapper db) {
        // Returns the mapper to the pool so that a later acquire can reuse it; the database itself
        // stays open.
        getDbHelper().release(db);
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Counts the screens that want location and runs one application-wide LocationHelper while
     * there is any.
     */
    public class LocationMonitor {
        private int users;
        private LocationHelper helper;

        public synchronized void start() {
            // The post-increment tests the old count, so only the step from 0 to 1 creates and
            // starts a helper. For example, three start calls make one helper and leave users at
            // 3.
            if (users++ == 0) {
                helper = new LocationHelper(BaseApplication.this, false);
                helper.startLocation();
            }
        }

        public synchronized void stop() {
            // A stop with users already at 0 is ignored, so the count never goes negative. Going
            // from 2 to 1 keeps the helper running; going from 1 to 0 stops it and drops the
            // reference, so the next start makes a new one.
            if (users > 0 && --users == 0) {
                helper.stopLocation();
                helper = null;
            }
        }
    }
}
