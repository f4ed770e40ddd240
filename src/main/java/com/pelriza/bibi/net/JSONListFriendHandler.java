/*
 * Parses a friend list grouped by initial letter. The object under rootName holds one array per
 * letter, and each group from A to Z is parsed into objClass instances and appended in
 * alphabetical order to a single list stored in netResultObj. A group that is absent or fails to
 * parse is skipped, so the result can be empty. When rootName holds "nochange" or "null",
 * netResultObj is left as it was, yet handle still returns true.
 */
package com.pelriza.bibi.net;

import android.util.Log;

import com.pelriza.bibi.entity.IData;
import com.pelriza.bibi.util.Logger;
import com.pelriza.bibi.util.ref.JSON2Object;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 处理按字母A-Z分组的JSON列表
 */
public class JSONListFriendHandler<T> extends DataHandleHelper implements IData {
    private static final long serialVersionUID = 8488635484974865778L;
    protected Class<?> objClass;
    protected Class<?>[] clses;
    protected String rootName;

    @Override
    public boolean handle(InputStream is) throws Exception {
        boolean success = false;
        if (super.handle(is)) {
            if (haveChange(jsonObj, rootName)) {
                Logger.i("tag", "JSONListHandler.handle-->");
                JSON2Object j2o = new JSON2Object();
                ArrayList list = new ArrayList();
                JSONObject jsonObject = jsonObj.getJSONObject(rootName);
                // Only the uppercase letters A to Z are read, so keys such as "#" or lowercase
                // letters are never parsed.
                for (char i = 'A'; i <= 'Z'; i++) {
                    String letter = String.valueOf(i);
                    Log.d("jiang", "elementName = " + letter);
                    ArrayList group = null;
                    try {
                        group = j2o.parseJSONList(objClass, jsonObject, letter);
                        if (group != null && group.size() > 0) {
                            list.addAll(group);
                        }
                    } catch (Exception e) {
                        // 忽略解析失败的分组
                    }
                }
                netResultObj = list;
            }
            success = true;
        } else {
            Logger.i("tag", "JSONListFriendHandler.handle-->super is false");
            success = false;
        }
        return success;
    }

    public JSONListFriendHandler(Class<?> objClass, String rootName) {
        this.objClass = objClass;
        // A null rootName falls back to the class's simple name.
        this.rootName = rootName == null ? objClass.getSimpleName() : rootName;
    }

}
