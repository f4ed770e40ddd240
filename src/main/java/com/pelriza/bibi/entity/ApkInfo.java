/*
 * Plain holder for an update check result: whether an update is needed, the version string,
 * whether the update is forced, the download url and a description, with toString for logging.
 */
package com.pelriza.bibi.entity;

public class ApkInfo {
	public int state = 0;      //最新版本,0,不需要更新 1.需要更新
    public String version = "";  //版本号
    public int force = 0;        //是否强制: 0 不强制 1.强制   
    public String url = "";          //软件地址
    public String info = "";              //内容简介
    
    
	@Override
	public String toString() {
		return "ApkInfo [state=" + state + ", version=" + version + ", force="
				+ force + ", url=" + url + ", info=" + info + "]";
	}
    
    
}
