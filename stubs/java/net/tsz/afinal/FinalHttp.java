/*
 * Stand-in for afinal's FinalHttp (afinal is served by no registry): real HTTP GET and
 * POST on a worker thread with HttpURLConnection; the callback runs on the main looper:
 * onStart, then onSuccess(body) or onFailure(error, status code, message).
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.tsz.afinal.http.AjaxCallBack;

public class FinalHttp {
	private int timeout = 10000;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void get(String url, AjaxCallBack<String> callBack) {
		request("GET", url, null, null, callBack);
	}

	public void post(String url, String body, String contentType, AjaxCallBack<String> callBack) {
		request("POST", url, body, contentType, callBack);
	}

	private void request(final String method, final String url, final String body,
			final String contentType, final AjaxCallBack<String> callBack) {
		callBack.onStart();
		new Thread(new Runnable() {
			@Override
			public void run() {
				int code = 0;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(timeout);
					conn.setReadTimeout(timeout);
					conn.setRequestMethod(method);
					if (body != null) {
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", contentType);
						OutputStream out = conn.getOutputStream();
						out.write(body.getBytes("UTF-8"));
						out.close();
					}
					code = conn.getResponseCode();
					if (code >= 300) {
						throw new java.io.IOException("HTTP " + code);
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					for (int n; (n = in.read(buf)) > 0;) {
						bytes.write(buf, 0, n);
					}
					in.close();
					final String text = bytes.toString("UTF-8");
					handler.post(new Runnable() {
						public void run() {
							callBack.onSuccess(text);
						}
					});
				} catch (final Exception e) {
					final int errorNo = code;
					handler.post(new Runnable() {
						public void run() {
							callBack.onFailure(e, errorNo, String.valueOf(e.getMessage()));
						}
					});
				}
			}
		}).start();
	}
}
