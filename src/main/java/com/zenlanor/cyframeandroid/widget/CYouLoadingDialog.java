/*
 * Shows a centered loading dialog built from the loadingdialog layout with the Dialog style;
 * setLoadText changes the message shown.
 */
package com.zenlanor.cyframeandroid.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenlanor.strategy.hh.R;

/*
 * 加载等待视图组件
 */
public class CYouLoadingDialog extends Dialog{
    private Context mContext = null;
    private LayoutInflater inflater = null;
    private TextView loadtext = null; 
    private WindowManager.LayoutParams lp; //窗口属性
    
    public CYouLoadingDialog(Context context) {
		super(context, R.style.Dialog);		//加载样式定义
		this.mContext = context;
		inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.loadingdialog, null);
        loadtext = (TextView)v.findViewById(R.id.loading_text);
        
        setContentView(v);
        
        lp= getWindow().getAttributes();
        lp.gravity=Gravity.CENTER;
        // A dim amount of 0 leaves the screen behind the dialog undimmed, and alpha 1 keeps the
        // dialog fully opaque; the changed attributes take effect only when written back with
        // setAttributes.
        lp.dimAmount = 0;
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
	}
	
	/*设置显示文本*/
    public void setLoadText(String content){
    	loadtext.setText(content);
    }
}
