/*
 * Holds a member's profile as public fields filled from outside, with getters that mostly pass the
 * fields through. Many getters repair a null field when it is read and write the repair back into
 * the field. Text fields usually become HiPigApp.defaultText, mail becomes an empty string, rank
 * becomes "0" and gpsPoint a new GPSPoint. So a getter call can change the object, and later
 * reads, toString included, see the repaired value. The constants give the numeric codes for
 * relation and login status, and getLastLoginTime turns the stored login time into display text
 * through DataUtil.
 */
package com.pelriza.bibi.entity;

import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.util.DataUtil;

import java.util.ArrayList;

public class MemberInfo implements IData{
	
	public static final int RELATEIVE_FRIEND = 3;
	public static final int RELATEIV_ATTENTION = 1;
	public static final int RELATEIV_FOLLOW = 2;
	public static final int RELATIVE_OTHER = 0;
	/**
	 * Login status codes for status. The field starts at 1, which is STATE_UNACTIVIE, not
	 * STATE_CLOSE.
	 */
	public static final int STATE_CLOSE = 0;
	public static final int STATE_COMMON = 2;
	public static final int STATE_UNACTIVIE = 1;
	private static final long serialVersionUID = -6228622043398074564L;

	/**
	 * Read through getIcon, which trims this field in place.
	 */
	public String favicon ="";//图像缩略图URI
	public String localIconPath ="";//本地图像路径
	public boolean isLoadingLocalIconPath = false;//是否正在下载本地头像

	/**
	 * isWork rejects uid 0, so 0 marks an instance that is not a usable member.
	 */
	public int uid = 0;
	
	public String username ="";			//用户名

	/** 关系，见 RELATIVE_OTHER / RELATEIV_* 常量 */
	public int relation = 0;
	
	public String constellation ="";		//星座

	public int cowrynum = 0;
	
	public String backimg = "";// 背景
	/** 0 男 1 女 */
	public int sex = 0;
	
    /**绑定第三方id**/
	public String thridId;
	/**绑定第三方类型**/
	public int thridType;

	public String mail ="";
	public String phone ="";
	public String mobileNo ="";//手机号
    public String idNumber = "";// 身份证号码
    public String type = "normal";//用户类型
    public String addr ="";//城市信息
    
	public String myIntroduce ="";//描述
	public String mySignature ="";//签名
	public String sign="";//新签名
	public boolean isVerifyMail = false;//邮箱是否通过验证
    public boolean isVerifyMobileNo = false;//手机是否通过验证
    public boolean isShowPhone = false;//个人设置默认不显示电话号码
    
    /**
     * 1.已通过 2.正在审核 3未通过
     */
    public int isVerifyIDNumber =0; //身份证是否通过验证? 默认　0　没有　１通过　2 正在 3 不通过
    public int createPartyNumber = 0; //创建饭局的个数
    public int joinedPartyNumber = 0; //参与饭局的个数
    public int flowerNum =0 ;//红花个数
	
	public String memberName ="";		//昵称
	public String honorName ="";		//称谓
	
	public String password ="";
	
	public String rank = "";
    public String nickname ="";
    public int status = 1;//登录状态，见 STATE_* 常量
    
    /**
	 *性别查看权限
	 */
    public int sexlimit = 0;//性别查看权限
	public int realNameLimit;//真实姓名查看权限
	public int mailLimit;//邮箱查看权限
	public int phoneNoLimit;//   手机号码查看权限
	public int qqLimit;//便捷登陆qq查看权限
    
    public int is_follow = 0;//查看用户时,是否关注改用户
    
    public String alipay ="";
    public int alipaystatus = 0;
    
    public String description ="";
    public String address ="";
    
	public String gender = "";
	
    /** 注册时间 */
    public String registerTime;//注册时间
    
    
	public long time;//时间戳
	
	/**
	 * Stays null until assigned; getPrestiges hands back null rather than creating a list.
	 */
	public ArrayList<Prestige> prestiges;//声望标签

	public Track track;//属于那些饭局
	
	public String distance;

	/**登陆时间*/
	public
	long lastLoginTime;
	/**
	 * Sets uid 0 and an empty memberName, so a freshly built instance fails isWork until both are
	 * filled in.
	 */
	public MemberInfo() {
		super();
		uid = 0;
		this.memberName = "";
		
	}
	/**
	 * Returns mail as stored, which may be null; getMail replaces null with an empty string
	 * instead.
	 */
	public String getEmail() {
		return mail;
	}


	/**
	 * Returns the same field as isVerifyIDNumber().
	 */
	public int getIsVerifyIDNumber() {
		return isVerifyIDNumber;
	}

	public String getThridId() {
		return thridId;
	}
	public int getThridType() {
		return thridType;
	}
	
	public boolean isShowPhone(){
		return isShowPhone;
	}
	
	public String getMobileNo() {
		return mobileNo;
	}
	public int getCreatePartyNumber() {
		return createPartyNumber;
	}
	
	public int getJoinedPartyNumber() {
		return joinedPartyNumber;
	}

	
	public int getIs_follow() {
		return is_follow;
	}
	
	/**
	 * Trims favicon and stores the trimmed text back. For example, " a.png " is saved and returned
	 * as "a.png". A null or all-blank favicon returns "" and leaves the field unchanged.
	 */
	public String getIcon() {
		if (favicon != null) {
			favicon = favicon.trim();
			if (!"".equals(favicon)) {
				return favicon;
			}
		}
		return "";
	}
	public String getIdNumber() {
		return idNumber;
	}
	public String getMySignature() {
		return mySignature;
	}
	
	public int getSexlimit() {
		if(sexlimit==0)
			sexlimit=0;
		
		return sexlimit;
	}
	
	public int getRealNameLimit() {
		if(realNameLimit==0)
			realNameLimit=0;
		
		return realNameLimit;
	}
	
	public int getMailLimit() {
		if(mailLimit==0)
			mailLimit=0;
		
		return mailLimit;
	}
	
	public int getPhoneNoLimit() {
		if(phoneNoLimit==0)
			phoneNoLimit=0;
		
		return phoneNoLimit;
	}
	
	public int getQqLimit() {
		if(qqLimit==0)
			qqLimit=0;
		
		return qqLimit;
	}
	
	public ArrayList<Prestige> getPrestiges() {
		return prestiges;
	}
	public Track getTrack() {
		return track;
	}
	public String getIcon(int w,int h) {
		return favicon;
	}
	
    public boolean isOnLine;
    
    public GPSPoint gpsPoint;
	public boolean isOnLine() {
		return isOnLine;
	}
	/**
	 * A null memberName is replaced by "" and stored, so getNickname's fallback never yields null.
	 */
	public String getMemberName() {
		if (memberName==null) 
			 memberName="";
		 
		return memberName;
	}
	
	/**
	 * A null rank becomes "0", unlike most other text fields, which fall back to
	 * HiPigApp.defaultText.
	 */
	public String getRank() {
		if(rank == null)
			rank ="0";
		return rank;
	}
	
	/**
	 * Reads phone, not mobileNo. A null phone becomes HiPigApp.defaultText and is stored back.
	 */
	public String getPhoneNo() {
		if(phone == null)
			phone =HiPigApp.defaultText;
		return phone;
	}
	
	
	
	public String getAddr() {
		if(addr == null)
			addr =HiPigApp.defaultText;
		return addr;
	}
	
	public String getMyIntroduce() {
		if(myIntroduce == null)
			myIntroduce =HiPigApp.defaultText;
		return myIntroduce;
	}
	
	/**
	 * Creates and keeps a GPSPoint on first access when none was set, so later calls return that
	 * same object.
	 */
	public GPSPoint getGpsPoint() {
		if(gpsPoint == null)
			gpsPoint = new GPSPoint();
		
		return gpsPoint;
	}
	
	/**
	 * The fallback to getMemberName happens only when nickname is null. An empty nickname is
	 * returned as it is.
	 */
	public String getNickname() {
		
		return nickname ==null?getMemberName() :nickname;
	}
	
	/**
	 * Needs both a nonzero uid and a non-empty memberName. For example, uid 5 with memberName ""
	 * gives false, and uid 5 with "a" gives true.
	 */
	public boolean isWork(){
		return uid!=0 && memberName!=null && !"".equals(memberName);
	}
	
	/**
	 * Returns uid under another name.
	 */
	public int getMemberID() {
		return uid;
	}
	public String getPassword() {
		return password;
	}
	public int getSex() {
		return sex;
	}
	public int getIntegral() {
		return integral;
	}
	public long getTime() {
		return time;
	}
	
	/**
	 * Only 0 maps to 男. Every other value, 1 or anything else, maps to 女.
	 */
	public static String getSexString(int sex){
		return sex==0?"男":"女";
	}
	/**
	 * Unlike most text getters here, a null mail falls back to "" rather than
	 * HiPigApp.defaultText.
	 */
	public String getMail() {
		if(mail == null)
			mail ="";
		
		return mail;
	}
	public String getRegisterTime() {
		if(registerTime == null)
			registerTime =HiPigApp.defaultText;
		return registerTime;
	}
	public boolean isVerifyMail() {
		return isVerifyMail;
	}
	public boolean isVerifyMobileNo() {
		return isVerifyMobileNo;
	}
	public String getQq() {
		if(qq == null)
			 qq=HiPigApp.defaultText;
		return qq;
	}
	public int isVerifyIDNumber() {
		return isVerifyIDNumber;
	}
	public String getRealName() {
		if(realName == null)
			realName =HiPigApp.defaultText;
		return realName;
	}
	
	public String getBirthday() {
		if(birthday == null)
			birthday =HiPigApp.defaultText;
		return birthday;
	}
	public String getHonorName() {
		if(honorName == null)
			honorName =HiPigApp.defaultText;
		return honorName;
	}
	
	public String getDistance() {
		if(null == distance){
			distance =HiPigApp.defaultText;
		}
		return distance;
	}
	/**
	 * 格式化lastlogintime
	 * @return
	 */
	public String getLastLoginTime(){
		// Zero returns a fixed text without calling DataUtil. Any other value is multiplied by
		// 1000 before DataUtil.getTimeBefore, so a stored 1700 is passed as 1700000.
		if(lastLoginTime ==0){
			return "很久没登陆了";
		}else{
			return DataUtil.getTimeBefore(lastLoginTime*1000);
		}
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	
	public String getUsername() {
		return username;
	}

	/**
	 * The user type ("normal" or "shop").
	 */
	public String getUtype() {
		return type;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
	@Override
	public String toString() {
		return "MemberInfo [favicon=" + favicon + ", localIconPath="
				+ localIconPath + ", isLoadingLocalIconPath="
				+ isLoadingLocalIconPath + ", uid=" + uid + ", username="
				+ username + ", memberName=" + memberName + ", honorName="
				+ honorName + ", password=" + password + ", rank=" + rank
				+ ", nickname=" + nickname + ", constellation=" + constellation
				+ ", cowrynum=" + cowrynum + ", gender=" + gender
				+ ", backimg=" + backimg + ", sex=" + sex + ", realName="
				+ realName + ", integral=" + integral + ", mail=" + mail
				+ ", phoneNo=" + phone + ", mobileNo=" + mobileNo
				+ ", birthday=" + birthday + ", qq=" + qq + ", idNumber="
				+ idNumber + ", addr=" + addr + ", myIntroduce=" + myIntroduce
				+ ", mySignature=" + mySignature + ", sign=" + sign
				+ ", isVerifyMail=" + isVerifyMail + ", isVerifyMobileNo="
				+ isVerifyMobileNo + ", isShowPhone=" + isShowPhone
				+ ", isVerifyIDNumber=" + isVerifyIDNumber
				+ ", createPartyNumber=" + createPartyNumber
				+ ", joinedPartyNumber=" + joinedPartyNumber + ", flowerNum="
				+ flowerNum + ", sexlimit=" + sexlimit + ", realNameLimit="
				+ realNameLimit + ", mailLimit=" + mailLimit
				+ ", phoneNoLimit=" + phoneNoLimit + ", qqLimit=" + qqLimit
				+ ", is_follow=" + is_follow + ", registerTime="
				+ registerTime + ", isOnLine=" + isOnLine + ", gpsPoint="
				+ gpsPoint + ", time=" + time + ", prestiges=" + prestiges
				+ ", track=" + track + ", distance=" + distance
				+ ", lastLoginTime=" + lastLoginTime + ", status=" + status
				+ ", thridId=" + thridId + ", thridType=" + thridType + "]";
	}


	/** 用户积分*/
	public int integral = 0;
	/**
	 * 真实姓名
	 */
	public String realName ="";

	/**联系方式*/
	public String qq ="";
	
	/**
	 * A null birthday is replaced by HiPigApp.defaultText in getBirthday.
	 */
	public String birthday ="";
	
}
