/*
 * A widget factory that inflates one of three grid-cell layouts chosen by a GridViewItemEnum. Only
 * the (Enum, Context) overload produces a view; the other createWidget overloads return null.
 */
package com.zenlanor.cyframeandroid.factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zenlanor.cyframeandroid.util.WidgetEnum;
import com.zenlanor.strategy.hh.R;

import java.util.Map;

public class GridViewItemFactory extends WidgetFactory {

    @Override
    public View createWidget() {
        return null;
    }

    @Override
    public View createWidget(Map<String, Object> style,Context context) {
        return null;
    }

    @Override
    public View createWidget(Enum type) {
        return null;
    }

    /**
     * Returns null for an enum constant not handled by the switch.
     */
    @Override
    public View createWidget(Enum type, Context context) {
        View view = null;
        // The cast throws ClassCastException if a constant from any other enum is passed.
        WidgetEnum.GridViewItemEnum widgetEnum = (WidgetEnum.GridViewItemEnum)type;
        switch (widgetEnum) {
        case GRID_STYLE1:
            view = createStyle1View(context);
            break;
        case GRID_STYLE2:
            view = createStyle2View(context);
            break;
        case GRID_STYLE3:
            view = createStyle3View(context);
            break;
        }
        return view;
    }

    /**
     * Inflating with a null root means the layout's own root layout_* attributes are not applied.
     * The caller sets layout params when adding the view.
     */
    public View createStyle1View(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.gridviewitem_style1, null);
    }
    
    public View createStyle2View(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.gridviewitem_style2, null);
    }
    
    public View createStyle3View(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.gridviewitem_style3, null);
    }
}
