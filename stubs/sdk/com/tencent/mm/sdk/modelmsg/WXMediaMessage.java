/*
 * Stand-in for the WeChat open SDK: the message WeChat hands over.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
	public String description;
}
