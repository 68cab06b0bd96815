/*
 * Checks for updates over HTTP with FinalHttp, for both the app package and the card database. The
 * database path fetches libUrl, builds a full download address, compares the server version with
 * the one stored in SPUtil, and passes a differing version to UpdateManager.checkDBUpdate. The app
 * path posts the app version, app id and device type to apkUrl, closes the progress bar of the
 * hosting BaseActivity, and either passes the parsed Update to checkAppUpdate or, if asked, shows
 * a toast saying the app is current. Results arrive asynchronously through callbacks, and
 * apkUpDate carries the parsed result from checkVersionApk to the success callback.
 */
package com.zenlanor.cyframeandroid.parser;

import android.content.Context;

import com.zenlanor.cyframeandroid.BaseActivity;
import com.zenlanor.cyframeandroid.bean.Update;
import com.zenlanor.cyframeandroid.util.Device;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.NetUtilTools;
import com.zenlanor.cyframeandroid.util.SPUtil;
import com.zenlanor.cyframeandroid.util.ToastUtils;
import com.zenlanor.cyframeandroid.util.UpdateManager;
import com.zenlanor.strategy.hh.R;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;

public class UpdateParser {

	private String libUrl;
	private String apkUrl;
	private Update apkUpDate;
	private Context mContext;
	private SPUtil sp;
	private boolean isShowToast;
	private FinalHttp fh;

	/**
	 * Only this constructor sets libUrl, which both database fetch methods request. It never shows
	 * the "already latest" toast.
	 */
	public UpdateParser(String liburl, String apkUrl, Context mcontext,
			SPUtil sp) {
		this.mContext = mcontext;
		this.sp = sp;
		this.apkUrl = apkUrl;
		this.libUrl = liburl;
		this.isShowToast = false;
		fh = new FinalHttp();
	}

	/**
	 * This constructor leaves libUrl null, so it suits getApkDateFromNet.
	 */
	public UpdateParser(String apkUrl, Context mcontext, SPUtil sp,
			boolean isShowToast) {
		this.mContext = mcontext;
		this.sp = sp;
		this.apkUrl = apkUrl;
		this.isShowToast = isShowToast;
		fh = new FinalHttp();
	}

	/**
	 * 检查库版本号
	 */
	public boolean checkVersionLib(String version) {
		// 比对本地库版本和服务器返回的版本
		String libversion = sp.getValue(
				mContext.getString(R.string.libVersion),
				GlobalConstant.LIBVERSION);

		// The comparison is an exact string match, so any difference counts as an update,
		// including an older server version. When nothing is stored, GlobalConstant.LIBVERSION is
		// used as the local version.
		if (!libversion.equals(version)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Stores the parsed result in apkUpDate for the success callback. It returns true only when
	 * parsing yields a non-null Update; a JSON error clears the field and returns false.
	 */
	public boolean checkVersionApk(String jsonS) {
		try {
			apkUpDate = Update.parseAPKJSON(jsonS, mContext);
		} catch (JSONException e) {
			apkUpDate = null;
			e.printStackTrace();
		}
		if (apkUpDate != null) {
			return true;
		} else {
			return false;
		}
	}

	public void getLibDateFromNet() {
		// The timeout is 60000 ms (60 seconds) and is set on the shared client before each
		// request.
		fh.configTimeout(60000);
		fh.get(libUrl, new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// A failure gets only the base class handling; nothing is shown to the user.
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					Update libUpDate = Update.parseJSON(t, mContext);
					if (libUpDate != null) {
						String downloadUrl = mContext
								.getString(R.string.lib_path_root);
						// The address is assembled as lib_path_root, then the server's relative
						// path, then lib_name, in that order.
						downloadUrl += libUpDate.getDownloadUrl();
						// 为地址添加数据库文件名
						downloadUrl += mContext.getString(R.string.lib_name);
						libUpDate.setDownloadUrl(downloadUrl);
						// The update manager is called only when the server version differs from
						// the stored one.
						if (checkVersionLib(libUpDate.getVersionName())) {
							UpdateManager.getUpdateManager().checkDBUpdate(
									mContext, libUpDate, sp);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void getPushLibDateFromNet() {
		fh.configTimeout(60000);
		// Follows the same steps as getLibDateFromNet: fetch, build the address, compare versions,
		// then hand over to the update manager.
		fh.get(libUrl, new AjaxCallBack<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					Update libUpDate = Update.parseJSON(t, mContext);
					if (libUpDate != null) {
						String downloadUrl = mContext
								.getString(R.string.lib_path_root);
						downloadUrl += libUpDate.getDownloadUrl();
						// 为地址添加数据库文件名
						downloadUrl += mContext.getString(R.string.lib_name);
						libUpDate.setDownloadUrl(downloadUrl);
						if (checkVersionLib(libUpDate.getVersionName())) {
							UpdateManager.getUpdateManager().checkDBUpdate(
									mContext, libUpDate, sp);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * mContext must be a BaseActivity, because both callbacks cast it to close its progress bar;
	 * any other Context throws a ClassCastException.
	 */
	public void getApkDateFromNet() {

		Map<String, Object> urlParams = new HashMap<String, Object>();
		urlParams.put("version", Device.getPKgVersionName(mContext));
		urlParams.put("appId", GlobalConstant.APPIDVALUE);
		urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);

		fh.post(apkUrl, NetUtilTools.getNetParams(urlParams),
				NetUtilTools.contentType, new AjaxCallBack<String>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// Any failure, not only a timeout, shows the update_timeout toast.
						ToastUtils.showToast(mContext, R.string.update_timeout,
								true);
						((BaseActivity) mContext).closeProgressBar();
					}

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						((BaseActivity) mContext).closeProgressBar();
						// The progress bar is closed before the check, so it closes whether or not
						// an update is found.
						if (checkVersionApk(t)) {
							UpdateManager.getUpdateManager().checkAppUpdate(
									mContext, apkUpDate);
						} else {
							// The "already latest" toast appears only when the constructor was
							// given isShowToast set to true.
							if (isShowToast) {
								ToastUtils.showToast(mContext,
										R.string.setting_update_last, true);
							}

						}
					}
				});
	}

}
