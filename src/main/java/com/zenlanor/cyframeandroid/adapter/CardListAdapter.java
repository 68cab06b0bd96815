/*
 * Binds card rows held as string-keyed maps. A recycled or newly inflated row is filled with the
 * small icon, name, grade and class. The name colour comes from the grade through the
 * HHRelationUtil colour map. Icons load through the owning BaseActivity's mApp.mHeadBitmap.
 */
package com.zenlanor.cyframeandroid.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.BaseActivity;
import com.zenlanor.cyframeandroid.hh.util.HHRelationUtil;
import com.zenlanor.strategy.hh.R;

import java.util.List;
import java.util.Map;

public class CardListAdapter extends CYouCustomerBaseAdapter<Map<String, Object>>{

	private ViewHolder holder;
	private Map<String, Integer> colorMap = HHRelationUtil.getColorRelationMap();
	private Activity myContext;
	
	public CardListAdapter(Activity context, List<Map<String, Object>> datas) {
		super(context);
		this.addMoreData(datas);
		this.myContext = context;
	}
	
	public CardListAdapter(Activity context) {
		super(context);
		this.myContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = myContext.getLayoutInflater().inflate(R.layout.activity_cardlist_item, null);
			holder = new ViewHolder();
			holder.iconIv = (ImageView)row.findViewById(R.id.iconIv);
			holder.nameTv = (TextView)row.findViewById(R.id.nameTv);
			holder.gradeTv = (TextView)row.findViewById(R.id.gradeTv);
			holder.classTv = (TextView)row.findViewById(R.id.classTv);
			
			row.setTag(holder);
		} else {
			holder = (ViewHolder)row.getTag();
			
		}
		if(mList.get(position) != null){
			// The icon is requested only when small_icon is present, and the cast needs the
			// adapter's context to be a BaseActivity.
			if(mList.get(position).get("small_icon")!= null){
				((BaseActivity)mContext).mApp.mHeadBitmap.display(holder.iconIv, mList.get(position).get("small_icon").toString());
			}
			// An empty grade_type falls back to the 普通 colour key, as in the equipment list.
			holder.nameTv.setTextColor(mContext.getResources().getColor(colorMap.get((mList.get(position).get("grade_type").equals(""))?"普通":mList.get(position).get("grade_type"))));
			holder.nameTv.setText(mList.get(position).get("name").toString());
			holder.gradeTv.setText(mList.get(position).get("grade_type").toString());
			holder.classTv.setText(mList.get(position).get("class_type").toString());
		
		}
		return row;
	}

	static class ViewHolder {
		ImageView iconIv;
		TextView nameTv;
		TextView gradeTv;
		TextView classTv;
	}
	
}
