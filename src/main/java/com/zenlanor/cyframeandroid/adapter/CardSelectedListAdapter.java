/*
 * List adapter for picking cards. Each row shows the name, class|type|rarity, the mana cost and
 * how many copies are chosen. Chosen counts live in selectNumDatas keyed by card id, and the
 * running total in count. A row click goes to itemOnclick, which changes both, sends the new total
 * to the UpDateTitle callback and calls notifyDataSetChanged. getView then redraws each row's
 * count from the map. Callers can read or replace the map and the total through the getters and
 * setters.
 */
package com.zenlanor.cyframeandroid.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.hh.util.HHRelationUtil;
import com.zenlanor.cyframeandroid.hh.util.UpDateTitle;
import com.zenlanor.strategy.hh.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可选择卡牌的列表适配器
 */
public class CardSelectedListAdapter extends CYouCustomerBaseAdapter<Map<String, Object>>{
	
	private ViewHolder holder;
	private Map<String, Integer> colorMap = HHRelationUtil.getColorRelationMap();
	private Activity myContext;
	private UpDateTitle upDatatitle;
	/**
	 * Maps card id to chosen copies; a card with none is absent rather than stored as 0.
	 */
	private Map<String, Integer> selectNumDatas = new HashMap<String, Integer>();// 已选择卡牌的个数
	/**
	 * Sum of all chosen copies, sent to the title callback on each change.
	 */
	private int count = 0;
	// 卡牌数据
	private Map<String, String> classDatas;// 职业
	private Map<String, String> typeDatas; // 卡牌类型
	private Map<String, String> rarityDatas;// 稀有度
	

	public CardSelectedListAdapter(Activity context, List<Map<String, Object>> datas, UpDateTitle title) {
		super(context);
		this.upDatatitle = title;
		this.setList(datas);
		this.myContext = context;
		// The three lookup maps are built from array resources and turn stored codes into display
		// names.
		classDatas = HHRelationUtil.getDataRelationMap(context, R.array.card_class);
		typeDatas = HHRelationUtil.getDataRelationMap(context, R.array.card_type);
		rarityDatas = HHRelationUtil.getDataRelationMap(context, R.array.card_rarity);
	}

	/**
	 * Leaves upDatatitle null, so setTotal and row clicks need one of the constructors that take
	 * an UpDateTitle.
	 */
	public CardSelectedListAdapter(Activity context) {
		super(context);
		this.myContext = context;
		
		classDatas = HHRelationUtil.getDataRelationMap(context, R.array.card_class);
		typeDatas = HHRelationUtil.getDataRelationMap(context, R.array.card_type);
		rarityDatas = HHRelationUtil.getDataRelationMap(context, R.array.card_rarity);
		
	}

	public CardSelectedListAdapter(Activity context, UpDateTitle title) {
		super(context);
		this.upDatatitle = title;
		this.myContext = context;
		classDatas = HHRelationUtil.getDataRelationMap(context, R.array.card_class);
		typeDatas = HHRelationUtil.getDataRelationMap(context, R.array.card_type);
		rarityDatas = HHRelationUtil.getDataRelationMap(context, R.array.card_rarity);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		int num = 0;
		if (row == null) {
			row = myContext.getLayoutInflater().inflate(R.layout.activity_cardselectedlist_item, null);
			holder = new ViewHolder();
			holder.nameTv = (TextView)row.findViewById(R.id.nameTv);
			holder.typeTv = (TextView)row.findViewById(R.id.typeTv);
			holder.valueTv = (TextView)row.findViewById(R.id.valueTv);
			holder.selectTt = (TextView)row.findViewById(R.id.selectTt);
			
			row.setTag(holder);
		} else {
			holder = (ViewHolder)row.getTag();
			
		}
		if(mList.get(position) != null){
			
			// The rarity code, with empty treated as "0", becomes a name through rarityDatas, and
			// that name picks the colour from colorMap.
			holder.nameTv.setTextColor(mContext.getResources().getColor(colorMap.get(rarityDatas.get((mList.get(position).get("rarity").equals(""))?"0":mList.get(position).get("rarity")))));
			holder.nameTv.setText(mList.get(position).get("name").toString());
			holder.typeTv.setText(classDatas.get(mList.get(position).get("class"))+"|"
					+typeDatas.get(mList.get(position).get("card_type"))+"|"
					+rarityDatas.get(mList.get(position).get("rarity").equals("")?"0":mList.get(position).get("rarity")));
			holder.valueTv.setText("法力值："+mList.get(position).get("atk").toString());
		}
		// Count and colour are set on every bind, including 0 in gray, so a recycled row never
		// keeps another card's count.
		if(selectNumDatas.get(mList.get(position).get("id").toString()) != null){
			num = selectNumDatas.get(mList.get(position).get("id").toString());
			holder.selectTt.setTextColor(myContext.getResources().getColor(R.color.cardselect_list_item_click));
		}else{
			holder.selectTt.setTextColor(myContext.getResources().getColor(R.color.cardlist_item_gray));
		}
		holder.selectTt.setText(""+num);
		// 监听item点击
		row.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new listener is set on each bind, so a click uses the position this row
				// currently shows.
				itemOnclick(position);
			}
		});
		return row;
	}

	static class ViewHolder {
		TextView nameTv; // 卡牌名称
		TextView typeTv; // 卡牌类型
		TextView valueTv;// 卡牌值
		TextView selectTt; // 已选择的卡牌
		
	}

	public Map<String, Integer> getselectNumDatas(){
		return selectNumDatas;
	}

	public void setSelectNumDatas(Map<String, Integer> selectNumDatas){
		this.selectNumDatas = selectNumDatas;
	}

	/**
	 * Replaces the total and pushes it to the title callback at once.
	 */
	public void setTotal(int count){
		this.count = count;
		upDatatitle.upDataTitle(count);
	}

	public int getTotal(){
		return this.count;
	}
	
	/**
	 * 点击卡牌时增加其选择数，达到上限（稀有度为4时1张，否则2张）后清零
	 */
	private void itemOnclick(int position){
		
		// Worked example: for rarity "2", clicks go 0→1→2→0 and count moves +1, +1, −2. For rarity
		// "4", max is 1, so clicks go 0→1→0 and count moves +1, −1.
		int max = 2;
		if(mList.get(position).get("rarity").equals("4")){
			max = 1;
		}
		int num = 0;
		if(selectNumDatas.get(mList.get(position).get("id").toString()) != null){
			num = selectNumDatas.get(mList.get(position).get("id").toString());
		}
		if(num < max){
			num += 1;
			count = count+1;
			selectNumDatas.put(mList.get(position).get("id").toString(), num);
			holder.selectTt.setText(""+num);
			holder.selectTt.setTextColor(myContext.getResources().getColor(R.color.cardselect_list_item_click));
		}else{
			// The reset subtracts max, which equals the stored count when the card reached the
			// limit by clicking.
			count = count-max;
			holder.selectTt.setText(""+0);
			holder.selectTt.setTextColor(myContext.getResources().getColor(R.color.cardlist_item_gray));
			selectNumDatas.remove(mList.get(position).get("id").toString());
		}
		upDatatitle.upDataTitle(count);//更新控件上的title
		// Rebinding the visible rows reads selectNumDatas, so the shown counts follow the map
		// after each click.
		notifyDataSetChanged();
	}
}
