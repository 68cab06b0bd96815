/*
 * Plays the video at the URL passed in the launching intent, full screen in landscape, with a text
 * overlay that shows loading progress or an error. onResume starts loading only when the lock
 * screen is not up. If the screen was locked, the ACTION_USER_PRESENT receiver runs the same load
 * after the user unlocks. onPause saves the position and whether playback should carry on, then
 * stops the player and clears the flags. On the next load the prepared listener seeks back to that
 * position and restarts only if playback was running.
 */
package com.zenlanor.cyframeandroid;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;

import com.zenlanor.strategy.hh.R;
import com.mobile17173.game.media.CYouPlayer;
import com.mobile17173.game.media.CYouVideoView;

/**
 * 全屏视频播放展示页面
 * 
 */
public class CYVideoViewActivity extends BaseActivity {
	/**
	 * Read from the "url" extra in onCreate through getExtras(), so the activity must be launched
	 * with extras.
	 */
	private String mUrl;
	private CYouVideoView mVideoView;
	private TextView mLoadingTxt;
	private LinearLayout mVideoLayout;
	/**
	 * Position in milliseconds saved in onPause; zero means play from the start, so the prepared
	 * listener skips the seek.
	 */
	private int mCurrentPosition = 0;
	/**
	 * True from the setVideoPath call in onResume until the stop in onPause; the unlock receiver
	 * checks it so a video already loading is not loaded twice.
	 */
	private boolean mHasPlay = false;
	/**
	 * Set only once the player reports prepared; onPause reads the current position only when this
	 * is set.
	 */
	private boolean mHasPrepared = false;
	/**
	 * Starts true so the first load plays by itself; onPause turns it false only if the user had
	 * paused a prepared video.
	 */
	private boolean mIsPlaying = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.video_main);
		registerReceiver(unlockReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
		Intent intent = getIntent();
		mUrl = intent.getExtras().getString("url");
		mLoadingTxt = (TextView) findViewById(R.id.loading);
		mVideoLayout = (LinearLayout) findViewById(R.id.video_view);
		// Clears the container and fills it with a video view built in code.
		mVideoLayout.removeAllViews();
		mVideoView = new CYouVideoView(this);
		mVideoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		mVideoLayout.addView(mVideoView);
		//设置监听器
		MediaPlayer.OnPreparedListener opl = new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// For example, pausing at 42000 ms makes the next prepare seek to 42000.
				if (mCurrentPosition != 0) {
					mVideoView.seekTo(mCurrentPosition);
				}
				mHasPrepared = true;
				// If the user had paused before leaving, the video is prepared and positioned but
				// not started.
				if (mIsPlaying) {
					mVideoView.start();	
				}
				mLoadingTxt.setVisibility(View.GONE);	    						
			}
		};

		MediaPlayer.OnErrorListener oel = new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				if (!mLoadingTxt.isShown()) {
					mLoadingTxt.setVisibility(View.VISIBLE);
				}
				mLoadingTxt.setText(getString(R.string.video_error));
				return false;
			}
		};

		CYouPlayer.OnLoadingPerListener olpl = new CYouPlayer.OnLoadingPerListener() {
			@Override
			public void onLoadingPer(MediaPlayer mp, int per) {
				if (!mLoadingTxt.isShown()) {
					mLoadingTxt.setVisibility(View.VISIBLE);
				}
				// For example, 37 shows the loading text followed by "37%"; at 100 the overlay is
				// hidden.
				mLoadingTxt.setText(getString(R.string.video_loading) + per + "%");
				if (per == 100) {
					mLoadingTxt.setVisibility(View.GONE);
				}
			}
		};
		mVideoView.setOnErrorListener(oel);
		mVideoView.setOnPreparedListener(opl);
		mVideoView.setOnLoadingPerListener(olpl);
		mVideoView.setMediaController(new MediaController(this));
		mVideoView.requestFocus();
	}

	@Override
	protected void settingInfo() {
		
	}

	@Override
	protected void initView() {
		
	}

	@Override
	protected void initData() {
		
	}

	protected BroadcastReceiver unlockReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 仅在本页处于前台且视频尚未加载时（锁屏下恢复的页面）才加载
			if (intent.getAction().equals(Intent.ACTION_USER_PRESENT) && !mHasPlay
					&& !CYouApp.getInstance().isBackground) {
				// Runs the load path again; now that the user has unlocked, the keyguard check in
				// onResume passes.
				onResume();
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		KeyguardManager keyguardManager = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
		// The activity can resume behind the lock screen; loading then waits for the unlock
		// broadcast.
		if (!keyguardManager.inKeyguardRestrictedInputMode()) {
			mLoadingTxt.setText(getString(R.string.video_loading));
			mLoadingTxt.setVisibility(View.VISIBLE);
			mHasPlay = true;
			// Each resume loads the URL afresh, and the saved position is restored when it is
			// prepared.
			mVideoView.setVideoPath(mUrl);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mHasPlay) {
			if (mHasPrepared) {
				mCurrentPosition = mVideoView.getCurrentPosition();
			}
			// For example, if the user paused at 10 s, prepared is true and isPlaying is false, so
			// the video will not start on return.
			mIsPlaying = !mHasPrepared || mVideoView.isPlaying();// 尚在加载时，返回后仍要播放
			mVideoView.stopPlayback();
			// Clearing both flags makes the next onResume or unlock do a full reload.
			mHasPlay = false;
			mHasPrepared = false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(unlockReceiver);
		if (mVideoLayout != null)
			mVideoLayout.removeAllViews();
	}

}
