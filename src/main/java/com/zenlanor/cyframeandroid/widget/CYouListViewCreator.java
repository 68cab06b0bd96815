/*
 * Builds and fills list-item views from a style map that describes each widget. The constructors
 * get the style map either by parsing an asset XML file with PullXMLReader or by taking a
 * ready-made map. createView asks ListViewItemFactory for a skeleton view for the chosen style and
 * line count. It then adds a TextView, ImageView or RatingBar into the row given by each entry's
 * line value, or restyles the fixed image or its caption. updateView walks the data map, finds
 * each key's widget by its line and row indices inside the same content layout, and sets text,
 * star spans, images or ratings. Because updateView only looks up children that createView added,
 * a view must come from createView before it is updated.
 */
package com.zenlanor.cyframeandroid.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.adapter.CYouBaseAdapter;
import com.zenlanor.cyframeandroid.factory.ImageViewFactory;
import com.zenlanor.cyframeandroid.factory.ListViewItemFactory;
import com.zenlanor.cyframeandroid.factory.RatingBarFactory;
import com.zenlanor.cyframeandroid.factory.TextViewFactory;
import com.zenlanor.cyframeandroid.factory.WidgetFactory;
import com.zenlanor.cyframeandroid.util.CommonUtils;
import com.zenlanor.cyframeandroid.util.PullXMLReader;
import com.zenlanor.cyframeandroid.util.StringUtils;
import com.zenlanor.cyframeandroid.util.WidgetEnum.ListItemEnum;
import com.zenlanor.strategy.hh.R;

import java.io.IOException;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import net.tsz.afinal.FinalBitmap;

/**
 * 列表项视图组件创建类，实现ViewCreator接口.
 */
@SuppressLint("NewApi")
public class CYouListViewCreator implements CYouBaseAdapter.ViewCreator<Map<String, Object>> {
	/**
	 * Both switch statements use this value to pick which fixed image and which content layout the
	 * item uses.
	 */
	protected Enum<ListItemEnum> style = ListItemEnum.STYLE1;		//列表项默认组件类型
	/**
	 * Passed to the factory as the number of rows; every line index in the style map must point to
	 * a row that exists.
	 */
	protected int lineNum = 1;                       		//列表项显示行数，默认为1

	private Context mContext;
	/**
	 * The outer key is a column or parameter name, and the inner map holds attributes such as
	 * type, line and row, read through string-resource keys. It stays null when stylePath is blank
	 * or parsing fails, and both view methods use it without a null check, so a usable map is a
	 * precondition.
	 */
	private Map<String, Map<String, Object>> styleMap = null;//数据源
	private FinalBitmap mHeadBitmap = null;
	private Resources mResources = null;
	/**
	 * The parameter key that updateView reads to get the left image address for FinalBitmap;
	 * setLeftImage changes which key is read.
	 */
	private String leftImage = "";
	/**
	 * 构造函数
	 * 
	 * @param context 上下文对象
	 * @param style 列表项视图组件
	 * @param line 列表项行数
	 * @param stylePath 组件样式文件路径
	 * @param headBitmap 图片加载器
	 */
	public CYouListViewCreator(Context context, Enum<ListItemEnum> style,
			int line, String stylePath, FinalBitmap headBitmap) {
		this.mContext = context;
		this.lineNum = line;
		this.mHeadBitmap = headBitmap;
		this.style = style;
		this.mResources = mContext.getResources();
		this.leftImage = mResources.getString(R.string.left_image);
		// An IOException from opening or parsing the asset is only printed, so styleMap keeps its
		// null value.
		if( StringUtils.isNotBlankAndEmpty(stylePath) ){//当组件样式文件存在时，通过pull解释解析文件，获取数据源		
			PullXMLReader reader = new PullXMLReader();
			try {
				this.styleMap = reader.parse(mContext.getAssets().open(stylePath), mContext);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Uses the caller's map reference directly instead of parsing XML, so later changes the caller
	 * makes to that map show up in new and updated views.
	 */
	public CYouListViewCreator(Context context, Enum<ListItemEnum> style,
			int line, Map<String, Map<String, Object>> map, FinalBitmap headBitmap) {
		this.mContext = context;
		this.lineNum = line;
		this.styleMap = map;
		this.style = style;
		this.mHeadBitmap = headBitmap;
		this.mResources = mContext.getResources();
		this.leftImage = mResources.getString(R.string.left_image);
	}

	//通过参数构建组件
	@Override
	public View createView(LayoutInflater inflater, int position, Map<String, Object> parameters) {	

		// Every call builds a fresh skeleton; no existing view is reused.
		WidgetFactory fac = new ListViewItemFactory();
		ViewGroup firstView = (ViewGroup) fac.createWidget(style, lineNum, mContext);
		ImageView imageView = null;
		LinearLayout rightLl = (LinearLayout) firstView.findViewById(R.id.rightLl);
		LinearLayout leftLl = (LinearLayout) firstView.findViewById(R.id.leftLl);
		TextView imageText = null;
		LinearLayout contentLl = null;
		// STYLE3 puts the image on the right and the content on the left, while the other styles
		// use a left image and right content. STYLE2 and STYLE4 also have a leftTv caption. Any
		// other style leaves imageView and contentLl null.
		switch ((ListItemEnum) style) {
		case STYLE1:
			imageView = (ImageView) firstView.findViewById(R.id.leftIv);
			contentLl = rightLl;
			break;
		case STYLE2:
		case STYLE4:
			imageView = (ImageView) firstView.findViewById(R.id.leftIv);
			imageText = (TextView) firstView.findViewById(R.id.leftTv);
			contentLl = rightLl;
			break;
		case STYLE3:
			imageView = (ImageView) firstView.findViewById(R.id.rightIv);
			contentLl = leftLl;
			break;
		case STYLE5:
			imageView = (ImageView) firstView.findViewById(R.id.leftIv);
			contentLl = rightLl;
			break;
		}
		WidgetFactory widgetFac;
		Set<Entry<String, Map<String, Object>>> set = this.styleMap.entrySet();
		for (Entry<String, Map<String, Object>> entry : set) {
			Map<String, Object> styleMap = entry.getValue();
			// Type codes: "1" and "6" add a TextView, "2" adds an ImageView, "3" restyles the
			// fixed image, "4" restyles the caption, and "5" adds a RatingBar. Any other code is
			// ignored.
			String type = styleMap.get(mContext.getString(R.string.type)).toString();
			if( type.equals( "1" ) || type.equals("6") ){
				// Widgets are appended to their row in the map's iteration order, so the row
				// indices updateView relies on follow that order.
				widgetFac = new TextViewFactory();
				((LinearLayout)contentLl.getChildAt(Integer.parseInt(styleMap.get(mContext.getString(R.string.line)).toString()))).addView(widgetFac.createWidget(styleMap, mContext));
			}else if(type.equals("2")){
				widgetFac = new ImageViewFactory();
				((LinearLayout)contentLl.getChildAt(Integer.parseInt(styleMap.get(mContext.getString(R.string.line)).toString()))).addView(widgetFac.createWidget(styleMap, mContext));
			}else if(type.equals("3")){//为图片样式
				widgetFac = new ImageViewFactory();
				widgetFac.changeWidgetStyle(styleMap, mContext, imageView);
			}else if(type.equals("4")){//为图片描述
				widgetFac = new TextViewFactory();
				// STYLE1, STYLE3 and STYLE5 have no caption, so type "4" entries are skipped for
				// them.
				if( imageText != null ){
					widgetFac.changeWidgetStyle(styleMap, mContext, imageText);
				}
			}else if(type.equals("5")){//为 rating
				widgetFac = new RatingBarFactory();
				((LinearLayout)contentLl.getChildAt(Integer.parseInt(styleMap.get(mContext.getString(R.string.line)).toString()))).addView(widgetFac.createWidget(styleMap, mContext));
			}
		}
		return firstView;
	}

	//更新视图组件的视图状态
	@Override
	public void updateView(View view, int position, Map<String, Object> parameters) {	
		// The view is assumed to have been built by createView with the same style and style map.
		ViewGroup firstView = (ViewGroup) view;
		ImageView imageView = null;
		TextView  imageText = null;
		LinearLayout rightLl = (LinearLayout) firstView.findViewById(R.id.rightLl);
		LinearLayout leftLl = (LinearLayout) firstView.findViewById(R.id.leftLl);
		LinearLayout contentLl = null;
		switch ((ListItemEnum) style) {
		case STYLE1:
			imageView = (ImageView) firstView.findViewById(R.id.leftIv);
			// For STYLE1, a non-blank image_id in the left_image style entry selects a drawable by
			// name; otherwise the image is loaded from the address in parameters. The style map
			// must contain a left_image entry.
			Map<String, Object> imageStyle = this.styleMap.get(mContext.getString(R.string.left_image));
			if( imageStyle.get(mContext.getString(R.string.image_id)) != null 
					&& StringUtils.isNotBlankAndEmpty(imageStyle.get(mResources.getString(R.string.image_id)).toString()) ){
				int resid = CommonUtils.getDrawableByPicName(imageStyle.get(mContext.getString(R.string.image_id)).toString().trim(), mContext );
				imageView.setImageResource(resid);
			}else{
				mHeadBitmap.display(imageView, parameters.get(leftImage).toString());
			}
			contentLl = rightLl;
			break;
		case STYLE2:
		case STYLE4:
			imageView = (ImageView) firstView.findViewById(R.id.leftIv);
			imageText = (TextView) firstView.findViewById(R.id.leftTv);
			// STYLE2 and STYLE4 need both the caption text and the image key present in
			// parameters, because toString is called on each value.
			imageText.setText(parameters.get(mResources.getString(R.string.left_image_text)).toString());
			mHeadBitmap.display(imageView, parameters.get(leftImage).toString());
			contentLl = rightLl;
			break;
		case STYLE3:
			imageView = (ImageView) firstView.findViewById(R.id.rightIv);
			contentLl = leftLl;
			// The right image value is parsed as an int resource id and is applied only when it is
			// non-blank.
			if( parameters.get(mResources.getString(R.string.right_image)) != null
					&& StringUtils.isNotBlankAndEmpty(parameters.get(mResources.getString(R.string.right_image)).toString()) ){
				imageView.setImageResource(Integer.parseInt(parameters.get(mResources.getString(R.string.right_image)).toString()));
			}
			break;
		case STYLE5:
			imageView = (ImageView) firstView.findViewById(R.id.leftIv);
			mHeadBitmap.display(imageView, parameters.get(leftImage).toString());
			contentLl = rightLl;
			break;
		}
		
		Set<Entry<String, Object>> set = parameters.entrySet();
		View widget;
		for (Entry<String, Object> entry : set) {
			// Parameters with no style entry, such as the image keys, are skipped.
			if( this.styleMap.get(entry.getKey()) != null ){
				widget = null;
				if( this.styleMap.get(entry.getKey()).get(mContext.getString(R.string.line)) != null ){
					Map<String, Object> columnStyleMap = this.styleMap.get(entry.getKey());
					// The line value selects a row inside contentLl, and the row value selects a
					// child within that row. An out-of-range index gives null, and that entry is
					// skipped.
					widget = contentLl.getChildAt( Integer.parseInt(columnStyleMap.get(mContext.getString(R.string.line)).toString()) );
					if( widget != null ){
						widget = ((LinearLayout)widget).getChildAt( Integer.parseInt(columnStyleMap.get(mContext.getString(R.string.row)).toString()) );//Column
					}
				}
				if( widget != null ){
					// The value is written according to the kind of widget found: text for a
					// TextView, a parsed resource id for an ImageView, and for a RatingBar the
					// same integer as both star count and rating, so 4 shows four filled stars.
					if( widget instanceof TextView && entry.getValue() != null ){
						Object type = this.styleMap.get(entry.getKey()).get(mContext.getString(R.string.type));
						if( type != null && type.equals("6") ){
							int number = Integer.parseInt(entry.getValue().toString());
							// For a value of 3, the text "111" is built and each character from 0
							// to 3 gets its own ico_star span, so three star icons are shown.
							SpannableString spanStr = new SpannableString(new String(new char[number]).replace('\0', '1'));// 每颗星占一个字符  
							ImageSpan span;
					        for(int i=0;i<number;i++){
					        	span = new ImageSpan(mContext, R.drawable.ico_star);
					        	spanStr.setSpan(span, i, i+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
					        }  
					        ((TextView)widget).setText( spanStr );
						}else{
							((TextView)widget).setText( entry.getValue().toString() );
						}
					}else if( widget instanceof ImageView ){
						((ImageView)widget).setImageResource((Integer.parseInt(entry.getValue().toString())));
					}else if( widget instanceof RatingBar ){
						((RatingBar)widget).setNumStars(Integer.parseInt(entry.getValue().toString()));
						((RatingBar)widget).setRating(Integer.parseInt(entry.getValue().toString()));
					}
				}
			}
		}
	}
	
	public String getLeftImage() {
		return leftImage;
	}

	public void setLeftImage(String leftImage) {
		this.leftImage = leftImage;
	}
	
}
