/*
 * Stand-in for the chat server (SocketConnectionManager's host, port 9001; a server that cannot be
 * had): a small relay on 127.0.0.1 speaking the app's socket protocol. Frames are compact JSON
 * objects {"Order","Unique","Parameter"} written back to back. A socket is known as a user from the
 * token of its Login (the same DES3 token the backend reads). Every frame is answered with a
 * Result; a ReceiveMsg goes on to its Receiver (kept until the receiver logs in when offline);
 * an OrderModify (the seller's new unit price) is applied to the order in the backend's Orders and
 * goes on to the other side as an OrderChat; one that is refused is answered with Code -1.
 */
package com.pelriza.bibi.stub;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChatServer {
	private final BackendServer backend;
	private final ServerSocket serverSocket;
	private final Map<Integer, Connection> online = new ConcurrentHashMap<Integer, Connection>();
	private final Map<Integer, List<String>> waiting = new ConcurrentHashMap<Integer, List<String>>();
	/** Every frame the server got, as "uid:Order", for a look at what the clients sent. */
	public final List<String> received = new ArrayList<String>();

	public ChatServer(BackendServer backend, int port) throws IOException {
		this.backend = backend;
		backend.index.chat = this;
		serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(this::acceptLoop, "chat-accept");
		accept.setDaemon(true);
		accept.start();
	}

	public int port() {
		return serverSocket.getLocalPort();
	}

	/** How many messages wait for this user to log in. */
	public int waitingFor(int uid) {
		List<String> queued = waiting.get(uid);
		return queued == null ? 0 : queued.size();
	}

	/** Whether this user's client is connected and logged in. */
	public boolean isOnline(int uid) {
		return online.containsKey(uid);
	}

	/** Closes this user's connection from the server's side, as when the server drops it. */
	public void drop(int uid) {
		Connection c = online.get(uid);
		if (c != null) {
			c.close();
		}
	}

	public void stop() throws IOException {
		serverSocket.close();
	}

	private void acceptLoop() {
		while (!serverSocket.isClosed()) {
			try {
				Connection c = new Connection(serverSocket.accept());
				Thread t = new Thread(c, "chat-client");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private class Connection implements Runnable {
		final Socket socket;
		final OutputStream out;
		int uid = -1;

		Connection(Socket socket) throws IOException {
			this.socket = socket;
			this.out = socket.getOutputStream();
		}

		synchronized void send(String frame) {
			try {
				out.write(frame.getBytes(StandardCharsets.UTF_8));
				out.flush();
			} catch (IOException e) {
				close();
			}
		}

		void close() {
			if (uid >= 0 && online.get(uid) == this) {
				online.remove(uid);
			}
			try {
				socket.close();
			} catch (IOException e) {
			}
		}

		@Override
		public void run() {
			StringBuilder pending = new StringBuilder();
			byte[] buf = new byte[4096];
			try {
				InputStream in = socket.getInputStream();
				int n;
				while ((n = in.read(buf)) != -1) {
					pending.append(new String(buf, 0, n, StandardCharsets.UTF_8));
					String frame;
					while ((frame = nextObject(pending)) != null) {
						handle(new JSONObject(frame));
					}
				}
			} catch (Exception e) {
				// the client went away
			}
			close();
		}

		private void handle(JSONObject frame) throws Exception {
			String order = frame.optString("Order");
			String unique = frame.optString("Unique");
			JSONObject p = frame.optJSONObject("Parameter");
			synchronized (received) {
				received.add(uid + ":" + order);
			}
			if ("Login".equals(order)) {
				BackendServer.Account a = backend.accountOf(p == null ? null : p.optString("Token"));
				uid = a == null ? -1 : a.uid;
				send(result("", uid < 0 ? -1 : 0, uid < 0 ? "登录失败" : ""));
				if (uid >= 0) {
					online.put(uid, this);
					List<String> queued = waiting.remove(uid);
					for (String each : queued == null ? new ArrayList<String>() : queued) {
						send(each);
					}
				}
			} else if (uid < 0 || p == null) {
				send(result("", -1, "请先登录"));
			} else if ("ReceiveMsg".equals(order)) {
				JSONObject msg = new JSONObject().put("Sender", uid).put("Type", p.optString("Type", "private"))
						.put("ObjectId", p.optInt("ObjectId")).put("ContentType", p.optString("ContentType"))
						.put("ViewTime", p.optInt("ViewTime")).put("Content", p.optString("Content")).put("Created", now());
				send(result(unique, 0, ""));
				deliver(p.optInt("Receiver"), frame("ReceiveMsg", unique, msg));
			} else if ("OrderModify".equals(order)) {
				if (!"unitprice".equals(p.optString("Operation"))
						|| !backend.orders.setUnitPrice(uid, p.optInt("OrderId"), p.optDouble("Value", 0))) {
					send(result(unique, -1, "修改失败"));
					return;
				}
				send(result(unique, 0, ""));
				JSONObject msg = new JSONObject().put("Sender", uid).put("OrderId", p.optInt("OrderId"))
						.put("Operation", p.optString("Operation")).put("ContentType", "text")
						.put("Content", p.optString("Content")).put("ViewTime", 0).put("Created", now())
						.put("Value", p.optDouble("Value", 0));
				deliver(p.optInt("Receiver"), frame("OrderChat", unique, msg));
			} else {
				send(result("", 0, ""));
			}
		}
	}

	private void deliver(int receiver, String frame) {
		Connection c = online.get(receiver);
		if (c != null) {
			c.send(frame);
		} else {
			waiting.computeIfAbsent(receiver, k -> new ArrayList<String>()).add(frame);
		}
	}

	private static String result(String unique, int code, String info) throws Exception {
		return frame("Result", unique, new JSONObject().put("Code", code).put("Info", info));
	}

	private static String frame(String order, String unique, JSONObject parameter) throws Exception {
		return new JSONObject().put("Order", order).put("Unique", unique).put("Parameter", parameter).toString();
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Takes the first complete JSON object off the front of the buffer, or null. */
	static String nextObject(StringBuilder buf) {
		int depth = 0;
		boolean inString = false;
		int start = buf.indexOf("{");
		if (start < 0) {
			buf.setLength(0);
			return null;
		}
		for (int i = start; i < buf.length(); i++) {
			char ch = buf.charAt(i);
			if (inString) {
				if (ch == '\\') {
					i++;
				} else if (ch == '"') {
					inString = false;
				}
			} else if (ch == '"') {
				inString = true;
			} else if (ch == '{') {
				depth++;
			} else if (ch == '}' && --depth == 0) {
				String obj = buf.substring(start, i + 1);
				buf.delete(0, i + 1);
				return obj;
			}
		}
		return null;
	}
}
