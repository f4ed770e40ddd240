/*
 * A post in a party with counts, text, an attachment, a location, a star flag, its comments and
 * its author. removeRepeat drops repeated posts from a list, and Clear releases a post's comments,
 * file bytes and author.
 */
package com.pelriza.bibi.entity;

import java.util.ArrayList;
import java.util.List;

public class Talk implements IData{
    private static final long serialVersionUID = -4899028644995922509L;
    public int partyID, talkID, memberID, likeNum, commentNum,status;
    public int flower_count = 0; //鲜花数
    public String content, time, affixPath, fileName;
    public byte[] fileField;
    public boolean isLoadingLocalAffixPath;
    public boolean isShowTime;
    public GPSPoint gpsPoint;
    public boolean isStar;
    public String localAffixPath;
    public String type;
    public ArrayList<Comment> comments;
    public MemberInfo talker;
    public int getMemberID() {
        return memberID;
    }
    public int getStatus() {
        return status;
    }
    public byte[] getFileField() {
        return fileField;
    }
    public String getFileName() {
        return fileName;
    }
    public String getAffixPath() {
        return affixPath;
    }
    public MemberInfo getTalker() {
        return talker;
    }
    /**
     * Creates and stores an empty list when comments is null, so callers can add to the result.
     */
    public ArrayList<Comment> getComments() {
        if (comments == null) {
            comments = new ArrayList<Comment>();
        }
        return comments;
    }
    public String getType() {
        return type;
    }
    public boolean isStar() {
        return isStar;
    }
    public int getPartyID() {
        return partyID;
    }
    public int getTalkID() {
        return talkID;
    }
    public String getTime() {
        return time;
    }
    public String getContent() {
        return content;
    }
    public int getLikeNum() {
        return likeNum;
    }
    public int getCommentNum() {
        return commentNum;
    }
    public GPSPoint getGpsPoint() {
        return gpsPoint;
    }

    /**
     * Keeps the first post for each talkID and drops later ones, keeping their order; for ids 5,
     * 7, 5 the list ends as 5, 7. The list is changed in place and must not be null.
     */
    public static final  void removeRepeat(List<Talk> talks) {

        int talkNum = talks.size();
        List<Integer> talkIDList = new ArrayList<Integer>();
        List<Talk> uniqueTalks = new ArrayList<Talk>();
        for (int i = 0; i < talkNum; i++) {
            if (!talkIDList.contains(talks.get(i).getTalkID())) {
                talkIDList.add(talks.get(i).getTalkID());
                uniqueTalks.add(talks.get(i));
            }
        }
        // The results are written back into the same list, so callers holding it see the change.
        talks.clear();
        talks.addAll(uniqueTalks);
    }

    public void Clear(){

        // The comment list is emptied rather than replaced, so anyone else holding it also sees it
        // empty.
        if (comments != null) {
            comments.clear();
        }
        if (fileField != null) {
            fileField = null;
        }
        talker = null;
    }
}
