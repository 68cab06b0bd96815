/*
 * Binds news rows. Each map supplies an id, date, title and source, and absent keys are shown as
 * empty text. The read state comes from the SPUtil store under READED_NEWS and sets the title
 * colour. A "new" badge appears only for unread items whose date differThreeDay finds to be within
 * three days.
 */
package com.zenlanor.cyframeandroid.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.util.CommonUtils;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.SPUtil;
import com.zenlanor.strategy.hh.R;

import java.text.ParseException;
import java.util.Map;

/**
 * 新闻列表适配器
 */
public class NewsAdapter extends CYouCustomerBaseAdapter<Map<String, Object>> {

	private SPUtil sp = null;
	private ViewHolder holder;
	private Activity myContext;
	
	public NewsAdapter(Activity context) {
		super(context);
		this.myContext = context;
	}

	/**
	 * Only this constructor sets sp, and getView calls it for every row.
	 */
	public NewsAdapter(Activity context, SPUtil sp) {
		super(context);
		this.myContext = context;
		this.sp = sp;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View row = convertView;
		if (row == null) {
			row = myContext.getLayoutInflater().inflate(R.layout.news_item, null);
			holder = new ViewHolder();
			holder.titleTv = (TextView)row.findViewById(R.id.titleTv);
			holder.dateTv = (TextView)row.findViewById(R.id.dateTv);
			holder.fromValueTv = (TextView)row.findViewById(R.id.fromValueTv);
			holder.newIv = (ImageView)row.findViewById(R.id.newIv);

			row.setTag(holder);
		} else {
			holder = (ViewHolder)row.getTag();
		}
		
		// 加载数据
		Map<String, Object> data = mList.get(position);
		
		String newId = "";
		String newDate = "";
		String newTitle = "";
		String newSource = "";
		// Missing keys become empty strings, so the text setters below never receive null.
		if (data.get("newsId") != null) {
			newId = data.get("newsId").toString();
		}
		if (data.get("newsDate") != null) {
			newDate = data.get("newsDate").toString();
		}
		if (data.get("newsTitle") != null) {
			newTitle = data.get("newsTitle").toString();
		}
		if (data.get("newsSource") != null) {
			newSource = data.get("newsSource").toString();
		}
		
		// Read items get the news_title_p colour. The badge test below also needs the item to be
		// unread, so reading an item removes its badge at the next bind.
		if(sp.isCheckedContent(newId,GlobalConstant.READED_NEWS)){
			holder.titleTv.setTextColor(myContext.getResources().getColor(R.color.news_title_p));
		}else {
			holder.titleTv.setTextColor(myContext.getResources().getColor(R.color.news_title));
		}
		//判断是否显示“新”标志
		if(!this.differThreeDay(newDate)&&!sp.isCheckedContent(newId,GlobalConstant.READED_NEWS)){
			holder.newIv.setVisibility(View.VISIBLE);
		}else {
			holder.newIv.setVisibility(View.GONE);
		}
		//显示属性值
		holder.titleTv.setText(newTitle);

		holder.dateTv.setText(newDate);

		holder.fromValueTv.setText(newSource);

		return row;
	}

	static class ViewHolder {
		TextView titleTv;
		TextView dateTv;
		TextView fromValueTv;
		ImageView newIv;
	}
	
	
	/**
	 * [传入日期跟当前日期比较 三天以上则返回true ,相反则返回false].
	 */
	public boolean differThreeDay(String date) {
		
		boolean result = false;
		long beginTime = 0L; // 开始时间
		try {
			beginTime = CommonUtils.parseStringToDate(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// If parsing fails, beginTime stays 0, the difference becomes the whole current epoch
		// time, and the result is true, which hides the badge.
		long endTime = System.currentTimeMillis(); // 结束时间
		long diffTime = endTime - beginTime; // 时间差（毫秒）
		// The limit is 3*24*60*60*1000 = 259,200,000 ms, which fits in int arithmetic. A
		// difference of exactly three days returns false.
		if (diffTime > 3 * 24 * 60 * 60 * 1000) {
			result = true;
		}
		
		return result;
	}
}
