package com.zenlanor.cyframeandroid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用适配器，列表项视图由ViewCreator创建与更新
 */
public class CYouBaseAdapter<T> extends BaseAdapter {
	private LayoutInflater mInflater;
	private ViewCreator<T> mCreator;
	private List<T> mList = new ArrayList<T>();

	public CYouBaseAdapter(LayoutInflater inflater, ViewCreator<T> creator) {
		mInflater = inflater;
		mCreator = creator;
	}

	public void add(List<T> list) {
		mList.addAll(list);
		notifyDataSetChanged();
	}

	public void update(List<T> list) {
		mList = new ArrayList<T>(list);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView == null ? mCreator.createView(mInflater, position, getItem(position)) : convertView;
		mCreator.updateView(view, position, getItem(position));
		return view;
	}

	public interface ViewCreator<T> {
		View createView(LayoutInflater inflater, int position, T data);

		void updateView(View view, int position, T data);
	}
}
