package com.zenlanor.cyframeandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.bean.TextColorBean;
import com.zenlanor.strategy.hh.R;

import java.util.List;

/**
 * 弹出框列表适配器，按TextColorBean显示文字与颜色
 */
public class CYPopSimpleAdapter extends BaseAdapter {
	private Context mContext;
	private List<TextColorBean> mList;

	public CYPopSimpleAdapter(Context context, List<TextColorBean> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public TextColorBean getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = (TextView) (convertView == null
				? LayoutInflater.from(mContext).inflate(R.layout.popup_listitem, null) : convertView);
		tv.setText(getItem(position).getContext());
		tv.setTextColor(mContext.getResources().getColor(getItem(position).getColor()));
		return tv;
	}
}
