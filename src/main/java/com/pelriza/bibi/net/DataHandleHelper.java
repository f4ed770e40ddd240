/*
 * Reads a server response into text and a JSONObject, checks its status, time and msg fields, and
 * records the outcome in protected fields. Subclasses call super.handle first and read jsonObj
 * only when it returns true, which happens only for status 1. haveChange lets them skip a field
 * whose value marks that no new data was sent.
 */
package com.pelriza.bibi.net;

import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.ULogger;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class DataHandleHelper implements IDataHandler {
	/**
	 * 任务代码
	 */
	protected String taskCode;
	protected int result;
	protected Object netResultObj;
	protected boolean isVerify;
	public String netResult;
	protected JSONObject jsonObj;
	protected String errMsg = null;
	public long resultTime;
	/**
	 * @return the result
	 */
	public int getResult() {
		return result;
	}

	/**
	 * @return the isVerify
	 */
	public boolean isVerify() {
		return isVerify;
	}

	/**
	 * @return the errMsg
	 */
	public String getErrorMsg() {
		return errMsg;
	}

	/**
	 * @return the netResultObj
	 */

	public Object getNetResultObj() {
		return netResultObj;
	}

	/**
	 * @return the netResult
	 */
	public String getNetResult() {
		// A null response text is replaced by a fixed placeholder message and stored, so later
		// calls return that message too.
		if (null == netResult)
		{
			netResult="无返回值";
		}
		
	    
		return netResult;
	}

	@Override
	public boolean handle(InputStream is) throws Exception {		
		boolean success = false;
		
		netResult = DataUtil.getNetData(is);
		jsonObj = DataUtil.getJsonObject(netResult);     //将返回的JSON转化为JSONObject对象
	    ULogger.i("DataHandleHelper.handle--网络返回JSON数据(jsonObj)->"+jsonObj);
		if (!jsonObj.toString().equals("null")) {
			if(jsonObj.toString().contains("dates")){
				ULogger.i("DataHandleHelper.handle--网络返回的JSON数据->"+jsonObj.toString().substring(jsonObj.toString().indexOf("dates")));	
			}
		}
		if (!jsonObj.toString().equals("null") && jsonObj != null) {
			// getInt and getString throw JSONException when status, time or msg is missing, and
			// the exception propagates out of handle.
			result = jsonObj.getInt(Status);
			String timeStr = jsonObj.getString(MKTime);
			errMsg = jsonObj.getString(MSG);
			errMsg=errMsg.trim();
			if(errMsg==null||"null".equalsIgnoreCase(errMsg)){
				errMsg="";
			}
			if (1 == result) {
				HiPigApp.serverTime = timeStr;
				success = true;
			} else if (result == -10000) {
				HiPigApp.instance.sendOffLineBroadcast();

			} else if (result == -1000) {
				errMsg = "服务器内部错误!";
			}
		}
		return success;
	}
	public void setCode(String code){
		this.taskCode = code;
	}
	/**
	 * 判断数据是否有更新
	 * 
	 * @param jsonObj
	 * @param key
	 * @return
	 * @throws JSONException
	 */
	public static boolean haveChange(JSONObject jsonObj, String key)
			throws JSONException {
		// Returns false when the value is "nochange" in any case or the literal "null"; a missing
		// key throws JSONException.
		String value = jsonObj.getString(key).trim();
		return !(value == null || "nochange".equalsIgnoreCase(value) || ("null")
				.equals(value));
	}
}
