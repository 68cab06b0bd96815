/*
 * Adds a header with its content hidden and a load-more footer, and acts as its own scroll
 * listener. Scrolling to the end, or clicking the footer after an error, calls load, which sets
 * the loading flag and calls the listener. The caller reports the result with onLoadComplete or
 * onLoadCompleteError and keeps datasize and isLast current, and each of these calls refreshes the
 * footer text.
 */
package com.zenlanor.cyframeandroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlanor.strategy.hh.R;

/**
 * 带下拉头与加载更多底部的列表。头部始终占第一个位置，调用方按 position - 1 取数据；
 * 滑到底部且已显示条数少于总数、未到最后一页时回调 OnLoadListener.onLoad()。
 */
public class CYouPullToRefreshListView extends ListView implements AbsListView.OnScrollListener {
	private View footer;
	private TextView footerTv;
	private ProgressBar footerPb;
	private OnLoadListener onLoadListener;
	/**
	 * The total item count reported by the caller; hasMore compares it with the number of rows
	 * actually shown.
	 */
	private int datasize;
	private boolean isLast;
	/**
	 * isLoading and isLoadError together choose the footer state, and either one blocks automatic
	 * loading until the caller reports back.
	 */
	private boolean isLoading;
	private boolean isLoadError;
	private boolean autoLoadMore = true;

	public CYouPullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public CYouPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View head = inflater.inflate(R.layout.refreshlist_head, null);
		// The header content is hidden, so the header only occupies position 0 and cannot be
		// selected; that is why callers subtract 1.
		head.findViewById(R.id.head_contentLayout).setVisibility(View.GONE);
		addHeaderView(head, null, false);
		footer = inflater.inflate(R.layout.refreshlist_footer, null);
		footerTv = (TextView) footer.findViewById(R.id.load_more);
		footerPb = (ProgressBar) footer.findViewById(R.id.pull_to_refresh_progress);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A footer click retries only after a failed load; in any other state it does
				// nothing.
				if (isLoadError) {
					load();
				}
			}
		});
		addFooterView();
		setOnScrollListener(this);
	}

	/**
	 * The footer is counted by getFooterViewsCount, so shownCount stays correct whether the footer
	 * is attached or removed with remoreFooterView.
	 */
	public void addFooterView() {
		addFooterView(footer, null, false);
	}

	public void remoreFooterView() {
		removeFooterView(footer);
	}

	public void setonLoadListener(OnLoadListener listener) {
		onLoadListener = listener;
	}

	public void setDatasize(int datasize) {
		this.datasize = datasize;
		showFooter();
	}

	public void setLast(boolean isLast) {
		this.isLast = isLast;
		showFooter();
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
	}

	public void onLoadComplete() {
		isLoading = false;
		isLoadError = false;
		showFooter();
	}

	public void onLoadCompleteError() {
		isLoading = false;
		isLoadError = true;
		showFooter();
	}

	private int shownCount() {
		// Once header or footer views exist, getAdapter returns the wrapping adapter, so both are
		// subtracted. With one header, one footer and 20 rows, the result is 20.
		return getAdapter() == null ? 0 : getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount();
	}

	private boolean hasMore() {
		// For example, datasize 50 with 20 rows shown and isLast false means more remain. isLast
		// true stops loading whatever the counts are.
		return !isLast && shownCount() < datasize;
	}

	private void showFooter() {
		// Loading takes priority over error, and error over the more-or-all text.
		footerPb.setVisibility(isLoading ? View.VISIBLE : View.GONE);
		if (isLoading) {
			footerTv.setText(R.string.loading);
		} else if (isLoadError) {
			footerTv.setText(R.string.load_more_error);
		} else {
			footerTv.setText(hasMore() ? R.string.load_more : R.string.load_all);
		}
	}

	private void load() {
		// The flags are set before the callback, so a result reported from inside onLoad finds
		// them already in place.
		isLoading = true;
		isLoadError = false;
		showFooter();
		onLoadListener.onLoad();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Loads only when auto loading is on, a listener is set, nothing is pending or failed, at
		// least one row is shown and more remain. It also requires the last visible position to
		// reach totalItemCount, which counts the header and footer, so it fires once the footer
		// scrolls into view.
		if (autoLoadMore && onLoadListener != null && !isLoading && !isLoadError && shownCount() > 0
				&& hasMore() && firstVisibleItem + visibleItemCount >= totalItemCount) {
			load();
		}
	}

	/**
	 * Scroll state is not used; every check runs in onScroll.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public interface OnLoadListener {
		void onLoad();
	}
}
