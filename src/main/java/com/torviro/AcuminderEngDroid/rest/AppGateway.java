package com.torviro.AcuminderEngDroid.rest;

import android.os.Handler;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Talks to the app's links server. The server's address comes from the system property
 * "acuminder.links.url", so a run can point it at another host.
 */
public class AppGateway {
	private static final String TAG = "AppGateway";
	public static final String LINKS_URL_PROPERTY = "acuminder.links.url";
	private static final String LINKS_URL = "http://links.example/links.json";

	/**
	 * Fetches the links JSON off the main thread. The handler gets what 0 with the JSONObject, or
	 * what 1 on any failure.
	 */
	public void loadExternalLinks(final Handler handler) {
		new Thread(new Runnable() {
			public void run() {
				try {
					JSONObject links = new JSONObject(fetch(System.getProperty(LINKS_URL_PROPERTY, LINKS_URL)));
					handler.obtainMessage(0, links).sendToTarget();
				} catch (Exception e) {
					Log.w(TAG, "links not loaded: " + e);
					handler.obtainMessage(1).sendToTarget();
				}
			}
		}).start();
	}

	private String fetch(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
