/*
 * Builds requests for the "friend" module. Each public method sets an action name and its
 * parameters, may attach a reply handler, calls buildUrl() last and returns this same object so
 * the caller can chain or send it. The module is set once in the constructor and no method here
 * changes it. Three reads install a list handler for the reply's "data" array: the friend list as
 * ContactsItem, and the blacklist and interest list as MemberInfo. Every method except
 * getFriendList calls enableCache() and clearFlag() before building.
 */
package com.pelriza.bibi.request;

import android.app.Activity;

import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.ContactsItem;
import com.pelriza.bibi.entity.MemberInfo;
import com.pelriza.bibi.net.JSONListFriendHandler;
import com.pelriza.bibi.net.JSONListHandler;

public class FriendRequest extends BaseRequest{

    public FriendRequest(Activity activity) {
        super(activity);
        module = "friend";
    }

    public BaseRequest getFriendList(){
        action = "get_friendlist";
        // Adds the getTimestamp(3) result through add() rather than a keyed put(). This read calls
        // neither enableCache() nor clearFlag().
        params.add(HiPigApp.instance.getTimestamp(3));

        setHandler(new JSONListFriendHandler<ContactsItem>(ContactsItem.class, "data"));
        buildUrl();
        return this;
    }

    public BaseRequest addFriend(String uid){
        action = "add_friend";
        params.put("uid", uid);

        enableCache();
        clearFlag();

        buildUrl();
        return this;
    }

    public BaseRequest deleteFriend(String uid){
        action = "delete_friend";
        params.put("uid", uid);

        enableCache();
        clearFlag();

        buildUrl();
        return this;
    }

    public BaseRequest addBlacklist(String uid){
        action = "add_blacklist";
        params.put("uid", uid);

        enableCache();
        clearFlag();

        buildUrl();
        return this;
    }

    /**
     * Unlike the other uid methods here, this one takes uid as an int.
     */
    public BaseRequest deleteBlacklist(int uid){
        action = "delete_blacklist";
        params.put("uid", uid);

        enableCache();
        clearFlag();

        buildUrl();
        return this;
    }

    public BaseRequest getBlacklist(int page){
        action = "get_blacklist";
        params.put("page", page);

        enableCache();
        clearFlag();

        setHandler(new JSONListHandler<MemberInfo>(MemberInfo.class, "data"));
        buildUrl();
        return this;
    }

    public BaseRequest getInterest(){
        action = "get_interest";

        enableCache();
        clearFlag();

        setHandler(new JSONListHandler<MemberInfo>(MemberInfo.class, "data"));
        buildUrl();
        return this;
    }

    /**
     * Page and the sex filter are both passed as strings, and sex goes under the key "type".
     */
    public BaseRequest getRichList(String page, String sex){
        action = "get_richlist";
        params.put("page", page);
        params.put("type", sex);

        enableCache();
        clearFlag();

        buildUrl();
        return this;
    }

    public BaseRequest getWellList(String page, String sex){
        action = "get_welllist";
        params.put("page", page);
        params.put("type", sex);

        enableCache();
        clearFlag();

        buildUrl();
        return this;
    }
}
