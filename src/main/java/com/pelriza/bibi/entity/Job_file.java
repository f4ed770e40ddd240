/*
 * Notification entry built on MemberInfo with a title, time string, content, flower count, job id,
 * party id and real name. getIcon and getNickname are overridden to return the inherited favicon
 * and nickname fields directly.
 */
package com.pelriza.bibi.entity;

/**
 * 通知fragment 信息
 * */
public class Job_file extends MemberInfo implements IData {

	private static final long serialVersionUID = -1231757739449791098l;

	public String title;
	public String jobTime;
	public String jobContent;
	public int flower_count;
	public int id_job;
	public int partyID;
	public String real_name;

	public int getId_job() {
		return id_job;
	}

	public String getJobTime() {
		return jobTime;
	}

	/**
	 * The only setter in the class; the other fields are assigned directly.
	 */
	public void setJobTime(String jobTime) {
		this.jobTime = jobTime;
	}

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
