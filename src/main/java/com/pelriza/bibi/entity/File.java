/*
 * Attachment record holding a file name, attachment id, raw bytes, object type, display url, a
 * local path with a loading flag for it, and a task name, all exposed through getters. fileField
 * keeps the content in memory and is serialized with the object.
 */
package com.pelriza.bibi.entity;

/**
 * 发布的附件
 * */
public class File implements IData{

	
	private static final long serialVersionUID = 8633955138109096353L;
	
	public String fileName;
	public String id_job_attachment;
	public byte[] fileField;
	public String object_type;
	public String show_url;
	public String localAffixPath;
	
	public boolean isLoadingLocalAffixPath;
	
	public String taskName;
	
	public String getTaskName() {
		return taskName;
	}

	public byte[] getFileField() {
		return fileField;
	}

	public String getFileName() {
		return fileName;
	}

	public String getObject_type() {
		return object_type;
	}
	
	
	public String getShow_url() {
		return show_url;
	}

	public String getId_job_attachment() {
		return id_job_attachment;
	}
	
	
	public String getLocalAffixPath() {
		return localAffixPath;
	}
	
	
    /**
     * Shares its name with the public field it returns.
     */
    public boolean  isLoadingLocalAffixPath(){
    	return isLoadingLocalAffixPath;
    }
 
}
