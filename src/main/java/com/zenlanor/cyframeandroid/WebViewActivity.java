/*
 * Shows a page in an HTML5 web view. The title comes from the "title" extra or a default string,
 * and initData loads the page from the "url" extra. The activity forwards state saving, stop,
 * back-key and destroy events to the view. The title's left button stops the view and clears it
 * before finishing.
 */
package com.zenlanor.cyframeandroid;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.zenlanor.cyframeandroid.widget.CYouHTML5WebView;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.strategy.hh.R;

/**
 * 网页
 */
public class WebViewActivity extends BaseActivity {
	private CYouHTML5WebView urlWv;
	private String newsUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so the flag is already true when the base onCreate runs.
		isPortraitScreen = true;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void settingInfo() {
		if (getIntent().getStringExtra("title") != null) {
			titleName = getIntent().getStringExtra("title");
		} else {
			titleName = mResources.getString(R.string.webview_title);
		}
		myTitleListener = new CYouTitle.MyTitleListener() {
			@Override
			public void setRightClick(View v) {

			}

			@Override
			public void setLeftClick(View v) {
				// Loading is stopped and the cache cleared with true before the screen closes.
				urlWv.stopLoading();
				urlWv.clearCache(true);
				mContext.finish();
			}
		};
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView() {
		urlWv = new CYouHTML5WebView(this);
		setCYouContentView(urlWv.getLayout());
	}

	@Override
	protected void initData() {
		// The extra goes to loadUrl unchecked, and the right title button is hidden for this
		// screen.
		newsUrl = getIntent().getStringExtra("url");
		urlWv.loadUrl(newsUrl);
		titleLayout.setRightVisivle(View.GONE);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		urlWv.saveState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
		urlWv.stopLoading();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while the view shows a custom view only hides that view and consumes the key. Any
		// other key, or back without a custom view, gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && urlWv.inCustomView()) {
			urlWv.hideCustomView();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		urlWv.getSettings().setBuiltInZoomControls(true);
		// The view is hidden, stopped and destroyed before super.onDestroy runs.
		urlWv.setVisibility(View.GONE);
		urlWv.stopLoading();
		urlWv.destroy();
		super.onDestroy();
	}



	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	

}
