package com.pelriza.bibi.common;

import android.content.BroadcastReceiver;
import android.graphics.Point;

import com.pelriza.bibi.entity.MemberInfo;
import com.pelriza.bibi.entity.Msg;
import com.pelriza.bibi.entity.Version;
import com.pelriza.bibi.request.NetTask;
import com.pelriza.bibi.util.SharedPreferencesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Global mutable state with public fields and no synchronization. The fixed serialVersionUID keeps
 * earlier serialized instances readable as long as the fields stay compatible.
 */
public class AppState implements Constants, Serializable {
    private static final long serialVersionUID = 5368705671133256441L;
    /**
     * isLoggedIn and setLoggedIn go to SharedPreferencesUtil, not to this field, so the two values
     * can differ.
     */
    public boolean loggedIn;
    public String token;
    public Version appVersion;  //当前版本信息
    public Version newVersion;   //最新版本信息
    public MemberInfo memberInfo;  //会员信息

    public ArrayList<Integer> intList;
    public int[] intSlots;

    public int[] resultSlots;
    public long lastTime;

    /**
     * Always 12 entries. The reference is final, but the contents can still change.
     */
    public final long[] timeSlots = new long[12];
    public boolean flagK;
    public Msg[] msgSlots;
    public HashMap<String, BroadcastReceiver> receiverMap;

    public HashMap<String, Point> pointMap;
    public boolean flagD;

    public boolean flagG;

    public boolean flagM;

    public boolean flagN;

    public boolean flagP;

    public ArrayList<NetTask> friendList;

    /**
     * Null until JoinInfoCallback stores a result.
     */
    public HashMap<String, String> extraMap; //活动的附加条件

    public AppState() {
        this.appVersion = new Version();
        this.newVersion = new Version();
        this.memberInfo = new MemberInfo();
        this.intList = new ArrayList<>();
        // Starts as 5 zeroed slots. SystemMsgReceiver may replace it with an array of any length.
        this.resultSlots = new int[5];
        this.intSlots = new int[5];
        this.flagK = false;
        this.msgSlots = new Msg[5];
        this.receiverMap = new HashMap<>();
        this.pointMap = new HashMap<>();
    }

    public boolean isLoggedIn() {
         return SharedPreferencesUtil.getInstance().haveLogin();
    }

   public void setLoggedIn(boolean loggedIn) {
         SharedPreferencesUtil.getInstance().setLogin(loggedIn);
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }
}
