/*
 * Builds requests for member-related actions: profile and homepage reads, login, registration and
 * password reset, follows and blacklists, chat messages, location, greetings, friend lists,
 * finances and Alipay binding. Each method sets action and parameters on this object, may install
 * a reply handler, calls buildUrl() last and returns itself. The constructor sets module to
 * "Member", but many methods overwrite it with "friend", "publicity" or "user". Because module is
 * a field, that value stays for any later call on the same instance. Many methods also call
 * enableCache() and clearFlag() before buildUrl(), while reads such as getMemberInfo and
 * getProfile do not.
 */
package com.pelriza.bibi.request;

import android.content.Context;

import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.Action;
import com.pelriza.bibi.entity.ApkInfo;
import com.pelriza.bibi.entity.Attention;
import com.pelriza.bibi.entity.FinanceInfo;
import com.pelriza.bibi.entity.GPSPoint;
import com.pelriza.bibi.entity.Greet;
import com.pelriza.bibi.entity.MemberInfo;
import com.pelriza.bibi.entity.Msg;
import com.pelriza.bibi.entity.SingleChatMsg;
import com.pelriza.bibi.entity.Track;
import com.pelriza.bibi.net.DefaultHandler;
import com.pelriza.bibi.net.JSONItemHandler;
import com.pelriza.bibi.net.JSONListHandler;
import com.pelriza.bibi.net.JSONObjectHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberRequest extends BaseRequest {
	public MemberRequest(Context activity) {
		super(activity);
		module = "Member";
	}
	
	//參与派对
	public BaseRequest participate(String partyID){
		action = "participate";
		// Reads the member ID from HiPigApp.appState.memberInfo, so a null session or memberInfo
		// throws here. The ID is sent as a string through "" + concatenation.
		params.put("userID", "" + HiPigApp.appState.memberInfo.getMemberID());
		params.put("partyID", partyID);

		enableCache();
		clearFlag();

		buildUrl();
		return this;
	}

	//个人信息
	public BaseRequest getMemberInfo(int memberID){
		action = "getMemberInfo";
		// Adds the getTimestamp(11) entry alongside memberID. The reply's "MemberInfo" object is
		// parsed into a MemberInfo.
		params.add(HiPigApp.instance.getTimestamp(11));
		params.put("memberID", memberID);

		setHandler(new JSONObjectHandler<MemberInfo>(MemberInfo.class, "MemberInfo"));
		buildUrl();
		return this;
	}

	//实名认证
	public BaseRequest quickRealNameAuth(String realname, String idnumber, String front,String back ){
		action = "quickRealNameAuth";
		params.put("realName", realname);
		params.put("IDNumber", idnumber);
		params.put("frontPic", front);
		params.put("backPic", back);

		enableCache();
		clearFlag();

		buildUrl();
		return this;

	}

	//个人信息/动态
	public BaseRequest getActions(int memberID){
		action = "getActions";
		params.add(HiPigApp.instance.getTimestamp(7));
		params.put("memberID", memberID);

		// The reply is parsed as a list of Action with no key given, unlike the keyed list
		// handlers elsewhere.
		setHandler(new JSONListHandler<Action>(Action.class));
		buildUrl();
		return this;
	}

	public BaseRequest getCaptcha(){
		action = "getcaptcha";

		// No parameters are sent, and the handler picks the reply's "path" item.
		setHandler(new JSONItemHandler("path"));
		buildUrl();
		return this;
	}

	public BaseRequest resetPasswordWithCode(String username, String password, String code) {
		action = "retrieve_passwd";
		params.add(HiPigApp.instance.getTimestamp(7));
		// Sends step 2, with username, verification code and new password packed into one JSON
		// object under "data". confirmPasswordReset builds the same shape but first switches
		// module to "user", while this method keeps the current module.
		params.put("step", 2);

		JSONObject data = new JSONObject();

		try {
			data.put("username", username);
			data.put("valicode", code);
			data.put("password", password);

		} catch (Exception e){}

		params.put("data", data);

		buildUrl();
		return this;
	}

	//私信/关注
	public BaseRequest addFollowers(ArrayList<Integer> members){
		action = "addFollowers";
		params.add(HiPigApp.instance.getTimestamp(10));

		// The whole Integer list goes in through putRaw rather than put. The reply's "failID" list
		// is parsed into Integer values.
		params.putRaw("memberIDs", members);

		setHandler(new JSONListHandler<Integer>(int.class, "failID"));

		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	//私信/关注
	public BaseRequest deleteFollower(int id){
		action = "deleteFollower";
		params.add(HiPigApp.instance.getTimestamp(10));

		params.put("memberID", id);

		clearFlag();
		enableCache();
		buildUrl();
		return this;
	}

	//个人信息/隐私
	public BaseRequest setPrivateInfo(int status){
		action = "setPrivateInfo";
		params.put("status", status);

		clearFlag();
		enableCache();
		buildUrl();
		return this;
	}

	//个人信息/隐私
	public BaseRequest getPrivateInfo(){
		action = "getPrivateInfo";

		// Reads back the same "status" item that setPrivateInfo sends.
		setHandler(new JSONItemHandler("status"));

		clearFlag();
		enableCache();
		buildUrl();
		return this;
	}

	//登录注册
	public BaseRequest logout(){
		action = "logout";

		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	//注册
	public BaseRequest register(String password,String username,String s2, String s3, String s4){
		action = "register";

		// Sends username and password, and the handler picks the reply's "data" item.
		params.put("username", username);
		params.put("password", password);
		setHandler(new JSONItemHandler("data"));

		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	//注册
	public BaseRequest apiRegister(HashMap<String, String> map){
		action = "apiRegister";
		params.add(HiPigApp.instance.getTimestamp(11));
		// Copies every entry of the caller's map into the parameters after the timestamp entry.
		// Keys and values are whatever the caller supplies.
		params.putAll(map);
		setHandler(new JSONObjectHandler<MemberInfo>(MemberInfo.class, "MemberInfo"));

		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	//登录
	public BaseRequest loginWithToken(String nickname, String loginName,String token){
		action = "login";
		// loginName is sent twice: as the top-level "method", and as "type" inside the data object
		// next to account and token.
		params.put("method", loginName);

		JSONObject data = new JSONObject();

		try {
			data.put("account", nickname);
			data.put("type", loginName);
			data.put("token", token);

		} catch (JSONException e){
			e.printStackTrace();
		}

		params.put("data", data);
		setHandler(new JSONItemHandler("data"));

		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	//登录
	public BaseRequest apiLogin(String openid, String loginName,String clientType, String code){
		action = "apiLogin";
		// Unlike loginWithToken, the account, type, client type and device code go in as separate
		// top-level parameters. The reply's "MemberInfo" object is parsed.
		params.add(HiPigApp.instance.getTimestamp(11));

		params.put("apiAccount", openid);
		params.put("type", loginName);
		params.put("clientType", clientType);
		params.put("deviceCode", code);

		setHandler(new JSONObjectHandler<MemberInfo>(MemberInfo.class, "MemberInfo"));

		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	//登录
	public BaseRequest loginWithPassword(String loginName, String password, String postAddress, String logAddress,String method){
		action = "login";
		// Uses the same "login" action as loginWithToken, but calls neither enableCache() nor
		// clearFlag() and adds a timestamp entry.
		params.add(HiPigApp.instance.getTimestamp(11));

		JSONObject data = new JSONObject();

		try {
			data.put("username", loginName);
			data.put("password", password);

		} catch (Exception e){}

		params.put("data", data);

		// The method argument is a string sent as the "method" parameter. The reply's "data" object
		// is parsed as MemberInfo.
		params.put("method", method);

		setHandler(new JSONObjectHandler<MemberInfo>(MemberInfo.class, "data"));
		buildUrl();
		return this;
	}

	//通讯录
	public BaseRequest getFollows(String type, int memberID){
		action = "getfollows";
		// getFollowsByStatus sends the same action and status without memberID. Both parse the
		// reply as a list of Attention.
		params.put("status", type);
		params.put("memberID", memberID);
		params.add(HiPigApp.instance.getTimestamp(3));

		setHandler(new JSONListHandler<Attention>(Attention.class));
		buildUrl();
		return this;
	}
	
	public BaseRequest getFollowsByStatus(String status) {
		action = "getfollows";
		params.put("status", status);
		params.add(HiPigApp.instance.getTimestamp(3));

		setHandler(new JSONListHandler<Attention>(Attention.class));
		buildUrl();
		return this;
	}

	//通讯录
	public BaseRequest moveToBlack(int memberID,boolean cancel){
		action = "moveToBlack";
		params.add(HiPigApp.instance.getTimestamp(10));
		params.put("memberID", memberID);
		// The same action serves both values of cancel, which is sent as a boolean alongside
		// memberID.
		params.put("cancel", cancel);

		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	
	public BaseRequest getSingleMsgs(int memberID) {
		action = "getSingleMsgs";
		params.add(HiPigApp.instance.getTimestamp(1));
		params.put("memberID", memberID);

		// The reply is parsed as one SingleChatMsg object with no key, whereas getMyMessages
		// parses a list of Msg.
		setHandler(new JSONObjectHandler<SingleChatMsg>(SingleChatMsg.class));
		buildUrl();
		return this;
	}
	
	//聊天
	public BaseRequest getMyMessages(){
		action = "getMyMessages";
		params.add(HiPigApp.instance.getTimestamp(1));

		setHandler(new JSONListHandler<Msg>(Msg.class));
		buildUrl();
		return this;
	}

	//足迹
	public BaseRequest getMyTrack(){
		action = "getMyTrack";

		setHandler(new JSONListHandler<Track>(Track.class));
		buildUrl();
		return this;
	}

	//聊天
	public BaseRequest sendSingleMsg(Msg msg){
		action = "sendSingleMsg";
		params.add(HiPigApp.instance.getTimestamp(1));

		// The Msg object goes in whole through putRaw, and the handler picks the reply's "time"
		// item.
		params.putRaw("msg", msg);

		setHandler(new JSONItemHandler("time"));

		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	//更改密码
	public BaseRequest modifyPassword(String oldPwd, String newPwd) {
		action = "modify_password";
		params.add(HiPigApp.instance.getTimestamp(11));
		
		params.put("oldPsw", oldPwd).put("password", newPwd);
		
		enableCache();
		clearFlag();
		
		buildUrl();
		return this;
	}

	public BaseRequest getSystemMsg(){
		action = "getSystemMsg";
		params.add(HiPigApp.instance.getTimestamp(11));

		setHandler(new JSONListHandler<Msg>(Msg.class));
		buildUrl();
		return this;
	}

	public BaseRequest modifyGps(GPSPoint poi){
		action = "modifyGPS";
		params.add(HiPigApp.instance.getTimestamp(11));

		// poi must be non-null. Its two coordinate getters fill jgps and wgps, and DefaultHandler
		// is set explicitly as the reply handler.
		params.put("jgps", poi.getJ_gps()).put("wgps", poi.getW_gps());

		setHandler(new DefaultHandler());
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	//打招呼
	public BaseRequest sendGreet(Greet greet, int id, String content){
		action = "greet";

		// The Greet object goes in whole through putRaw, alongside the target memberID and the
		// content text.
		params.putRaw("greet", greet);
		params.put("memberID", id);
		params.put("content", content);

		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	
 	public BaseRequest sendValidCode(String phoneNumber) {
		// Switches module to "publicity" for this instance. The type parameter is always the
		// literal "login".
		module = "publicity";
		action = "send_valicode";
		
		params.put("phonum", phoneNumber);
		params.put("type", "login");
		
		enableCache();
		clearFlag();
		
		buildUrl();
		return this;
	}
	
	//找回密码
	public BaseRequest requestPasswordReset(String credential) {
		// Step 1 of the reset sends only the username inside "data". confirmPasswordReset then
		// sends step 2 with the password and verification code added.
		module = "user";
		action = "retrieve_passwd";
		
		JSONObject data = new JSONObject();		
		try {
			data.put("username", credential);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		params.put("step", 1);
		params.put("data", data);
		
		enableCache();
		clearFlag();
		
		buildUrl();
		return this;
	}
	
	//找回密码
	public BaseRequest confirmPasswordReset(String credential, String password, String verifyCode) {
		module = "user";
		action = "retrieve_passwd";
		
		JSONObject data = new JSONObject();
		try {
			data.put("username", credential);
			data.put("password", password);
			data.put("valicode", verifyCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("step", 2);
		params.put("data", data);
		
		enableCache();
		clearFlag();
		
		buildUrl();
		return this;
	}

	//个人中心/change phone
	public BaseRequest bindPhone(String auth, String phone, String pwd) {
		action = "bind_phone";

		// The verification code goes as valicode and the phone number as phonum.
		params.put("valicode", auth).put("phonum", phone);
		enableCache();
		clearFlag();

		buildUrl();
		return this;
	}

	public BaseRequest resetPassword(String authCode) {
		action = "resetPsw";

		params.put("authCode", authCode);

		enableCache();
		clearFlag();

		buildUrl();
		return this;
	}

	//个人中心
	public BaseRequest getProfile() {
		action = "get_profile";
		params.add(HiPigApp.instance.getTimestamp(11));

		setHandler(new JSONObjectHandler<MemberInfo>(MemberInfo.class, "data"));
		buildUrl();
		return this;
	}	
	//编辑资料
	public BaseRequest updateProfile(HashMap<String, String> map) {
		action = "profile";
		params.add(HiPigApp.instance.getTimestamp(11));
		params.putAll(map);
		
		enableCache();
		clearFlag();
		
		buildUrl();
		return this;
	}
	//他的空间
	public BaseRequest getHomepage(int uid, int page) {
		action = "get_homepage";
		params.add(HiPigApp.instance.getTimestamp(11));
		params.put("uid", uid).put("page", page);

		setHandler(new JSONItemHandler("data"));
		
		enableCache();
		clearFlag();
		
		buildUrl();
		return this;
	}
	
	//通讯录/好友
	public BaseRequest getFriends() {
		// Switches module to "friend" and sends the same action and timestamp as
		// FriendRequest.getFriendList, but installs no ContactsItem handler.
		module = "friend";
		action = "get_friendlist";
		
		params.add(HiPigApp.instance.getTimestamp(3));
		buildUrl();
		return this;
	}
	
	//通讯录/好友
	public BaseRequest addFriendByUid(String uid) {
		module = "friend";
		action = "add_friend";
		
		params.put("uid", uid);
		enableCache();
		clearFlag();
		
		buildUrl();
		return this;
	}
	
	//通讯录/好友
	public BaseRequest deleteFriendByUid(String uid) {
		module = "friend";
		action = "delete_friend";
		
		params.put("uid", uid);
		enableCache();
		clearFlag();
		
		buildUrl();
		return this;
	}
	
	//通讯录/黑名单
	public BaseRequest addBlacklistByUid(String uid) {
		module = "friend";
		action = "add_blacklist";
		
		params.put("uid", uid);
		enableCache();
		clearFlag();
		
		buildUrl();
		return this;
	}
	
	//通讯录/黑名单
	public BaseRequest deleteBlacklistByUid(String uid) {
		module = "friend";
		action = "delete_blacklist";
		
		params.put("uid", uid);
		enableCache();
		clearFlag();
		
		buildUrl();
		return this;
	}
	
	//通讯录/黑名单
	public BaseRequest getBlacklistPage(int page) {
		// Same action as FriendRequest.getBlacklist, but no MemberInfo list handler is set here.
		module = "friend";
		action = "get_blacklist";
		
		params.put("page", page);
		enableCache();
		clearFlag();
		
		buildUrl();
		return this;
	}
	
	//通讯录/兴趣图谱
	public BaseRequest getInterestList() {
		module = "friend";
		action = "get_interest";

		enableCache();
		clearFlag();
		
		buildUrl();
		return this;
	}
	
	//通讯录/Rich rank
	public BaseRequest getRichListPage(String page, String type) {
		module = "friend";
		action = "get_richlist";
		params.put("page", page);
		params.put("type", type);
		
		enableCache();
		clearFlag();
		
		buildUrl();
		return this;
	}
	
	//通讯录/Well rank
	public BaseRequest getWellListPage(String page, String type) {
		module = "friend";
		action = "get_welllist";
		params.put("page", page);
		params.put("type", type);
		
		enableCache();
		clearFlag();
		
		buildUrl();
		return this;
	}
	
	public BaseRequest getAppraise(int uid) {
		// Leaves module untouched, so after a call such as getFriends on the same instance this
		// request goes out under "friend" rather than "Member".
		action = "appraise";
		
		params.put("uid", uid);
		setHandler(new JSONItemHandler("data"));
		enableCache();
		clearFlag();
		
		buildUrl();
		return this;
	}
	
	//资料
	public BaseRequest getBaseInfo(int uid) {
		action = "baseinfo";
		
		params.put("uid", uid);
		setHandler(new JSONItemHandler("data"));
		enableCache();
		clearFlag();
		
		buildUrl();
		return this;
	}
	
	public BaseRequest getUnread() {
		action = "get_unread";
		
		setHandler(new JSONItemHandler("data"));
		enableCache();
		clearFlag();
		
		buildUrl();
		return this;
	}
	
	public BaseRequest checkUpdate() {
		// Runs under module "publicity", and the reply's "data" object is parsed into ApkInfo.
		module = "publicity";
		action = "check_update";
		
		setHandler(new JSONObjectHandler<ApkInfo>(ApkInfo.class, "data"));
		enableCache();
		clearFlag();
		
		buildUrl();
		return this;
	}
	
	public BaseRequest bindAlipay(String name, String account) {
		// Switches module to "user". The account goes under the key "alipay" and the holder's name
		// under "name".
		module = "user";
		action = "bind_alipay";
		
		params.put("name", name);
		params.put("alipay", account);
		enableCache();
		clearFlag();
		
		buildUrl();
		return this;
	}
	
	public BaseRequest unbindAlipay() {
		module = "user";
		action = "unbind_alipay";
		
		enableCache();
		clearFlag();
		
		buildUrl();
		return this;
	}
	
	public BaseRequest getFinances() {
		module = "user";
		action = "my_finances";
		
		setHandler(new JSONItemHandler("data"));
		enableCache();
		clearFlag();
		
		buildUrl();
		return this;
	}
	
	public BaseRequest getFinanceList(int page, int type) {
		module = "user";
		action = "finance_list";
		
		params.put("page", page);
		// The type argument is sent under the key "status", and the "data" array is parsed into
		// FinanceInfo items.
		params.put("status", type);
		
		setHandler(new JSONListHandler<FinanceInfo>(FinanceInfo.class, "data"));
		enableCache();
		clearFlag();
		
		buildUrl();
		return this;
	}
}
