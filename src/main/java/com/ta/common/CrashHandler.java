/*
 * Installs the singleton as the process-wide default uncaught exception handler through init,
 * keeping the previous handler. On a crash it records package and Build fields in deviceInfo. It
 * writes those with the stack trace chain to a timestamped file in the "log" cache directory. It
 * then notifies the analytics agent, waits three seconds and kills the process. init must run
 * first, because context is only set there.
 */
package com.ta.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.ta.util.cache.CacheUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CrashHandler implements UncaughtExceptionHandler {

    //系统默认的异常处理（默认情况下，系统会终止当前的异常程序）  
    private UncaughtExceptionHandler defaultHandler;
    //CrashHandler实例   
    private static CrashHandler instance = new CrashHandler();
    //程序的Context对象   
    private Context context;
    //用来存储设备信息   
    private Map<String, String> deviceInfo = new HashMap<String, String>();

    //用于格式化日期,作为日志文件名的一部分   
    private DateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd-HH-mm-ss", Locale.CHINA);

    /**
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例
     */
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    public void uncaughtException(Thread thread, Throwable ex) {
        LogUtil.d("exception", ex.toString());
        // handleException returns false only for a null throwable, so only then does the previous
        // handler get the crash. When no previous handler exists, even that case falls through to
        // the kill path.
        if (!handleException(ex) && defaultHandler != null) {
            //如果没有自定义的异常处理，则交给系统默认的异常处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            //暂停3秒   
            try {
                // The pause comes before the process is killed; an interrupt is only logged and
                // the kill still happens.
                Thread.sleep(3000);
            } catch (InterruptedException e) {

                LogUtil.logError("CrashHandler", "error : ", e);
            }
            MobclickAgent.onKillProcess(context);
            //退出程序   
            android.os.Process.killProcess(android.os.Process.myPid());
            // killProcess is followed by System.exit(1), so the process ends by either call.
            System.exit(1);
        }
    }

    /**
     * 自定义错误处理,收集错误信息
     *
     * @return true代表处理该异常，不再向上抛异常， false相反
     */
    private boolean handleException(final Throwable ex) {
        if (ex == null) {
            return false;
        } else {
            LogUtil.d("error", ex.toString());
        }

        // The thread only prepares a Looper and loops on it; nothing here quits that loop.
        Thread t = new LooperThread(this);

        t.start();
        //收集设备参数信息   
        collectDeviceInfo(context);
        //保存日志文件    
        saveCrashLog(ex);

        MobclickAgent.onKillProcess(context);
        return true;
    }

    /**
     * 保存错误信息到文件中
     *
     * @return 返回文件名称
     */
    private String saveCrashLog(Throwable ex) {
        // The text is built from deviceInfo, so collectDeviceInfo must have run first, as
        // handleException does. Lines are key=value in HashMap order, followed by the stack trace
        // of ex and then each cause in turn.
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }

        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        sb.append(writer.toString());

        String fileName = null;
        try {
            long timestamp = System.currentTimeMillis();
            // The name has one-second resolution in the form crash-yyyy-MM-dd-HH-mm-ss.txt, so two
            // crashes in the same second use the same file name.
            fileName = "crash-" + dateFormat.format(new Date(timestamp)) + ".txt";
            // Nothing is written unless external storage is mounted, yet the name is still
            // returned in that case.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = CacheUtils.getCacheDirectory(context, "log");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(dir + File.separator
                        + fileName);
                try {
                    fos.write(sb.toString().getBytes());
                } finally {
                    fos.close();
                }
            }
        } catch (Exception e) {
            // Any failure while creating or writing the file gives a null return.
            Log.e("CrashHandler", "an error occured while writing file...", e);
            fileName = null;
        }
        return fileName;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
        // The previous handler is read before this one is installed; uncaughtException passes a
        // null throwable on to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 收集设备参数信息
     */
    public void collectDeviceInfo(Context context) {

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CrashHandler", "an error occured when collect package info", e);
        }
        // Every declared field of Build is read with get(null) and stored by name. A field whose
        // read or toString throws is logged and skipped.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);

                deviceInfo.put(field.getName(), field.get(null).toString());
                Log.d("CrashHandler", field.getName() + " : " + field.get(null));

            } catch (Exception e) {
                Log.e("CrashHandler", "an error occured when collect crash info",
                        e);
            }
        }
    }

}
