/*
 * Binds equipment rows held as string-keyed maps. getView inflates a new row or reuses one through
 * its ViewHolder tag, then fills the name, grade, type and up to two stat lines. The name colour
 * is looked up by grade in the colour map from HHRelationUtil.
 */
package com.zenlanor.cyframeandroid.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.hh.util.HHRelationUtil;
import com.zenlanor.strategy.hh.R;

import java.util.List;
import java.util.Map;

public class CardEquipListAdapter extends CYouCustomerBaseAdapter<Map<String, Object>>{

	private ViewHolder holder;
	private Map<String, Integer> colorMap = HHRelationUtil.getColorRelationMap();
	private Activity myContext;
	
	public CardEquipListAdapter(Activity context, List<Map<String, Object>> datas) {
		super(context);
		this.addMoreData(datas);
		this.myContext = context;
	}
	
	public CardEquipListAdapter(Activity context) {
		super(context);
		this.myContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// Only a fresh row is inflated and tagged; recycled rows reuse the holder stored in
			// their tag.
			row = myContext.getLayoutInflater().inflate(R.layout.activity_equip_cardlist_item, null);
			holder = new ViewHolder();
			holder.nameTv = (TextView)row.findViewById(R.id.nameTv);
			holder.gradeTv = (TextView)row.findViewById(R.id.gradeTv);
			holder.classTv = (TextView)row.findViewById(R.id.classTv);
			holder.staty1Tv = (TextView)row.findViewById(R.id.staty1Tv);
			holder.staty2Tv = (TextView)row.findViewById(R.id.staty2Tv);
			
			row.setTag(holder);
		} else {
			holder = (ViewHolder)row.getTag();
		}
		if(mList.get(position) != null){
			// An empty grade_type uses the 普通 key, so every row maps to a colour entry. The stored
			// value is a resource id, resolved through the context.
			holder.nameTv.setTextColor(mContext.getResources().getColor(colorMap.get((mList.get(position).get("grade_type").equals(""))?"普通":mList.get(position).get("grade_type"))));
			holder.nameTv.setText(mList.get(position).get("name").toString());
			holder.gradeTv.setText(mList.get(position).get("grade_type").toString());
			holder.classTv.setText(mList.get(position).get("item_type").toString());
			// Spaces are stripped from the stat name: for example, stat_type1 "Attack Power" with
			// stat_val1 12 shows "AttackPower:12".
			holder.staty1Tv.setText(mList.get(position).get("stat_type1").toString().replace(" ", "")+":"+mList.get(position).get("stat_val1").toString());
			// An empty second stat shows 无 instead of an empty name:value pair.
			if(!mList.get(position).get("stat_type2").equals("")){
				holder.staty2Tv.setText(mList.get(position).get("stat_type2").toString().replace(" ", "")+":"+mList.get(position).get("stat_val2").toString());
			}else{
				holder.staty2Tv.setText("无");
			}
		
		}
		return row;
	}

	static class ViewHolder {
		TextView nameTv;
		TextView gradeTv;
		TextView classTv;
		TextView staty1Tv;
		TextView staty2Tv;
	}
	
}
