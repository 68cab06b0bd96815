/*
 * Builds or restyles a TextView from a map of style entries whose keys are matched against string
 * resources of the given Context. createWidget(Map, Context) turns each recognised, non-blank
 * entry into text, color, text size, margins or a fixed width and height, while changeWidgetStyle
 * applies only color and size to an existing view. Dimension values are resource names looked up
 * with CommonUtils.getResByName under the dimen type and then read with getDimensionPixelSize. The
 * no-argument and enum overloads return null.
 */
package com.zenlanor.cyframeandroid.factory;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.util.CommonUtils;
import com.zenlanor.cyframeandroid.util.StringUtils;
import com.zenlanor.strategy.hh.R;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class TextViewFactory extends WidgetFactory{

	@Override
	public View createWidget() {
		return null;
	}

	@Override
	public View createWidget(Map<String, Object> param, Context context) {
		TextView tv = new TextView(context);
		Set<Entry<String, Object>> set= param.entrySet();
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Map iteration order does not change the result, since each key sets its own property;
		// entries with null or blank values are skipped entirely.
		for (Entry<String, Object> entry : set) {
			if(entry.getValue()!=null&&StringUtils.isNotBlankAndEmpty(entry.getValue().toString())){
				if(entry.getKey().equals(context.getString(R.string.text_color))){
					// Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
					// IllegalArgumentException on anything else, which is not caught here.
					tv.setTextColor(Color.parseColor(entry.getValue().toString()));
				}else if(entry.getKey().equals(context.getString(R.string.text_size))){
					// The value is a dimen resource name, not a number; getDimensionPixelSize
					// rounds the resolved size to whole pixels, and setTextSize with
					// COMPLEX_UNIT_PX uses it as is, so it is not scaled a second time.
					int dimentsId = CommonUtils.getResByName(entry.getValue().toString(), context, "dimen");
					tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(dimentsId));
				}else if(entry.getKey().equals(context.getString(R.string.left))){
					int leftMargin = CommonUtils.getResByName(entry.getValue().toString(), context, "dimen");
					textParams.leftMargin = context.getResources().getDimensionPixelSize(leftMargin);
				}else if(entry.getKey().equals(context.getString(R.string.right))){
					int rightMargin = CommonUtils.getResByName(entry.getValue().toString(), context, "dimen");
					textParams.rightMargin = context.getResources().getDimensionPixelSize(rightMargin);
				}else if(entry.getKey().equals(context.getString(R.string.top))){
					int topMargin = CommonUtils.getResByName(entry.getValue().toString(), context, "dimen");
					textParams.topMargin = context.getResources().getDimensionPixelSize(topMargin);
				}else if(entry.getKey().equals(context.getString(R.string.bottom))){
					int bottomMargin = CommonUtils.getResByName(entry.getValue().toString(), context, "dimen");
					textParams.bottomMargin = context.getResources().getDimensionPixelSize(bottomMargin);
				}else if(entry.getKey().equals(context.getString(R.string.height))){
					int height = CommonUtils.getResByName(entry.getValue().toString(), context, "dimen");
					// A height or width entry replaces WRAP_CONTENT with a fixed pixel size taken
					// from the named dimen.
					textParams.height = context.getResources().getDimensionPixelSize(height);
				}else if(entry.getKey().equals(context.getString(R.string.width))){
					int width = CommonUtils.getResByName(entry.getValue().toString(), context, "dimen");
					textParams.width = context.getResources().getDimensionPixelSize(width);
				}else if(entry.getKey().equals(context.getString(R.string.text_text))){
					tv.setText(entry.getValue().toString());
				}
				// Runs after every accepted entry so the shared params object, changed above, is
				// attached; if no entry passes the blank check, the TextView is returned without
				// these LinearLayout params.
				tv.setLayoutParams(textParams);
			}
		}
		return tv;
	}

	@Override
	public View changeWidgetStyle(Map<String, Object> param, Context context,
			View view) {
		// The cast throws ClassCastException if the passed view is not a TextView; margin, size,
		// width, height and text keys are ignored here.
		TextView tv = (TextView)view;
		Set<Entry<String, Object>> set= param.entrySet();
		for (Entry<String, Object> entry : set) {
			if(entry.getValue()!=null&&StringUtils.isNotBlankAndEmpty(entry.getValue().toString())){
				if(entry.getKey().equals(context.getString(R.string.text_color))){
					tv.setTextColor(Color.parseColor(entry.getValue().toString()));
				}else if(entry.getKey().equals(context.getString(R.string.text_size))){
					int dimentsId = CommonUtils.getResByName(entry.getValue().toString(), context, "dimen");
					tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(dimentsId));
				}
			}
		}
		return tv;
	}

	@Override
	public View createWidget(Enum<?> e) {
		return null;
	}

	@Override
	public View createWidget(Enum<?> e, Context context) {
		return null;
	}

}
