/*
 * Lazy singleton wrapper around the private "userInfo" preferences file. It holds app settings,
 * one-shot introduction flags, a saved DES string and stored login members. Every setter commits
 * synchronously, and the first getInstance call needs HiPigApp.instance to exist already. Members
 * live in two keys with different formats. "MEMBERS" holds comma-separated uid/name/password
 * entries, read by getSPMembers and the methods built on it. "MEMBERS2" holds a single
 * uid/name//thirdId/thirdType row, written by saveSPMember and split by getMember.
 */
package com.pelriza.bibi.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.ApkInfo;
import com.pelriza.bibi.entity.MemberInfo;

import java.util.ArrayList;

/**
 * SharedPreferences工具
 */
@SuppressLint({ "CommitPrefEdits", "WorldReadableFiles" })
public class SharedPreferencesUtil {
	// Static, so one preferences handle is shared by every instance and loaded only once.
	static SharedPreferences sharedPreferences;

	private static SharedPreferencesUtil instance;

	// Creates the instance on the first call and returns the same object afterwards.
	public static SharedPreferencesUtil getInstance() {
		if (instance == null) {
			instance = new SharedPreferencesUtil();
		}
		return instance;
	}

	// Loads the preferences only if no earlier construction has already done so.
	@SuppressWarnings("deprecation")
	private SharedPreferencesUtil() {
		if (sharedPreferences == null) {
			sharedPreferences = HiPigApp.instance.getSharedPreferences(
					"userInfo", Context.MODE_PRIVATE);
		}
	}
	
	// Stores state and version in one commit. getNewApkState reads state back, or 0 when none was
	// saved.
	public void setNewApkInfo(ApkInfo info) {
		sharedPreferences.edit().putInt("state", info.state)
		.putString("version", info.version).commit();
	}
	
	public int getNewApkState() {
		return sharedPreferences.getInt("state", 0);
	}

	// AUTO_ISCHECK is read by isCheckAuto and decides whether getLastMemberBaseInfo returns
	// anything.
	public void setAutoLogin() {
		sharedPreferences.edit().putBoolean("AUTO_ISCHECK", true).commit();
	}

	public void cancelAutoLogin() {
		sharedPreferences.edit().putBoolean("AUTO_ISCHECK", false).commit();
	}

	/**
	 * 记录登录用户
	 * @param flag
	 */
	public void setLogin(boolean flag) {
		sharedPreferences.edit().putBoolean("haveLogin", flag).commit();
	}

	/**
	 * 是否已记录登录用户
	 */
	public boolean haveLogin() {
		// Defaults to false until setLogin stores a value.
		return sharedPreferences.getBoolean("haveLogin", false);
	}

	public boolean isCheckAuto() {
		return sharedPreferences.getBoolean("AUTO_ISCHECK", false);
	}

	public boolean isNotifyMusic() {
		// Notification music defaults to on when it has never been set.
		return sharedPreferences.getBoolean("IS_Notify_Music", true);
	}

	public void putNotifyMusic(boolean isRight) {
		sharedPreferences.edit().putBoolean("IS_Notify_Music", isRight)
				.commit();
	}

	public boolean getHomeDown() {
		return sharedPreferences.getBoolean("IsHomeDown", false);
	}

	public void setHomeDown(boolean isRight) {
		sharedPreferences.edit().putBoolean("IsHomeDown", isRight).commit();
	}
	

	// Returns true only on the very first call and clears the flag in that same call, so every
	// later call returns false. The introduction methods below follow the same pattern, each with
	// its own key.
	public boolean isFirstCreateShortcut() {
		boolean isFirst = true;
		boolean status = sharedPreferences.getBoolean("FIRST", true);
		if (status) {
			isFirst = true;
			sharedPreferences.edit().putBoolean("FIRST", false).commit();
		} else {
			isFirst = false;
		}
		return isFirst;
	}

	/**
	 * 首次打开动态簇首介绍
	 * @return
	 */
	public boolean isOpenIntroduce() {
		boolean isFirst = true;
		boolean status = sharedPreferences.getBoolean("FIRSTTIME", true);
		if (status) {
			isFirst = true;
			sharedPreferences.edit().putBoolean("FIRSTTIME", false).commit();
		} else {
			isFirst = false;
		}
		return isFirst;
	}

	/**
	 * 首次打开附近簇首介绍
	 * @return
	 */
	public boolean isNearIntroduce() {
		boolean isFirst = true;
		boolean status = sharedPreferences.getBoolean("FIRSTTIME_NEAR", true);
		if (status) {
			isFirst = true;
			sharedPreferences.edit().putBoolean("FIRSTTIME_NEAR", false)
					.commit();
		} else {
			isFirst = false;
		}
		return isFirst;
	}

	/**
	 * 通讯录好友簇首介绍
	 * @return
	 */
	public boolean isAddressListIntroduce() {
		boolean isFirst = true;
		boolean status = sharedPreferences.getBoolean(
				"FIRSTTIME_AddressList", true);
		if (status) {
			isFirst = true;
			sharedPreferences.edit()
					.putBoolean("FIRSTTIME_AddressList", false).commit();
		} else {
			isFirst = false;
		}
		return isFirst;
	}

	/**
	 * 消息首页簇首介绍
	 * @return
	 */
	public boolean isMsgIntroduce() {
		boolean isFirst = true;
		boolean status = sharedPreferences.getBoolean("FIRSTTIME_MSG", true);
		if (status) {
			isFirst = true;
			sharedPreferences.edit().putBoolean("FIRSTTIME_MSG", false)
					.commit();
		} else {
			isFirst = false;
		}
		return isFirst;
	}
	
	
	/**
	 * 首页簇首介绍
	 * @return
	 */
	public boolean isHomeIntroduce() {
		boolean isFirst = true;
		boolean status = sharedPreferences.getBoolean("FIRSTTIME_Home", true);
		if (status) {
			isFirst = true;
			sharedPreferences.edit().putBoolean("FIRSTTIME_Home", false)
					.commit();
		} else {
			isFirst = false;
		}
		return isFirst;
	}

	/**
	 * 聊天界面簇首介绍
	 * @return
	 */
	public boolean isChatIntroduce() {
		boolean isFirst = true;
		boolean status = sharedPreferences.getBoolean("FIRSTTIME_CHAT", true);
		if (status) {
			isFirst = true;
			sharedPreferences.edit().putBoolean("FIRSTTIME_CHAT", false)
					.commit();
		} else {
			isFirst = false;
		}
		return isFirst;
	}

	public boolean isMsgAlert() {
		// Defaults to true until cancelMsgAlert stores false.
		return sharedPreferences.getBoolean("MSGALERT", true);
	}
	
	
	public void saveDES(String des) {
		   sharedPreferences.edit().putString("DES", des).commit();
	       
	}
	
	public void clearDES() {
		   // Stores "" rather than removing the key, so readDES returns "" both after clearing and
		   // when nothing was ever saved.
		   sharedPreferences.edit().putString("DES", "").commit();
	       
	}
	
	public String readDES() {
		return  sharedPreferences.getString("DES", "");
	}
	

	public void setMsgAlert() {
		sharedPreferences.edit().putBoolean("MSGALERT", true).commit();
	}

	public void cancelMsgAlert() {
		sharedPreferences.edit().putBoolean("MSGALERT", false).commit();
	}
	
	
	/*
     * 记录是否打开位置信息
     */
    public boolean isOpenLocation() {
        return sharedPreferences.getBoolean("LOCATION", true);
    }

    public void setOpenLocation() {
        sharedPreferences.edit().putBoolean("LOCATION", true).commit();
    }
    
    public void closeLocation() {
        sharedPreferences.edit().putBoolean("LOCATION", false).commit();
    }

	public int getPrivacy() {
		// Only 1, 2 and 3 pass through unchanged. A missing key or any other stored value, such as
		// 0 or 5, comes back as -1.
		int privacy = sharedPreferences.getInt("PRIVACY", -1);
		if (privacy == 3) {
			privacy = 3;
		} else if (privacy == 2) {
			privacy = 2;
		} else if (privacy == 1) {
			privacy = 1;
		} else {
			privacy = -1;
		}
		return privacy;
	}

	public void setTxtSize(boolean isBigSize) {
		// true means the large text size; the getter defaults to false.
		sharedPreferences.edit().putBoolean("txtSize",isBigSize).commit();
	}
	
	public boolean getTxtSize() {
		return sharedPreferences.getBoolean("txtSize", false);
	}
	
	public void setPrivacy(int privacy) {
		sharedPreferences.edit().putInt("PRIVACY", privacy).commit();
	}

	/**
	 * 保存动态更新的最新时间
	 * @param dt
	 */
	public void setDynaTime(String dt) {
		sharedPreferences.edit().putString("dynatime", dt).commit();
	}
	
	/**
	 * 获取动态更新的最新时间
	 * @return
	 */
	public String getDynaTime() {
		// Defaults to "0" when no time has been saved.
		return sharedPreferences.getString("dynatime", "0");
	}
	

	public void setNotifyStting(boolean isRight) {
		sharedPreferences.edit().putBoolean("NOTIFY", isRight).commit();
	}

	public boolean getNotifySetting() {
		// Notifications default to on.
		return sharedPreferences.getBoolean("NOTIFY", true);
	}
	
	//声音
	public boolean getSoundSetting(){
		return sharedPreferences.getBoolean("SOUND", true);
	}
	
	public void setSoundSetting(boolean isRight){
		sharedPreferences.edit().putBoolean("SOUND", isRight).commit();
	}
	
	public long getSoundSetTime(){
		// 0 means the time was never recorded; otherwise the value is the
		// System.currentTimeMillis() stored by setSoundSetTime.
		return sharedPreferences.getLong("SOUNDTIME", 0);
	}
	
	//记录声音开关状态改变的时间
	public void setSoundSetTime(){
		sharedPreferences.edit().putLong("SOUNDTIME", System.currentTimeMillis()).commit();
	}
	
	
	//振动
	public boolean getVibrateSetting(){
		return sharedPreferences.getBoolean("VIBRATE", true);
	}
	
	public void setVibrateSetting(boolean isRight){
		sharedPreferences.edit().putBoolean("VIBRATE", isRight).commit();
	}
	
	public long getVibrateTime(){
		// Same convention as getSoundSetTime, written by setVibrateTime.
		return sharedPreferences.getLong("VIBRATETIME", 0);
	}
	
	//记录振动开关状态改变的时间
	public void setVibrateTime(){
		sharedPreferences.edit().putLong("VIBRATETIME", System.currentTimeMillis()).commit();
	}

	public boolean getFriendTrendSetting() {
		// Defaults to off, unlike the sound, vibrate and notify settings.
		return sharedPreferences.getBoolean("FRIENDTREND", false);

	}
	
	//朋友圈
	public void setFriendTrendSetting(boolean isRight) {
		sharedPreferences.edit().putBoolean("FRIENDTREND", isRight).commit();
	}
	
	
	/**
	 * 获得所有登录用户的信息（相当于一个sqlite数据库的表）
	 * @return
	 */
	public ArrayList<MemberInfo> getSPMembers() {
		// Parses "MEMBERS" into MemberInfo objects. For example, "12/bob/pw,7/amy/" gives two
		// members. The second gets password "" because split drops the trailing empty field, so
		// reading index 2 throws into the catch.
		String str = sharedPreferences.getString("MEMBERS", "");
		ArrayList<MemberInfo> list = new ArrayList<MemberInfo>();
		if(str=="") return list;
		// The presence of a comma alone decides between the multi-entry loop and the single-entry
		// branch. A non-numeric uid becomes 0 in both.
		if (str.contains(",")) {
			String[] entries = str.split(",");
			for (String entry : entries) {
				MemberInfo member = new MemberInfo();
				String[] values = entry.split("/");
				try{
					member.uid = Integer.parseInt(values[0]);
				}catch(Exception e){
					member.uid = 0;
				}

				member.memberName = values[1];
				try{
					member.password = values[2];
				}catch(Exception e){
					member.password = "";
				}

				list.add(member);
			}
			return list;
		} else {
			MemberInfo member = new MemberInfo();
			String[] values = str.split("/");

			try{
				member.uid = Integer.parseInt(values[0]);
			}catch(Exception e){
				member.uid = 0;
			}

			member.memberName = values[1];
			member.password = values[2];

			list.add(member);
			return list;
		}

	}

	/**
	 * 保存登录用户的信息，格式为:uid/memberName/password/thirdId/thirdType（相当于一个sqlite数据库的行）; the password
	 * is not kept, its place stays empty.
	 * 
	 * @param uid
	 * @param memberName
	 * @param password
	 * @param thirdId 第三方账号
	 * @param thirdType 第三方类型
	 */
	public  void saveSPMember(int uid, String memberName,String password,String thirdId,int thirdType  ) {
		SharedPreferences.Editor editor = sharedPreferences.edit();		
		// The key is first committed as "", then the row is written with the same editor and
		// committed again. For example, uid 5, name amy, thirdId q1 and type 2 give "5/amy//q1/2".
		editor.putString("MEMBERS2", "");
		editor.commit();		
		editor.putString("MEMBERS2",uid+"/"+memberName +"//" + thirdId + "/" + thirdType);
		editor.commit();
	}

	public String[] getMember() {
		// Returns null when nothing was saved. For "5/amy//q1/2" the array is
		// {"5","amy","","q1","2"}, so the empty password slot sits at index 2.
		String str = sharedPreferences.getString("MEMBERS2", "");
		String[] values = null;
		if (str!=null&&str.length()>0)
			values = str.split("/");
		return values;
	}
	public void saveUserMember() {
		
		
	}


	// Builds the member list with the entry whose getMemberID() equals uid replaced by the given
	// name and password, or appends a new entry when uid is not found. The list is only returned;
	// nothing in this method writes it back to preferences.
	public  ArrayList<MemberInfo> checkUser(int uid,String memberName, String password) {
		
		ArrayList<MemberInfo> member = getSPMembers();
		if (member.size() > 0) {
			int index = -1;
			for (int j = 0; j < member.size(); j++) {
				if (member.get(j).getMemberID() == uid) {
					index = j;
					break;
				}
			}
			if (index != -1) {
				// Removing and then re-adding puts the updated entry last, which is where
				// getLastMemberBaseInfo looks.
				member.remove(index);
				MemberInfo memberinfo = new MemberInfo();
				memberinfo.uid = uid;
				memberinfo.memberName = memberName;
				memberinfo.password = password;
			
				member.add(memberinfo);
			}else{
				MemberInfo memberinfo = new MemberInfo();
				memberinfo.uid = uid;
				memberinfo.memberName = memberName;
				memberinfo.password = password;				
				member.add(memberinfo);
			}
            
			return member;
		} else {
			MemberInfo memberinfo = new MemberInfo();		
			memberinfo.uid = uid;
			memberinfo.memberName = memberName;
			memberinfo.password = password;
			member.add(memberinfo);
			return member;
		}

	}
	
	/**
	 * 验证用户在登陆成功过用户中是否存在
	 * 
	 * @param memberName
	 * @param password
	 * @return
	 */
	public boolean isOffLineCheck(String memberName, String password) {
		// Returns true when any stored member matches both name and password exactly. An empty
		// list gives false.
		ArrayList<MemberInfo> member = getSPMembers();
		if (member.size() > 0) {
			int index = -1;
			for (int j = 0; j < member.size(); j++) {
				String memberNameTemp = member.get(j).memberName;
				String passwordTemp = member.get(j).getPassword();
				if (memberNameTemp.equals(memberName)
						&& passwordTemp.equals(password)) {			
					index = j;
					break;
				}
			}
			return index != -1;
		}
		return false;
	}
	
	
	/**
	 * 获取最后一个成功登陆的用户，用户在登陆界面下显示
	 * @return
	 */
	public MemberInfo getLastMemberBaseInfo() {
		// Returns the last stored member only when auto-login is checked and the list is not
		// empty, otherwise null. The result is a new MemberInfo filled field by field.
		MemberInfo info = new MemberInfo();
		ArrayList<MemberInfo> members = getSPMembers();
		boolean isCheckAuto = isCheckAuto();
		if ((isCheckAuto) && (members.size() > 0)) {
			info.uid = members.get(members.size() - 1).getMemberID();
			info.memberName = members.get(members.size() - 1).getMemberName();
			info.password = members.get(members.size() - 1).getPassword();
			return info;
		}
		return null;
	}
	
}
