/*
 * Builds and fills the item views of a grid adapter. createView gets an item layout from
 * GridViewItemFactory for the chosen style and, when a style map exists, restyles its image,
 * caption and message views. updateView then binds one data map's values into those same views by
 * id. The style map is either parsed from an asset XML file by PullXMLReader or passed in
 * ready-made. Its keys, like the data map keys, are the text of string resources. setNumberTv
 * separately attaches a count badge to a given view.
 */
package com.zenlanor.cyframeandroid.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.adapter.CYouBaseAdapter;
import com.zenlanor.cyframeandroid.factory.GridViewItemFactory;
import com.zenlanor.cyframeandroid.factory.ImageViewFactory;
import com.zenlanor.cyframeandroid.factory.TextViewFactory;
import com.zenlanor.cyframeandroid.factory.WidgetFactory;
import com.zenlanor.cyframeandroid.util.PullXMLReader;
import com.zenlanor.cyframeandroid.util.StringUtils;
import com.zenlanor.cyframeandroid.util.WidgetEnum;
import com.zenlanor.strategy.hh.R;

import java.io.IOException;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

/**
 * 构件GridView显示单条记录的View
 */
public class CYouGridViewCreator implements CYouBaseAdapter.ViewCreator<Map<String, Object>> {
	/**
	 * Both constructors overwrite this default; it picks the layout in createView and the binding
	 * branch in updateView.
	 */
	protected Enum<WidgetEnum.GridViewItemEnum> style = WidgetEnum.GridViewItemEnum.GRID_STYLE1;
	/**
	 * Null means no styling is applied; entries are keyed by string resource text such as
	 * R.string.image.
	 */
	private Map<String, Map<String, Object>> styleMap = null;
	/**
	 * Used to load an image whenever a data map carries an image_resurl value.
	 */
	private FinalBitmap mHeadBitmap = null;
	private Context mContext;
	private Resources mResources = null;

	public CYouGridViewCreator(Context context, Enum<WidgetEnum.GridViewItemEnum> style, String styleFile,
			FinalBitmap mHeadBitmap) {
		this.mContext = context;
		this.mHeadBitmap = mHeadBitmap;
		this.style = style;
		this.mResources = this.mContext.getResources();
		if (StringUtils.isNotBlankAndEmpty(styleFile)) {
			PullXMLReader reader = new PullXMLReader();
			try {
				// Only IOException is caught here; on that path styleMap stays null and every view
				// comes back unstyled.
				this.styleMap = reader.parse(context.getAssets().open(styleFile), context);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public CYouGridViewCreator(Context context, Enum<WidgetEnum.GridViewItemEnum> style, Map<String, Map<String, Object>> styleMap,
			FinalBitmap mHeadBitmap) {
		this.mContext = context;
		this.styleMap = styleMap;
		this.style = style;
		this.mHeadBitmap = mHeadBitmap;
		this.mResources = this.mContext.getResources();
	}

	/**
	 * 生成第一个View,备getView()方法调用，可随意设置TextView的值 必须返回一个View
	 * 
	 * @param position
	 *            在adapter中的位置
	 * @param data
	 *            对应adapter中list.get(transactionId)
	 */
	@Override
	public View createView(LayoutInflater inflater, int position, Map<String, Object> data) {
		WidgetFactory fac = new GridViewItemFactory();
		// The views found below may be null when the chosen layout lacks one of these ids.
		ViewGroup firstView = (ViewGroup) fac.createWidget(style, mContext);
		ImageView imageView = (ImageView) firstView.findViewById(R.id.picIv);
		TextView imageText = (TextView) firstView.findViewById(R.id.picTv);
		TextView messageTv = (TextView) firstView.findViewById(R.id.messageTv);

		// 没有样式文件时不设置样式
		if (styleMap == null) {
			return firstView;
		}

		// Keys must match the resource strings exactly; a missing entry leaves that view at its
		// layout defaults.
		Map<String, Object> imageStyle = styleMap.get(mResources.getString(R.string.image));

		// 以下是设置通用的样式
		// 图片
		if (imageStyle != null) {
			WidgetFactory imageWidgetFac = new ImageViewFactory();
			imageWidgetFac.changeWidgetStyle(imageStyle, mContext, imageView);
		}
		// 图片对应标文字
		Map<String, Object> textStyle = styleMap.get(mResources.getString(R.string.image_text));
		// The caption and message views are optional in a layout, so styling is skipped when they
		// are absent.
		if (textStyle != null && imageText != null) {
			WidgetFactory textviewWidgetFac = new TextViewFactory();
			textviewWidgetFac.changeWidgetStyle(textStyle, mContext, imageText);
		}

		// 提示消息的数目文字
		Map<String, Object> textMessageStyle = styleMap.get(mResources.getString(R.string.message_text));
		if (textMessageStyle != null && messageTv != null) {
			WidgetFactory textviewWidgetFac = new TextViewFactory();
			textviewWidgetFac.changeWidgetStyle(textMessageStyle, mContext, messageTv);
		}

		return firstView;
	}

	/**
	 * 设置一个item中第一个view的值，备getView()方法调用，可随意设置TextView的值
	 * 
	 * @param position
	 *            在adapter中的位置
	 * @param data
	 *            对应adapter中list.get(transactionId)
	 */
	@Override
	public void updateView(View view, int position, Map<String, Object> data) {
		ImageView imageView = (ImageView) view.findViewById(R.id.picIv);
		TextView imageText = (TextView) view.findViewById(R.id.picTv);
		TextView messageTv = (TextView) view.findViewById(R.id.messageTv);

		// Only GRID_STYLE3 binds a message count; every other style binds just the image and
		// caption.
		switch ((WidgetEnum.GridViewItemEnum) style) {
		case GRID_STYLE3:
			// Hidden first and shown again below only when the count is positive.
			messageTv.setVisibility(View.GONE);
			// A URL wins over a resource id; with neither, a reused view keeps whatever image it
			// showed before.
			if(data.get(mResources.getString(R.string.image_resurl)) != null) {
				mHeadBitmap.display(imageView, data.get(mResources.getString(R.string.image_resurl)).toString());
			} else if(data.get(mResources.getString(R.string.image_resid)) != null) {
				// The id is parsed from its string form, so a non-numeric value throws
				// NumberFormatException.
				imageView.setImageResource(Integer.parseInt(data.get(mResources.getString(R.string.image_resid)).toString()));
			}

			if (imageText != null && data.get(mResources.getString(R.string.image_text)) != null) {
				imageText.setText(data.get(mResources.getString(R.string.image_text)).toString());
			}
			if (messageTv != null) {
				Object count = data.get(mResources.getString(R.string.message_text));
				// For example, a count of "3" shows the view with text "3", while "0" or a missing
				// value hides it; non-numeric text throws.
				if(count != null && Integer.parseInt(count.toString()) > 0) {
					messageTv.setVisibility(View.VISIBLE);
					messageTv.setText(data.get(mResources.getString(R.string.message_text)).toString());
				} else {
					messageTv.setVisibility(View.GONE);
				}
			}
			break;
		// Here messageTv's visibility is never touched, so it stays as the layout or an earlier
		// bind left it.
		default:
			if(data.get(mResources.getString(R.string.image_resurl)) != null) {
				mHeadBitmap.display(imageView, data.get(mResources.getString(R.string.image_resurl)).toString());
			} else if(data.get(mResources.getString(R.string.image_resid)) != null) {
				imageView.setImageResource(Integer.parseInt(data.get(mResources.getString(R.string.image_resid)).toString()));
			}

			if (imageText != null && data.get(mResources.getString(R.string.image_text)) != null) {
				imageText.setText(data.get(mResources.getString(R.string.image_text)).toString());
			}
		}

	}

	/**
	 * Each call creates and shows a new badge on parentView, with text from the count; for
	 * example, 5 becomes "5".
	 */
	public void setNumberTv(View parentView, int count) {
		CYouBadgeView noticeBv = new CYouBadgeView(this.mContext, parentView);
		noticeBv.setText("" + count);
		noticeBv.setTextColor(Color.WHITE);
		noticeBv.setTextSize(12.0f);
		noticeBv.setBadgePosition(2);
		noticeBv.show();
	}
}
