/*
 * Callback pair that reports when an action starts and its string result.
 */
package com.pelriza.bibi.request;

public interface ActionListener {
	public void onStart();
	public void onFinish(String result);
}
