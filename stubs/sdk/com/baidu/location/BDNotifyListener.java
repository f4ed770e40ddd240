/*
 * Stand-in for the Baidu location SDK: a listener for reaching a place. Nothing registers one.
 */
package com.baidu.location;

public class BDNotifyListener {
	public void onNotify(BDLocation location, float distance) {
	}
}
