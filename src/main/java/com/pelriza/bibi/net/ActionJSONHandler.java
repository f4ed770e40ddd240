/*
 * Parses a JSON array of actions through the inherited list parsing, then filters that list in
 * place. It keeps only "activity" entries that carry party details and "feeling" entries, whose
 * type it rewrites to lowercase "feeling". The parent's handle must succeed first, and its list
 * stays in netResultObj.
 */
package com.pelriza.bibi.net;

import com.pelriza.bibi.entity.Action;
import com.pelriza.bibi.util.Logger;

import java.io.InputStream;
import java.util.ArrayList;

public class ActionJSONHandler extends JSONListHandler {

	private static final long serialVersionUID = -2213627900252942452L;

	public ActionJSONHandler(Class<?> objClass) {
		super(objClass);
		this.objClass = objClass;
	}

	public ActionJSONHandler(Class<?> objClass, String rootName) {
		super(objClass, rootName);
		this.objClass = objClass;
		this.rootName = rootName == null ? objClass.getSimpleName() : rootName;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean handle(InputStream is) throws Exception {
		boolean success = false;

		if (super.handle(is)) {
			if (netResultObj != null) {
				ArrayList<Action> list = (ArrayList<Action>) netResultObj;
				if (list == null) {
					list = new ArrayList<Action>();
					netResultObj = list;
				}
				for (int i = 0; i < list.size(); i++) {
					Action action = list.get(i);
					if ("activity".equalsIgnoreCase(action.getType())) {
						/**
						 * 此处过滤活动内容为空的活动动态
						 */
						if (action.getPartyBaseInfo() == null) {
							list.remove(i);
							// Stepping back after a removal re-examines the element that shifted
							// into slot i: for [activity with no party info, feeling], index 0 is
							// removed and the feeling entry is then checked at index 0.
							i--;
							Logger.i("tag", "***********ActionJSONHandler.handle-->活动动态,活动内容为null!");
						}

					} else if ("feeling".equalsIgnoreCase(action.getType())) {
						/**
						 * 心情
						 */
						action.type = "feeling";
					} else {
						list.remove(i);
						i--;
					}

				}
			}
			success = true;
		} else {
			Logger.i("tag", "ActionJSONHandler.handle-->super is false");
		}
		return success;
	}
}
