/*
 * A serializable value holding a version name, download URL and update log, plus two static
 * parsers that build it from server JSON. parseJSON handles library updates and parseAPKJSON
 * handles app updates. Both return null when no update is offered. JSON key names and expected
 * status codes come from string resources, so both parsers need a Context.
 */
package com.zenlanor.cyframeandroid.bean;

import android.content.Context;

import com.zenlanor.cyframeandroid.CYouApp;
import com.zenlanor.cyframeandroid.util.ToastUtils;
import com.zenlanor.strategy.hh.R;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Update implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mVersionName;
    private String mDownloadUrl;
    private String mUpdateLog;

    public String getVersionName() {
        return mVersionName;
    }

    public void setVersionName(String versionName) {
        mVersionName = versionName;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
    }

    public String getUpdateLog() {
        return mUpdateLog;
    }

    public void setUpdateLog(String updateLog) {
        mUpdateLog = updateLog;
    }

    /**
     * Returns an Update only when the status key is absent or equals status_lib_code. In that case
     * the log text is a fixed resource string, and the URL and version are read from the keys
     * named by downloadpath and dbvc. Malformed JSON throws JSONException.
     */
    public static Update parseJSON(String jsonString, Context mContext) throws JSONException {
        Update update = null;
        JSONObject upObject = new JSONObject(jsonString);
        // Any other status value means there is no update, and null is returned.
        if (upObject.has(mContext.getString(R.string.status))
                && !upObject.optString(mContext.getString(R.string.status)).equals(
                        mContext.getString(R.string.status_lib_code))) {
            // The "not updated" notice is shown at most once per setting of the app-wide isPushDb
            // flag, because the flag is cleared right after the toast.
            if (upObject.optString(mContext.getString(R.string.status)).equals(
                    mContext.getString(R.string.status_lib_code_not_update))
                    && CYouApp.getInstance().isPushDb) {
                ToastUtils.showToast(mContext, mContext.getString(R.string.update_new), true);
                CYouApp.getInstance().isPushDb = false;
            }
        } else {
            if (upObject != null) {
                update = new Update();
                update.setUpdateLog(mContext.getString(R.string.update_lib));
                update.setDownloadUrl(upObject.optString(mContext.getString(R.string.downloadpath)));
                update.setVersionName(upObject.optString(mContext.getString(R.string.dbvc)));
            }
        }
        return update;
    }

    public static Update parseAPKJSON(String jsonString, Context mContext) throws JSONException {
        Update update = null;
        JSONObject upObject = new JSONObject(jsonString);
        // This is the reverse gate of parseJSON: it goes on when there is no status, or when the
        // status equals status_apk_code.
        if (!upObject.has(mContext.getString(R.string.status))
                || (upObject.optString(mContext.getString(R.string.status)).equals(
                        mContext.getString(R.string.status_apk_code)))) {
            if (upObject != null) {
                // getJSONObject throws JSONException when "data" is missing or is not an object,
                // so a status-less reply without "data" fails instead of returning null.
                upObject = upObject.getJSONObject("data");
                // optInt yields 0 for a missing or non-numeric "update". For example,
                // {"data":{"update":1,"newVersion":"2.0"}} builds an Update, while "update":0
                // returns null.
                if (upObject.optInt("update") != 0) {
                    update = new Update();
                    update.setUpdateLog(upObject.optString("message"));
                    update.setDownloadUrl(upObject.optString("downloadPath"));
                    update.setVersionName(upObject.optString("newVersion"));
                }
            }
        }
        return update;
    }
}
