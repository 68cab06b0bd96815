/*
 * Splash screen. It sets the full-screen flag, then fades the welcome image in. When the fade ends
 * it starts MainActivity and finishes itself, so it is not left on the back stack.
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.zenlanor.strategy.hh.R;

public class WelcomeActivity extends BaseActivity {

	private ImageView welcomeIv;

	@Override
	protected void onNetSuccess(String t) {

	}

	@Override
	protected void settingInfo() {
		supportFullScreen = true;
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_welcome);
		welcomeIv = (ImageView) contentLayout.findViewById(R.id.welcomeIv);
		AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
		// The image stays fully transparent for the first 1000 ms, then fades to opaque over 2000
		// ms. The switch to the main screen therefore happens about three seconds after the
		// animation starts.
		animation.setStartOffset(1000);
		animation.setDuration(2000);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				Intent intent = new Intent();
				intent.setClass(mContext, MainActivity.class);
				startActivity(intent);
				finish();
			}
		});
		welcomeIv.startAnimation(animation);
	}

	@Override
	protected void initData() {

	}

}
