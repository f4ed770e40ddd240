/*
 * Accepts any response as success without reading the stream, leaving every result field unset.
 */
package com.pelriza.bibi.net;

import java.io.InputStream;

/**
 * 默认的Handler 不对数据作任何处理，不保存任何缓存
 */
public class DefaultHandler extends DataHandleHelper {

	@Override
	public boolean handle(InputStream is) throws Exception {
		return true;
	}

}
