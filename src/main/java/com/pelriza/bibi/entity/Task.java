/*
 * A party job entry built on the member fields, adding ids, counts, type, content, title, time and
 * attached files. The author's icon and nickname come from the inherited fields.
 */
package com.pelriza.bibi.entity;

import java.util.ArrayList;

public class Task extends MemberInfo implements IData{
    private static final long serialVersionUID = -1231757739449791098L;
    public int id_job;
    public int partyID;
    public int commentTotal; //回复次数
    public int flower_count;   //鲜花数量
    public String real_name;   //用户认证
    public String jobTypes;
    public String jobType;
    public String jobContent;
    public String title;
    public String jobTime;
    public ArrayList<File> files;
    
    public int getCommentTotal() {
        return commentTotal;
    }
    /**
     * Returns null when no files were set, because no default list is created here.
     */
    public ArrayList<File> getFiles() {
        return files;
    }
    public String getJobContent() {
        return jobContent;
    }
    public int getPartyID() {
        return partyID;
    }
    public String getJobTypes() {
        return jobTypes;
    }
    public String getJobType() {
        return jobType;
    }
    public int getId_job() {
        return id_job;
    }
    public String getJobTime() {
        return jobTime;
    }
    /**
     * The only setter; the other fields are written directly.
     */
    public void setJobTime(String jobTime) {
        this.jobTime = jobTime;
    }
    /**
     * Returns the inherited favicon field as the icon.
     */
    @Override
    public String getIcon() {
        return favicon;
    }
    @Override
    public String getNickname() {
        return nickname;
    }
    public String getTitle() {
        return title;
    }
    public String getReal_name() {
        return real_name;
    }
    public int getFlower_count() {
        return flower_count;
    }
    
}
