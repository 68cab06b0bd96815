/*
 * Inflates the my_ratingbar layout and sizes it from a style map. The map keys are compared with
 * string resources, and only top margin, height and width are read. Only the (Map, Context)
 * overload builds a view; changeWidgetStyle and the other overloads return null.
 */
package com.zenlanor.cyframeandroid.factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zenlanor.cyframeandroid.util.CommonUtils;
import com.zenlanor.cyframeandroid.util.DensityUtils;
import com.zenlanor.cyframeandroid.util.StringUtils;
import com.zenlanor.strategy.hh.R;

import java.util.Map;
import java.util.Set;

public class RatingBarFactory extends WidgetFactory {

    @Override
    public View createWidget() {
        return null;
    }

    /**
     * Keys other than top, height and width are ignored. Entries with null or blank values are
     * skipped.
     */
    @Override
    public View createWidget(Map<String, Object> style, Context context) {
        Set<Map.Entry<String, Object>> set = style.entrySet();
        View view = LayoutInflater.from(context).inflate(R.layout.my_ratingbar, null);
        
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        
        for (Map.Entry<String, Object> entry : set) {
            if (entry.getValue() == null
                    || !StringUtils.isNotBlankAndEmpty(entry.getValue().toString())) {
                continue;
            } else if (entry.getKey().equals(context.getString(R.string.top))) {
                int topMargin  = CommonUtils.getResByName(entry.getValue().toString(), context, "dimen");
                barParams.topMargin = context.getResources().getDimensionPixelSize(topMargin);
            } else if (entry.getKey().equals(context.getString(R.string.height))) {
                // Height and width are integer dp values, for example "20", converted to pixels.
                // Text such as "20dp" makes Integer.parseInt throw NumberFormatException.
                barParams.height = DensityUtils.dip2px(context,Integer.parseInt(entry.getValue().toString()));
            } else if (entry.getKey().equals(context.getString(R.string.width))) {
                barParams.width = DensityUtils.dip2px(context,Integer.parseInt(entry.getValue().toString()));
            }
        }
        view.setLayoutParams(barParams);
        return view;
    }

    @Override
    public View createWidget(Enum<?> type) {
        return null;
    }

    @Override
    public View createWidget(Enum<?> type, Context context) {
        return null;
    }

    /**
     * Returns null and leaves the passed view untouched, so restyling a rating bar means building
     * a new one through createWidget.
     */
    @Override
    public View changeWidgetStyle(Map<String, Object> style, Context context, View view) {
        return null;
    }

}
