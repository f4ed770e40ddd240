/*
 * Builds the request payload for the app's HTTP API and the URLs it is sent to. Callers get an
 * instance from create(), which seeds the client, version and time fields, then add plain values,
 * beans, collections and file paths into one shared JSONObject. File paths from putFile and the
 * metadata from setUpdated and setForce are held in separate maps and merged into that object only
 * when packFiles and packMeta run. buildRequestEntity and toFormString both run those two steps
 * just before serializing. buildRequestEntity also adds an encrypted token and sends the whole
 * JSON as a single "params" form field.
 */
package com.pelriza.bibi.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.pelriza.bibi.HiPigActivity;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.util.DES3;
import com.pelriza.bibi.util.SharedPreferencesUtil;
import com.pelriza.bibi.util.ULogger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构造Httpentity
 */
public class NetBuilder {
    /**
     * Keys of the server protocol; packMeta, packFiles, beanToJson and buildRequestEntity write
     * several of them into params.
     */
    public final static String userIdKey = "userID";
    public final static String memberIdKey = "memberID";
    public final static String forceKey = "force";
    public final static String mktimeKey = "mktime";
    public final static String updatedKey = "updated";
    public final static String filesKey = "files";
    public final static String fileNameKey = "fileName";
    public final static String fileFieldKey = "fileField";
    public final static String tokenKey = "token";
    public final static String fromKey = "from";
    public final static String versionKey = "version";
    public final static String publicityKey = "publicity";
    // 接口地址
	public final static String baseUrl = System.getProperty("bibi.api.url", "http://api.service.example/");
    private final static String pathSeparator = "/";
    public static String defaultCode = "0";
    private final static String apiBaseUrl = new StringBuffer(baseUrl).append(
            "").toString();
    private final static String updateSysUrl = new StringBuffer(apiBaseUrl)
            .append("index/updatesys/").toString();
    private final static String exceptionUrl = new StringBuffer(apiBaseUrl)
            .append("index/exception").toString();
    public static String extraInfo = "";
    public String uploadPath = "";

    /**
     * Holds only the upload "type" from setUploadFile and is never merged into params here.
     */
    public JSONObject typeParams = new JSONObject();
    /**
     * When true, packFiles uses the "files" array form even for a single file.
     */
    private boolean multiFile = false;
    /**
     * Maps each file field name to its local path, filled by putFile and read only by packFiles.
     */
    private HashMap<String, String> fileParams = new HashMap<String, String>();
    /**
     * Holds updated, force and mktime, which reach params only when packMeta copies them.
     */
    private HashMap<String, Object> metaParams = new HashMap<String, Object>();
    private JSONObject params = new JSONObject();

    /**
     * Callers go through create(); beanToJson and listToJsonArray also make bare instances to
     * convert nested beans.
     */
    @SuppressWarnings("unused")
    private NetBuilder() {
    }

    public void enableMultiFile() {
        multiFile = true;
    }

    public void setUploadFile(String path, String type) {
        this.uploadPath = path;
        try {
            this.typeParams.put("type", type);
            ULogger.i("" + this.typeParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            ULogger
                    .e("" + e);
        }
    }

    /**
     * Returns false when there is no active network or it is not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public String getUpdateSysUrl() {
        return updateSysUrl;
    }

    /**
     * For example, buildImageName("abc", 200, 100) gives "abc_200x100.jpg".
     */
    public final static String buildImageName(String key, int w, int h) {
        return new StringBuffer(key).append('_').append(w).append('x').append(
                h).append(".jpg").toString();
    }

    public String getExceptionUrl() {
        return exceptionUrl;
    }

    /**
     * 接口全路径： module不能以/开始和结束
     *
     * @param url
     * @return
     */
    public static String toFullUrl(String url) {
        // Only one leading slash is stripped, so "//a" still starts with "/".
        try {
            if (url.startsWith(pathSeparator))
                url = url.substring(1, url.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Anything starting with "http" is returned unchanged; "/user/login" becomes apiBaseUrl
        // plus "user/login".
        if (!url.startsWith("http"))
            return new StringBuffer(apiBaseUrl).append(url).toString();
        return url;
    }

    /**
     * 接口全路径： module不能以/开始和结束
     *
     * @param moduleStr
     * @return
     */
    public static String toApiUrl(String moduleStr) {
        // Unlike toFullUrl, this always prefixes apiBaseUrl, even when moduleStr is already a full
        // URL.
        if (moduleStr.startsWith(pathSeparator))
            moduleStr = moduleStr.substring(1, moduleStr.length());
        return new StringBuffer(apiBaseUrl).append(moduleStr).toString();
    }

    /**
     * Every payload starts with from, version and appTime (client clock in ms); HiPigApp.appState
     * and its appVersion must be set before this is called.
     */
    public static NetBuilder create() {
        NetBuilder builder = new NetBuilder();
        builder.putValue(fromKey, "android");
        builder.putValue(versionKey, HiPigApp.appState.appVersion.version);
        builder.putValue("appTime", new Date().getTime());
        return builder;
    }

    /**
     * Goes into metaParams, so it appears in the payload only after packMeta.
     */
    public void setUpdated(long version) {
        this.metaParams.put(updatedKey, version);
    }

    public NetBuilder putJsonArray(String field, JSONArray jsonArray) {
        try {
            params.put(field, jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public NetBuilder putJsonObject(String field, JSONObject jsonObject) {
        try {
            params.put(field, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public NetBuilder putFile(String field, String path) {
        this.fileParams.put(field, path);
        return this;
    }

    /**
     * Adds a parameter; a collection goes in as a JSON array.
     */
    public NetBuilder put(String name, Object value) {
        // A collection becomes an array through org.json's own JSONArray constructor, not through
        // the reflective conversion of listToJsonArray.
        if (value instanceof Collection) {
            return putValue(name, new JSONArray((Collection<?>) value));
        }
        return putValue(name, value);
    }

    public NetBuilder putRaw(String name, Object value) {
        return put(name, value);
    }

    /**
     * Adds an entity (or a JSONObject) as a nested JSON object.
     */
    public NetBuilder putJson(String name, Object value) {
        // Other values go through putBeanNamed, where a Map spreads its entries as top-level keys
        // and ignores name.
        if (value instanceof JSONObject) {
            return putJsonObject(name, (JSONObject) value);
        }
        return putBeanNamed(name, value);
    }

    /**
     * Values go in as strings; a key already present in params is replaced.
     */
    public NetBuilder putAll(HashMap<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            putValue(entry.getKey(), entry.getValue());
        }
        return this;
    }

    /**
     * The time of the last update of this kind of data, sent as "updated".
     */
    public NetBuilder add(long updated) {
        setUpdated(updated);
        return this;
    }

    public NetBuilder append(long updated) {
        return add(updated);
    }

    /**
     * The file of an upload and its kind; NetTask sends it as the "attachment" part.
     */
    public NetBuilder addFile(String path, String kind) {
        setUploadFile(path, kind);
        return this;
    }

    /**
     * build and buildEncoded return fixed URLs and do not read params.
     */
    public String build() {
        return getUpdateSysUrl();
    }

    public String buildEncoded() {
        return getExceptionUrl();
    }

    /**
     * JSONObject.put replaces an existing key, and a null value removes it; a JSONException is
     * printed and the value is dropped.
     */
    public NetBuilder putValue(String name, Object value) {
        try {
            params.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 封装成jsonobject
     *
     * @param obj
     * @return
     */
    public JSONObject beanToJson(Object obj) {
        // getFields reads only public fields, inherited ones included; each field is handled by
        // its declared type.
        JSONObject json = new JSONObject();
        try {
            Field[] fields = obj.getClass().getFields();
            for (Field field : fields) {
                field.setAccessible(true);
                Object value = field.get(obj);
                if (value == null) {
                    // Putting null removes the key, so null fields are absent from the result.
                    json.put(field.getName(), null);
                } else if (Collection.class.isAssignableFrom(field.getType())) {
                    json.put(field.getName(), listToJsonArray(new ArrayList<Object>(
                            (Collection<?>) field.get(obj))));
                } else if (Map.class.isAssignableFrom(field.getType())) {
                    JSONObject mapj = new JSONObject((Map<?, ?>) field.get(obj));
                    json.put(field.getName(), mapj);
                } else if (field.getType() == byte[].class) {// 添加byte数组支持
                    json.put(fileNameKey, new StringBuffer("prize_pic_").append(
                            System.currentTimeMillis()).append(".jpg")
                            .toString());
                    String base64 = new String(Base64.encode((byte[]) value, Base64.NO_WRAP));
                    json.put(fileFieldKey, base64);
                } else if (field.getType().isArray()) {
                    // deepToString also takes arrays of primitives: "[[1, 2]]" gives "[1, 2]"
                    String text = Arrays.deepToString(new Object[] { value });
                    json.put(field.getName(), text.substring(1, text.length() - 1));
                } else if (field.getType().isPrimitive()
                        || field.getType() == String.class) {// 基本类型
                    // Primitives and Strings are sent as text, so an int 5 becomes "5".
                    json.put(field.getName(), field.get(obj).toString());
                } else {
                    // Any other type is converted by recursion, so the object graph must have no
                    // cycles.
                    json.put(field.getName(), new NetBuilder().beanToJson(value));
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * A null or empty list gives an empty array, and elements must be non-null because getClass is
     * called on each. Strings, and the boxed types tested below, stay plain JSON values. Synthetic
     * classes and classes under HiPigActivity's package become nested objects. Anything else, such
     * as a Short or a Date, is sent as its toString.
     */
    public JSONArray listToJsonArray(List<?> objList) {
        JSONArray arr = new JSONArray();
        if (objList != null && objList.size() > 0) {
            for (Object obj : objList) {
                Class<?> cls = obj.getClass();
                if (cls == String.class) {
                    arr.put(obj.toString());
                } else if (cls.isSynthetic()
                        || cls.getName().startsWith(
                        HiPigActivity.class.getPackage().getName())) {
                    JSONObject json = new NetBuilder().beanToJson(obj);
                    arr.put(json);
                    ULogger.i("NetBuilder.getListParam-->" + arr);
                } else if (cls == Integer.class || cls == Float.class
                        || cls == Boolean.class || cls == Character.class
                        || cls == Double.class || cls == Long.class) {
                    arr.put(obj);
                } else {
                    arr.put(obj.toString());
                }
            }
        }
        ULogger.i("NetBuilder.getListParam-->" + arr.toString());
        return arr;
    }

    /**
     * 把全局变量当成键值
     *
     * @param obj
     * @return
     */
    public NetBuilder putBeanNamed(String name, Object obj) {
        if (obj != null) {
            Class<?> cls = obj.getClass();
            // With no name, the simple class name is the key, so putBean(new User()) stores under
            // "User".
            String key = name == null || "".equals(name) ? cls.getSimpleName()
                    : name;
            try {
                if (List.class.isAssignableFrom(cls)) {
                    params.put(key, listToJsonArray((List<?>) obj));
                } else if (Map.class.isAssignableFrom(cls)) {
                    Map<?, ?> map = (Map<?, ?>) obj;
                    // Map entries become top-level params, not values under key. Simple values
                    // (Strings, Dates, Numbers, Booleans) go in as strings. Other values are
                    // converted with beanToJson.
                    for (Object mkey : map.keySet()) {
                        Object mvalue = map.get(mkey);
                        if (mvalue == null || mvalue == "") {
                            params.put(mkey.toString(), null);
                        } else {
                            cls = mvalue.getClass();
                            if (cls.isPrimitive() || cls == String.class
                                    || cls == Date.class || mvalue instanceof Number
                                    || mvalue instanceof Boolean) {// 基本类型
                                params.put(mkey.toString(),
                                        map.get(mkey).toString());
                            } else {
                                params.put(mkey.toString(), beanToJson(mvalue));
                            }
                        }
                    }
                } else {
                    params.put(key, beanToJson(obj));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public NetBuilder putJsonObjectIfPresent(String key, JSONObject jobj) {
        // Unlike putJsonObject, a null object leaves params untouched.
        if (jobj != null) {
            try {
                params.put(key, jobj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public NetBuilder putBean(Object obj) {
        this.putBeanNamed(null, obj);
        return this;
    }

    /**
     * 根据是否是多文件上传打包文件信息
     */
    public void packFiles() {
        try {
            int size = fileParams.size();
            if (size > 0) {
                Iterator<String> it = fileParams.keySet().iterator();
                if (multiFile || size > 1) {
                    JSONArray jarray = new JSONArray();
                    while (it.hasNext()) {
                        JSONObject json = new JSONObject();
                        String key = it.next();
                        json.put(key, fileParams.get(key));
                        jarray.put(json);
                    }
                    params.put(filesKey, jarray);
                } else if (it.hasNext()) {
                    String key = it.next();
                    params.put(key, fileParams.get(key));
                }
            }
        } catch (JSONException e) {
            ULogger.e("NetBuilder.getEntity-->上传文件__失败!");
        }
    }

    public void setForce(boolean force) {
        metaParams.put(forceKey, force);
    }

    public void packMeta() {
        // mktime is taken from HiPigApp.serverTime at pack time. Every meta key overwrites a
        // same-named value already in params.
        metaParams.put(NetBuilder.mktimeKey, HiPigApp.serverTime);
        for (String key : metaParams.keySet()) {
            try {
                params.put(key, metaParams.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 请求中是否包含有分页信息
     */
    public boolean hasPage() {
        try {
            // getInt also accepts numeric strings such as "2"; a missing or non-numeric item is
            // logged and gives false.
            int item = params.getInt("item");
            if (item > 1) {
                ULogger.i("NetBuilder.havePage-->加载分页信息");
                return true;
            }
        } catch (JSONException e) {
            ULogger.e("NetBuilder.havePage-->无分页信息");
        }
        return false;
    }

    public HttpEntity buildRequestEntity(String apiUrl)
            throws UnsupportedEncodingException {

        /**
         * 服务器授权认证
         */
        StringBuilder tokens = new StringBuilder();
        // The token text is the stored authorization code, "+" and the current time in ms, then
        // encrypted with DES3. If encryption throws, the request still goes out with the initial
        // token value.
        tokens.append(SharedPreferencesUtil.getInstance().readDES());// 授权码
        tokens.append("+");
        tokens.append(System.currentTimeMillis());// 当前时间毫秒数
        String token = tokens.toString();
        // 对DES３ 加密后的值
        String desThreeToken = "";
        try {
            DES3 des = new DES3();
            desThreeToken = des.encrypt(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.putValue(tokenKey, desThreeToken);
        // Token, meta and files must all be in params before toString, or they would be missing
        // from the sent text.
        packMeta();
        packFiles();
        String param = params.toString();
        // The whole JSON is one URL-encoded UTF-8 form field named "params".
        HttpEntity formEntity = createFormEntity(new BasicNameValuePair(
                "params", param), "UTF-8");
        // The log line includes the full parameter text, token included.
        ULogger.i("NetBuilder.getEntity--length:"
                + formEntity.getContentLength() + "-接口：" + apiUrl
                + "--请求参数-->" + param);
        return formEntity;

    }

    /**
     * Packs meta and files like buildRequestEntity, but adds no token and prefixes "hipigData="
     * without URL encoding.
     */
    public String toFormString() {
        packMeta();
        packFiles();
        return new StringBuffer("hipigData=").append(params.toString())
                .toString();
    }

    /**
     * 非form请求使用
     *
     * @return
     */
    public String toJsonString() {
        // Does not run packMeta or packFiles, so only values already in params appear.
        String params = "";
        try {
            params = this.params.toString();
        } catch (Exception e) {
        }
        return params;
    }

    public static String buildModuleUrl(String module, String action) {
        StringBuffer sb = new StringBuffer(apiBaseUrl);
        // "party" maps to "activity" and "member" to "user". The whole URL is lowercased, base
        // included, so ("Member","Login") gives apiBaseUrl plus "user/login/".
        if ("party".equalsIgnoreCase(module)) {
            module = "activity";
        } else if ("member".equalsIgnoreCase(module)) {
            module = "user";
        }
        sb.append(module).append("/").append(action).append(pathSeparator);
        return sb.toString().toLowerCase();
    }

    /**
     * 使用UTF 8作为默认编码构建一个UrlEncodedFormEntity
     *
     * @param param
     * @param encoding
     * @return
     */
    public static HttpEntity createFormEntity(BasicNameValuePair param,
                                              String encoding) {
        // The encoding argument is not used; UTF-8 is always passed. If the entity cannot be
        // built, null is returned.
        UrlEncodedFormEntity entity = null;
        try {
            List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
            nvps.add(param);
            entity = new UrlEncodedFormEntity(nvps, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return entity;
    }

}
