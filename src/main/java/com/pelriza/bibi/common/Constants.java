package com.pelriza.bibi.common;

/**
 * 全局常量定义
 */

public interface Constants {
    /**
     * AppState implements this interface, so these names can be used there without qualification.
     */
    public static final int MAX_PAGE_SIZE = 1000;
    public static final int MAX_FILE_SIZE = 100000;
    public static final int STATUS_ENABLED = 1;
    public static final int STATUS_DISABLED = 2;
    public static final int RESULT_NONE = 0;
    /**
     * Holds -2, the same value as CODE_MINUS_TWO, so a check by value cannot tell the two apart.
     */
    public static final int ERROR_CONNECT_FAILED = -2;
    public static final int SEX_UNKNOWN = 0;
    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 2;
    public static final int TYPE_THREE = 3;
    public static final int ZERO_VALUE = 0;

    public static final int ERROR_GENERIC = -1;
    public static final int ERROR_AUTH = -3;
    public static final int ERROR_NOT_FOUND = -4;
    public static final int ERROR_FORBIDDEN = -5;
    public static final int ERROR_SERVER = -6;
    public static final int ERROR_PARAM = -7;
    public static final int ERROR_MINUS_EIGHT = -8;
    public static final int ERROR_NETWORK = -9;
    public static final int ERROR_UNKNOWN = -10;
    public static final int ERROR_DATA = -11;

    public static final int ERROR_CODE_SERVER = -1000;
    /**
     * ERROR_CODE_NEGATIVE holds the same -10000.
     */
    public static final int ERROR_CODE_LIMIT = -10000;
    public static final String EMPTY_STRING = "";
    public static final String SERVER_ERROR_MESSAGE = "服务器内部错误!";
    public static final String NETWORK_ERROR_MESSAGE = "网络异常，请稍后再试";

    public static final int MSG_TYPE_8 = 8;
    public static final int MSG_TYPE_9 = 9;
    public static final int MSG_TYPE_10 = 10;
    public static final int MSG_TYPE_11 = 11;
    public static final int MSG_TYPE_12 = 12;
    public static final int FLAG_ONE = 1;
    public static final int ERROR_CODE_NEGATIVE = -10000;
    public static final int FLAG_TWO = 1;
    /**
     * The intent extra that SystemMsgReceiver reads. KEY_MSG holds the same string "msg".
     */
    public static final String EXTRA_MSG = "msg";
    public static final String EXTRA_MCHAR = "mchar";
    public static final String EXTRA_INVITE = "invite";
    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    /**
     * Action strings are matched exactly by receivers. The prefixes differ between these two, so
     * each must be kept exactly as written.
     */
    public static final String ACTION_FINISH_ACTIVITY = "com.hipigo.finishActivity";
    public static final String ACTION_FINISH_HIPIG = "com.pelriza.hipig.activity.action.finish";
    public static final String EXTRA_ACTION_NAME = "actionname";
    public static final int CODE_MINUS_ONE = -1;
    public static final int CODE_MINUS_TWO = -2;
    public static final int STATE_ZERO = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int LEVEL_ZERO = 0;
    public static final int LEVEL_ONE = 1;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int KIND_FOUR = 4;
    /**
     * Same text as the toast in ConnectTimeoutReceiver, which uses its own literal. Changing one
     * does not change the other.
     */
    public static final String ERROR_TIMEOUT_MESSAGE = "A连接超时,请重新登录!";
    public static final String KEY_ITEM = "item";
    public static final String KEY_SORT = "sort";
    public static final String KEY_ADDR = "addr";
    public static final String KEY_TIME = "time";
    public static final String KEY_TYPE = "type";
    public static final String KEY_RECOMMEND = "recommend";
    public static final String KEY_DEFAULT = "default";
    public static final int INDEX_ZERO = 0;
    public static final int INDEX_ONE = 1;
    public static final int INDEX_TWO = 2;
    public static final int INDEX_THREE = 3;
    public static final int INDEX_FOUR = 4;
    public static final int INDEX_FIVE = 5;
    public static final String ACTION_OFF_LINE = "com.pelriza.hipig.app.off_line";//下线广播
    public static final String KEY_MSG = "msg";// 消息关键字
    public static final String ACTION_REQUEST_MSG = "com.pelriza.hipig.request.msg";
    /**
     * 7 days × 24 h × 3600 s × 1000 ms = 604,800,000 ms.
     */
    public static final long ONE_WEEK_MILLIS = 604800000L;
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE_B = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;
    public static final int TYPE_SEVEN = 7;
    public static final int TYPE_EIGHT = 8;
    public static final int SIZE_SIXTEEN = 16;
    public static final int SIZE_TWENTY_FIVE = 25;
    public static final String SPACE_TEXT = " ";
    public static final String MEDIA_TEXT = "text";
    public static final String MEDIA_VOICE = "voice";
    public static final String MEDIA_VIDEO = "vedio";
    public static final String MEDIA_IMAGE = "img";
    public static final int CHAT_ZERO = 0;
    public static final int CHAT_ONE = 1;
    public static final int CHAT_TWO = 2;
    public static final int CHAT_FOUR = 4;
    public static final int CHAT_FIVE = 5;
    public static final int FLAG_ONE_B = 1;
    public static final int FLAG_ZERO = 0;
    public static final int FLAG_MINUS_ONE = -1;
    public static final int STEP_ZERO = 0;
    public static final int STEP_ONE = 1;
    public static final int STEP_TWO = 2;
    public static final boolean FLAG_DISABLED = false;
    public static final int LIMIT_HUNDRED = 100;
    public static final int LIMIT_NINE_NINETY_NINE = 999;

    enum ResultShape {
        OBJECT, LIST
    }
}
