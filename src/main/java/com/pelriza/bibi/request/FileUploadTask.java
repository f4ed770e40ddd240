/*
 * Sends one file's bytes as an HTTP POST to an endpoint picked by type (0, 1 or 2) and turns the
 * reply into listener callbacks. upload opens the connection and streams the file in 100-byte
 * chunks while reporting percentages. It then reads the whole reply into memory and hands it to
 * parseResult, which reads the result, msg and path fields. The shared FileRequestManager flag is
 * polled before connecting, between chunks and between reply bytes; whenever it reads true, the
 * task notifies the listener, resets the flag to false and stops.
 */
package com.pelriza.bibi.request;

import com.pelriza.bibi.util.Logger;
import com.pelriza.bibi.util.ULogger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads one file as the raw POST body and reports through the listener: progress via
 * onProgress, the server path via onUploaded, and messages and errors via onSuccess or onMessage.
 */
public class FileUploadTask implements Runnable {
	
	private final String tag = "uploadFile";
	private final int timeoutMillis = 60000;
	private final String charset = "utf-8";

	/**
	 * Endpoints for type 0, 1 and 2 in that order, chosen by the switch in upload.
	 */
	private final String photoUrl = "http://api.upload.example//server/activity/sendphoto/";
	private final String videoUrl = "http://api.upload.example//server/activity/sendvideo/";
	private final String audioUrl = "http://api.upload.example//server/activity/sendaudio/";

	/**
	 * Chooses both the endpoint and, in parseResult, which path key is read: 0 picPath, 1
	 * videoPath, 2 audioPath.
	 */
	private int type = 0;

	private File file = null;
	/**
	 * Kept as fields rather than locals so the finally block can disconnect and close whatever was
	 * opened before an exception or an early return.
	 */
	private HttpURLConnection connection = null;
	private DataOutputStream output = null;
	private InputStream input = null;
	private PartyListener listener = null;

	/**
	 * 构造函数 发送文件
	 * 
	 * @param type
	 * @param file
	 * @param listener
	 */
	public FileUploadTask(int type, File file, PartyListener listener) {
		this.type = type;
		this.file = file;
		this.listener = listener;
	}

	@Override
	public void run() {
		upload();
	}

	/**
	 * Returns 0 when it stops before a status is read or when any exception is caught; otherwise
	 * it returns the HTTP status read after the body was sent.
	 */
	private int upload() {
		URL url = null;
		int responseCode = 0;
		// A true flag here stops the task before any connection is opened; the listener hears
		// onSuccess, unlike the later checks, which use onMessage.
		if (FileRequestManager.getInstance().isRunning()) {
			if (listener != null) {
				listener.onSuccess("取消上传");
			}
			FileRequestManager.getInstance().setRunning(false);
			return responseCode;
		} else

			try {
				switch (type) {
				case 0:
					url = new URL(photoUrl);
					break;
				case 1:
					url = new URL(videoUrl);
					break;
				case 2:
					url = new URL(audioUrl);
					break;
				default:
					break;
				}
				ULogger.e("URL = " + url.toString());

				connection = (HttpURLConnection) url.openConnection();
				connection.setReadTimeout(timeoutMillis);
				connection.setConnectTimeout(timeoutMillis);
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setUseCaches(false);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type",
						"application/x-www-data-urlencoded");
				Logger.e("file.length()", file.length() + "");
				connection.setRequestProperty("Connection", "Keep-Alive");
				connection.setRequestProperty("Charset", "utf-8");
				if (file != null) {
					if (listener != null) {
						listener.onStart();
					}
					connection.setFixedLengthStreamingMode(file.length()); // streamed as written, not held in memory
					output = new DataOutputStream(connection.getOutputStream());
					InputStream fileInputStream = new FileInputStream(file);
					// With a 100-byte buffer, a 1000-byte file usually takes 10 reads and so gives
					// 10 onProgress calls; an empty file skips the loop and reports no progress.
					byte buffer[] = new byte[100];
					int hasRead = 0;
					long sent = 0;
					while ((hasRead = fileInputStream.read(buffer)) != -1) {
						ULogger.e("ing = " + hasRead);
						// 已请求取消上传
						if (FileRequestManager.getInstance().isRunning()) {
							if (listener != null) {
								listener.onMessage("取消上传");
							}
							FileRequestManager.getInstance().setRunning(false);
							// The file stream is closed here because this return skips the close
							// after the loop; output and connection are closed by the finally
							// block.
							if (fileInputStream != null) {
								fileInputStream.close();
							}
							return responseCode;
						}
						output.write(buffer, 0, hasRead);
						sent += hasRead;
						if (listener != null) {
							// sent is a long, so sent * 100 does not overflow for large files; for
							// example, 250 of 1000 bytes gives 25, and the last chunk gives 100 if
							// the file size has not changed.
							int percent = (int) (sent * 100 / file.length());
							ULogger.e(percent + "");
							listener.onProgress(percent);
						}
					}
					// 关闭流，准备连接数据
					fileInputStream.close();
					output.flush();
					// Asking for the status sends the finished body and waits for the reply
					// headers.
					responseCode = connection.getResponseCode();
				}
				ULogger.e("response code:" + responseCode);
				if (responseCode == HttpURLConnection.HTTP_OK) {
					Logger.e(tag, "request success");
					input = connection.getInputStream();
					int readByte;
					ByteArrayOutputStream reply = new ByteArrayOutputStream();
					// Reads one byte at a time so the stop flag is checked between bytes; the raw
					// bytes are decoded once as UTF-8 at the end, so multi-byte characters are
					// never split.
					while ((readByte = input.read()) != -1) {
						if (FileRequestManager.getInstance().isRunning()) {
							if (listener != null) {
								listener.onMessage("取消上传");
							}
							FileRequestManager.getInstance().setRunning(false);
							return responseCode;
						}
						reply.write(readByte);
					}
					input.close();
					String result = reply.toString(charset);
					parseResult(result);
					Logger.e(tag, "result : " + result);

				} else {
					// Any status other than 200 is reported through onSuccess, with the code
					// appended to the message.
					if (listener != null) {
						listener.onSuccess("网络连接失败" + responseCode);
					}
					ULogger.e("request error");
				}
			} catch (MalformedURLException e) {
				if (listener != null) {
					listener.onSuccess("网络连接失败 ");
				}
				Logger.e(tag, e.getMessage());
			} catch (Exception e) {
				if (listener != null) {
					listener.onSuccess("网络连接失败");
				}
				ULogger.e(e.getMessage());
				return 0;
			} finally {
				// Runs on every return inside the try, including the cancel returns, and nulls
				// each field so a later run of the same task opens new ones.
				try {
					if (connection != null) {
						connection.disconnect();
						connection = null;
					}
					if (output != null) {
						output.close();
						output = null;
					}
					if (input != null) {
						input.close();
						input = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		return responseCode;
	}

	/**
	 * A result of "0" passes msg to onSuccess, and "1" passes the type's path field to onUploaded.
	 * Other values notify nothing. Missing keys throw JSONException, which is reported as a data
	 * error.
	 */
	private void parseResult(String result) {
		String path = null;
		ULogger.e("服务器返回信息: " + result);
		try {
			JSONObject object = new JSONObject(result);
			// Both keys are read before branching, so a reply that lacks msg fails as a data error
			// even when result is 1.
			String res = object.getString("result");
			String msg = object.getString("msg");
			if (res.equals("0")) {
				if (msg != null && listener != null) {
					listener.onSuccess(msg);
				}
			} else if (res.equals("1")) {
				switch (type) {
				case 0:
					path = object.getString("picPath");
					break;
				case 1:
					path = object.getString("videoPath");
					break;
				case 2:
					path = object.getString("audioPath");
					break;
				default:
					break;
				}
				// path stays null only for a type other than 0, 1 or 2, and then onUploaded is
				// skipped.
				if (path != null && listener != null) {
					listener.onUploaded(path);
				}
				Logger.e("msg = " + msg, "Path = " + path);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (listener != null) {
				listener.onSuccess("返回数据错误");
			}
		}
	}
}
