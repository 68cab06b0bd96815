/*
 * Shows TextColorBean items in a popup list, one TextView per row, with the row's text and color
 * taken from the bean.
 */
package com.zenlanor.cyframeandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.bean.TextColorBean;
import com.zenlanor.strategy.hh.R;

import java.util.List;

/**
 * 弹出框列表适配器，按TextColorBean显示文字与颜色
 */
public class CYPopSimpleAdapter extends CYouCustomerBaseAdapter<TextColorBean> {

	public CYPopSimpleAdapter(Context context, List<TextColorBean> list) {
		super(context);
		setList(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; a new one is inflated from popup_listitem, whose root
		// must be a TextView for the cast to succeed.
		TextView tv = (TextView) (convertView == null
				? LayoutInflater.from(mContext).inflate(R.layout.popup_listitem, null) : convertView);
		tv.setText(getItem(position).getContext());
		// getColor treats the bean's color as a color resource id, not as a packed ARGB value.
		tv.setTextColor(mContext.getResources().getColor(getItem(position).getColor()));
		return tv;
	}
}
