/*
 * Builds requests for the "Index" module: hot tags, join info, update checks, exception reports,
 * connect and suggestions. Each method sets an action and parameters, calls buildUrl() and returns
 * itself for chaining. Two methods then overwrite url directly from the parameter builder, so
 * their final url is not the one buildUrl() produced.
 */
package com.pelriza.bibi.request;

import android.content.Context;

import com.pelriza.bibi.entity.Info;
import com.pelriza.bibi.entity.Version;
import com.pelriza.bibi.net.JSONListHandler;
import com.pelriza.bibi.net.JSONObjectHandler;

/***
 * 通用网络接口
 */
public class IndexRequest extends BaseRequest {
    public IndexRequest(Context context) {
        super(context);
        module = "Index";
    }

    public BaseRequest getHotTags(){
        action = "getHotTag";

        setHandler(new JSONListHandler<String>(String.class, "Tags"));
        buildUrl();
        return this;
    }

    public BaseRequest getJoinInfo(){
        action = "getJoinInfo";

        setHandler(new JSONListHandler<String>(String.class, "Joininfo"));
        buildUrl();
        return this;
    }

    public BaseRequest updateSystem(){
        action = "updateSys";
        params.put("client", "android");

        setHandler(new JSONObjectHandler<Version>(Version.class));
        enableCache();
        clearFlag();
        buildUrl();
        // Replaces the url left by buildUrl() with the plain params.build() result.
        url = params.build();
        return this;
    }

    //upload appVersion/phone/errInfo
    public BaseRequest reportException(String version, String mobile, String exception){
        action = "exception";
        params.put("version", version)
                .put("mobileInfo", mobile)
                .put("errInfo", exception);

        enableCache();
        buildUrl();
        // Here url comes from params.buildEncoded(), which carries the free-text version, device
        // and error strings. Unlike the other methods that call enableCache(), this one does not
        // call clearFlag().
        url = params.buildEncoded();
        return this;
    }

    public BaseRequest connect(){
        action = "connect";

        setHandler(new JSONObjectHandler<Info>(Info.class));
        enableCache();
        clearFlag();

        buildUrl();
        return this;
    }

    public BaseRequest submitSuggestion(String title, String content){
        action = "suggest";
        params.put("title", title)
                .put("content", content);

        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }
}
