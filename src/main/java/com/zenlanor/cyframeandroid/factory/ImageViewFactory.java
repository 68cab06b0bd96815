/*
 * Builds and restyles ImageViews from a style map whose keys are compared with string resources
 * such as height, width and image_id. createWidget creates a new view with LinearLayout params,
 * margins and vertical centring. changeWidgetStyle changes an existing view's image, size and
 * scale type, but not its margins. Every other overload returns null.
 */
package com.zenlanor.cyframeandroid.factory;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenlanor.cyframeandroid.util.CommonUtils;
import com.zenlanor.cyframeandroid.util.DensityUtils;
import com.zenlanor.cyframeandroid.util.StringUtils;
import com.zenlanor.strategy.hh.R;

import java.util.Map;
import java.util.Set;

public class ImageViewFactory extends WidgetFactory {

    @Override
    public View createWidget() {
        return null;
    }

    /**
     * Entries are handled in the map's iteration order. If both image_bg and image_id are present,
     * the one visited later sets the final image.
     */
    @Override
    public View createWidget(Map<String, Object> style, Context context) {
        ImageView iv = new ImageView(context);
        LinearLayout.LayoutParams  imageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        Set<Map.Entry<String, Object>> set = style.entrySet();
        for (Map.Entry<String, Object> entry : set) {
            // Null, blank or empty values are skipped, so a key can be left in the map with an
            // empty value to mean "not set".
            if (entry.getValue() == null
                    || !StringUtils.isNotBlankAndEmpty(entry.getValue().toString())) {
                continue;
            } else if (entry.getKey().equals(context.getString(R.string.image_bg))) {
                // The value must be a numeric resource id, for example "2130837504"; non-numeric
                // text makes Integer.parseInt throw NumberFormatException.
                iv.setImageResource(Integer.parseInt(entry.getValue().toString()));
            } else if (entry.getKey().equals(context.getString(R.string.height))) {
                // The value is a plain integer in dp, for example "40" rather than "40dp", and it
                // is converted to pixels for the current screen.
                imageParams.height = DensityUtils.dip2px(context,Integer.parseInt(entry.getValue().toString()));
            } else if (entry.getKey().equals(context.getString(R.string.width))) {
                imageParams.width = DensityUtils.dip2px(context,Integer.parseInt(entry.getValue().toString()));
            } else if (entry.getKey().equals(context.getString(R.string.image_type))) {
                // Any non-blank value turns on CENTER_CROP; the value itself is not inspected.
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if (entry.getKey().equals(context.getString(R.string.image_id))) {
                // The value is a drawable resource name that is resolved to an id at runtime.
                int imageId = CommonUtils.getDrawableByPicName(entry.getValue().toString(), context);
                iv.setImageResource(imageId);
            } else if (entry.getKey().equals(context.getString(R.string.left))) {
                // Margin values are dimen resource names, not numbers. The resolved id is read
                // back as a pixel size, which takes in the screen density.
                int leftMargin  = CommonUtils.getResByName(entry.getValue().toString(), context, "dimen");
                imageParams.leftMargin = context.getResources().getDimensionPixelSize(leftMargin);
            }
            else if (entry.getKey().equals(context.getString(R.string.right))) {
                int rightMargin  = CommonUtils.getResByName(entry.getValue().toString(), context, "dimen");
                imageParams.rightMargin = context.getResources().getDimensionPixelSize(rightMargin);
            }
            else if (entry.getKey().equals(context.getString(R.string.top))) {
                int topMargin  = CommonUtils.getResByName(entry.getValue().toString(), context, "dimen");
                imageParams.topMargin = context.getResources().getDimensionPixelSize(topMargin);
            }
            else if (entry.getKey().equals(context.getString(R.string.bottom))) {
                int bottomMargin  = CommonUtils.getResByName(entry.getValue().toString(), context, "dimen");
                imageParams.bottomMargin = context.getResources().getDimensionPixelSize(bottomMargin);
            }
        }
        // This is applied after the loop, so no style key can override vertical centring.
        imageParams.gravity = Gravity.CENTER_VERTICAL;
        iv.setLayoutParams(imageParams);
        return iv;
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
     * Works on a view that is already laid out, so margins and gravity keep the values it already
     * has.
     */
    @Override
    public View changeWidgetStyle(Map<String, Object> style, Context context, View view) {
        ImageView iv = (ImageView)view;
        // The existing params are changed in place. The view must already have layout params,
        // because height and width are written to them directly.
        ViewGroup.LayoutParams imageParams = iv.getLayoutParams();

        Set<Map.Entry<String, Object>> set = style.entrySet();
        for (Map.Entry<String, Object> entry : set) {
            if (entry.getValue() == null
                    || !StringUtils.isNotBlankAndEmpty(entry.getValue().toString())) {
                continue;
            } else if (entry.getKey().equals(context.getString(R.string.image_bg))) {
                iv.setImageResource(Integer.parseInt(entry.getValue().toString()));
            } else if (entry.getKey().equals(context.getString(R.string.height))) {
                imageParams.height = DensityUtils.dip2px(context,Integer.parseInt(entry.getValue().toString()));
            } else if (entry.getKey().equals(context.getString(R.string.width))) {
                imageParams.width = DensityUtils.dip2px(context,Integer.parseInt(entry.getValue().toString()));
            } else if (entry.getKey().equals(context.getString(R.string.image_type))) {
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if (entry.getKey().equals(context.getString(R.string.image_id))) {
                int imageId = CommonUtils.getDrawableByPicName(entry.getValue().toString(), context);
                iv.setImageResource(imageId);
            } 
        }
        // Setting the params again makes the view request a new layout, so the size change takes
        // effect.
        iv.setLayoutParams(imageParams);
        return iv;
    }
    

}
