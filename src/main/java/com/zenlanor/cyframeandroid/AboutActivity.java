/*
 * Defines the about screen: it sets the title text, makes the title's left button finish the
 * activity, and inflates the about layout into the content area. It loads no data and sends no
 * request.
 */
package com.zenlanor.cyframeandroid;

import android.view.View;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.strategy.hh.R;

/***
 * @des 关于
 * 
 */
public class AboutActivity extends BaseActivity {
	// 版本号
	TextView versionTv;

	@Override
	protected void settingInfo() {
		titleName = mResources.getString(R.string.about_title);
		myTitleListener = new CYouTitle.MyTitleListener() {
			@Override
			public void setRightClick(View view) {
			}

			@Override
			public void setLeftClick(View view) {
				mContext.finish();
			}
		};

	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_about);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onNetSuccess(String jsonStr) {

	}

}
