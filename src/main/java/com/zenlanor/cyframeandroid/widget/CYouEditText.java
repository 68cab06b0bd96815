/*
 * An EditText that can widen its left padding by a set margin. setLeftMargin stores the amount and
 * initEditText adds it, so setLeftMargin must be called first. Each initEditText call adds the
 * margin again: two calls with 20 add 40.
 */
package com.zenlanor.cyframeandroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框，左侧可留出Logo的位置
 */
public class CYouEditText extends EditText {
	private int leftMargin;

	public CYouEditText(Context context) {
		super(context);
	}

	public CYouEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLeftMargin(int leftMargin) {
		this.leftMargin = leftMargin;
	}

	public void initEditText() {
		setPadding(getPaddingLeft() + leftMargin, getPaddingTop(), getPaddingRight(), getPaddingBottom());
	}
}
