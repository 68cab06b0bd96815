/*
 * Compound search bar that inflates R.layout.search into itself, holding an optional logo, a
 * CYouEditText input and an optional search button. Only the two-argument constructor reads
 * SearchBar attributes into the fields before initWidget runs. The other constructors keep the
 * defaults, giving an empty hint, no drawables, black text and hidden logo and button. The
 * listener setters pass each listener through to the matching inner view.
 */
package com.zenlanor.cyframeandroid.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenlanor.strategy.hh.R;

/*
 * 搜索框控件
 */
public class CYouSeach extends RelativeLayout{
	/*
	有三种构造函数。一个参数的是new一个实例时候调用。 
	两个参数的是在layout里使用时候调用。好比组件内使用自定义属性时，第二个参数是AttributeSet，里面存放的就是自定义的属性。 
	三个参数的可以在默认属性没读取到的时候调用默认属性缺省值的。
	 */
	private RelativeLayout layout = null;
	/**
	 * Public, so callers can reach the input field directly.
	 */
	public CYouEditText searchEt= null;
	private ImageView searchIv = null;
	private ImageView logoIv = null;
	
	private String searchHitText = "";
	private Drawable buttonBg = null;
	private Drawable searchBg = null;
	private Drawable searchleft = null;
	private Drawable searchright = null;
	private Drawable logo = null;
	private boolean displayKeyboard = true;
	/**
	 * Initialized after the superclass constructor has run, so getResources already works.
	 */
	private int searchtextcolor = getResources().getColor(R.color.black);// 未读取属性时输入文字默认黑色
	
	/**
	 * 自定义组件三个参数合的构造函数 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public CYouSeach(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		 initWidget(context);
	}

	/**
	 * 自定义组件一个参数的 构造函数 
	 * @param context
	 */
	public CYouSeach(Context context) {
		super(context);
         initWidget(context);
	}

	/**
	 * 自定义组件二个参数的 构造函数 
	 * @param context
	 * @param attrs 该属性作用是自定义全部的属性
	 */
	public CYouSeach(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SearchBar);
		// TypedArray.getString returns null when the attribute is not set, and a null hint is then
		// applied.
		searchHitText = ta.getString(R.styleable.SearchBar_searchhittext);
		buttonBg = ta.getDrawable(R.styleable.SearchBar_buttonbg);
		searchBg = ta.getDrawable(R.styleable.SearchBar_searchbg);
		searchleft = ta.getDrawable(R.styleable.SearchBar_searchleft);
		searchright = ta.getDrawable(R.styleable.SearchBar_searchright);
		searchtextcolor = ta.getColor(R.styleable.SearchBar_searchtextcolor, context.getResources().getColor(R.color.black));
		logo = ta.getDrawable(R.styleable.SearchBar_logoiv);
		displayKeyboard  = ta.getBoolean(R.styleable.SearchBar_displayKeybord, true);
	    // Recycled only after every attribute has been read, since the array must not be used
	    // after recycle.
	    ta.recycle();
		initWidget(context);
	}
	
	/**
	 * 初始化自定义的[搜索框]控件。绑定自执令，设置属性，注册监听事件等等。
	 */
	public void initWidget(Context context){
	   //导入布局组件
       layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.search,this);
       //获取logo图片框
       logoIv = (ImageView)layout.findViewById(R.id.logoIv);
       // The logo view is hidden when no logo drawable is given.
       if(null == logo) logoIv.setVisibility(View.GONE);
       else logoIv.setImageDrawable(logo);
       
       	//获取输入框
       	searchEt = (CYouEditText)layout.findViewById(R.id.seaEt);
       	//设置默认文本
       	searchEt.setHint(searchHitText);
      	// The hint color is always text_color_2 and is not configurable through attributes.
      	searchEt.setHintTextColor(context.getResources().getColor(R.color.text_color_2));		//默认灰色
   		//设置输入文字颜色
   		searchEt.setTextColor(searchtextcolor);
   		//设置控键两边的图片
   		if(null != searchleft)searchleft.setBounds(10, 0, searchleft.getMinimumWidth()+10, searchleft.getMinimumHeight());
   		// setCompoundDrawables needs bounds already set. A 24 px wide left icon gets bounds from
   		// 10 to 34, shifting it 10 px right, while the right icon starts at 0.
   		if(null != searchright) searchright.setBounds(0, 0, searchright.getMinimumWidth(), searchright.getMinimumHeight());
   		searchEt.setCompoundDrawables(searchleft, null, searchright, null);
   		//设置文本框背景图片
   		if( null != searchBg )searchEt.setBackgroundDrawable(searchBg);
   		//设置输入框初始化坐边缩进，为Logo提供区域
   		if( null != logo ) searchEt.setLeftMargin(logo.getMinimumWidth());
   		//计算边缩进
   		searchEt.initEditText();

    	//获取按钮
   		searchIv = (ImageView)layout.findViewById(R.id.searchIv);
    	//设置按钮图片
    	if( null != buttonBg ){
    		// The button is visible only when a buttonbg drawable is given; setMyClickListener
    		// still attaches its listener to the hidden view.
    		searchIv.setImageDrawable(buttonBg);
    		searchIv.setVisibility(View.VISIBLE);
    	} else {
    		searchIv.setVisibility(View.GONE);
    	}
	}
	
	/**
	 * 返回当前输入文本内容
	 */
	public String getText(){
		return searchEt.getText().toString();
	}
	
    /**
     * 设置输入框焦点变化监听事件
     * @param listener
     */
	public void setMyFocusChangeListener(View.OnFocusChangeListener listener){
		searchEt.setOnFocusChangeListener(listener);
	}
	
    /**
     * 设置输入框点击事件
     * @param listener
     */
	public void setMyEditClickListener(View.OnClickListener listener){
		searchEt.setOnClickListener(listener);
	}
	
    /**
     * 设置输入框触摸事件
     * @param listener
     */
	public void setMyTouchListener(View.OnTouchListener listener){
		searchEt.setOnTouchListener(listener);
	}
	
	/**
	 * 设置点击事件	
	 */
	public void setMyClickListener(View.OnClickListener listener){
		searchIv.setOnClickListener(listener);
	}
	
	/**
	 * 设置Logo点击事件	
	 */
	public void setLogoClickListener(View.OnClickListener listener){
		logoIv.setOnClickListener(listener);
	}
	
	/**
	 * 释放图片引用
	 */
	@Override
	protected void finalize() throws Throwable{
	   super.finalize();
	   // Clears four drawable fields when the object is finalized; the logo drawable is not
	   // cleared.
	   if(null != buttonBg) buttonBg = null;
	   if(null != searchBg) searchBg = null;
	   if(null != searchleft) searchleft = null;
	   if(null != searchright) searchright = null;
	}
}
