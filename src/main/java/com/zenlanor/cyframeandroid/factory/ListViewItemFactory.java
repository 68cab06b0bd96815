/*
 * Inflates one of five list-row layouts chosen by a ListItemEnum, then appends lineNum empty
 * LinearLayout slots to one container in that layout. Styles 1, 2, 4 and 5 fill rightLl, while
 * style 3 fills leftLl. The callers fill these slots later. Only the two enum-based createWidget
 * overloads produce a view; the others return null.
 */
package com.zenlanor.cyframeandroid.factory;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenlanor.cyframeandroid.util.WidgetEnum;
import com.zenlanor.strategy.hh.R;

import java.util.Map;

public class ListViewItemFactory extends WidgetFactory {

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

    @Override
    public View createWidget(Enum type, Context context) {
        // Calling without a count builds a row with a single slot.
        return createWidget(type, 1, context);
    }
    
    /**
     * lineNum zero or below adds no slots. Any constant the switch does not handle returns null.
     */
    @Override
    public View createWidget(Enum type,int lineNum,Context context){
        View view = null;
        // The cast throws ClassCastException if a constant from any other enum is passed.
        WidgetEnum.ListItemEnum widgetEnum = (WidgetEnum.ListItemEnum)type;
        switch (widgetEnum) {
        case STYLE1:
            view = createStyle1View(context,lineNum);
            break;
        case STYLE2:
            view = createStyle2View(context,lineNum);
            break;
        case STYLE3:
            view = createStyle3View(context,lineNum);
            break;
        case STYLE4:
            view = createStyle4View(context,lineNum);
            break;
        case STYLE5:
            view = createStyle5View(context,lineNum);
            break;
        }
        return view;
    }

    /**
     * For example, lineNum 3 appends three empty, wrap-content children to rightLl, after any
     * children the layout already declares.
     */
    public View createStyle1View(Context context,int lineNum) {
        ViewGroup baseRl = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.listitem_style1, null);
        LinearLayout rightLl = (LinearLayout)baseRl.findViewById(R.id.rightLl);
        // Each slot is a new LinearLayout with LinearLayout's default horizontal orientation and
        // no children.
        for (int i = 0; i < lineNum; i++) {
            LinearLayout rightChildLl = new LinearLayout(context);
            LinearLayout.LayoutParams rightChildParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rightLl.addView(rightChildLl,rightChildParams);
        }
        return baseRl;
    }
    
    public View createStyle2View(Context context,int lineNum) {
        ViewGroup baseRl = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.listitem_style2, null);
        LinearLayout rightLl = (LinearLayout)baseRl.findViewById(R.id.rightLl);
        for (int i = 0; i < lineNum; i++) {
            LinearLayout rightChildLl = new LinearLayout(context);
            // Style 2 differs from style 1 only in left-aligning the content of each slot.
            rightChildLl.setGravity(Gravity.LEFT);
            LinearLayout.LayoutParams rightChildParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rightLl.addView(rightChildLl,rightChildParams);
        }
        return baseRl;
    }
    
    public View createStyle4View(Context context,int lineNum) {
        ViewGroup baseRl = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.listitem_style4, null);
        LinearLayout rightLl = (LinearLayout)baseRl.findViewById(R.id.rightLl);
        for (int i = 0; i < lineNum; i++) {
            LinearLayout rightChildLl = new LinearLayout(context);
            LinearLayout.LayoutParams rightChildParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rightLl.addView(rightChildLl,rightChildParams);
        }
        return baseRl;
    }
    
    /**
     * Style 3 is the only style whose slots go into leftLl, so its layout must contain a
     * LinearLayout with that id.
     */
    public View createStyle3View(Context context,int lineNum) {
        ViewGroup baseRl = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.listitem_style3, null);
        LinearLayout leftLl = (LinearLayout)baseRl.findViewById(R.id.leftLl);
        for (int i = 0; i < lineNum; i++) {
            LinearLayout leftChildLl = new LinearLayout(context);
            LinearLayout.LayoutParams leftChildParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            leftLl.addView(leftChildLl,leftChildParams);
        }
        return baseRl;
    }
    
    public View createStyle5View(Context context,int lineNum) {
        ViewGroup baseRl = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.listitem_style5, null);
        LinearLayout rightLl = (LinearLayout)baseRl.findViewById(R.id.rightLl);
        for (int i = 0; i < lineNum; i++) {
            LinearLayout rightChildLl = new LinearLayout(context);
            // Style 5 slots match their parent in both directions instead of wrapping their
            // content.
            LinearLayout.LayoutParams rightChildParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rightLl.addView(rightChildLl,rightChildParams);
        }
        return baseRl;
    }

}
