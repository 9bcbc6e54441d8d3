/*
 * Static device helpers built on system services. They cover screen size and width-based scaling,
 * a foreground check over running processes and the version code. They also give the channel id
 * through ChannelUtils with "000" as the default, and a UUID built from telephony and settings
 * identifiers.
 */
package com.ta.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;
import java.util.UUID;

/**
 * 设备信息工具类
 *
 */
@SuppressWarnings("deprecation")
public class DeviceUtils {

    /**
     * 根据给定的基准尺寸，将物理像素转成成当前手机的px
     */
    public static int scaleToScreen(Context context, float size,
                                    float ruleSize) {
        // Scales size by screen width over ruleSize and rounds half up. For example, width 1080,
        // size 100 and ruleSize 750 give 144 + 0.5, which is cast to 144.
        return (int) (getScreenWidth(context) * (size / ruleSize) + 0.5);
    }

    public static String getScreenSize(Context context) {
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The default display's width and height in pixels, joined as "1080*1920" for example.
        return display.getWidth() + "*" + display.getHeight();
    }

    public static int getScreenWidth(Context context) {
        return ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth();
    }

    /**
     * 判断APP是否处于前台
     */
    public static boolean isAppInForeground(Context context) {
        // True only when a process named exactly like the package has foreground importance; a
        // null process list gives false.
        ActivityManager am = (ActivityManager) context.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> processes = am
                .getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(packageName)
                        && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }


    public static Long getVersionCode(Context mContext) {
        // Returns 0 when the package is not found, where ChannelUtils uses -1.
        long versionCode = 0;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取渠道id
     */
    public static String getChannelId(Context context) {
        return ChannelUtils.getChannel(context, "000");

    }

    public static String getDeviceUuid(Context context) {
        // Each identifier is concatenated with "", so a null value becomes the text "null" and the
        // hashCode calls below never fail.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        /*IMEI*/
        String tmDevice = "" + tm.getDeviceId();
        /* SIM*/
        String tmSerial = "" + tm.getSimSerialNumber();

        String androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        // The upper 32 bits hold the device id hash and the lower 32 bits the SIM serial hash. The
        // mask stops a negative hash from sign-extending over the upper half.
        long id = ((long) tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL);

        // The androidId hash forms the most significant half, so the same three identifiers always
        // give the same UUID.
        UUID deviceUuid = new UUID(androidId.hashCode(),id);

        return deviceUuid.toString();
    }

}
