/*
 * Builds requests for the cowry module. Each method sets action and parameters, usually a JSON
 * handler for the data field, turns on the cache bit, clears bit 1, builds the URL and returns
 * itself so the caller can add a callback and execute. Parameters accumulate in the shared
 * builder, so one instance serves one request unless prepare is called between requests.
 */
package com.pelriza.bibi.request;

import android.content.Context;

import com.pelriza.bibi.entity.CommentInfo;
import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.entity.ThemeTypeInfo;
import com.pelriza.bibi.net.JSONItemHandler;
import com.pelriza.bibi.net.JSONListHandler;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CowryRequest extends BaseRequest {
	
	public CowryRequest(Context context) {
		// module is set after super, which works because nothing reads it until buildUrl.
		super(context);
	    module = "cowry";
	}
	
	/**
	 * 获取标签类型
	 */
	public BaseRequest fetchThemeTypes(){
		action = "tag";
		setHandler(new JSONListHandler(ThemeTypeInfo.class,"data"));
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	
	/**
	 * 添加宝贝
	 */
	public BaseRequest addCowry(CowryItem item){
		action = "add_cowry";
		JSONArray ja = new JSONArray();
		for(int i=0;i<item.cowimg.size();i++){
			ja.put(item.cowimg.get(i));
		}
		// A positive cid turns the add into an edit: cid 0 sends add_cowry without a cid, while
		// cid 12 sends modify_cowry with cid 12.
		if(item.cid > 0){
			params.putValue("cid", item.cid);
			action = "modify_cowry";
		}
		params.putValue("address", item.address);
		params.putValue("status", item.status);
		params.putValue("desc", item.description);
		params.putValue("cowimg", ja);
		params.putValue("number", item.num);
		// Concatenating with an empty string sends the price as its text form.
		params.putValue("price", item.price+"");
		params.putValue("aid", item.aid);
		params.putValue("lat", item.lat);
		params.putValue("lon", item.lon);
		// The reply is read from its data field as a single item.
		setHandler(new JSONItemHandler("data"));
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	
	public BaseRequest modifyCowry(CowryItem item) {
		action = "modify_cowry";
		// The whole item goes under the single key info, unlike addCowry's field-by-field form,
		// and no handler is set here.
		params.putValue("info", item);
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	
	public BaseRequest deleteCowry(int cid) {
		action = "delete_cowry";
		params.putValue("cid", cid);
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	
	/**
	 * 赠送
	 */
	public BaseRequest donateCowry(int cid, int number, int toUid){
		action = "donate_cowry";
		params.putValue("cid", cid);
		// number is how many are given, and uid is the receiving member.
		params.putValue("number", number);
		params.putValue("uid", toUid);
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	
	/**
	 * 详细
	 */
	public BaseRequest getCowryDetail(int cid, int memberID){
	    action = "detail_cowry";
	    params.putValue("cid", cid);
	    params.putValue("uid", memberID);
	    setHandler(new JSONItemHandler("data"));
	    enableCache();
	    clearFlag();
	    buildUrl();
	    return this;
	}
	
	public BaseRequest getCowryBaseInfo(int cid, int memberID){
	    action = "baseinfo";
	    params.putValue("cid", cid);
	    params.putValue("uid", memberID);
	    setHandler(new JSONItemHandler("data"));
	    enableCache();
	    clearFlag();
	    buildUrl();
	    return this;
	}
	
	public BaseRequest submitShoppingCart(List<String[]> list){
	    action = "shopping_cart";
	    JSONArray data = new JSONArray();
	    for (int i = 0;i < list.size();i++){
	        JSONObject object = new JSONObject();
	        try {
	            // Each array supplies cid at index 0 and uid at index 1; an entry whose put fails
	            // is logged and left out of the array.
	            object.put("cid", list.get(i)[0]);
	            object.put("uid", list.get(i)[1]);
	            data.put(object);
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	    }
	    params.putValue("data", data);
	    setHandler(new JSONItemHandler("data"));
	    enableCache();
	    clearFlag();
	    buildUrl();
	    return this;
	}

	public BaseRequest getUpCowry(int uid){
		action = "get_up_cowry";
		params.putValue("uid", uid);
		// Always asks for the first page.
		params.putValue("page", 1);
	    setHandler(new JSONListHandler(CowryItem.class,"data"));
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	public BaseRequest convertCowry(int oid) {
		action = "convert_cowry";
		params.putValue("oid", oid);
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	
	/**
	 * Same request as getCowryBaseInfo, but it sets no item handler.
	 */
	public BaseRequest getCowryBaseInfoRaw(int cid, int memberID){
	    action = "baseinfo";
	    params.putValue("cid", cid);
	    params.putValue("uid", memberID);
	    enableCache();
	    clearFlag();
	    buildUrl();
	    return this;
	}

	/**
	 * 主题推荐 
	 */
	public BaseRequest getRecomCowry(int tid, int page, int uid){
		action="get_recom_cowry";
		params.putValue("tid", tid);
		params.putValue("page", page);
		params.putValue("uid", uid);
		setHandler(new JSONListHandler(CowryItem.class,"data"));
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	public BaseRequest addCowryComment(CommentInfo item) {
		action="add_cowry_comment";
		params.putValue("cid", item.cid);
		params.putValue("content", item.content);
		params.putValue("r_uid", item.r_uid);
		params.putValue("r_commentid", item.r_commentid);
		setHandler(new JSONItemHandler("data"));
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	public BaseRequest getCowryComments(int cid, int offset) {
		action="get_cowry_comment";
		params.putValue("cid", cid);
		// offset, not page, selects where the comment list continues.
		params.putValue("offset", offset);
		setHandler(new JSONListHandler(CommentInfo.class,"data"));
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	     
}
