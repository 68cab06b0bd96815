/*
 * Draws the view's content description as text centered over its image, in black at the big text
 * size.
 */
package com.zenlanor.cyframeandroid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zenlanor.strategy.hh.R;

/**
 * 只靠图标显示的按钮：把它的文字（contentDescription）写在图标中央
 */
public class CYouWordImageView extends ImageView {
	private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CYouWordImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		wordPaint.setColor(getResources().getColor(R.color.black));
		wordPaint.setTextSize(getResources().getDimension(R.dimen.text_size_big));
		wordPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		CharSequence word = getContentDescription();
		if (word != null) {
			// ascent is negative, so this baseline centers the glyph box. For example, height 100,
			// ascent -30 and descent 8 give (100+30-8)/2 = 61, so the text spans 31 to 69 and is
			// centered at 50.
			canvas.drawText(word.toString(), getWidth() / 2f,
					(getHeight() - wordPaint.ascent() - wordPaint.descent()) / 2f, wordPaint);
		}
	}
}
