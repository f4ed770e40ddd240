package com.pelriza.bibi.request;

/**
 * Request outcome callbacks; failures arrive as numeric code or text.
 */
public  interface PartyListener{
	public void onStart();//开始上传
	public void onSuccess(String RequestAction);//发出请求返回开始
	public void onComplete();//请求完毕结果
	public void onErrorCode(int errorCode);//错误标识符的处理
	public void onFailure(String error);//错误信息的处理
    public void onMessage(String msg);
}
