/*
 * Drop-down list popup anchored below a parent view. create inflates the list, fills it through
 * CYPopSimpleAdapter, optionally caps its height to the screen height, builds a focusable
 * PopupWindow as wide as the parent, and makes each click on the parent toggle the popup.
 * popupWindow stays null until create runs, so isShowing and closePopup must only be called
 * afterwards.
 */
package com.zenlanor.cyframeandroid.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenlanor.cyframeandroid.adapter.CYPopSimpleAdapter;
import com.zenlanor.cyframeandroid.bean.TextColorBean;
import com.zenlanor.strategy.hh.R;

import java.util.List;

/*
 * 弹出视图组件
 */
public class CYouPopUpWindow {
	private View parentView;				//父级视图
	private PopupWindow popupWindow;		//弹出窗口
	private Context context = null;
	/**
	 * A value of -1 means there is no height limit, and create then skips measuring the items.
	 */
	private int screenHeight = -1;

	public View getParentView() {
		return parentView;
	}

	public void setParentView(View parentView) {
		this.parentView = parentView;
	}

	public static final String ITEM_TEXT = "text";							//参数文本键值
	public static final String ITEM_ICON = "icon";							//参数图片键值

	public CYouPopUpWindow(Context context,  int screenHeight){
		this.context = context;
		this.screenHeight = screenHeight;
	}
	
	/**
	 * 创建弹出框，点击父级视图时显示或关闭
	 * @param itemIconIds  参数（列表项）图片id
	 * @param itemDescs	   参数（列表项）文本
	 * @param responseListener		响应监听器
	 * @param parentView	父级视图
	 */
	public void create(int[] itemIconIds, List<TextColorBean> itemDescs,
			AdapterView.OnItemClickListener responseListener, View parentView){
		this.parentView = parentView;
		View popupView = LayoutInflater.from(context).inflate(R.layout.popup_content,
				null);
		ListView listView = (ListView) popupView.findViewById(R.id.dataLv);
		setListViewParamters(listView, itemIconIds, itemDescs, responseListener);
		
		if( this.screenHeight != -1 ){//根据屏幕尺寸，动态计算列表显示高度，防止超出屏幕以外区域显示
			setListViewHeightBasedOnChildren(listView, this.screenHeight);
		}

		// The width is read once, at create time; a parent that has not been laid out yet reports
		// 0.
		popupWindow = new PopupWindow(popupView, parentView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is what lets outside touches dismiss the popup on older Android
		// releases.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Replaces any click listener the parent already had.
		parentView.setOnClickListener(new ShowPopupWindowListener());
		
		this.setBackListener(listView);
	}

	/**
	 * ListView数据设置
	 * @param listView ListView组件
	 * @param itemIconIds  参数（列表项）图片id
	 * @param lists	   参数（列表项）文本
	 * @param listener		监听器
	 */
	private void setListViewParamters(ListView listView, int[] itemIconIds, List<TextColorBean> lists,  AdapterView.OnItemClickListener listener){
		CYPopSimpleAdapter simpleAdapter = new CYPopSimpleAdapter(context, lists);
		listView.setFocusable(true);
		listView.requestFocus();
		listView.setAdapter(simpleAdapter);
		listView.setItemsCanFocus(true);
		listView.setOnItemClickListener(listener);
	}

	/**
	 * 返回弹出框状态
	 */
	public boolean isShowing(){
		return popupWindow.isShowing();
	}
	
	/**
	 * 关闭弹出框
	 */
	public void closePopup(){
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
	
	/**
	 * 设置返回键监听事件
	 * @param view 监听视图
	 */
	private void setBackListener(View view){
		view.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The back key dismisses the popup on key-down; returning false lets other
				// handlers still receive the event.
				if( event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK ){
					popupWindow.dismiss();
				}
				return false;
			}
			
		});
	}

	/**
	 * 动态设置弹出框高度
	 * @param listView listView组件
	 * @param screenHeigh 动态高度
	 */
    private void setListViewHeightBasedOnChildren(ListView listView, int screenHeigh) {    
    	
        ListAdapter listAdapter = listView.getAdapter();     
        if (listAdapter == null) {   
        	
            return;    
        }    
        int totalHeight = 0;    
        int len = listAdapter.getCount();
        // Calling measure(0, 0) uses unspecified specs, so each item reports its natural height.
        for (int i = 0; i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);   
            listItem.measure(0, 0);    
            totalHeight += listItem.getMeasuredHeight();    
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();   
          
        int listViewHeight = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));  
        // With 5 items of 100 px and a 2 px divider, the height is 500 + 8 = 508. A limit of 400
        // gives 325 (400 - 75); otherwise the list gets 508.
        if(listViewHeight > this.screenHeight){   
            params.height = this.screenHeight-75; 	//留出底部区域
        }else{
            params.height = listViewHeight; 
        }
        listView.setLayoutParams(params);  
    } 
	
	/**
	 * 弹出框监听类
	 */
	private class ShowPopupWindowListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				// Shows the popup 5 px below the parent's bottom edge.
				popupWindow.showAsDropDown(parentView, 0, 5);   //显示位置为下方
				popupWindow.update();
			}
		}
	}
}
