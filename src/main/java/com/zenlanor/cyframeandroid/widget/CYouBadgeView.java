/*
 * A badge TextView that stays hidden until show is called. The first show wraps the target view in
 * a new FrameLayout, placed at the target's old index with its old layout params, and puts the
 * badge in that frame at the corner chosen by setBadgePosition.
 */
package com.zenlanor.cyframeandroid.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenlanor.strategy.hh.R;

/**
 * 目标视图角上的数字徽标
 */
public class CYouBadgeView extends TextView {
	private static final int[] GRAVITIES = { Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
			Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT, Gravity.CENTER };
	private View target;
	/**
	 * Defaults to 2, the top right corner. Valid values are 1 to 5, because show reads GRAVITIES
	 * at this value minus 1.
	 */
	private int badgePosition = 2;

	public CYouBadgeView(Context context, View target) {
		super(context);
		this.target = target;
		setBackgroundResource(R.drawable.badgeview_bg);
		setGravity(Gravity.CENTER);
		setVisibility(View.GONE);
	}

	/**
	 * @param position 1 左上，2 右上，3 左下，4 右下，5 居中
	 */
	public void setBadgePosition(int position) {
		badgePosition = position;
	}

	public void show() {
		// Only the first show changes the layout; once the badge has a parent, later calls just
		// make it visible. The target must already be inside a ViewGroup, and setBadgePosition
		// only takes effect before that first show.
		if (getParent() == null) {
			ViewGroup parent = (ViewGroup) target.getParent();
			int index = parent.indexOfChild(target);
			ViewGroup.LayoutParams params = target.getLayoutParams();
			// The target is removed before it is added to the container because a view can have
			// only one parent.
			parent.removeView(target);
			FrameLayout container = new FrameLayout(getContext());
			container.addView(target);
			container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, GRAVITIES[badgePosition - 1]));
			// Reusing the old index and params keeps the container in the slot the target used to
			// hold.
			parent.addView(container, index, params);
		}
		setVisibility(View.VISIBLE);
	}
}
