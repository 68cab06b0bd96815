/*
 * Lists recommended apps page by page and opens or downloads the one that is tapped. initData
 * builds the request map and sends page 1. Each pull-to-load resends the same map with the next
 * page, and onNetSuccess appends appList to the adapter and passes the total to the list. On
 * failure, the base error page replaces everything if nothing has loaded yet; otherwise the footer
 * shows the error and the next load retries the same page.
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.adapter.CYouBaseAdapter;
import com.zenlanor.cyframeandroid.service.LsService;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.strategy.hh.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * @des 推荐软件列表页
 * 
 */
public class AllStrategyListActivtiy extends BaseActivity {
	/**
	 * Current page number; initData sets it to 1, and it only advances after a load that did not
	 * fail.
	 */
	private int page = 0;
	private CYouPullToRefreshListView mListView = null;
	private CYouBaseAdapter<Map<String, Object>> myAdapter = null;
	// 判断加载是否成功
	private boolean isError = false;

	@Override
	protected void settingInfo() {
		titleName = mResources.getString(R.string.setting_apps);
		myTitleListener = new CYouTitle.MyTitleListener() {
			@Override
			public void setRightClick(View view) {
			}

			@Override
			public void setLeftClick(View view) {
				mContext.finish();
			}
		};
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.common_listview);
		mListView = (CYouPullToRefreshListView) contentLayout
				.findViewById(R.id.cardsLv);
		mListView.setDivider(null);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				handleItemClick(position);
			}
		});
		mListView.setonLoadListener(new CYouPullToRefreshListView.OnLoadListener() {
			@Override
			public void onLoad() {
				// 加载过程中进度条隐藏
				setProgressBarVisible(false);
				// After a failed page the number is not advanced, so the same page is retried:
				// page 2 fails, isError becomes true, and the next onLoad sends page 2 again.
				if (!isError) {
					page++;
				}
				// Reuses the map built in initData and changes only page.
				urlParams.put("page", page);
				sendPostRequest(urlParams,
						getString(R.string.recommend_app_list));
			}
		});
	}

	private CYouBaseAdapter.ViewCreator<Map<String, Object>> myCreator = new CYouBaseAdapter.ViewCreator<Map<String, Object>>() {
		@Override
		public View createView(LayoutInflater inflater, int position,
				Map<String, Object> data) {
			return inflater.inflate(R.layout.recommend_app_item, null);
		}

		// Expects each item to carry non-null name, introduce and icon values, since each one is
		// read with toString.
		@Override
		public void updateView(View view, int position,
				Map<String, Object> data) {
			((TextView) view.findViewById(R.id.title)).setText(data.get("name")
					.toString());
			((TextView) view.findViewById(R.id.describe)).setText(data.get(
					"introduce").toString());
			ImageView icon = (ImageView) view.findViewById(R.id.icon);
			mApp.mHeadBitmap.display(icon, data.get("icon").toString());
		}
	};

	protected void handleItemClick(int pos) {
		// 如果已经安装
		Map<String, Object> item = myAdapter.getItem(pos - 1);
		// The list position is one greater than the adapter index, so position 1 maps to item 0.
		// openAppUrl is used as a package name: the installed app opens if it has a launch intent,
		// otherwise the downPath URI is viewed.
		String pkg = item.get("openAppUrl").toString();
		Intent intent = getPackageManager().getLaunchIntentForPackage(pkg);
		if (intent != null) {
			startActivity(intent);
		} else {
			Uri uri = Uri.parse(item.get("downPath").toString());
			Intent downloadIntent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(downloadIntent);
		}
	}

	@Override
	protected void initData() {
		myAdapter = new CYouBaseAdapter<Map<String, Object>>(mInflater,
				myCreator);
		mListView.setAdapter(myAdapter);
		page = 1;
		urlParams = new HashMap<String, Object>();
		urlParams.put("direction", 2);
		urlParams.put("page", page);
		urlParams.put("size", GlobalConstant.SIZEVALUE);
		urlParams.put("appId", GlobalConstant.APPIDVALUE);
		urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
		sendPostRequest(urlParams, getString(R.string.recommend_app_list));

	}

	@Override
	protected void onNetSuccess(String jsonStr) {
		LsService service = new LsService();
		Map<String, Object> data = service.getRecommendAppList(jsonStr);
		if (data == null) {
			showErrrorPage();
		} else {
			if (data.get("appList") == null) {
				showErrrorPage();
			} else {
				List<Map<String, Object>> appList = (List<Map<String, Object>>) data
						.get("appList");
				if (appList != null && appList.size() > 0) {
					myAdapter.add(appList);
					// total may arrive as a decimal string such as "35.0"; parsing it as a double
					// and casting gives 35, which the list uses as the overall item count.
					mListView.setDatasize((int) Double.parseDouble(data.get(
							"total").toString()));
					mListView.onLoadComplete();
					isError = false;
				} else {
					showErrrorPage();
				}
			}
		}
		super.onNetSuccess(jsonStr);
	}

	/**
	 * 跳转错误界面
	 * */
	public void showErrrorPage() {
		// An empty adapter means no rows were ever shown, so the whole content is replaced by the
		// default error layout; otherwise loaded rows stay and only the footer reports the
		// failure.
		if (myAdapter.getCount() == 0) {
			showNotDataPage(-1);
		} else {
			isError = true;
			mListView.onLoadCompleteError();
		}
	}

	@Override
	protected void onNetFailure(String strMsg) {
		showErrrorPage();
	}

	@Override
	protected void onNetLoading(long count, long current) {
		super.onNetLoading(count, current);
	}

	@Override
	protected void refreshDateFromNot() {
		// Runs when the error page is tapped: initView re-inflates the list layout over the error
		// view, and initData makes a fresh adapter, resets page to 1 and resends the first
		// request.
		initView();
		initData();
	}
}
