/*
 * Stand-in for the 17173 video view: the framework VideoView, which also reports the
 * player's buffering per cent to an OnLoadingPerListener once the player is prepared.
 */
package com.mobile17173.game.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

public class CYouVideoView extends VideoView {
	private CYouPlayer.OnLoadingPerListener loadingPerListener;

	public CYouVideoView(Context context) {
		super(context);
	}

	public void setOnLoadingPerListener(CYouPlayer.OnLoadingPerListener listener) {
		loadingPerListener = listener;
	}

	@Override
	public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
		super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
					@Override
					public void onBufferingUpdate(MediaPlayer player, int percent) {
						if (loadingPerListener != null) {
							loadingPerListener.onLoadingPer(player, percent);
						}
					}
				});
				listener.onPrepared(mp);
			}
		});
	}
}
