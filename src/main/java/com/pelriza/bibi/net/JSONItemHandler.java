/*
 * Picks named top-level fields from a successful response. With one item the field's value becomes
 * netResultObj directly; with several items they are gathered into a HashMap from key to value.
 * Items can be replaced or added before handle runs.
 */
package com.pelriza.bibi.net;

import com.pelriza.bibi.util.Logger;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * 处理JSONObeject的类
 * 
 * 可选择解析其某节点的字段
 * 
 * 如有多个字段，自动放在HashMap中
 * 
 */
public class JSONItemHandler extends DataHandleHelper {
	private Vector<String> items;

	public JSONItemHandler(String item) {
		this.items = new Vector<String>();
		items.add(item);
	}

	public JSONItemHandler(String... args) {
		this.items = new Vector<String>();
		for (String item : args) {
			items.add(item);
		}
	}

	@Override
	public boolean handle(InputStream is) throws Exception {

		boolean success = false;

		if (super.handle(is)) {
			// With no items, items.get(0) below throws; a missing key makes JSONObject.get throw
			// JSONException, which propagates out of handle.
			if (items.size()>1) {
				Iterator<String> iterator = items.iterator();
				String key;
				Object value;
				HashMap<String, Object> root = new HashMap<String, Object>();

				while (iterator.hasNext()) {
					key = iterator.next();
					if ((value = jsonObj.get(key)) != null)
						root.put(key, value);
				}
				netResultObj = root;
			} else {
				String key = items.get(0);
				Object value;
				if ((value = jsonObj.get(key)) != null)
					netResultObj = value;
			}
			success = true;
		} else {
			Logger.i("tag", "JSONObjectHandler.handle-->super is false");
		}
		return success;
	}

	public void setItem(Vector<String> items) {
		this.items = items;
	}

	public void addItem(String str) {
		this.items.add(str);
	}

}
