/*
 * Stand-in backend (see BackendServer): an item's details (its seller, the seller's other items
 * on offer, the number of comments) and the comments on items, newest first, ten to a page. A
 * comment may answer another one; only a logged-in user comments.
 */
package com.pelriza.bibi.stub;

import com.pelriza.bibi.stub.BackendServer.Account;
import com.pelriza.bibi.stub.BackendServer.Request;
import com.pelriza.bibi.stub.Items.Item;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Comments {

	/** One comment on an item; a reply names the comment and the author it answers. */
	static class Comment {
		int commentid;
		int cid;
		int uid;
		String content;
		int r_uid;
		int r_commentid;
		String created;
	}

	private final List<Comment> comments = new ArrayList<Comment>();
	private final BackendServer server;
	private int nextId = 1;

	Comments(BackendServer server) {
		this.server = server;
		server.on("cowry/detail_cowry", this::detail);
		server.on("cowry/get_cowry_comment", this::list);
		server.on("cowry/add_cowry_comment", this::add);
	}

	private synchronized String detail(Request r) throws Exception {
		Item item = server.items.find(r.params.optInt("cid"));
		if (item == null) {
			return BackendServer.fail("宝贝不存在");
		}
		JSONObject user = new JSONObject().put("uid", item.uid);
		Account seller = server.accounts.get(item.uid);
		if (seller != null) {
			user.put("nickname", seller.nickname).put("type", seller.type);
			BackendServer.putIfSet(user, "favicon", seller.favicon);
		}
		JSONArray others = new JSONArray();
		synchronized (server.items) {
			for (Item other : server.items.items) {
				if (other.uid == item.uid && other.cid != item.cid && "up".equals(other.status)) {
					others.put(other.toJson(server, null, null));
				}
			}
		}
		int count = 0;
		for (Comment c : comments) {
			count += c.cid == item.cid ? 1 : 0;
		}
		return BackendServer.ok(new JSONObject().put("user", user).put("cowry", others).put("comment", count));
	}

	/** The page "offset" (from 1) of an item's comments, newest first. */
	private synchronized String list(Request r) throws Exception {
		int cid = r.params.optInt("cid");
		int skip = (Math.max(1, r.params.optInt("offset", 1)) - 1) * 10;
		JSONArray page = new JSONArray();
		for (int i = comments.size() - 1; i >= 0 && page.length() < 10; i--) {
			Comment c = comments.get(i);
			if (c.cid == cid && skip-- <= 0) {
				page.put(toJson(c));
			}
		}
		return BackendServer.ok(page);
	}

	private synchronized String add(Request r) throws Exception {
		if (r.user == null) {
			return BackendServer.fail("请先登录");
		}
		if (server.items.find(r.params.optInt("cid")) == null) {
			return BackendServer.fail("宝贝不存在");
		}
		Comment c = new Comment();
		c.commentid = nextId++;
		c.cid = r.params.optInt("cid");
		c.uid = r.user.uid;
		c.content = r.params.optString("content");
		c.r_uid = r.params.optInt("r_uid");
		c.r_commentid = r.params.optInt("r_commentid");
		c.created = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		comments.add(c);
		return BackendServer.ok(new JSONObject().put("commentid", c.commentid).put("created", c.created));
	}

	private JSONObject toJson(Comment c) throws Exception {
		JSONObject o = new JSONObject().put("commentid", c.commentid).put("cid", c.cid).put("uid", c.uid)
				.put("content", c.content).put("created", c.created).put("r_uid", c.r_uid)
				.put("r_commentid", c.r_commentid);
		Account author = server.accounts.get(c.uid);
		if (author != null) {
			o.put("nickname", author.nickname);
			BackendServer.putIfSet(o, "fav", author.favicon);
		}
		Account answered = server.accounts.get(c.r_uid);
		if (answered != null) {
			o.put("r_nickname", answered.nickname);
		}
		return o;
	}
}
