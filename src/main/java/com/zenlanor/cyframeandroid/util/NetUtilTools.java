/*
 * Network helpers. One encodes a parameter map as a form-urlencoded body to match contentType; the
 * other reports whether a connected network is active.
 */
package com.zenlanor.cyframeandroid.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求工具
 */
public class NetUtilTools {
	public static final String contentType = "application/x-www-form-urlencoded; charset=UTF-8";

	/**
	 * 把参数编码为表单请求体
	 */
	public static String getNetParams(Map<String, Object> params) {
		StringBuilder body = new StringBuilder();
		try {
			// Pairs are written in the map's own iteration order and joined by &. Keys and values
			// are URL-encoded with DEFAULT_CHARSET, and a null value becomes the text null. For
			// example, a=1 and b="x y" give a=1&b=x+y.
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(entry.getKey(), GlobalConstant.DEFAULT_CHARSET)).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), GlobalConstant.DEFAULT_CHARSET));
			}
		} catch (UnsupportedEncodingException e) {
			// The charset name comes only from GlobalConstant, so an unsupported one is rethrown
			// as an unchecked exception.
			throw new IllegalStateException(e);
		}
		return body.toString();
	}

	public static boolean hasNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Returns false when there is no active network, or when the active one is not connected.
		return info != null && info.isConnected();
	}
}
