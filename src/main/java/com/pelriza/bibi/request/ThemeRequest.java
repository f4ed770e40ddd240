/*
 * Builds requests for the theme module in the same pattern as the other request builders: set
 * action and parameters, enable the cache bit, clear bit 1 and build the URL.
 */
package com.pelriza.bibi.request;

import android.content.Context;

import com.pelriza.bibi.entity.ThemeCowryInfo;
import com.pelriza.bibi.entity.ThemeInfo;
import com.pelriza.bibi.net.JSONListHandler;

import java.util.List;

import org.json.JSONArray;

public class ThemeRequest extends BaseRequest {
	
	public ThemeRequest(Context context) {
		super(context);
		module = "theme";
	}
	
	public BaseRequest getThemeList(int page,int type,String query,double lon,double lat){
		action="theme_list";
		params.putValue("page", page);
		// Type 0 sends dist, and any other value sends search, so type 2 sends search; query is
		// sent in both cases.
		if(type == 0){
			params.putValue("type", "dist");
			params.putValue("query", query);
		}else{
			params.putValue("type", "search");
			params.putValue("query", query);
		}
		params.putValue("lon", lon);
		params.putValue("lat", lat);
		setHandler(new JSONListHandler(ThemeInfo.class,"data"));
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	
	public BaseRequest getThemeCowries(int page, int tid) {
		action="theme_cowry";
		params.putValue("page", page);
		params.putValue("tid", tid);
		setHandler(new JSONListHandler(ThemeCowryInfo.class,"data"));
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	public BaseRequest getRecommendedCowries(int tid, List<Integer> cids) {
		action="recom_cowry";
		params.putValue("tid", tid);
		// The ids are copied into one JSON array sent under the single key cid.
		JSONArray ja = new JSONArray();
		for(int i=0;i<cids.size();i++){
			ja.put(cids.get(i));
		}
		params.putValue("cid", ja);
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	
}
