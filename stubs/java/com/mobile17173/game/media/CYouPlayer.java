/*
 * Stand-in for the 17173 player's listener type: buffering progress in per cent.
 */
package com.mobile17173.game.media;

import android.media.MediaPlayer;

public class CYouPlayer {
	public interface OnLoadingPerListener {
		void onLoadingPer(MediaPlayer mp, int per);
	}
}
