package com.pelriza.bibi.entity;

import java.util.ArrayList;

/**
 * @ClassName: PartyMember.java
 *             <p>
 *             Description: 饭局成员实体类
 *             </p>
 */
public class PartyMember implements IData {

    private static final long serialVersionUID = -6391222911700116589L;

    /**
     * mangersPartyMembers: 管理集合
     */
    public ArrayList<PartyMembers> mangersPartyMembers;

    /**
     * partyMembers: 成员集合
     */
    public ArrayList<PartyMembers> partyMembers;

    /**
     * verifyPartyMembers: 验证集合
     */
    public ArrayList<PartyMembers> verifyPartyMembers;

    /**
     * 获得审核成员集合
     * @return 验证成员集合
     */
	public ArrayList<PartyMembers> getVerifyPartyMembers() {
		// All three lists start null and are returned unchanged, so callers must check for null.
		return verifyPartyMembers;
	}

    /**
     * 获得管理集合
     * @return 管理成员
     */
	public ArrayList<PartyMembers> getMangersPartyMembers() {
		return mangersPartyMembers;
	}

	/**获得成员集合
	 * @return 成员集合
	 */
	public ArrayList<PartyMembers> getPartyMembers() {
		return partyMembers;
	}

	

}
