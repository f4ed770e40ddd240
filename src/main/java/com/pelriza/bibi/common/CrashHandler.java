package com.pelriza.bibi.common;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.pelriza.bibi.HiPigActivity;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.ULogger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;

/**
 * Process-wide crash handler. install() makes it the default handler for every thread that has no
 * handler of its own.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static int crashCount;
    private static int pendingCount;
    private static long lastCrashTime;
    private static Class<?> reportClass;

    private CrashHandler() {
    }

    public void install(Context context) {
        this.context = context;
        // The previous default is stored but never called from uncaughtException, so the
        // platform's own crash handling does not run after this one.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static final void increaseCounter() {
        crashCount++;
    }

    /**
     * Lazily creates the single instance. It is synchronized so that concurrent first calls all
     * get the same object.
     */
    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public static void reportError(Throwable t) {
    }

    /**
     * Writes the given stack-trace text to the error log.
     */
    private static void logCrashInfo(String errorinfo) {
        String msg = "";
        ULogger.e("CrashHandler.caughtException-->程序出错?");
        ULogger.e("CrashHandler.caughtException-errorinfo->" + errorinfo);

        msg += getVersionInfo();
        msg += getDeviceInfo();

    }
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
        HiPigApp.instance.cancelTimer();
        ULogger.e("CrashHandler.uncaughtException-->程序崩溃了！");

        String msg = "";
        msg += getVersionInfo();
        msg += getDeviceInfo();
        String errorinfo = getStackTrace(ex);

        try {
            ULogger.e("CrashHandler.uncaughtException-errorinfo->" + errorinfo);
            CrashHandler.logCrashInfo(errorinfo);
            NotificationManager manager = (NotificationManager) HiPigApp.instance.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancelAll();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                Intent intent = new Intent();
                intent.setClass(this.context,HiPigActivity.class);
                // NEW_TASK is required because the stored context may be the application context
                // rather than an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(intent);
            }else{
                DataUtil.getToast("您当前使用的android系统版本太低……");
            }
            // The relaunch intent has already been handed to the system, so ending this process
            // does not cancel it.
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the full trace, including causes, as text. It also prints the trace to stderr.
     */
    public static String getStackTrace(Throwable t) {

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace();
        t.printStackTrace(pw);
        pw.close();
        return sw.toString();
    }

    /**
     * One "name=value" line per declared field of Build. A field whose value is null throws, which
     * ends the loop and returns only the lines gathered so far.
     */
    public static String getDeviceInfo() {
        StringBuffer sb = new StringBuffer();
        try {
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                String name = field.getName();
                String value = field.get(null).toString();
                sb.append(name + "=" + value);
                sb.append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Returns e.g. "versionName=1.2/versionCode=12". If the package lookup fails, it returns a
     * fixed fallback text instead.
     */
    public static String getVersionInfo() {
        String version = "";
        try {
            PackageInfo info = HiPigApp.instance
                    .getPackageManager().getPackageInfo(
                             HiPigApp.instance.getPackageName(),0);
            StringBuffer sb = new StringBuffer();
            sb.append("versionName=");
            sb.append(info.versionName);
            sb.append("/");
            sb.append("versionCode="+info.versionCode);
            version = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            version = "版本号未知?";
        }
        return version;
    }

}
