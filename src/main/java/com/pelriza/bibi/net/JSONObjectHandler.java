/*
 * Parses the object under rootName into one objClass instance via JSON2Object and stores it in
 * netResultObj, setting isVerify once a non-null object is produced. A "nochange" or "null" value
 * skips parsing but still returns true.
 */
package com.pelriza.bibi.net;

import com.pelriza.bibi.util.Logger;
import com.pelriza.bibi.util.ref.JSON2Object;

import java.io.InputStream;

/**
 * 处理JSONObeject的类
 * 
 * 可选择解析其某节点
 * 
 */
public class JSONObjectHandler<T> extends DataHandleHelper {
	protected Class<?>[] clses;
	private Class<?> objClass;
	private String rootName;

	public JSONObjectHandler(Class<?> objClass) {
		this.objClass = objClass;
		this.rootName = objClass.getSimpleName();
	}

	public JSONObjectHandler(Class<?>... clses) {
		this.clses = clses;
	}

	public JSONObjectHandler(Class<?> objClass, String rootName) {
		this.objClass = objClass;
		this.rootName = rootName == null ? objClass.getSimpleName() : rootName;
	}

	@Override
	public boolean handle(InputStream is) throws Exception {

		boolean success = false;

		if (super.handle(is)) {
			if (haveChange(jsonObj, rootName)) {
				JSON2Object j2o = new JSON2Object();
				netResultObj = j2o.parseJSONObject(objClass, jsonObj, rootName);
				if (netResultObj != null) {
					// isVerify is only ever set here, never cleared, so it stays true across later
					// calls on the same instance.
					isVerify = true;
				}

			}
			success = true;
		} else {
			Logger.i("tag", "JSONObjectHandler.handle-->super is false");
		}
		return success;
	}

}
