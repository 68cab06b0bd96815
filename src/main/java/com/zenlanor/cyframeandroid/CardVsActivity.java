/*
 * Shows a fixed screen under the about title; the title's left button finishes it, the right
 * button does nothing, and no data is loaded.
 */
package com.zenlanor.cyframeandroid;

import android.view.View;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.strategy.hh.R;

/**
 * 关于界面
 */
public class CardVsActivity extends BaseActivity {
	TextView versionTv;

	@Override
	protected void settingInfo() {
		titleName = mResources.getString(R.string.about_title);
		myTitleListener = new CYouTitle.MyTitleListener() {

			@Override
			public void setRightClick(View v) {
			}

			@Override
			public void setLeftClick(View v) {
				mContext.finish();
			}
		};
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_cardvs);
	}

	@Override
	protected void initData() {
	}

	/**
	 * Left empty because this screen makes no requests whose results it needs.
	 */
	@Override
	protected void onNetSuccess(String content) {

	}
}
