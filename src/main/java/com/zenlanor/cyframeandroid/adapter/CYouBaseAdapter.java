/*
 * Generic adapter that leaves row building to a ViewCreator. createView runs only when no recycled
 * view is offered, and updateView binds the item on every getView call, for new and reused rows
 * alike. add appends to the list and update replaces it, both through the base class.
 */
package com.zenlanor.cyframeandroid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用适配器，列表项视图由ViewCreator创建与更新
 */
public class CYouBaseAdapter<T> extends CYouCustomerBaseAdapter<T> {
	private LayoutInflater mInflater;
	private ViewCreator<T> mCreator;

	public CYouBaseAdapter(LayoutInflater inflater, ViewCreator<T> creator) {
		super(inflater.getContext());
		mInflater = inflater;
		mCreator = creator;
	}

	public void add(List<T> list) {
		addMoreData(list);
	}

	public void update(List<T> list) {
		setList(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows skip createView, so anything that differs from item to item must be set in
		// updateView.
		View view = convertView == null ? mCreator.createView(mInflater, position, getItem(position)) : convertView;
		mCreator.updateView(view, position, getItem(position));
		return view;
	}

	public interface ViewCreator<T> {
		View createView(LayoutInflater inflater, int position, T data);

		void updateView(View view, int position, T data);
	}
}
