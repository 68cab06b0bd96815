/*
 * Shows a paged list of public-test instances read from the local database, optionally narrowed to
 * one category. initData counts the matching rows, attaches the adapter and starts GetRolesTask
 * for page 1. Each load-more raises page and reruns the task with the shared urlParams, whose
 * "keyword" entry holds the query condition. executeSearch rebuilds that condition from allStr and
 * typeStr, then restarts from page 1 with a cleared adapter. The radio group either clears the
 * category filter or opens a category popup, and myItemClick applies the chosen category. initData
 * relies on the service and the list view that initView creates.
 */
package com.zenlanor.cyframeandroid;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.zenlanor.cyframeandroid.adapter.PublicTranscriptListAdapter;
import com.zenlanor.cyframeandroid.bean.TextColorBean;
import com.zenlanor.cyframeandroid.hh.util.HHCardDetailUtil;
import com.zenlanor.cyframeandroid.hh.util.HHUtil;
import com.zenlanor.cyframeandroid.service.PublicTranscriptCardService;
import com.zenlanor.cyframeandroid.util.AsyncLoader;
import com.zenlanor.cyframeandroid.util.StringUtils;
import com.zenlanor.cyframeandroid.widget.CYouPopUpWindow;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.strategy.hh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * 公测副本列表页
 * 
 */
public class PublicTranscriptListActivity extends BaseActivity{
	
	/**
	 * 点击的卡牌在英雄列表中的索引
	 */
	int index;

	/**
	 * 公测副本列表
	 */
	private CYouPullToRefreshListView rolesLv = null;
	
	/**
	 * 公测副本列表适配器
	 */
	private PublicTranscriptListAdapter myAdapter = null;
	
	/**
	 * 副本页面数据库操作服务
	 */
	private PublicTranscriptCardService service;
	

	/**
	 * Page number sent as "page" in urlParams. initData and executeSearch reset it to 1, and each
	 * load-more adds one.
	 */
	private int page;

	/**
	 * 弹出窗口
	 */
	private CYouPopUpWindow myPopup = null;
	
	/**
	 * 查询弹出框单选按钮组
	 */
	private RadioGroup searchConRg = null;
	
	/**
	 * 查询条件（所有公测）
	 */
	private String allStr = "";
	
	/**
	 * 查询条件（所有副本分类）
	 */
	private String typeStr = "";
	
	/**
	 * 类型
	 */
	private List<TextColorBean> classData = null;
	
	/**
	 * 搜索无结果显示区域
	 */
	private RelativeLayout searchErrorRl = null;

	/**
	 * Values of a row's "type" entry. Clicks on "0" rows do nothing, and "1" rows open the card
	 * detail. Any other value opens the equipment detail by the row's reward.
	 */
	private final String noItemClick = "0";
	private final String ItemClickEnterCard = "1";

	@Override
	public void initView() {
		// 设置内容布局
		setCyouContentView(R.layout.activity_public_transcriptlist);
		// 初始化筛选功能
		this.myPopup = new CYouPopUpWindow(mContext,
				LayoutParams.FILL_PARENT);
		// 无搜索数据页面
		searchErrorRl = (RelativeLayout) contentLayout
				.findViewById(R.id.searchErrorRl);
		rolesLv = (CYouPullToRefreshListView) contentLayout
				.findViewById(R.id.rolesLv);
		
		rolesLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				handleItemClicked(position);
			}
		});
		// 列表头部视图
		View header = mInflater.inflate(R.layout.transcript_common_title,
				null);
		rolesLv.addHeaderView(header);
		// Load-more reuses the current urlParams, so the active keyword condition stays in force
		// and only the page changes.
		rolesLv.setonLoadListener(new CYouPullToRefreshListView.OnLoadListener() {
			@Override
			public void onLoad() {
				setProgressBarVisible(false);
				page++;
				urlParams.put("page", page);
				new GetRolesTask(false, mContext).execute(urlParams);
			}
		});
		this.searchConRg = (RadioGroup) contentLayout
				.findViewById(R.id.searchConRg);
		// 设置点击单选按钮事件
		this.searchConRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				((RadioButton) group.findViewById(R.id.allRb))
						.setTextColor(mResources
								.getColor(R.color.text_color_1));
				// The checked button is drawn in the highlight colour and the other button in the
				// normal colour.
				switch (checkedId) {
				case R.id.allRb:
					((RadioButton) group.findViewById(R.id.allRb))
							.setTextColor(mResources
									.getColor(R.color.card_type_choose));
					((RadioButton) group.findViewById(R.id.typeRb))
							.setTextColor(mResources
									.getColor(R.color.text_color_1));
					((RadioButton) group.findViewById(R.id.typeRb))
							.setText(mContext.getString(R.string.rolelist_public_transcript));
					// Clearing typeStr drops the parent_id filter, and the type button label is
					// reset to its default text.
					typeStr = "";
					executeSearch();
					break;
				case R.id.typeRb:
					((RadioButton) group.findViewById(R.id.typeRb))
							.setTextColor(mResources
									.getColor(R.color.card_type_choose));
					((RadioButton) group.findViewById(R.id.allRb))
							.setTextColor(mResources
									.getColor(R.color.text_color_1));
					// Categories are read from the database only on the first need and then cached
					// for later popups. If none are returned, no popup is shown.
					if (classData == null) {
						classData = service
								.getPopTypeFromDBValue();
					}
					if (classData != null) {
						myPopup.create(null, classData,
								myItemClick, group.findViewById(checkedId));
					}
					break;
				}
			}
		});
		// 数据服务
		this.service = new PublicTranscriptCardService(CYouApp.getInstance().getDBInstance());
	}
	
	/**
	 * 列表的点击事件
	 */
	private void handleItemClicked(int pos) {
		// 头部视图不响应点击
		if(pos == 1){
			return ;
		}
		final String type = myAdapter.getList().get(pos -2).get("type").toString();
		if(type.equals(noItemClick)){
			return ;
		}else if(type.equals(ItemClickEnterCard)){
			ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) myAdapter
						.getheroList();
			String reward = myAdapter.getList().get(pos -2).get("reward").toString();
			// Looks for the hero entry whose reward matches the clicked row. index is set before
			// each test, so it stops at the match or ends at the last entry when nothing matches.
			// With 3 entries and a match at 1, index is 1; with no match, index is 2.
			for (int i = 0; i < list.size(); i++) {
				index = i;
				if (reward.equals(list.get(i).get("reward"))){
					break;
				}
			}
			HHCardDetailUtil.startCardDetail(mContext, list, index);
		}else{
			HHCardDetailUtil.startCardEquipDetail(mContext, String.valueOf(myAdapter.getList().get(pos -2).get("reward")));
		}
		
	}
	
	@Override
	public void initData() {
		// The total row count for the public-test condition goes to the list, which compares it
		// with the loaded rows.
		int dataCount = service.getCardCount("is_diyu=0");
		rolesLv.setDatasize(dataCount);
		// 初始化适配器
		myAdapter = new PublicTranscriptListAdapter(mContext);
		// 加载适配器
		rolesLv.setAdapter(myAdapter);
		page = 1;
		urlParams = new HashMap<String, Object>();
		urlParams.put("page", page);
		// The keyword is a where-condition string, not search text. GetRolesTask passes it to
		// service.getRoleList together with the page.
		urlParams.put("keyword", "is_diyu=0");	//请求公测关键字参数
		// 加载列表数据
		new GetRolesTask(false, mContext).execute(urlParams);
	}
	
	
	/**
	 * 异步获取副本列表数据
	 */
	public class GetRolesTask extends
			AsyncLoader<Map<String, Object>, Integer, List<Map<String, Object>>> {

		public GetRolesTask(boolean needProgressDialog, Activity activity) {
			super(needProgressDialog, activity);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected List<Map<String, Object>> doInBackground(
				Map<String, Object>... params) {
			// params[0] is the shared urlParams map, so the page and condition are those current
			// when the task runs.
			return service.getRoleList(params[0]);
		}

		@Override
		protected void onPostExecute(List<Map<String, Object>> result) {
			// An empty result shows the no-result area only when nothing is loaded yet. An empty
			// later page keeps the rows already shown.
			if(result == null || result.size() == 0 ){
				if(myAdapter.getCount() == 0){
					searchErrorRl.setVisibility(View.VISIBLE);
					rolesLv.setVisibility(View.GONE);
				}
			}else{
				if (myAdapter != null) {
					searchErrorRl.setVisibility(View.GONE);
					rolesLv.setVisibility(View.VISIBLE);
					myAdapter.addMoreData(result);
				} else {
					myAdapter.setList(result);
				}
			}
			// Runs for every result, so the list leaves its loading state even when nothing came
			// back.
			rolesLv.onLoadComplete();
		}

	}

	@Override
	protected void settingInfo() {
		// Activity名称显示
		titleName = mResources
				.getString(R.string.rolelist_public_transcript_title);
		myTitleListener = new CYouTitle.MyTitleListener() {
			public void setRightClick(View v) {
				HHUtil.startSearchActivity(mContext);
			}

			public void setLeftClick(View v) {
				mContext.finish();
			}
		};
	}

	
	AdapterView.OnItemClickListener myItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The popup's parent view is the radio button passed to create. Only typeRb changes
			// the filter, and its label becomes the chosen category text.
			RadioButton rb = (RadioButton) myPopup.getParentView();
			rb.setTextColor(mResources.getColor(R.color.card_type_choose));
			switch (rb.getId()) {
			case R.id.typeRb:
				typeStr = classData.get(position).getKey();
				rb.setText(classData.get(position).getContext());
				break;

			}
			myPopup.closePopup();
			executeSearch();
		}
	};

	public void executeSearch() {
		page = 1;
		if (myAdapter != null) {
			myAdapter.clearAll();
		}
		// "1=1" lets each filter be appended with " and ...". With typeStr "5", the condition is
		// "1=1 and is_diyu=0 and parent_id='5'". A blank value or "-1" adds no filter.
		StringBuffer sb = new StringBuffer();
		sb.append("1=1");
		sb.append(" and is_diyu=0");	//过滤公测
		if (StringUtils.isNotBlankAndEmpty(allStr) && !allStr.equals("-1")) {
			sb.append(" and  copy_name='" + allStr + "'");
		}
		if (StringUtils.isNotBlankAndEmpty(typeStr) && !typeStr.equals("-1")) {
			sb.append(" and parent_id='" + typeStr + "'");
		}
		// The count is recomputed for the new condition, and setLast(false) lets load-more run
		// again after an earlier last page.
		int dataCount = service.getCardCount(sb.toString());
		rolesLv.setDatasize(dataCount);
		rolesLv.setLast(false);
		urlParams.put("page", page);
		urlParams.put("keyword", sb.toString());	//请求公测副本列表关键字参数
		new GetRolesTask(false, mContext).execute(urlParams);
	}
}
