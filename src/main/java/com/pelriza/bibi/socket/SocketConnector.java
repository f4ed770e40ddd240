/*
 * Blocking TCP client that reports through a SocketCallback2. connectAsync runs connect on a new
 * thread, which opens the socket, signals connecting and then connected, and stays in a read loop
 * that passes each brace-balanced chunk to onMessage. When the stream ends or fails, the client
 * closes everything and calls onError. writeBytes runs on the caller's thread and shares the
 * socket and streams with the reader thread.
 */
package com.pelriza.bibi.socket;

import android.util.Log;

import com.pelriza.bibi.util.ULogger;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * socket操作方法类
 */
public class SocketConnector {

	private Socket socket;
	private OutputStream outputStream = null;
	private InputStream inputStream = null;
	private SocketCallback2 callback = null;
	private boolean connecting = false;

	protected SocketConnector(SocketCallback2 callback) {
		this.callback = callback;
	}

	protected SocketConnector() {
		this(null);
	}

	protected void setCallback(SocketCallback2 callback) {
		this.callback = callback;
	}
 
	/**
	 * Socket.isConnected stays true after close once a connect has succeeded, so closeConnection
	 * nulls the socket to make this return false.
	 */
	protected boolean isSocketConnected() {
		return socket == null ? false : socket.isConnected();
	}

	protected boolean isConnecting() {
		return connecting;
	}

	protected void setConnecting(boolean connecting) {
		this.connecting = connecting;
	}
	 
	protected void connectAsync(String address, int port) {
		try {
			new Thread(new ConnectTask2(this, address, port)).start();
		} catch (Exception e) {
			ULogger.e("SocketConnector  Exception ：" + e.toString());
			callback.onError(e.toString());
		} catch (AssertionError ae) {
			ULogger.e("SocketConnector  Exception ：" + ae.toString());
			callback.onError(ae.toString());
		}
	}

	protected void writeBytes(byte[] msg) {
		try {
			if (outputStream != null && socket.isConnected()) {
				outputStream.write(msg);
				outputStream.flush();
			} else if (callback != null) {
				callback.onError("socket outputStream is null or not connected.");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("SocketConnector  Exception", e.toString());
			callback.onError(e.toString());
		}

	}

	protected void connect(String address, int port) {
		try {
			// When a connected socket already exists, the call returns at once without any
			// callbacks.
			if (socket == null || !socket.isConnected()) {
				setConnecting(true);
				ULogger.e("conect socket onCreate : ip = " + address + "-> port = " + port);
				if (callback != null)
					callback.onConnectionChanged(connecting);
				socket = new Socket();
				// No timeout is given, so this blocks until the connection succeeds or the OS
				// gives up.
				socket.connect(new InetSocketAddress(address, port));
				outputStream = socket.getOutputStream();
				inputStream = socket.getInputStream();
				connecting = false;
				if (callback != null)
					callback.onConnectionChanged(connecting);

				ULogger.e("socket " + socket);
				outputStream = socket.getOutputStream();
				outputStream.flush();

				inputStream = socket.getInputStream();
				byte[] result = {};
				byte[] buf = new byte[100];

				int len = 0;
				ULogger.e("dis read start : ");
				for (;;) {
					try {
						// read blocks until at least one byte arrives; -1 means the peer closed
						// the stream, and any exception also ends the loop.
						len = inputStream.read(buf);

					} catch (Exception e) {
						ULogger.e("SocketConnector_____" + e.toString());
						break;
					}
					if (len == -1) {
						ULogger.e("dis read over : ");
						break;
					} else {
						ULogger.e("buffer  " + new String(buf, "UTF-8"));
						// Only the len bytes actually read are appended. Decoding waits for a
						// whole message, so a UTF-8 character split across reads stays intact.
						result = appendBytes(result, buf, len);
						ULogger.e("result  " + new String(result, "UTF-8"));
					}
					if (callback != null && isWhole(result)) { // 括号闭合时视为消息结束
						// Delivery happens only when the whole buffer balances, so if one read
						// ends an object and starts the next, both go out together once the second
						// closes.
						String orders = new String(result, "UTF-8");
						ULogger.e("orders " + orders);
						callback.onMessage(orders);
						result = new byte[] {};
					}
					Thread.sleep(200); // 下次读取要等待一段时间
				}
				// the connection ended or dropped: no longer connected
				closeConnection();
				if (callback != null)
					callback.onError("closed");
			}
		} catch (Exception e) {
			e.printStackTrace();
			connecting = false;
			ULogger.e("SocketConnector  Exception " + e.toString());
			if (callback != null)
				callback.onError(e.toString());
		}
	}

	/**
	 * Whether the bytes hold whole JSON objects only (braces inside strings are not counted).
	 */
	private static boolean isWhole(byte[] bytes) {
		// Tracks brace depth outside strings, e.g. {"a":"}"} reaches depth 1, the quoted brace is
		// skipped, then depth is 0, so it is whole. A backslash skips the next byte, so an escaped
		// quote does not end the string.
		int depth = 0;
		boolean inString = false;
		for (int i = 0; i < bytes.length; i++) {
			if (inString) {
				if (bytes[i] == '\\') {
					i++;
				} else if (bytes[i] == '"') {
					inString = false;
				}
			} else if (bytes[i] == '"') {
				inString = true;
			} else if (bytes[i] == '{') {
				depth++;
			} else if (bytes[i] == '}') {
				depth--;
			}
		}
		return depth == 0 && !inString;
	}

	protected byte[] appendBytes(byte[] src, byte[] newBytes, int length) {
		// Builds a new array from src followed by the first length bytes of newBytes, so every
		// read copies the whole buffer again.
		byte[] newByte = new byte[src.length + length];
		System.arraycopy(src, 0, newByte, 0, src.length);
		System.arraycopy(newBytes, 0, newByte, src.length, length);
		return newByte;
	}

	protected void closeConnection() {
		try {
			if (socket != null) {
				// After closing, the fields are nulled so isSocketConnected and connect treat the
				// connector as disconnected.
				socket.close();
				outputStream.close();
				inputStream.close();
				outputStream = null;
				inputStream = null;
				socket = null;
				callback.onMessage("closeSocket");
				ULogger.e("closeSocket closeSocket");
			}
		} catch (Exception e) {
			ULogger.e("SocketConnector " + e.toString());

		}
	}

	class UrlParts {
		public final String url;
		public final String protocol;
		public final String host;
		public final String path;
		public final int port;

		public UrlParts(String url) {
			this.url = url;
			// A null url leaves every part null and port 0.
			if (url == null) {
				this.host = null;
				this.protocol = null;
				this.path = null;
				this.port = 0;
				return;
			}
			// Protocol
			int i = url.indexOf("://");
			if (i > 0) {
				this.protocol = url.substring(0, i);
				url = url.substring(i + 3);
			} else {
				this.protocol = null;
			}

			// Path
			i = url.indexOf("/");
			if (i > 0) {
				this.path = url.substring(i);
				url = url.substring(0, i);
			} else {
				this.path = "/";
			}

			// Port
			i = url.indexOf(":");
			if (i > 0) {
				this.host = url.substring(0, i);
				this.port = Integer.parseInt(url.substring(i + 1));
			} else {
				this.host = url;
				this.port = 80;
			}

			ULogger.e("host.... " + host);
			ULogger.e("protocol.... " + protocol);
			ULogger.e("path.... " + path);
			ULogger.e("port.... " + port);
			ULogger.e("url.... " + url);
		}
	}
}
