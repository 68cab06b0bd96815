/*
 * A WebView with JavaScript enabled that places itself inside a custom_screen layout, which
 * callers add to their screen through getLayout. When a page asks for full-screen content, the
 * chrome client moves that view into the fullscreen container and hides the WebView. Hiding
 * reverses these steps and notifies the page through the saved callback.
 */
package com.zenlanor.cyframeandroid.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.zenlanor.strategy.hh.R;

/**
 * 支持HTML5全屏视频的WebView，放在布局 custom_screen 中
 */
public class CYouHTML5WebView extends WebView {
	private FrameLayout layout;
	private FrameLayout customContainer;
	private View customView;
	private WebChromeClient.CustomViewCallback customViewCallback;

	@SuppressLint("SetJavaScriptEnabled")
	public CYouHTML5WebView(Context context) {
		super(context);
		layout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.custom_screen, null);
		((FrameLayout) layout.findViewById(R.id.main_content)).addView(this);
		customContainer = (FrameLayout) layout.findViewById(R.id.fullscreen_custom_content);
		getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		setWebViewClient(new WebViewClient());
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				customView = view;
				customViewCallback = callback;
				customContainer.addView(view);
				customContainer.setVisibility(View.VISIBLE);
				setVisibility(View.GONE);
			}

			@Override
			public void onHideCustomView() {
				// Because of the null check, a second hide, or a hide with nothing shown, does
				// nothing.
				if (customView != null) {
					customContainer.removeView(customView);
					customContainer.setVisibility(View.GONE);
					customView = null;
					customViewCallback.onCustomViewHidden();
					setVisibility(View.VISIBLE);
				}
			}
		});
	}

	public FrameLayout getLayout() {
		return layout;
	}

	/**
	 * Lets callers check for full-screen content before calling hideCustomView.
	 */
	public boolean inCustomView() {
		return customView != null;
	}

	public void hideCustomView() {
		getWebChromeClient().onHideCustomView();
	}
}
