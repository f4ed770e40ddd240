/*
 * Holds app-wide values as static fields: fixed time spans and image limits, plus shared mutable
 * state such as unread counts, paging position, selected photo paths, default location and screen
 * size. Every component in the process sees the same values. They return to these initial values
 * only when the process restarts, and nothing here synchronizes access.
 */
package com.pelriza.bibi.common;

import android.os.Environment;

import java.io.File;
import java.util.List;

/**
 * 存放常量
 */
public class AppConstants {
    /*
     * 时间间隔常量定义
     */
    public static final long ONE_DAY_MS = 86400000L;
    /**
     * Each span is the smaller unit times its count: 60000 × 60 = 3600000 for an hour, and 3600000
     * × 24 = 86400000 for a day.
     */
    public static final long ONE_HOUR_MS = 3600000L;
    public static final long ONE_MINUTE_MS = 60000L;
    /*
     * 布局常量定义
     */
    public static final int MAX_IMAGE_WIDTH = 480;
    public static final int MAX_IMAGE_HEIGHT = 800;
    /**
     * 位置监听器的最短间隔时间
     */
    public static final long LOCATION_INTERVAL_MS = 200;
    public static final int RESULT_LIMIT = 200;
    /**
     * 选中的图片路径
     */
    public static List<String> photoPaths;
    public static List<String> selectedPaths;
    /**
     * 未读的聊天条目数
     */
    public static int unreadSingleChatMsg = 0;
    /**
     * HiPigApp.updateUnreadCounts sets this to the sum of apply, invite and plain message counts.
     */
    public static int unreadNoticeMsg = 0;
    public static int unreadTotal;
    public static int unreadSingleChat;
    /**
     * 存放新增的墙页面的图片和nickname的用户id
     */
    public static int[] displayIds = null;
    /**
     * 当前加载的页数
     */
    public static int currentPage = 0;
    /**
     * 总页数
     */
    public static int totalPages = 0;
    /**
     * 未读消息的个数
     */
    public static int unreadFlag = 0;
    public static String cacheVersion;
    public static double defaultLongitude = 104.067606;
    public static double defaultLatitude = 30.665398;
    public static String currentCity = "";
    /**
     * 从相册选择图片的请求码
     */
    public static int REQUEST_CODE_PICK = 1001;
    public static int REQUEST_CODE_CROP = 1002;
    /**
     * Worked out once, when the class loads, from the external storage path at that moment;
     * tempImageFile is temp.jpg inside that folder.
     */
    public static final String tempImageDir = Environment
            .getExternalStorageDirectory().getPath() + "/temp_image";
    public static final File tempImageFile = new File(tempImageDir, "temp.jpg");
    /**
     * 屏幕宽高(像素), set by DataUtil.getWithHeigh
     */
    public static int screenWidth = 480;
    public static int screenHeight = 800;
    public static int[] screenSizes;
    public static String TEMP_PHOTE_NAME = "temp_photo.jpg";
}
