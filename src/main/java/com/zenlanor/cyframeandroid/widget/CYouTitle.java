/*
 * A title bar for the top of a screen, with an optional icon on each side and a text title in the
 * middle. Only the two-argument constructor builds it. It first reads the XML attributes into
 * fields, then initContent inflates the layout into this view and applies those fields to the
 * child views. Icon clicks are forwarded to whatever MyTitleListener is set at click time. The
 * plain setters only change fields, so their values take effect only if initContent runs after
 * them.
 */
package com.zenlanor.cyframeandroid.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.util.CommonUtils;
import com.zenlanor.strategy.hh.R;

/**
 * 自定义title
 * 
 */
public class CYouTitle extends RelativeLayout {

	public CYouTitle(Context context) {
		super(context);
	}

	private ImageView leftIv;// 左图标
	private ImageView rightIv;// 右图标
	private TextView tv_title;// title文字

	private String strTitle;// title
	private String tv_position;// 标题位置
	// 资源文件
	private int left_drawable;
	private int right_drawable;
	private int bg_drawable = -1;
	private int bg_color = -1;
	private int shadow_drawable;

	private int titleTextColor = 0;// 字体颜色

	private MyTitleListener myListener = null;
	private ImageView shadowIv;// 阴影图边

	/**
	 * 若有xml对它进行布局 那么构造函数一定至少要有Context和AttributeSet这两个参数
	 * 
	 * @param context
	 * @param attrs
	 */
	public CYouTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
		initContent();
	}

	private void initAttributes(AttributeSet attrs) {
		if (attrs != null) {
			Context context = getContext();

			// Each index read below is the attribute's position in this array: 0 is the title, 1
			// left, 2 right, 3 background, 4 position, 5 color and 6 shadow; index 7 is never
			// read.
			TypedArray a = context.obtainStyledAttributes(attrs,
					new int[] { R.attr.tv_title, R.attr.left_drawable,
							R.attr.right_drawable, R.attr.bg_drawable,
							R.attr.tv_position, R.attr.tv_color,
							R.attr.shadow_drawable, R.attr.tv_title_size });
			CharSequence tvt = a.getText(0);
			CharSequence tvp = a.getText(4);
			left_drawable = a.getResourceId(1, 0);
			right_drawable = a.getResourceId(2, 0);
			// The default -1 matches the unset check in initContent, so the layout keeps its own
			// background when no attribute is given.
			bg_drawable = a.getResourceId(3, -1);

			shadow_drawable = a.getResourceId(6, 0);

			titleTextColor = a.getColor(5, 0);

			// All values are copied out before the array is recycled.
			a.recycle();

			if (tvt != null) {
				strTitle = tvt.toString();
			}
			if (tvp != null) {
				tv_position = tvp.toString();
			}
		}
	}

	public void initContent() {
		Context context = getContext();
		RelativeLayout titleLl = (RelativeLayout) inflate(context,
				R.layout.cyou_title, this);

		if (bg_drawable != -1) {
			titleLl.setBackgroundResource(bg_drawable);
		}

		// bg_color holds a color resource id, not a color value, and it is resolved through
		// getColor.
		if (bg_color != -1) {
			titleLl.setBackgroundColor(context.getResources().getColor(
					bg_color));
		}

		if (getId() == NO_ID) {// 布局文件里给定的 id 保留（inflate 返回的就是本控件）
			titleLl.setId(R.integer.title_content_layout);
		}

		// 左边图片，默认隐藏
		leftIv = (ImageView) titleLl.findViewById(R.id.leftIv);
		if (left_drawable != 0) {
			leftIv.setImageResource(left_drawable);
			// wordOf gives the icon a spoken label taken from the string resource with the same
			// name, or none.
			leftIv.setContentDescription(wordOf(left_drawable));
			leftIv.setVisibility(VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the icon's space in the layout.
			leftIv.setVisibility(INVISIBLE);
		}
		// myListener is read on each click, so a listener set after construction still gets the
		// events.
		leftIv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (myListener != null) {
					myListener.setLeftClick(v);
				}
			}
		});
		// 中间文字
		tv_title = (TextView) titleLl.findViewById(R.id.titleTv);
		if (strTitle != null) {
			tv_title.setText(strTitle);
		}

		// For example, an XML color of #FFFFFFFF reads as -1 and is applied, while an absent color
		// stays 0 and the layout's own color is kept.
		if (titleTextColor != 0) {// 0 为未设置（白色即 -1，不能作标记）
			tv_title.setTextColor(titleTextColor);
		}

		// 右边图标
		rightIv = (ImageView) titleLl.findViewById(R.id.rightIv);

		if (right_drawable != 0) {
			rightIv.setImageResource(right_drawable);
			rightIv.setContentDescription(wordOf(right_drawable));
			rightIv.setVisibility(VISIBLE);
		} else {
			rightIv.setVisibility(INVISIBLE);
		}

		rightIv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (myListener != null) {
					myListener.setRightClick(v);
				}
			}
		});


	}

	/**
	 * 按钮上的文字：与图标同名的字符串，没有时为 null
	 */
	private CharSequence wordOf(int drawable) {
		// For example, a drawable entry named "back" looks up a string resource named "back". An
		// id of 0 means there is no such string, so the method returns null.
		int word = CommonUtils.getResByName(getResources().getResourceEntryName(drawable), getContext(), "string");
		return word == 0 ? null : getResources().getText(word);
	}

	/**
	 * 切换右边图片（仅在右图标显示时）
	 * 
	 * @param slide
	 */
	public void changeRightImage(int slide) {
		// isShown is false if this view or any ancestor is hidden, and then the new image is
		// ignored.
		if (rightIv.isShown()) {
			rightIv.setImageResource(slide);
			rightIv.setContentDescription(wordOf(slide));
		}
	}
	
	public void changeRightImageVisible(int visible) {
		rightIv.setVisibility(visible);
	}

	/**
	 * 更新title
	 * @param str
	 */
	public void updateTitle(String str) {
		// A null title leaves the current text unchanged.
		if (str != null)
			tv_title.setText(str);
	}

	public interface MyTitleListener {
		public void setLeftClick(View v);

		public void setRightClick(View v);
	}

	/**
	 * @return the myListener
	 */
	public MyTitleListener getMyTitleListener() {
		return myListener;
	}

	/**
	 * @param myListener
	 *            the myListener to set
	 */
	public void setMyTitleListener(MyTitleListener myListener) {
		this.myListener = myListener;
	}

	public String getStrTitle() {
		return strTitle;
	}

	/**
	 * This only sets the field, while updateTitle changes the text on screen.
	 */
	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
	}

	public String getTv_position() {
		return tv_position;
	}

	public void setTv_position(String tv_position) {
		this.tv_position = tv_position;
	}

	public int getLeft_drawable() {
		return left_drawable;
	}

	/**
	 * This has no effect on the shown icon until initContent runs again.
	 */
	public void setLeft_drawable(int left_drawable) {
		this.left_drawable = left_drawable;
	}

	public int getRight_drawable() {
		return right_drawable;
	}

	public void setRight_drawable(int right_drawable) {
		this.right_drawable = right_drawable;
	}

	public int getBg_drawable() {
		return bg_drawable;
	}

	public void setBg_drawable(int bg_drawable) {
		this.bg_drawable = bg_drawable;
	}

	public int getTitleTextColor() {
		return titleTextColor;
	}

	public void setTitleTextColor(int titleTextColor) {
		this.titleTextColor = titleTextColor;
	}

	public int getShadow_drawable() {
		return shadow_drawable;
	}

	public void setShadow_drawable(int shadow_drawable) {
		this.shadow_drawable = shadow_drawable;
	}

	public int getBg_color() {
		return bg_color;
	}

	public void setBg_color(int bg_color) {
		this.bg_color = bg_color;
	}

	/**
	 * @return the shadowIv
	 */
	public ImageView getShadowIv() {
		return shadowIv;
	}

	/**
	 * @param shadowIv
	 *            the shadowIv to set
	 */
	public void setShadowIv(ImageView shadowIv) {
		// Only this setter assigns the field, since initContent never sets it.
		this.shadowIv = shadowIv;
	}

	/**
	 * @desc 设置右图标显示状态
	 * @param visable
	 */
	public void setRightVisivle(int visable) {
		// This does the same as changeRightImageVisible.
		rightIv.setVisibility(visable);
	}
}
