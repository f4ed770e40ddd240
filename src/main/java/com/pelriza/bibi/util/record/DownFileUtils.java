/*
 * Downloads a URL into a named file in a folder and answers a status the caller can act on,
 * skipping the network when a non-empty copy is already there.
 */
package com.pelriza.bibi.util.record;

import com.pelriza.bibi.util.ULogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a file (a voice message) into a folder, for playing it back.
 */
public class DownFileUtils {

	/**
	 * Downloads url as dir/name: 1 when that file is already there, 0 once it is downloaded, -1
	 * when the download fails (no partial file is left).
	 */
	public int downFile(String url, String dir, String name) {
		File file = new File(dir, name);
		// An empty file counts as missing, so it is fetched again.
		if (file.exists() && file.length() > 0) {
			return 1;
		}
		new File(dir).mkdirs();
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			// Any status other than 200 fails before the output file is opened, so nothing is
			// written.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return -1;
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
			} finally {
				out.close();
				in.close();
			}
			return 0;
		} catch (Exception e) {
			ULogger.e(e);
			// Removes whatever part of the file was written before the failure.
			file.delete();
			return -1;
		} finally {
			if (connection != null) {
				// Runs on every path, including the early returns above.
				connection.disconnect();
			}
		}
	}
}
