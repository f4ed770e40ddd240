/*
 * Builds request descriptions for the Party module, one public method per server action. Each
 * method sets the inherited action field to its action name and adds its arguments to params:
 * plain values through put, entity objects and hand-built JSON through putJson, and id lists
 * wrapped in a JSONArray. Where a reply must be parsed, the method installs a JSON handler for the
 * expected object, list or single field. Every method calls buildUrl only after action, params and
 * any handler are set, then returns this so the caller can pass the finished BaseRequest on.
 * Methods that send changes usually call enableCache and then clearFlag before buildUrl, while
 * most lookups skip both.
 */
package com.pelriza.bibi.request;

import android.content.Context;

import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.Comment;
import com.pelriza.bibi.entity.Conditions;
import com.pelriza.bibi.entity.EnrollDate;
import com.pelriza.bibi.entity.JoinInfo;
import com.pelriza.bibi.entity.JoinInfoAgo;
import com.pelriza.bibi.entity.MemberInfo;
import com.pelriza.bibi.entity.Msg;
import com.pelriza.bibi.entity.PartyBaseInfo;
import com.pelriza.bibi.entity.PartyFee;
import com.pelriza.bibi.entity.PartyMember;
import com.pelriza.bibi.entity.PartyOffline;
import com.pelriza.bibi.entity.PartyOnline;
import com.pelriza.bibi.entity.PartyTracks;
import com.pelriza.bibi.entity.Schedule;
import com.pelriza.bibi.entity.Talk;
import com.pelriza.bibi.entity.Task;
import com.pelriza.bibi.entity.Track;
import com.pelriza.bibi.entity.Travel;
import com.pelriza.bibi.net.JSONItemHandler;
import com.pelriza.bibi.net.JSONListHandler;
import com.pelriza.bibi.net.JSONObjectHandler;
import com.pelriza.bibi.net.JoinInfoHandler;
import com.pelriza.bibi.util.ActivityContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields of its own; every builder writes to the action, params and handler this
 * instance inherits, and hands back that same instance.
 */
public class PartyRequest2 extends BaseRequest {
	public PartyRequest2(Context context) {
		super(context);
		// The module name is set once here for all requests this instance builds; the builder
		// methods replace only action.
		module = "Party";

	}

	// 修改基础信息
	// 参数 PartyBaseInfo info 活动/队伍基础信息
	public BaseRequest modifyPartyInfo(PartyBaseInfo info) {
		action = "modifyPartyInfo";
		// Only the six builders from modifyPartyInfo through getAskForPartyInfo append HiPigApp's
		// getTimestamp(6) value ahead of their named parameters; the rest send no such value.
		params.append(HiPigApp.instance.getTimestamp(6));
		params.putJson("info", info);
		// The handler is keyed on partyID, the same key used by createOfflineParty and
		// createOnlineParty.
		setHandler(new JSONItemHandler("partyID"));
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	// 投票
	// objectID(必填)(int)----投票对象id
	// objectType(必填)(str)----投票对象类型 party/team
	// userID(必填)(int)----用户ID 当前用户ID
	public BaseRequest vote(int objectID, String objectType, int userID) {
		action = "vote";
		params.append(HiPigApp.instance.getTimestamp(6));
		params.put("objectID", objectID);
		params.put("objectType", objectType);
		params.put("userID", userID);
		// vote is the only builder here that uses JoinInfoHandler, keyed on msg.
		setHandler(new JoinInfoHandler("msg"));
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	// 获取活动/队伍中某一个动态
	// partyID(int)---活动/队伍ID
	// talkID(int) ---动态ID
	// 返回 Talk对象
	public BaseRequest getTalkPhoto(int partyID, int talkID) {
		action = "gettalkphoto";
		params.append(HiPigApp.instance.getTimestamp(6));
		params.put("partyID", partyID);
		params.put("talkID", talkID);
		// getTalkPhoto parses one Talk object, while getPartyPhotos below parses a list of the
		// same Talk type.
		setHandler(new JSONObjectHandler(Talk.class));
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	// 获取活动/队伍中照片
	// param partyID(int) 活动/队伍
	// 返回 List<talk>
	public BaseRequest getPartyPhotos(int partyID) {
		action = "getpartyphotos";
		params.append(HiPigApp.instance.getTimestamp(6));
		params.put("partyID", partyID);
		setHandler(new JSONListHandler(Talk.class));
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	// 申请参加活动/队伍
	// partyID (int) 活动/队伍ID
	// joinInfo (JoinInfo) 申请资料信息
	// conditions(Conditions) 入决条件
	// extendID(int) 申请者的userID
	public BaseRequest askForParty(int partyID, JoinInfo joinInfo,
			Conditions conditions, int extendID) {
		// No setHandler call follows, unlike getAskForPartyInfo, so this builder installs no
		// parser for the reply.
		action = "askForParty";
		params.append(HiPigApp.instance.getTimestamp(6));
		params.put("partyID", partyID);
		params.put("extendID", extendID);
		params.putJson("joinInfo", joinInfo);
		params.putJson("conditions", conditions);
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	// 获取历史报名表
	// partyID(int) 活动/队伍ID
	// num(List<String>) 报名表字段列表，为空时不传
	// 返回 List<JoinInfoAgo>
	public BaseRequest getAskForPartyInfo(int partyID, ArrayList<String> num) {
		action = "getAskForPartyInfo";
		params.append(HiPigApp.instance.getTimestamp(6));
		params.put("partyID", partyID);
		// A null or empty num list sends no joinInfo key at all; for example, an empty ArrayList
		// sends only the timestamp and partyID.
		if (num != null && !num.isEmpty()) {
			params.put("joinInfo", num);
		}
		// The same joinInfo name that names the request key is passed to the list handler along
		// with JoinInfoAgo.
		setHandler(new JSONListHandler(JoinInfoAgo.class, "joinInfo"));
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	// 获取活动/队伍列表
	// flag(int) 标签 0 最新 1 最热 2 最多人订阅的 3 按指定分类搜索用
	// value(str)标签的值 当为3时 为关键字
	// 返回 List < PartyBaseInfo > 活动或者队伍列表
	public BaseRequest getPartys(int flag, String value) {
		// Unlike the builders above, getPartys appends no timestamp.
		action = "getPartys";
		params.put("flag", flag);
		// A null value leaves the value key out, so a listing can be sent with only flag.
		if (value != null)
			params.put("value", value);
		setHandler(new JSONListHandler(PartyBaseInfo.class));
		// Only the flag 0 listing enables the cache and clears the flag; flags 1, 2 and 3 skip
		// both.
		if (flag == 0) {
			enableCache();
			clearFlag();
		}
		buildUrl();
		return this;
	}

	/**
	 * 获取活动或者战队的基本信息
	 */
	public BaseRequest getPartyBaseInfo(int id) {
		action = "getPartyBaseInfo";
		params.put("partyID", id);
		setHandler(new JSONObjectHandler(PartyBaseInfo.class));
		buildUrl();
		return this;
	}

	public BaseRequest getPartyContent(int id) {
		action = "getPartyContent";
		params.put("partyID", id);
		// The reply is parsed into ActivityContent, a type from the util package rather than the
		// entity package.
		setHandler(new JSONObjectHandler(ActivityContent.class));
		buildUrl();
		return this;
	}

	public BaseRequest getManagerMsgs(int id) {
		action = "getManagerMsgs";
		params.put("partyID", id);
		setHandler(new JSONListHandler(Msg.class));
		buildUrl();
		return this;
	}

	/**
	 * 关注差异活动
	 * 
	 * @param partyID
	 *            （必填）(int)----活动/队伍id
	 */
	public BaseRequest likeParty(int partyID) {
		// Like most cached builders that send changes, likeParty sets no handler.
		action = "likeParty";
		params.put("partyID", partyID);
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	/**
	 * 管理员通过或拒绝会员申请
	 * 
	 * @param partyID
	 *            （必填）(int)----活动/队伍id
	 * @param memberIDs
	 *            （必填） List<int>----申请会员id
	 * @param status
	 *            （必填） (int)----状态 0未通过， 1通过
	 */
	public BaseRequest verifyMember(int partyID, List<Integer> memberIDs,
			int status) {
		action = "verifyMember";
		params.put("partyID", partyID);
		// The id list is wrapped in a JSONArray so that it goes out as a single array value under
		// memberIDs.
		params.put("memberIDs", new JSONArray(memberIDs));
		params.put("status", status);
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	/**
	 * 批量审核成员申请
	 * 
	 * @param partyID
	 *            （必填）（int）----活动/队伍id
	 * @param memberIDs
	 *            （必填）List<int>----申请会员ID List
	 * @param status
	 *            （必填）（int）----状态 0未通过， 1通过
	 */
	public BaseRequest verifyMemberBatch(int partyID, List<Integer> memberIDs,
			int status) {
		// This builder sends the same verifyMember action and the same three parameters as
		// verifyMember, so the two methods produce identical requests.
		action = "verifyMember";
		params.put("partyID", partyID);
		params.put("memberIDs", new JSONArray(memberIDs));
		params.put("status", status);
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	// 退出活动或队伍
	// partyID (必填) (int)----活动/队伍id
	public BaseRequest exitParty(int partyID) {
		action = "exitParty";
		params.put("partyID", partyID);
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	// 发出队伍/活动邀请
	// partyID(必填) (int)---队伍/活动ID
	// memberIDs(必填)(List<int>)---- 受邀用户的userid
	// 返回 failID ---List<int> 邀请失败的userid
	public BaseRequest inviteMembers(int partyID, List<Integer> memberIDs) {
		// The action string is invites, not the method name, and the list handler is keyed on
		// failID with Integer elements.
		action = "invites";
		params.put("partyID", partyID);
		params.put("memberIDs", new JSONArray(memberIDs));
		setHandler(new JSONListHandler(Integer.class, "failID"));
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	// 分类获取活动/队伍成员
	// partyID --- (必填)(int) 活动/队伍ID
	// type --- status(Optional[str]) 状态标签 5：未付款；4：已付款；1：通过审核；0：申请中 默认
	// 0：申请中
	// 返回 PartyMember对象
	public BaseRequest getPartyMembers(int partyID, String type) {
		action = "getPartyMembers";
		params.put("partyID", partyID);
		// A null type sends no type key at all.
		if (type != null) {
			params.put("type", type);
		}
		// The reply here is parsed as a single PartyMember object, whereas getVerifyMembers parses
		// a list of PartyMember.
		setHandler(new JSONObjectHandler(PartyMember.class));
		buildUrl();
		return this;
	}

	/**
	 * 发表动态接口
	 */
	public BaseRequest releaseTalk(Talk talk, int partyID) {
		action = "releaseTalk";
		params.putJson("talk", talk);
		params.put("partyID", partyID);
		// The talkID handler pulls the new talk's id out of the reply, in the same way that the
		// create methods read partyID.
		setHandler(new JSONItemHandler("talkID"));
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	/**
	 * 获取活动或者队伍动态
	 */
	public BaseRequest getPartyTalks(int partyID) {
		action = "getPartyTalks";
		params.put("partyID", partyID);
		setHandler(new JSONListHandler(Talk.class));
		buildUrl();
		return this;
	}

	/**
	 * 喜欢动态接口
	 * 
	 * @param talkID
	 *            （必填）(int)---TalkID
	 */
	public BaseRequest likeTalk(int talkID) {
		action = "likeTalk";
		params.put("talkID", talkID);
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	/**
	 * 禁言队伍成员或解除禁言
	 * 
	 * @param partyID
	 *            （必填）(int)----活动/队伍id
	 * @param memberID
	 *            （必填）(int) ---- 会员id
	 * @param status
	 *            （必填） (bool)----状态 0为恢复正常 1为禁言
	 */
	public BaseRequest shutUp(int partyID, int memberID, boolean status) {
		action = "shutup";
		params.put("partyID", partyID);
		params.put("memberID", memberID);
		// status is passed as a Java boolean value.
		params.put("status", status);
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	/**
	 * 获取用户个人的差异活动轨迹
	 * 
	 * @param partyID
	 *            （必填）(int)活动/队伍id
	 */
	public BaseRequest getMyTrack(int partyID) {
		action = "getMyTrack";
		params.put("partyID", partyID);
		// getMyTrack and getOthersTrack send the same parameter and the same Track object handler;
		// only the action differs.
		setHandler(new JSONObjectHandler(Track.class));
		buildUrl();
		return this;
	}

	/**
	 * 获取其他成员个人的差异活动轨迹
	 * 
	 * @param partyID
	 *            （必填）(int)活动/队伍id
	 */
	public BaseRequest getOthersTrack(int partyID) {
		action = "getOthersTrack";
		params.put("partyID", partyID);
		setHandler(new JSONObjectHandler(Track.class));
		buildUrl();
		return this;
	}

	/**
	 * 摇一摇接口
	 * 
	 * @param partyID
	 *            （必填）(int)----活动/队伍id
	 */
	public BaseRequest shake(int partyID) {
		action = "shake";
		params.put("partyID", partyID);
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	/**
	 * 获取活动行程详情列表
	 * 
	 * @param partyID
	 *            （必填）(int)----活动/队伍id
	 */
	public BaseRequest getPartyTravelDetail(int partyID) {
		action = "getPartyTravelDetail";
		params.put("partyID", partyID);
		setHandler(new JSONListHandler(Travel.class));
		buildUrl();
		return this;
	}

	/**
	 * Same parameter and Travel list handler as getPartyTravelDetail; only the action name
	 * differs.
	 */
	public BaseRequest getPartyTravelSimple(int partyID) {
		action = "getPartyTravelSimple";
		params.put("partyID", partyID);
		setHandler(new JSONListHandler(Travel.class));
		buildUrl();
		return this;
	}

	/**
	 * 获取活动日程表
	 * 
	 * @param partyID
	 *            （必填）(int)----活动/队伍id
	 * @return List<Schedule>
	 */
	public BaseRequest getPartySchedules(int partyID) {
		action = "getPartySchedules";
		params.put("partyID", partyID);
		// The handler is given the key Schedules with a capital S, while offlineSetting writes
		// schedules in lower case.
		setHandler(new JSONListHandler(Schedule.class, "Schedules"));
		buildUrl();
		return this;
	}

	/**
	 * 线下群约预处理
	 * 
	 * @param partyOffline
	 *            （必填）(JSON object)----线下群约的实例化对象
	 * @return partyID
	 */
	public BaseRequest createOfflineParty(PartyOffline partyOffline) {
		action = "createOfflineParty";
		params.putJson("partyOffline", partyOffline);
		setHandler(new JSONItemHandler("partyID"));
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
/**
 * 线下群约设置
 * @param enrollDate	报名日期对象jsonobject
 * @param limintWay	报名权限 ：不限 pass ；仅邀请inv;密码pwd
 * @param password	如果limitWay==pwd 则password不能为空
 * @param agreement	参与协议
 * @param schedules	日程表
 * @param partyFee	线下群约费用
 * @param totalNum	总人数，大于0时才提交
 * @param partyID	（必填）(int)----活动ID
 */
	public BaseRequest offlineSetting(EnrollDate enrollDate, String limintWay,
			String password, String agreement, ArrayList<Schedule> schedules,
			PartyFee partyFee, int totalNum, int partyID) {
		action = "offlineSetting";
		// Collects the optional settings into one JSONObject. Each setting is added only when it
		// is non-null, or for totalNum only when positive, and the object is then sent under
		// partyOffline with partyID alongside it.
		JSONObject json = new JSONObject();
		try {
			// A null enrollDate sends no enrollDate key; otherwise only its startTime and endTime
			// are copied.
			if (enrollDate != null) {
				JSONObject enrollJson = new JSONObject();
				enrollJson.put("startTime", enrollDate.startTime);
				enrollJson.put("endTime", enrollDate.endTime);
				json.put("enrollDate", enrollJson);
			}
			if (limintWay != null) {
				json.put("partyLimit", limintWay);
				// partyPsw is added only when limintWay is exactly pwd; with pass or inv the
				// password argument is ignored. With pwd and a null password, partyPsw is left
				// out, because org.json's put removes a key whose value is null.
				if ("pwd".equals(limintWay)) {
					json.put("partyPsw", password);
				}
			}
			if (agreement != null)
				json.put("agreement", agreement);
			// Each Schedule is copied field by field into a fresh object, in list order; an empty
			// list still sends an empty schedules array.
			if (schedules != null) {
				JSONArray jsonArray = new JSONArray();
				for (int i = 0 ; i < schedules.size() ; i++) {
					JSONObject scheduleJson = new JSONObject();
					Schedule schedule = schedules.get(i);
					scheduleJson.put("day", schedule.getDay());
					scheduleJson.put("time", schedule.getTime());
					scheduleJson.put("timeConsuming", schedule.getTimeConsuming());
					scheduleJson.put("address", schedule.getAddress());
					scheduleJson.put("description", schedule.getDescription());
					scheduleJson.put("weight", schedule.getWeight());
					jsonArray.put(scheduleJson);
				}
				json.put("schedules", jsonArray);
			}
			if (partyFee != null) {
				JSONObject feeJson = new JSONObject();
				feeJson.put("feeType", partyFee.getFeeType());
				feeJson.put("feeAmount", partyFee.getFeeAmount());
				json.put("partyFee", feeJson);
			}
			// A totalNum of 0 or below is left out; for example, 0 sends no totalNum key and 12
			// sends totalNum 12.
			if (totalNum > 0) {
				json.put("totalNum", totalNum);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The hand-built JSONObject goes to putJson here in place of an entity, because the keys
		// were chosen field by field above.
		params.putJson("partyOffline", json);
		params.put("partyID", partyID);
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	/**
	 * 队伍创建
	 * @param partyOnline  (JSON object)----线上队伍的实例化对象
	 * @return partyID
	 */
	public BaseRequest createOnlineParty(PartyOnline partyOnline) {
		action = "createOnlineParty";
		params.putJson("partyOnline", partyOnline);
		setHandler(new JSONItemHandler("partyID"));
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	/**
	 * 队伍设置
	 * @param limintWay	报名权限 ：不限 pass ；仅邀请inv;密码pwd
	 * @param password	如果limitWay==pwd 则password不能为空
	 * @param agreement	参与协议
	 * @param partyID	（必填）(int)----队伍ID
	 */
	public BaseRequest onlineSetting(String limintWay,
			String password, String agreement, int partyID) {
		action = "onlineSetting";
		// Applies the same partyLimit, partyPsw and agreement rules as offlineSetting, without
		// dates, schedules, fee or totalNum, and sends the result under partyOnline instead.
		JSONObject json = new JSONObject();
		try {
			if (limintWay != null) {
				json.put("partyLimit", limintWay);
				if ("pwd".equals(limintWay)) {
					json.put("partyPsw", password);
				}
			}
			if (agreement != null)
				json.put("agreement", agreement);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.putJson("partyOnline", json);
		params.put("partyID", partyID);
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	/**
	 * 设置或取消管理员
	 * @param partyID int 活动ID
	 * @param memberID int 成员ID
	 * @param status boolean true设置管理员 false取消管理员
	 */
	public BaseRequest setManage(int partyID,int memberID,boolean status){
		action = "setManage";
		params.put("partyID", partyID);
		params.put("memberID",memberID);
		params.put("status", status);
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	/**
	 * 辞去管理员
	 * @param partyID int 活动ID
	 */
	public BaseRequest resignManage(int partyID){
		action =  "resignManage";
		params.put("partyID", partyID);
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	/**
	 * 踢会员
	 * @param partyID int 活动ID
	 * @param memberID int 成员ID
	 */
	public BaseRequest kickMember(int partyID,int memberID){
		action = "kickMember";
		params.put("partyID", partyID);
		params.put("memberID",memberID);
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	
	/**
	 * 推荐动态接口
	 * @param talkID	(必填)(int)  动态ID
	 */
	public BaseRequest recommendTalk(int talkID) {
		action = "recommendtalk";
		params.put("talkID", talkID);
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	/**
	 * 活动评分接口
	 * @param partyID	必填）(int)----活动的partyID
	 * @param value	（必填）(str)----分数取值集合（0 差；1 中；2 良；3 优）
	 */
	public BaseRequest grade(int partyID,String value){
		action = "grade";
		params.put("partyID", partyID);
		params.put("value", value);
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	/**
	 * 活动重新做
	 * @param partyID	（必填）(int)----活动的partyID
	 */
	public BaseRequest restartParty(int partyID){
		action = "restartParty";
		params.put("partyID", partyID);
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	/**
	 * 登记
	 * @param partyID	（必填）(int)----活动的partyID
	 * @return mktime
	 */
	public BaseRequest registration(int partyID) {
		action = "registration";
		params.put("partyID", partyID);
		// The handler is keyed on mktime, the single value this registration reply is read for.
		setHandler(new JSONItemHandler("mktime"));
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	/**
	 * 获取登记信息
	 * @param partyID	（必填）(int)活动的partyID
	 * @return List<MemberInfo>
	 */
	public BaseRequest getRegistration(int partyID) {
		action = "getregsitration";
		params.put("partyID", partyID);
		// getRegistration parses a MemberInfo list yet still enables the cache and clears the
		// flag, unlike most other lookups here.
		setHandler(new JSONListHandler(MemberInfo.class));
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	/**
	 * 确认登记信息
	 * @param memberIDs	（必填）List<int> 选中的会员list
	 * @param partyID	（必填）(int)活动的partyID
	 */
	public BaseRequest confirmRegistration(ArrayList<Integer> memberIDs,
			int partyID) {
		action = "confirmregistration";
		params.put("partyID",partyID);
		// The chosen member ids go out as one JSONArray, after partyID.
		params.put("memberIDs",new JSONArray(memberIDs));
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	
	/**
	 * 搜索tag接口
	 * @param word (必填)(Str) --- 搜索关键字
	 * @return List<PartyBaseInfo>
	 */
	public BaseRequest searchPartysForTag(String word){
		action = "searPartysForTag";
		params.put("word", word);
		setHandler(new JSONListHandler(PartyBaseInfo.class));
		buildUrl();
		return this;
	}
	
	/** 登记 资格审核用户列表
	 * @param partyID  (必填)(int)----活动的partyID
	 * @return List<PartyMember>
	 */
	public BaseRequest getVerifyMembers(int partyID) {
		action = "getVerifyMembers";
		params.put("partyID", partyID);
		// The reply is parsed as a list of PartyMember, whereas getPartyMembers parses a single
		// PartyMember object.
		setHandler(new JSONListHandler(PartyMember.class));
		buildUrl();
		return  this;
	}
	
	/**
	 * 删除动态
	 * @param talkID (必填)(int)----动态ID
	 */
	public BaseRequest deleteTalk(int talkID) {
		action = "deleteTalk";
		params.put("talkID", talkID);
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	
	/**
	 * 评论动态
	 * @param comment 评论表对象JSONObject(必填)
	 * @param partyID  (必填)(int)----活动的partyID
	 */
	public BaseRequest commentTalk(Comment comment, int partyID) {
		action = "commentTalk";
		params.putJson("comment", comment);
		params.put("partyID", partyID);
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	
	/**
	 * 获取动态所有评论
	 * @param partyID (必填)(int)----活动的partyid
	 * @param talkID (必填)(int)----动态ID
	 * @param item item不大于1时返回Talk对象，否则返回List<Comment>
	 */
	
	public BaseRequest getTalkComments(int partyID,int talkID,int item) {
		action = "getTalkComments";
		params.put("talkID", talkID);
		params.put("partyID", partyID);
		params.put("item", item);
		// An item of 1 or less, including 0 and negative values, installs a Talk object handler,
		// and anything larger installs a Comment list handler; for example, item 1 yields a Talk
		// and item 5 yields a List of Comment. The item value is sent in both cases.
		if(item <= 1) {
			setHandler(new JSONObjectHandler(Talk.class));
		} else {
			setHandler(new JSONListHandler(Comment.class));
		}
		buildUrl();
		return this;
	}
	
	public BaseRequest getTalkCommentList(int partyID,int talkID) {
		// Uses the same getTalkComments action but sends no item and always parses a Comment list.
		action = "getTalkComments";
		params.put("talkID", talkID);
		params.put("partyID", partyID);
		setHandler(new JSONListHandler(Comment.class));
		buildUrl();
		return this;
	}
	
	
	/**
	 * 开始下一步
	 * @param partyID (必填)(int)----活动的partyid
	 * @param index (必填)(int)----任务执行的进度
	 */
	
	public BaseRequest nextStep(int partyID,int index) {
		action = "nextStep";
		params.put("partyID", partyID);
		// index is sent as given, with no range check here.
		params.put("index", index);
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}

	/**
	 * 获取未读动态
	 * @param partyID （必填）(int)----活动/队伍id
	 */

	public BaseRequest getUnreadTalks(int partyID) {
		action = "getUnreadTalks";
		params.put("partyID", partyID);
		// getUnreadTalks enables the cache and clears the flag but sets no handler.
		enableCache();
		clearFlag();
		buildUrl();
		return this;
	}
	
	/**
	 * 获取差异活动的定位轨迹
	 * @return List<PartyTracks> 成员名称与新的轨迹坐标
	 */
	public BaseRequest getPartyTracks(int partyID) {
		action = "getPartyTracks";
		params.put("partyID", partyID);
		// The PartyTracks list handler is keyed on partyTracks.
		setHandler(new JSONListHandler(PartyTracks.class,"partyTracks"));
		buildUrl();
		return this;
	}
	
	/**
	 * 获取或停止 定位轨迹
	 * @param status (必填)(int)----新的队员轨迹加入或取消定位
	 */
	public BaseRequest track(int status,int partyID) {
		action = "track";
		params.put("status",status);
		params.put("partyID", partyID);
		// track calls enableCache without the clearFlag call that the other cached builders make
		// after it.
		enableCache();
		buildUrl();
		return this;
	}
	
	/**
	 * 获取活动的当前任务
	 */
	public BaseRequest getTasks(int partyID) {
		action = "gettask";
		params.put("partyID", partyID);
		// The gettask action is parsed as a Task list and, like the other lookups, touches neither
		// the cache nor the flag.
		setHandler(new JSONListHandler(Task.class));
		buildUrl();
		return this;
	}
}
