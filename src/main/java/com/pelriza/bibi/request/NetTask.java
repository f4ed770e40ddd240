/*
 * Runs one HTTP request per task on the app thread pool and reports the outcome as Android
 * Messages to a Handler. start() settles the helper and flags, then submits a TaskRunner. By
 * requestType the runner does a POST whose body the DataHandleHelper parses, or a GET whose body
 * is saved to a cache file. execute() turns the HTTP status into a result code, and run() turns
 * exceptions into negative codes; reportResult, called from run's finally, posts any code other
 * than 1. Bits of flags steer the run: 1 saves to cache, 2 discards the response, 4 marks a list
 * result, 8 skips the local copy for downloads.
 */
package com.pelriza.bibi.request;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.pelriza.bibi.R;
import com.pelriza.bibi.common.Constants;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.net.CacheHandler;
import com.pelriza.bibi.net.DataHandleHelper;
import com.pelriza.bibi.net.JSONListHandler;
import com.pelriza.bibi.util.DES3;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.FileUtil;
import com.pelriza.bibi.util.PictureUtil;
import com.pelriza.bibi.util.SharedPreferencesUtil;
import com.pelriza.bibi.util.ULogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步网络请求任务
 */
public class NetTask implements Constants, Worker {

    /**
     * Used as both the connect timeout and the socket read timeout, set on the request and on the
     * client alike.
     */
    protected static final int TIMEOUT_MS = 30000;

    /**
     * Worker for one request. requestType, url and taskId are copied when start() builds it, but
     * flags, cacheKey, helper and handler are read live from the enclosing NetTask.
     */
    public class TaskRunner implements Runnable {
        BufferedHttpEntity responseEntity;
        InputStream inputStream;
        int resultCode;
        String errorMsg = null;
        /**
         * Stays -1 unless a 200 response is buffered; downloadToFile compares it against the APK
         * size floor.
         */
        long contentLength = -1;
        /**
         * Byte size of the multipart upload body, which ProgressRelay divides by to get a percent.
         */
        long totalLength = 0;
        int requestType;
        String url;
        int taskId;
        ProgressListener progressListener; // 上传文件进度

        public TaskRunner(int requestType, String url, int taskId) {
            this.requestType = requestType;
            this.url = url;
            this.taskId = taskId;
            resultCode = 0;
        }

        public TaskRunner(int requestType, String url, int taskId, ProgressListener progressListener) {
            this.requestType = requestType;
            this.url = url;
            this.taskId = taskId;
            resultCode = 0;
            this.progressListener = progressListener;
        }

        @Override
        public void run() {
            // Type 0 and type 5 both go through the POST path; 5 also swaps in the multipart
            // upload body. Any other type returns no code, so the finally reports result code 0
            // with a null message.
            Resources r = HiPigApp.instance.getResources();
            try {
                if (requestType == 1) {
                    downloadToFile(PictureUtil.getPicCacheName(url));
                    return;
                } else if (requestType == 0) {
                    startNetTask();
                    return;
                } else if (requestType == 3) {
                    downloadToFile(FileUtil.getApkCacheName(url));
                    return;
                } else if (requestType == 5) {
                    startNetTask();
                    return;
                }
            } catch (ConnectTimeoutException e) {
                resultCode = -3;
                errorMsg = r.getString(R.string.net_err_timeout);
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                resultCode = -3;
                errorMsg = r.getString(R.string.net_err_timeout);
                e.printStackTrace();
                // 超时
            } catch (TimeoutException e) {
                // 超时
                resultCode = -3;
                errorMsg = r.getString(R.string.net_err_timeout);
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                // 本地异常
                errorMsg = "本地协议异常";
                resultCode = -5;
                e.printStackTrace();
            } catch (JSONException e) {
                // 数据解析异常
                resultCode = -6;
                errorMsg = "数据解析异常";
                e.printStackTrace();
            } catch (UnknownHostException e) {
                resultCode = -9;
                errorMsg = "找不到服务器,请检查网络是否连接,信号是否稳定";
                e.printStackTrace();
            } catch (ConnectException e) {
                resultCode = -11;
                errorMsg = r.getString(R.string.net_err_connect);
                e.printStackTrace();
            } catch (IOException e) {
                // 本地异常
                resultCode = -5;
                errorMsg = "本地IO异常";
                e.printStackTrace();
            } catch (Exception e) {
                // The finally runs on success too, but reportResult posts only when resultCode is
                // not 1, so a message is never sent twice for a completed request.
                if (errorMsg == null) { // execute() sets both for a status other than 200
                    resultCode = -7;
                    errorMsg = "未知错误";
                }
                e.printStackTrace();
            } finally {
                reportResult();
            }

        }

        /**
         *
         * 描述:加载本地缓存
         */
        public boolean loadLocalCache() throws Exception {
            // Set before the lookup, so resultCode reads 1 even when no cache is found and false
            // is returned.
            resultCode = 1;
            // Cached hits are posted with what 0, so dispatchResult calls onResponse without
            // releasing the task, and the later network result can still reach it. An empty cached
            // list counts as a miss.
            if ((flags & 4) != 0) {
                List<Object> list = CacheHandler.loadListData(cacheKey);
                if (list != null && list.size() > 0) {
                    sendToHandler(obtainMessage(NetTask.this.taskId, 0, 1, list));
                    ULogger.i("NetTask.TaskCore.doLocalTask-->加载本地缓存List成功");
                    return true;
                }
            } else {
                Object obj = CacheHandler.loadObject(cacheKey);
                if (obj != null) {
                    sendToHandler(obtainMessage(NetTask.this.taskId, 0, 1, obj));
                    ULogger.i("NetTask.TaskCore.doLocalTask-->加载本地缓存成功");
                    return true;
                }
            }
            ULogger.i("NetTask.TaskCore.loadCacheData-->加载缓存失败!!");
            return false;
        }

        /**
         *
         * 描述: 处理网络请求响应
         * @throws Exception
         */
        void handleResponse() throws Exception {
            doPost();
            // Parsing is skipped when bit 2 discards the response or execute did not reach code 1.
            if ((flags & 2) == 0 && resultCode == 1) {
                Object obj = null;// 当前数据对象
                // The entity is buffered, so its content can be read here after execute has
                // already logged or measured it.
                inputStream = responseEntity.getContent();
                if (helper.handle(inputStream)) {
                    obj = helper.getNetResultObj();
                    long time = (helper.resultTime - httpStartTime / 1000) / 1000;
                    ULogger.i("NetTask.TaskCore.doNetTask" + time);
                    // List tasks get an empty list instead of null, so list callbacks always
                    // receive a List on success.
                    if (obj == null && (flags & 4) != 0) {
                        obj = new ArrayList<Object>();
                    }
                    // what 1 marks the final network result, which dispatchResult delivers and
                    // then releases the task.
                    sendToHandler(obtainMessage(NetTask.this.taskId, 1, 1, obj));
                } else {
                    // On a parse failure the helper's code and message replace resultCode; being
                    // other than 1, they are posted by reportResult in run's finally.
                    errorMsg = new StringBuffer(helper.getErrorMsg()).toString();
                    resultCode = helper.getResult();
                }
            }
        }

        void sendToHandler(Message msg) {
            try {
                // After release() has cleared handler, this call throws a NullPointerException
                // that is swallowed here, so messages from a runner still in flight are dropped.
                handler.sendMessage(msg);
            } catch (Exception e) {

            }
        }

        /**
         *
         * 描述: 开启网络请求
         * @throws Exception
         */
        void startNetTask() throws Exception {
            // Both branches request with force set to true.
            if ((flags & 8) != 0) {
                flags |= 8;
                checkNetworkAndRun(true);
            } else {
                checkNetworkAndRun(true);
            }
        }

        /**
         *
         * 描述: 网络检测,开启网络请求
         * @param force 是否强制请求
         * @throws Exception
         */
        void checkNetworkAndRun(boolean force) throws Exception {
            // The force setting is handed to the proxy before the network check, whichever way the
            // check goes.
            actionProxy.setForce(force);
            if (!NetBuilder.isNetworkAvailable(HiPigApp.instance)) {
                ULogger.i("ActionProxy.ActionProxy-->网络不可用");
                // resultCode stays 0 on this path, so run's finally also posts a code-0 report
                // after this -2 message.
                sendToHandler(obtainMessage(NetTask.this.taskId, NetTask.this.taskId, -2, "网络不可用！请检查网络连接!"));
            } else {
                handleResponse();
            }
        }

        /**
         *
         * 描述:下载图片到本地,或者一个项目的apk文件
         * @param cacheName
         */
        void downloadToFile(String cacheName) throws Exception {
            // A cached copy is looked up by cacheKey first. The network is used only when bit 8
            // forces it or nothing is cached.
            Object obj = CacheHandler.loadObject(cacheKey);// 先从本地缓存加载
            if ((flags & 8) > 0 || obj == null) {
                if (!NetBuilder.isNetworkAvailable(HiPigApp.instance)) {
                    ULogger.i("ActionProxy.ActionProxy-->网络不可用");
                    sendToHandler(obtainMessage(NetTask.this.taskId, NetTask.this.taskId, -2, "网络不可用！请检查网络连接!"));
                } else {
                    doGet();
                    if (resultCode == 1) {
                        // An APK body under 2,000,000 bytes is rejected. For example, a
                        // 1,500,000-byte body gives code -10 and is not saved.
                        if (requestType == 3 && contentLength < 2000000) {
                            resultCode = -10;
                            errorMsg = "错误的APK文件,请重新下载!";
                        } else {
                            // The content is read twice, once to save the file and once for the
                            // bytes posted to the handler. The buffered entity allows this.
                            FileUtil.saveFile(cacheName, responseEntity.getContent());
                            ULogger.i("NetTask.PicHandler.handle-getContentLength->"
                                    + responseEntity.getContentLength());
                            // what carries the task id, not 1, so dispatchResult calls onResponse
                            // and keeps the task registered unless the id happens to be 1.
                            sendToHandler(obtainMessage(NetTask.this.taskId, taskId, 1, DataUtil.getNetDataBytes(responseEntity.getContent())));
                            ULogger.i("NetTask.PicHandler.handle-->下载成功");
                        }

                    }
                }
            } else {
                resultCode = 1;
                sendToHandler(obtainMessage(NetTask.this.taskId, taskId, 1, obj));
                ULogger.i("NetTask.PicHandler.handle-->本地缓存加载成功");
            }
        }

        /**
         * 上报错误码和错误信息
         */
        void reportResult() {
            // With bit 2 set, failures go unreported too.
            if ((flags & 2) == 0 && resultCode != 1) {
                sendToHandler(obtainMessage(NetTask.this.taskId, 1, this.resultCode, this.errorMsg));
            }
        }

        public void doGet() throws Exception {
            HttpGet httpGet = new HttpGet(this.url);
            execute(httpGet);
        }

        public void doPost() throws Exception {
            HttpPost httpPost = new HttpPost(this.url);

            // Must be put before buildRequestEntity below, so the timestamp goes into the request
            // body.
            actionProxy.putValue("appTime", new Date().getTime());

            /* 加在header里 */
            StringBuffer sb_des3 = new StringBuffer();

            // If no value is stored yet, the store is seeded with the encrypted default, so the
            // read on the next line always finds a value.
            if (SharedPreferencesUtil.getInstance().readDES().equals("")) {
                ULogger.d("des is null");
                String _key3 = "0+0+0";
                String _des3key = DES3.encrypt(_key3);
                SharedPreferencesUtil.getInstance().saveDES(_des3key);
            }
            // The header token is the stored value, a plus sign and the current milliseconds,
            // encrypted again with DES3. An encryption failure leaves an empty token in the
            // header.
            sb_des3.append(SharedPreferencesUtil.getInstance().readDES());
            sb_des3.append("+");
            sb_des3.append(System.currentTimeMillis());

            String value_des3 = sb_des3.toString();

            String toker_des3 = "";
            try {
                toker_des3 = DES3.encrypt(value_des3);
            } catch (Exception e) {
                e.printStackTrace();
            }

            httpPost.setHeader("token", toker_des3);
            httpPost.setHeader("From", "android");
            httpPost.setHeader("version", HiPigApp.appState.appVersion.version);

            // Stored in the task's entity field. When the proxy builds no entity, the POST goes
            // out without a body, and the type-5 upload body is never built either.
            entity = actionProxy.buildRequestEntity(actionName);
            if (entity != null) {
                httpPost.setEntity(entity);

                if (this.requestType == 5) {

                    File file = null;
                    try {
                        // If the path lookup fails, the error is logged and file stays null, and
                        // the FileBody below is built from that null.
                        file = FileUtil.getFilePath(actionProxy.uploadPath);
                    } catch (Exception e) {
                        ULogger.e(e+ "");
                        e.printStackTrace();
                    }

                    // ProgressRelay reads totalLength from this runner, so totalLength has to be
                    // set from this body before the request is executed.
                    ProgressRequestBody requestBody = new ProgressRequestBody(new ProgressRelay(this));
                    JSONObject uploadParams = new JSONObject();
                    ULogger.i(actionProxy.typeParams.toString()+ "");
                    uploadParams.put("type", actionProxy.typeParams.get("type"));
                    ULogger.i("上传文件的type:" + actionProxy.typeParams.toString());
                    ULogger.i("上传文件:" + actionProxy.uploadPath);

                    requestBody.addPart("attachment", new FileBody(file));
                    requestBody.addPart("params", new StringBody(uploadParams.toString()));

                    // Replaces the proxy's entity, so type 5 sends only the attachment and the
                    // params JSON holding the type value.
                    totalLength = requestBody.getContentLength();

                    httpPost.setEntity(requestBody);
                }

            }
            execute(httpPost);

        }

        protected void execute(HttpRequestBase request) throws Exception {
            request.addHeader("Connection", "Keep-Alive");
            HttpParams params = request.getParams();
            params.setParameter(CoreConnectionPNames.SO_TIMEOUT, TIMEOUT_MS);
            params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, TIMEOUT_MS);
            request.setParams(params);
            // A new client is made per request, so its cookie store holds only this response's
            // cookies. The session is carried between requests through the static sessionId
            // instead.
            DefaultHttpClient httpClient = new DefaultHttpClient();


            if (NetTask.sessionId != null)
                request.setHeader("Cookie", "PHPSESSID=" + sessionId);

            httpClient.getParams().setIntParameter("http.socket.timeout", TIMEOUT_MS);
            httpClient.getParams().setIntParameter("http.connection.timeout", TIMEOUT_MS);
            httpStartTime = Calendar.getInstance(Locale.CHINA).getTimeInMillis();
            ULogger.i("NetTask.TaskCore.doTask-" + actionName + "->请求开始执行:" + httpStartTime);
            HttpResponse httpResponse = httpClient.execute(request);

            //服务器返回的session
            List<Cookie> cookies = httpClient.getCookieStore().getCookies();
            // The first PHPSESSID cookie overwrites the shared sessionId, which every later
            // request from any task then sends.
            for (int i = 0; i < cookies.size(); i++) {
                if ("PHPSESSID".equals(cookies.get(i).getName())) {
                    sessionId = cookies.get(i).getValue();
                    break;
                }
            }
            Date date = new Date();
            long time = date.getTime() - httpStartTime;
            // 显示网络请求耗时
            HiPigApp.instance.sendTimerBroadcast(new StringBuffer(actionName).append("请求耗时:").append(time).toString(),
                    cacheKey);
            // 显示网络请求耗时
            ULogger.i("NetTask.TaskCore.doTask-" + actionName + "请求耗时->" + time);

            resultCode = httpResponse.getStatusLine().getStatusCode();
            ULogger.i("NetTask.doTask-网络访问代码->" + resultCode);
            // Bit 2 discards the body after logging it and reports 1 whatever the status was, so
            // no error is raised.
            if ((flags & 2) != 0) {
                responseEntity = new BufferedHttpEntity(httpResponse.getEntity());
                ULogger.i("NetTask.TaskCore.doTask-丢弃结果->" + DataUtil.getNetData(responseEntity));
                resultCode = 1;
            } else {
                if (resultCode == HttpStatus.SC_OK) {
                    responseEntity = new BufferedHttpEntity(httpResponse.getEntity());
                    if (responseEntity == null) {
                        resultCode = -4;
                        errorMsg = "网络数据为空";
                    } else {
                        contentLength = responseEntity.getContentLength();
                        ULogger.i("NetTask.TaskCore.doTask-网络数据长度->" + contentLength);
                        resultCode = 1;
                    }
                } else if (resultCode > 400 && resultCode < 500) {
                    resultCode = -8;
                    errorMsg = "请求页面丢失了";
                } else {
                    resultCode = -1;
                    errorMsg = "请求操作失败";
                }
                // Throwing stops handleResponse and downloadToFile. run's generic catch then keeps
                // the code and message set here because errorMsg is not null.
                if (errorMsg != null) {
                    throw new RuntimeException(errorMsg);
                }
            }
        }



    }

    /**
     * Key for the local cache, also given to the helper as its code and sent with the timing
     * broadcast.
     */
    protected String cacheKey;

    protected Handler handler;

    protected NetBuilder actionProxy;
    protected String url;
    protected HttpEntity entity;
    protected ResultCallback listener;
    protected DataHandleHelper helper;

    /**
     * Stays -1 until NetTaskManager.register assigns an id; TaskHandler finds the task again by
     * this value.
     */
    protected int taskId = -1;
    public String actionName;
    // 数据请求类别
    int requestType = 0;
    // 标记
    int flags = 0;

    long startTime = 0;
    long responseBytes = 0;
    long createTime = 0;
    // 取消的标记
    boolean stopped;
    /**
     * Static, so one session id is shared by every task. It is null until a response sets the
     * PHPSESSID cookie.
     */
    public static String sessionId = null;
    long httpStartTime;

    public NetTask() {

    }

    /**
     *
     * 描述: 设置数据处理回调接口
     * @param helper
     */
    public void setHelper(DataHandleHelper helper) {
        this.helper = helper;
    }

    /**
     * 删除任务(释放资源)<br/>
     */
    public void release() {
        // Only the references are cleared; flags, actionProxy and cacheKey are kept.
        listener = null;
        helper = null;
        handler = null;
        url = null;
        entity = null;
    }

    public void saveCache(Object obj) {
        // Saving needs bit 1 and a non-null object. Bit 4 decides whether the object is stored as
        // a list, and an empty list is not stored.
        boolean bCache = (flags & 1) != 0 && obj != null;

        if (bCache) {
            boolean isList = (flags & 4) != 0;// 是否为列表
            if (isList) {
                if (((List<?>) obj).size() != 0) {
                    new CacheHandler().saveData(ResultShape.LIST, cacheKey, obj);

                }

            } else {
                new CacheHandler().saveData(ResultShape.OBJECT, cacheKey, obj);

            }
        }
    }

    /**
     * 设置监听器
     */
    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    public ResultCallback getListener() {
        return listener;
    }

    public void start() {
        // Runs before the runner is submitted, on the calling thread.
        actionProxy.toJsonString();
        if (helper == null) {
            // 若不设置数据回调接口，则使用默认回调
            helper = new DataHandleHelper();
        }

        // 判断是否为列表返回结果
        if (JSONListHandler.class.isAssignableFrom(helper.getClass())) {
            // Bit 4 comes from the helper's class, so setHelper must be called before start for
            // list results to be detected.
            flags += 4;
        }

        helper.setCode(cacheKey);
        ULogger.i("NetTask.start:" + url);
        startTime = new Date().getTime();
        // The runner copies requestType, url and taskId now; later changes to these fields do not
        // reach it.
        HiPigApp.threadPool.execute(new TaskRunner(requestType, url, taskId));// 开始请求网络
    }

    /**
     * 
     * 描述: 开始执行数据请求
     */
    public void start(ProgressListener progressListener) {
        // Same steps as start(), except the runner gets a listener for upload progress.
        actionProxy.toJsonString();
        if (helper == null) {
            // 若不设置数据回调接口，则使用默认回调
            helper = new DataHandleHelper();
        }

        // 判断是否为列表返回结果
        if (JSONListHandler.class.isAssignableFrom(helper.getClass())) {
            flags += 4;
        }

        helper.setCode(cacheKey);
        ULogger.i("NetTask.start:" + url);
        startTime = new Date().getTime();
        HiPigApp.threadPool.execute(new TaskRunner(requestType, url, taskId, progressListener));// 开始请求网络
    }

    /**
     * 
     * 描述: 构建消息体
     * @param arg1
     * @param what
     * @param arg2
     * @param obj
     * @return
     */
	protected Message obtainMessage(int arg1, int what, int arg2, Object obj) {
    	// TaskHandler reads arg1 as the task id and arg2 as the status code, and dispatchResult
    	// reads what to tell the final result apart.
    	Message m = new Message();
        m.arg1 = arg1;
        m.what = what;
        m.arg2 = arg2;
        m.obj = obj;
        return m;
    }

    /**
     * 
     * 描述: 从缓存中读取数据
     * @return
     * @throws Exception
     */
    public Object loadFromCache() throws Exception {
        Object obj = null;
        // Like loadLocalCache, but the cached data is returned rather than posted; an empty list
        // gives null.
        if ((flags & 4) != 0) {
            ArrayList<Object> list;
            list = CacheHandler.loadListData(cacheKey);
            obj = list;
            if (obj != null && list.size() > 0) {
                ULogger.i("NetTask.TaskCore.doLocalTask-->加载本地缓存List成功");
                return obj;
            }
        } else {
            obj = CacheHandler.loadObject(cacheKey);
            if (obj != null) {
                ULogger.i("NetTask.TaskCore.doLocalTask-->加载本地缓存成功");
                return obj;
            }
        }
        ULogger.i("NetTask.TaskCore.loadCacheData-->加载缓存失败!!");
        return null;
    }

    /**
     * Receives upload progress as whole percents. ProgressRelay never passes 100.
     */
    public interface ProgressListener {
        /**
         * 
         * 描述: 更新进度
         * @param percent
         */
        void onProgress(int percent);
    }




}
