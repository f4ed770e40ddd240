/*
 * Contract for response handlers: handle consumes the stream and reports success, and the
 * constants name the response's shared JSON keys.
 */
package com.pelriza.bibi.net;

import java.io.InputStream;

/**
 * 数据处理接口
 */
public interface IDataHandler {
	public static final String MSG = "msg";
	public static final String Status = "status";
	public static final String Result = "result";
	public static final String MKTime = "time";
	public boolean handle(InputStream is) throws Exception;
}
