/*
 * Builds requests for the "mark" module: dynamic feed pages, new feed items since a given time,
 * the mark list, and adding or cancelling a mark on a uid. Every method calls enableCache() and
 * clearFlag() before buildUrl() and returns itself. The two feed reads hand back the reply's
 * "data" item, and the mark list parses "data" as FollowInfo.
 */
package com.pelriza.bibi.request;

import android.content.Context;

import com.pelriza.bibi.entity.FollowInfo;
import com.pelriza.bibi.net.JSONItemHandler;
import com.pelriza.bibi.net.JSONListHandler;

public class MarkRequest extends  BaseRequest{
    public MarkRequest(Context context) {
        super(context);
        module = "mark";
    }

    public BaseRequest getDynaPage(int page){
        action = "get_dyna";
        params.put("page", page);

        setHandler(new JSONItemHandler("data"));

        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }

    public BaseRequest getNewDyna(String time){
        action = "new_dyna";
        // A time of "0" sends no time key, so getNewDyna("0") carries only the action, while any
        // other string such as "12" is sent as time. time must be non-null, or equals throws.
        if(!time.equals("0")){
            params.put("time", time);
        }

        setHandler(new JSONItemHandler("data"));

        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }

    public BaseRequest getMarks(int page){
        action = "get_mark";
        params.put("page", page);

        setHandler(new JSONListHandler<FollowInfo>(FollowInfo.class, "data"));

        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }

    public BaseRequest addMark(int uid){
        action = "add_mark";
        params.put("uid", uid);
        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }

    public BaseRequest cancelMark(int uid){
        action = "cancel_mark";
        params.put("uid", uid);
        enableCache();
        clearFlag();
        buildUrl();
        return this;
    }

}
