/*
 * Base list adapter that owns an ArrayList of items and calls notifyDataSetChanged after each
 * change; subclasses supply only getView.
 */
package com.zenlanor.cyframeandroid.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义列表适配器基类，子类实现getView
 */
public abstract class CYouCustomerBaseAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected ArrayList<T> mList = new ArrayList<T>();

	public CYouCustomerBaseAdapter(Context context) {
		mContext = context;
	}

	public void addMoreData(List<T> list) {
		mList.addAll(list);
		notifyDataSetChanged();
	}

	public void setList(List<T> list) {
		// The incoming list is copied, so later changes to the caller's list do not reach the
		// adapter until setList is called again. A null argument throws NullPointerException from
		// the ArrayList constructor.
		mList = new ArrayList<T>(list);
		notifyDataSetChanged();
	}

	public List<T> getList() {
		// Returns the live internal list, not a copy.
		return mList;
	}

	public void clearAll() {
		mList.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an item's id changes whenever the list changes.
		return position;
	}
}
