/*
 * Sorts PrivateMsg objects by ascending time, so the smallest time comes first; other types throw
 * ClassCastException.
 */
package com.pelriza.bibi.util;

import com.pelriza.bibi.entity.PrivateMsg;

import java.util.Comparator;

public class ChatTimeComparator implements Comparator{

	@Override
	public int compare(Object lhs, Object rhs) {
		PrivateMsg msg1 = (PrivateMsg) lhs;
		PrivateMsg msg2 = (PrivateMsg) rhs;
		if (msg1.time>msg2.time) {
			return 1;
		}
		return msg1.time < msg2.time ? -1 : 0;
	}

}
