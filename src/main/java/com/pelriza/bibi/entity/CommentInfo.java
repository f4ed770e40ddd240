/*
 * Comment shown in a detail notification: product id, content, author uid and nickname, the
 * replied-to uid, comment id and nickname, a created string and fav. All fields default to empty
 * or zero, and CommentInfoName is a fixed key string.
 */
package com.pelriza.bibi.entity;

/**
 * 详情通知评论信息
 * */
public class CommentInfo implements IData{

	 private static final long serialVersionUID = 5542837737033462960l;
	 public static final String CommentInfoName = "CommentInfoINFO";
	 
    public  int cid = 0;                  //产品ID
    public  String content = "";
	public  int uid = 0;
	public  int r_uid = 0;
	public  int r_commentid = 0;
	public  String nickname = "";
	public String created = "";
    public int commentid = 0;
    public String fav = "";
    public String r_nickname = "";
	
	/**
	 * Leaves out r_nickname and labels created as create.
	 */
	@Override
	public String toString() {
		return "CommentInfo [cid=" + cid + ", content=" + content + ", uid="
				+ uid + ", r_uid=" + r_uid + ", r_commentid=" + r_commentid
				+ ", nickname=" + nickname + ", create=" + created
				+ ", commentid=" + commentid + ", fav=" + fav + "]";
	}
    
    
}
