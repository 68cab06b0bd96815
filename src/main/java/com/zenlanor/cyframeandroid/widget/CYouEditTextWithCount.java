/*
 * Wraps an EditText and a counter TextView inflated from one layout, and keeps the counter at the
 * number of characters still allowed. The constructor reads the limit (140 by default),
 * background, hint and text color from the EditTextWithCount attributes. It caps the input with a
 * LengthFilter of the same limit and refreshes the counter after every text change. Callers read
 * and replace the text through getInputContent and setInputContent.
 */
package com.zenlanor.cyframeandroid.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlanor.strategy.hh.R;

/**
 * 带剩余字数提示的输入框（布局 edittext_count）
 */
public class CYouEditTextWithCount extends LinearLayout {
	private EditText conEt;
	private TextView countTv;
	private int count;

	public CYouEditTextWithCount(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.edittext_count, this);
		conEt = (EditText) findViewById(R.id.conEt);
		countTv = (TextView) findViewById(R.id.countTv);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextWithCount);
		count = a.getInt(R.styleable.EditTextWithCount_count, 140);
		if (a.hasValue(R.styleable.EditTextWithCount_edittext_bg)) {
			conEt.setBackgroundDrawable(a.getDrawable(R.styleable.EditTextWithCount_edittext_bg));
		}
		conEt.setHint(a.getString(R.styleable.EditTextWithCount_edittext_hit));
		conEt.setTextColor(a.getColor(R.styleable.EditTextWithCount_edittext_textcolor, Color.BLACK));
		// Recycled only after the last read, because attribute values are invalid once the array
		// is recycled.
		a.recycle();
		conEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(count) });
		conEt.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int c, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int c) {
			}

			public void afterTextChanged(Editable s) {
				showCount();
			}
		});
		// Shown once here so the counter is right before the first edit: 140 for an empty box with
		// the default limit.
		showCount();
	}

	private void showCount() {
		// The LengthFilter caps the text at count, so this value stays between count and 0. With
		// the default limit, 5 characters give 135.
		countTv.setText(String.valueOf(count - conEt.length()));
	}

	public String getInputContent() {
		return conEt.getText().toString();
	}

	public void setInputContent(String content) {
		conEt.setText(content);
	}

	public void setFocusable() {
		conEt.setFocusableInTouchMode(true);
		conEt.requestFocus();
	}
}
