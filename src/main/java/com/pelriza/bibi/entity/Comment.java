/*
 * Comment on a talk. It holds ids for the comment, the commenter and the member first addressed,
 * names and an icon, optional MemberInfo objects for the commenter and the reply target, the text,
 * and a time. These are read through getters, with setters for a few fields.
 */
package com.pelriza.bibi.entity;

import com.pelriza.bibi.common.HiPigApp;

import java.util.Date;

/**
 * 评论信息
 */
public class Comment implements IData {

    private static final long serialVersionUID = 8986009125190530919L;
    public int commentID;            //评论ID
    public int memberID;
    public String commentMemberName;    //评论者名字
    public String commentMemberIcon;    //评论者图标
    public MemberInfo commentMember; // 评论者
    public MemberInfo replyMember; // 被评论者

    public int commentMemberID;            //评论者用户ID
    public int beginMemberID = 0;    //开始对谁评论
    public String beginMemberName;    //开始对谁评论
    /**
     * Defaults to the moment the object is built, in milliseconds since the epoch.
     */
    public long time = new Date().getTime();        //评论时间
    public int talkID;            //评的哪个说说的ID
    /**
     * Starts as the literal text "commentContent", so an unfilled comment shows that text.
     * getCommentContent substitutes HiPigApp.defaultText only when the field is null.
     */
    public String commentContent = "commentContent";    //评论内容

    private boolean ifDelete;        //是否允许删除

    /**
     * commentMember and replyMember have no default and can be null, unlike commentContent, whose
     * getter fills in a value.
     */
    public MemberInfo getCommentMember() {
        return commentMember;
    }

    public void setCommentMember(MemberInfo commentMember) {
        this.commentMember = commentMember;
    }

    public MemberInfo getReplyMember() {
        return replyMember;
    }

    public void setReplyMember(MemberInfo replyMember) {
        this.replyMember = replyMember;
    }

    public int getMemberID() {
        return memberID;
    }

    public void setMemberID(int memberID) {
        this.memberID = memberID;
    }

    public final int getCommentID() {
        return commentID;
    }

    public final int getCommentMemberID() {
        return commentMemberID;
    }

    public final long getTime() {
        return time;
    }

    /**
     * Returns talkID, the same value as getTalkID.
     */
    public final int getSentimentID() {
        return talkID;
    }

    public String getCommentContent() {

        if (commentContent == null) {
            commentContent = HiPigApp.defaultText;
        }
        return commentContent;
    }

    public String getCommentMemberName() {
        return commentMemberName;
    }

    public String getCommentMemberIcon() {
        return commentMemberIcon;
    }

    public int getBeginMemberID() {
        return beginMemberID;
    }

    public String getBeginMemberName() {
        return beginMemberName;
    }

    public int getTalkID() {
        return talkID;
    }

    public boolean isIfDelete() {
        return ifDelete;
    }

}
