/*
 * Finds the install channel name in three steps. It first tries a static in-memory value, then a
 * preference saved for the same versionCode. Last, it looks in the installed APK for a zip entry
 * whose name starts with META-INF/ plus the key. A value read from the APK is saved with the
 * current versionCode, so after an app update the preference is ignored and the APK is read again.
 * If every step yields empty, the caller's default is returned and is not cached.
 */
package com.ta.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {

    private static String channel;

    /**
     * Returns empty when the version code is unknown, no version was saved, or the saved version
     * differs. This keeps a channel from another version from being used.
     */
    private static String loadSavedChannel(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int version = getVersionCode(context);
        if (version == -1) {
            return "";
        }
        int lastVersion = preferences.getInt("cztchannel_version", -1);
        if (lastVersion == -1) {
            return "";
        }
        if (version != lastVersion) {
            return "";
        }
        return preferences.getString("cztchannel", "");
    }

    public static String getChannel(Context context, String defChannel) {
        // 1.内存缓存
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        // 2.本地缓存
        channel = loadSavedChannel(context);
        // An empty lookup still overwrites the static field, but the isEmpty check means the next
        // call repeats the whole lookup.
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        // 3.安装包
        channel = readChannelFromApk(context, "cztchannel");
        if (!TextUtils.isEmpty(channel)) {
            saveChannel(context, channel);
            return channel;
        }

        return defChannel;
    }

    private static int getVersionCode(Context context) {
        int versionCode = -1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Entries are scanned in zip order and only the first whose name starts with the prefix is
     * kept; an unreadable APK leaves the result empty.
     */
    private static String readChannelFromApk(Context context, String key) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = "META-INF/" + key;
        String result = "";
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);

            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                if (entryName.startsWith(prefix)) {
                    result = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The channel is everything after the first underscore. For the entry
        // "META-INF/cztchannel_abc_1", res[0] is "META-INF/cztchannel", so the substring from its
        // length plus 1 is "abc_1". With no underscore, or only a trailing one that split drops,
        // the result is empty.
        String[] res = result.split("_");
        if (res != null && res.length >= 2) {
            int index = res[0].length();
            return result.substring(index + 1);
        } else {
            return "";
        }

    }

    private static void saveChannel(Context context, String channel) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("cztchannel", channel);
        editor.putInt("cztchannel_version", ChannelUtils.getVersionCode(context));
        // commit writes synchronously, so the value is stored before getChannel returns it.
        editor.commit();
    }

}
