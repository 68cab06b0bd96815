/*
 * Settings screen. The base-class hooks set the title and back behaviour, inflate the layout and
 * wire five entries to one click handler. onClick dispatches by view id: it clears the image cache
 * in a ClearCacheTask, starts an update check through UpdateParser, or opens the feedback, about
 * or all-strategies screens. The cache is cleared off the UI thread, and a toast reports the
 * result on the UI thread.
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.parser.UpdateParser;
import com.zenlanor.cyframeandroid.util.Device;
import com.zenlanor.cyframeandroid.util.ToastUtils;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.strategy.hh.R;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

	private TextView clearTv;
	private TextView feedbackTv;
	private TextView updateTv;
	private TextView aboutTv;
	private LinearLayout appsLl;
	private View blank;

	@Override
	protected void onNetSuccess(String t) {
	}

	@Override
	protected void settingInfo() {
		titleName = mResources.getString(R.string.setting_title);
		myTitleListener = new CYouTitle.MyTitleListener() {
			@Override
			public void setRightClick(View v) {

			}

			@Override
			public void setLeftClick(View v) {
				// The left title button only closes this screen; the right button does nothing.
				mContext.finish();
			}
		};
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_setting);
		clearTv = (TextView) contentLayout.findViewById(R.id.clearTv);
		feedbackTv = (TextView) contentLayout.findViewById(R.id.feedbackTv);
		updateTv = (TextView) contentLayout.findViewById(R.id.updateTv);
		aboutTv = (TextView) contentLayout.findViewById(R.id.aboutTv);
		appsLl = (LinearLayout) contentLayout.findViewById(R.id.appsLl);
		blank = contentLayout.findViewById(R.id.blank);

		// The blank view's minimum height is picked from the exact screen height, so only the
		// listed heights get their own value.
		int screenHeight = Device.getScreemHeight(this);

		// 按屏幕高度设置留白的最小高度
		int minHeight = 0;
		// Only exact matches count: 976 gives 400 and 1920 gives 360, while an unlisted height
		// such as 1280 falls to the default of 60.
		switch (screenHeight) {
		case 480:
			minHeight = 30;
			break;
		case 800:
			minHeight = 60;
			break;
		case 976:
			minHeight = 400;
			break;
		case 854:
			minHeight = 64;
			break;
		case 1920:
			minHeight = 360;
			break;
		default:
			minHeight = 60;
			break;
		}
		blank.setMinimumHeight(minHeight);
		clearTv.setOnClickListener(this);
		feedbackTv.setOnClickListener(this);
		updateTv.setOnClickListener(this);
		aboutTv.setOnClickListener(this);
		appsLl.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		// One Intent is made for every click, but only the three branches that start an activity
		// use it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.clearTv:
			new ClearCacheTask().execute();
			break;
		case R.id.feedbackTv:
			intent.setClass(mContext, FeedbackActivity.class);
			startActivity(intent);
			break;
		case R.id.updateTv:
			// A visible progress bar means a check is already running, so a second tap does
			// nothing. The URL is the server_root resource followed by apk_update.
			if (!pb.isShown()) {
				showProgressBar();
				String apkUrl = mContext.getString(R.string.server_root)
						+ mContext.getString(R.string.apk_update);

				new UpdateParser(apkUrl, this, sp, true).getApkDateFromNet();
			}
			break;
		case R.id.aboutTv:
			intent.setClass(mContext, AboutActivity.class);
			startActivity(intent);
			break;
		case R.id.appsLl:
			intent.setClass(mContext, AllStrategyListActivtiy.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 清理缓存的线程
	 */
	public class ClearCacheTask extends AsyncTask<Void, Void, Boolean> {
		/**
		 * Runs on a worker thread. An Exception from clearing the cache becomes false instead of
		 * propagating, so onPostExecute still receives a result.
		 */
		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				mApp.mHeadBitmap.clearCacheSync();
			} catch (Exception e) {
				return false;
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Back on the UI thread, the result picks the success or the error toast.
			if (result) {
				ToastUtils.showToast(mContext, R.string.setting_clear_toast,
						true);
			} else {
				ToastUtils.showToast(mContext, R.string.setting_clear_error,
						true);
			}
		}
	}

}
