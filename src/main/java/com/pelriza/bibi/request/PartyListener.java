package com.pelriza.bibi.request;

/**
 * Upload callbacks: the start, the percentage sent, the uploaded file's path, and messages as text.
 */
public  interface PartyListener{
	public void onStart();//开始上传
	public void onSuccess(String RequestAction);//发出请求返回开始
	public void onComplete();//请求完毕结果
	public void onProgress(int percent);//上传进度
	public void onUploaded(String path);//上传后的文件路径
    public void onMessage(String msg);
}
