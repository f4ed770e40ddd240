/*
 * Parses the array under rootName into a list of objClass instances via JSON2Object and stores it
 * in netResultObj. The result may be null when parsing yields nothing. A rootName value of
 * "nochange" or "null" leaves netResultObj unchanged while handle still reports success.
 */
package com.pelriza.bibi.net;

import com.pelriza.bibi.entity.IData;
import com.pelriza.bibi.util.Logger;
import com.pelriza.bibi.util.ref.JSON2Object;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * 处理JSONArray
 */
public class JSONListHandler<T> extends DataHandleHelper implements IData {
    private static final long serialVersionUID = 8488635484974865778L;
    protected Class<?> objClass;
    protected Class<?>[] clses;
    protected String rootName;

    public JSONListHandler(Class<?> objClass) {
        this.objClass = objClass;
        // The root key defaults to the class's simple name, so a class named Friend reads the key
        // "Friend".
        this.rootName = objClass.getSimpleName();
    }

    public JSONListHandler(Class<?>... clses) {
        this.clses = clses;
    }

    public JSONListHandler(Class<?> objClass, String rootName) {
        this.objClass = objClass;
        this.rootName = rootName == null ? objClass.getSimpleName() : rootName;
    }

    @Override
    public boolean handle(InputStream is) throws Exception {
        boolean success = false;
        if (super.handle(is)) {
            if (haveChange(jsonObj, rootName)) {
                Logger.i("tag", "JSONListHandler.handle-->");
                ArrayList list = new JSON2Object().parseJSONList(objClass, jsonObj, rootName);
                if (list == null) {
                    Logger.i("tag", "JSONListHandler.handle-->数据出错");
                } else {
                    Logger.i("tag", "JSONListHandler.handle-list.size->" + list.size());
                }
                // Stored even when null, replacing any earlier result.
                netResultObj = list;
            }
            success = true;
        } else {
            Logger.i("tag", "JSONListHandler.handle-->super is false");
            success = false;
        }
        return success;
    }
}
