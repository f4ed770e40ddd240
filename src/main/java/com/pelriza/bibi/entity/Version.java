/*
 * Version info with path, content, version text, code, time and a force-update flag. The three
 * text getters store the app default text in a null field and return it, so later reads get that
 * stored value.
 */
package com.pelriza.bibi.entity;

import com.pelriza.bibi.common.HiPigApp;

public class Version implements IData{
    private static final long serialVersionUID = 7720188508316450762L;
    
    public String path, content, version;
    public int code;
    public long time;
    public boolean updateForce;
    
    /**
     * The getters are final, so subclasses cannot change them.
     */
    public final int getCode() {
        return code;
    }
    public final String getPath() {
        if(path == null){
            path = HiPigApp.defaultText;
        }
        return path;
    }
    public final String getContent() {
        if(content == null){
            content = HiPigApp.defaultText;
        }
        return content;
    }
    public final String getVersion() {
        if(version == null){
            version = HiPigApp.defaultText;
        }
        return version;
    }
    public final long getTime() {
        return time;
    }
    public final boolean isUpdateForce() {
        return updateForce;
    }

}
