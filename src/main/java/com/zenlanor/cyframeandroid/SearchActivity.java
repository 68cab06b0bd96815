/*
 * Search screen that merges local database matches and server news results into one list. Each
 * edit of the search text resets paging and queries LsService at once, putting matches under a
 * database title row. The search button checks the keyword, and only when it differs from
 * lastKeyword and a network is present does it post a page-1 request. onNetSuccess then appends a
 * news title row on page 1 and tags the news rows with data_type "0". Load-more posts the next
 * page unless the last load failed. Clicks dispatch on data_type: "0" opens news or a web page,
 * "1" opens a card detail and "2" opens an equipment detail.
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.adapter.CYouCustomerBaseAdapter;
import com.zenlanor.cyframeandroid.adapter.SearchAdapter;
import com.zenlanor.cyframeandroid.hh.util.HHCardDetailUtil;
import com.zenlanor.cyframeandroid.service.LsService;
import com.zenlanor.cyframeandroid.service.NewsService;
import com.zenlanor.cyframeandroid.util.CommonUtils;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.NetUtilTools;
import com.zenlanor.cyframeandroid.util.StringUtils;
import com.zenlanor.cyframeandroid.util.ToastUtils;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.cyframeandroid.widget.CYouSeach;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.strategy.hh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.db.sqlite.DbModel;

/**
 * 搜索类
 * 
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 关键字
	 */
	private String keyWords = "";
	
	/**
	 * 搜索框依赖
	 */
	private CYouSeach mySearch;

	/**
	 * 查询结果列表
	 */
	private CYouPullToRefreshListView resultList;

	/**
	 * 适配器
	 */
	private CYouCustomerBaseAdapter<Map<String, Object>> myAdapter = null;

	/**
	 * ResultList中的数据
	 */
	private List<Map<String, Object>> dataList;
	
	/**
	 * 查询的数据库数据
	 */
	private List<DbModel> data = null;
	
	/**
	 * 当前请求的页数
	 */
	private int page = 1;

	/**
	 * 上次加载是否出错
	 */
	private boolean isError = false;

	/**
	 * 本地数据库数据总条数
	 */
	private int localDataCount = 0;

	/**
	 * 是否自动加载更多
	 */
	private boolean isAutoLoad = false;

	/**
	 * 第一个标题
	 */
	private Map<String, Object> title1 = null;

	/**
	 * 第二个标题
	 */
	private Map<String, Object> title2 = null;

	/**
	 * 数据库显示标题
	 */
	private int dbTitle = 0;

	/**
	 * 新闻显示标题
	 */
	private int newTitle = 0;

	/**
	 * 最后一次搜索关键字
	 */
	private String lastKeyword = "";
	
	/**
	 * 存储本地查询结果列表容器
	 */
	private RelativeLayout searchResultRl;
	
	/**
	 * 服务
	 */
	private LsService mService = null;

	/**
	 * 初始化标题数据
	 */
	private void initTitleData() {
		// Title rows carry data_type "-1", which matches no branch in handleItemOnClick, so
		// tapping them does nothing.
		title1 = new HashMap<String, Object>();
		title2 = new HashMap<String, Object>();
		title1.put("newsTitle", "数据库");
		title1.put("data_type", "-1");
		title2.put("newsTitle", "新闻资讯");
		title2.put("data_type", "-1");
	}

	@Override
	protected void settingInfo() {
		// 设置Activity名称
		this.titleName = mResources.getString(R.string.search_title);
		// 设置左右边按键
		this.myTitleListener = new CYouTitle.MyTitleListener() {
			@Override
			public void setRightClick(View v) {
				// empty
			}

			@Override
			public void setLeftClick(View v) {
				mContext.finish();
			}
		};
		// 初始化标题
		initTitleData();
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void initView() {
		// 搜索Activity布局
		setCyouContentView(R.layout.activity_search);
		// 关联搜索框
		this.mySearch = (CYouSeach) this.contentLayout
				.findViewById(R.id.searchEt);
		// 设置搜索监听点击事件
		this.mySearch.setMyClickListener(this);
		
		// 添加搜索框内容变化时更新事件
		this.mySearch.searchEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable et) {
				String str = et.toString();
				// The test holds for empty text or a single "%", and such input is then searched
				// with that fixed string instead.
				if("%".endsWith(str)){
					str = "asdf";
				}
				// Every edit starts a new search. Clearing lastKeyword makes the next button press
				// query the server again, even for the same word.
				page = 1;
				localDataCount = 0;
				// 避免原来有数据
				resultList.setDatasize(0);
				isAutoLoad = false;
				resultList.setLast(false);
				dbTitle = 0;
				newTitle = 0;
				resultList.setAutoLoadMore(isAutoLoad);
				lastKeyword = "";
				myAdapter.setList(new ArrayList<Map<String,Object>>());
				// 非空验证
				if(StringUtils.isNotBlankAndEmpty(str)){
					data = mService.getCardBrKeyWords(str);
					// 数据解析
					if(null != data && data.size() > 0){
						// localDataCount and dbTitle are later added into the total that
						// onNetSuccess gives the list.
						localDataCount = data.size();
						dataList = CommonUtils.changeDbModelListToMap(data);
						dataList.add(0, title1);
						dbTitle = 1;
						myAdapter.setList(dataList);
						// The list is reattached, and its footer is removed because local results
						// have no further pages. onClick adds the footer back for server paging.
						searchResultRl.removeAllViews();
						searchResultRl.addView(resultList);
						resultList.remoreFooterView();
					}else{
						// dataList becomes an empty list so that news results can still be
						// appended to it, and the result area is emptied.
						dataList = new ArrayList<Map<String,Object>>();
						searchResultRl.removeAllViews();
					}
				}else{
					searchResultRl.removeAllViews();
				}
			}
		});
		this.searchResultRl = (RelativeLayout) this.contentLayout
				.findViewById(R.id.searchResultRl);
		this.resultList = (CYouPullToRefreshListView) this.getLayoutInflater()
				.inflate(R.layout.search_content, null);
		resultList.setAutoLoadMore(isAutoLoad);
		resultList.setDividerHeight(0);
		// 设置列表Item点击事件
		this.resultList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						handleItemOnClick(position);
					}
				});
		// 触摸改变事件
		resultList.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hidekeyboard();
				return false;
			}
		});
		// 设置数据加载事件
		this.resultList.setonLoadListener(new CYouPullToRefreshListView.OnLoadListener() {

			@Override
			public void onLoad() {
				// After a failed load the page is not raised, so the retry asks for the same page
				// again.
				if(!isError){
					page++;
				}
				urlParams.put("page", page);
				sendPostRequest(urlParams, getString(R.string.server_new_list));
			}

		});
	}

	/**
	 * 针对item点击事件进行处理
	 * 
	 * @param position
	 *            Item索引
	 */
	private void handleItemOnClick(int position) {
		Intent intent = new Intent();
		// position - 1 skips the list's leading header position.
		Map<String, Object> item = myAdapter.getItem(position - 1);
		Object type = item.get("data_type");
		// 数据来源网络
		if ("0".equals(type)) {
			if (null != item.get("isLink")) {
				// isLink is read as a Double. A value of 1 opens the item's url in a web view; any
				// other value opens the news detail by its id cast to int.
				if ((Double)item.get("isLink") == 1) {
					intent = new Intent(mContext, WebViewActivity.class);
					intent.putExtra("url", item.get("url").toString());
					startActivity(intent);

				} else {
					intent = new Intent(mContext, NewsDetailActivity.class);
					double newsId = (Double) item
							.get(mContext.getString(R.string.server_new_list_id));
					intent.putExtra("title",
							mContext.getString(R.string.newlist_title));
					intent.putExtra("newsid", (int) newsId);
					startActivity(intent);
				}
			}
		}
		// 数据来源本地
		else if ("1".equals(type)) {
			// 筛选的英雄列表
			ArrayList<Map<String, Object>> ids = new ArrayList<Map<String, Object>>();
			String cardName = (String) item.get("name");
			// Gathers every local row of type "1" from data, in order. index is the 1-based
			// position of the last one whose name matches, hence index - 1. For rows of types 1, 2
			// and 1 with the name on the third row, ids has 2 entries, index is 2, and the detail
			// opens at 1.
			int i = 0;
			int index = 0;
			for (DbModel d : data) {
				if (type.equals(d.get("data_type"))) {
					ids.add(d.getDataMap());
					i++;
					if (cardName.equals(d.getString("name"))) {
						index = i;
					}
				}
			}
			// 进入英雄详情页
			HHCardDetailUtil.startCardDetail(mContext, ids, index - 1);
		}
		// 数据来源本地
		else if ("2".equals(type)) {
			// 进入装备详情页
			HHCardDetailUtil.startCardEquipDetail(mContext, item.get("name").toString());
		}
	}
	
	@Override
	protected void initData() {
		// The adapter and service created here are used by the text watcher, so initData has to
		// run before any typing.
		myAdapter = new SearchAdapter(this);
		resultList.setAdapter(myAdapter);
		mService = new LsService(CYouApp.getInstance().getDBInstance());
	}

	/**
	 * 有效性验证
	 */
	public boolean validateData() {
		boolean canPass = true;
		this.keyWords = mySearch.getText();
		if (!StringUtils.isNotBlankAndEmpty(keyWords)) {
			ToastUtils.showToast(mContext, R.string.search_keyword_null, true);
			canPass = false;
		}
		return canPass;
	}

	/**
	 * 网络加载成功后，显示在UI上
	 */
	@Override
	protected void onNetSuccess(String jsonStr) {
		super.onNetSuccess(jsonStr);
		NewsService service = new NewsService(mContext);

		// A null map means the response could not be turned into a news list, and the error
		// handling below applies.
		Map<String, Object> data = service.getNewsList(jsonStr);
		if (null == data) {
			showErrrorPage();
		} else {
			if (null != data.get("newsList")) {
				@SuppressWarnings("unchecked")
				List<Map<String, Object>> newsList = (List<Map<String, Object>>) data
						.get("newsList");
				if (null != newsList && newsList.size() > 0) {
					// The news title is added only with page 1. When there was no database title,
					// resultList was detached and is attached here.
					if (page == 1) {
						dataList.add(title2);
						newTitle = 1;
						// 数据库title未添加
						if (dbTitle == 0) {
							searchResultRl.addView(resultList);
						}
					}
					// Total rows equal local matches plus title rows plus the server total. With 3
					// local rows, both titles and a total of 20, that gives 25.
					resultList.setDatasize(localDataCount + dbTitle + newTitle
							+ (int) Double.parseDouble(data.get("total").toString()));
					for (int i = 0; i < newsList.size(); i++) {
						newsList.get(i).put("data_type", "0");
						dataList.add(newsList.get(i));
					}
					// 设置数据
					myAdapter.setList(dataList);
					isError = false;
					resultList.onLoadComplete();
				} else {
					showErrrorPage();
				}
			} else {
				showErrrorPage();
			}
		}
	}

	/**
	 * 当网络加载失败后，进行UI上的处理
	 */
	@Override
	protected void onNetFailure(String strMsg) {
		super.onNetFailure(strMsg);
		showErrrorPage();
	}

	/**
	 * 加载失败页面
	 */
	public  void  showErrrorPage(){
		// With nothing shown, the results are replaced by the not-found view. Otherwise isError is
		// set so that the next load-more retries the same page.
		if (myAdapter.getCount() == 0) {
			View errorView = this.mInflater.inflate(
					R.layout.system_error, null);
			TextView systemErrorTv = (TextView) errorView
					.findViewById(R.id.systemErrorTv);
			systemErrorTv.setText("对不起，没有找到相关的游戏");
			TextView clickAgainTv = (TextView) errorView
					.findViewById(R.id.clickAgainTv);
			clickAgainTv.setText("换一个关键词再重新试试吧。");
			searchResultRl.removeAllViews(); 
			searchResultRl.addView(errorView,
					new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.FILL_PARENT));
		} else {
			isError = true;
			resultList.onLoadCompleteError();
		}
	}


	/**
	 * 按键事件
	 */
	@Override
	public void onClick(View v) {
		if (validateData()) {
			hidekeyboard();
			// Repeating the last keyword, or having no network, sends nothing.
			if (!lastKeyword.equals(keyWords)) {
				//网络可用
				if(NetUtilTools.hasNetwork(this)){
					isAutoLoad = true;
					urlParams = new HashMap<String, Object>();
					urlParams.put("page", 1);
					urlParams.put("size", GlobalConstant.SIZEVALUE);
					urlParams.put("appId", GlobalConstant.APPIDVALUE);
					urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
					urlParams.put("keyword", keyWords);
					sendPostRequest(urlParams, getString(R.string.server_new_list));
					resultList.setAutoLoadMore(isAutoLoad);
					lastKeyword = keyWords;
					// Restores the load-more footer that the text watcher removed.
					if(resultList.getFooterViewsCount()==0){
						resultList.addFooterView();
					}
				}
			}
		}
	}
	/**
	 * 隐藏键盘
	 */
	private void hidekeyboard() {
		// getCurrentFocus can return null when no view has focus. The resulting exception is
		// caught and ignored.
		try {
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {

		}
	}
}
