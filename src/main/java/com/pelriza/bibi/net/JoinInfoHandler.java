/*
 * When the field named rootName holds new data, copies every top-level key of the response,
 * including status, time and msg, into a HashMap of strings stored in netResultObj. rootName only
 * decides whether the copy happens.
 */
package com.pelriza.bibi.net;

import com.pelriza.bibi.util.Logger;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

public class JoinInfoHandler extends DataHandleHelper {
	String rootName;

	public JoinInfoHandler(String rootName) {
		this.rootName = rootName;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public boolean handle(InputStream is) throws Exception {

		boolean success = false;
		if (super.handle(is)) {

			if (haveChange(jsonObj, rootName)) {
				Iterator it = jsonObj.keys();
				HashMap map = new HashMap();

				while (it.hasNext()) {
					String key = (String) it.next();
					map.put(key, jsonObj.getString(key));
				}
				netResultObj = map;
			}
			success = true;
		} else {
			Logger.i("tag", "JSONListHandler.handle-->super is false");
		}
		return success;
	}
}
