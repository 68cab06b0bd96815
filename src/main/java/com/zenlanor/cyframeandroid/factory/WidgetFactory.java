/*
 * Abstract factory for views. Subclasses must supply four createWidget variants. Unless
 * overridden, the line-count variant returns null and changeWidgetStyle hands back the given view
 * unchanged.
 */
package com.zenlanor.cyframeandroid.factory;

import android.content.Context;
import android.view.View;

import java.util.Map;

/**
 * 组件工厂
 */
public abstract class WidgetFactory {

	public abstract View createWidget();

	public abstract View createWidget(Map<String, Object> style, Context context);

	public abstract View createWidget(Enum<?> type);

	public abstract View createWidget(Enum<?> type, Context context);

	public View createWidget(Enum<?> type, int lineNum, Context context) {
		return null;
	}

	public View changeWidgetStyle(Map<String, Object> style, Context context, View view) {
		return view;
	}
}
