/*
 * Shows a paged, filterable list of cards and equipment read from the local database. The radio
 * group holds the filters: "all" clears them, while the class and grade buttons open a popup list.
 * Choosing an item sets a filter string, and executeSearch turns both filters into a SQL
 * condition. It stores that condition in urlParams under "keyword", resets to page 1 and reloads.
 * Scrolling to the end raises the page and runs GetRolesTask with the same urlParams. The task
 * queries the service off the main thread and appends the rows to the adapter.
 */
package com.zenlanor.cyframeandroid;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.zenlanor.cyframeandroid.adapter.CardEquipListAdapter;
import com.zenlanor.cyframeandroid.bean.TextColorBean;
import com.zenlanor.cyframeandroid.hh.util.HHRelationUtil;
import com.zenlanor.cyframeandroid.hh.util.HHUtil;
import com.zenlanor.cyframeandroid.service.CardEquipService;
import com.zenlanor.cyframeandroid.util.AsyncLoader;
import com.zenlanor.cyframeandroid.util.StringUtils;
import com.zenlanor.cyframeandroid.widget.CYouPopUpWindow;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.strategy.hh.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 魂卡/装备列表
 */
public class CardEquipListActivity extends BaseActivity{
	private CYouPullToRefreshListView rolesLv = null;
	private CardEquipListAdapter myAdapter = null;
	/**
	 * One-based page number; onLoad raises it and executeSearch resets it to 1.
	 */
	private int page;
	private CYouPopUpWindow myPopup = null;
	private RadioGroup searchConRg = null;
	private String allStr = "";
	/**
	 * Empty or "-1" means no class filter in executeSearch.
	 */
	private String itemStr = "";//分类
	private String gradeStr = "";//品阶
	/**
	 * Loaded from a string-array resource the first time its popup opens, then reused.
	 */
	private List<TextColorBean> classData = null;
	private List<TextColorBean> gradeData = null;
	private RelativeLayout searchErrorRl = null;
	/**
	 * Maps a grade key to a color resource; every grade key chosen from the popup needs an entry,
	 * or unboxing the color fails.
	 */
	private Map<String, Integer> colorMap = HHRelationUtil.getColorRelationMap();//获得色块与颜色之间的对应关系
	/**
	 * Created at the end of initView; initData and every query use it, so initView must run first.
	 */
	private CardEquipService service;
	
	@Override
	public void initView() {
		setCyouContentView(R.layout.activity_equip_cardlist);//用于数据列表的显示
		myPopup=new CYouPopUpWindow(mContext,ViewGroup.LayoutParams.MATCH_PARENT);//设置列表的显示方式
		searchErrorRl=(RelativeLayout) contentLayout.findViewById(R.id.searchErrorRl);
		rolesLv=(CYouPullToRefreshListView) contentLayout.findViewById(R.id.rolesLv);//显示数据的ListView
		rolesLv.setonLoadListener(new CYouPullToRefreshListView.OnLoadListener() {//设置翻页的监听器
			@Override
			public void onLoad() {
				setProgressBarVisible(false);
				// The page is raised before the query; urlParams still holds the current filter,
				// so the next page follows the same condition.
				page ++;
				urlParams.put("page", page);
				new GetRolesTask(false,mContext).execute(urlParams);
			}
		});
		searchConRg=(RadioGroup) contentLayout.findViewById(R.id.searchConRg);//筛选的RadioBox
		searchConRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				((RadioButton)group.findViewById(R.id.allRb)).setTextColor(mResources.getColor(R.color.text_color_1));//重置全部按钮颜色
				switch (checkedId) {
				case R.id.allRb://筛选条件恢复
					((RadioButton)group.findViewById(R.id.allRb)).setTextColor(mResources.getColor(R.color.card_type_choose));
					((RadioButton)group.findViewById(R.id.classRb)).setTextColor(mResources.getColor(R.color.text_color_1));
					((RadioButton)group.findViewById(R.id.classRb)).setText(mContext.getString(R.string.rolelist_searchbyclass));
					((RadioButton)group.findViewById(R.id.gradeTypeRb)).setTextColor(mResources.getColor(R.color.text_color_1));
					((RadioButton)group.findViewById(R.id.gradeTypeRb)).setText(mContext.getString(R.string.rolelist_grade_type));
					itemStr = "";
					gradeStr = "";
					executeSearch();
				break;
				case R.id.classRb://分类
					((RadioButton)group.findViewById(R.id.classRb)).setTextColor(mResources.getColor(R.color.card_type_choose));
					((RadioButton)group.findViewById(R.id.allRb)).setTextColor(mResources.getColor(R.color.text_color_1));
					if (classData == null) {
						classData = service.getRoleTypeValue(mContext,R.array.card_equip_pop_class);//获取详表
					}
					// The popup is anchored to the checked button; the item listener finds that
					// button again through getParentView.
					if (classData != null) {//弹出列表
						myPopup.create(null,classData,myItemClick,group.findViewById(checkedId));
					}
				break;
				case R.id.gradeTypeRb://品阶
					((RadioButton)group.findViewById(R.id.gradeTypeRb)).setTextColor(mResources.getColor(R.color.card_type_choose));
					((RadioButton)group.findViewById(R.id.allRb)).setTextColor(mResources.getColor(R.color.text_color_1));
					if (gradeData == null) {
						gradeData = service.getRoleTypeValue(mContext,R.array.card_equip_pop_grade);//获取详表
					}
					if (gradeData != null) {//弹出列表
						myPopup.create(null, gradeData, myItemClick, group.findViewById(checkedId));
					}
				break;
				}
			}
		});
		//初始化service
		service = new CardEquipService(CYouApp.getInstance().getDBInstance());
	}
	
	@Override
	public void initData() {
		// An empty string counts every row; a keyword from the intent replaces the count with one
		// for that keyword.
		int dataCount = service.getCardCount("");
		rolesLv.setDatasize(dataCount);//设置数据长度
		myAdapter = new CardEquipListAdapter(mContext);//显示的数据源
		rolesLv.setAdapter(myAdapter);
		page = 1;
		// A new map replaces any earlier urlParams; the load listener and executeSearch write into
		// this one.
		urlParams = new HashMap<String, Object>();
		urlParams.put("page", page);
		String key=getIntent().getStringExtra("keyword");
		if (key != null) {
			urlParams.put("keyword", key);
			dataCount = service.getCardCount(key);
			rolesLv.setDatasize(dataCount);//设置数据长度
		}else{
			urlParams.put("keyword", "");
		}
		new GetRolesTask(false, mContext).execute(urlParams);//执行读取数据
	}
	
	@Override
	protected void settingInfo() {
		titleName=mResources.getString(R.string.rolelist_equip_title);
		rightDrawable = R.drawable.selector_title_search_bt;
		myTitleListener = new CYouTitle.MyTitleListener(){

			@Override
			public void setRightClick(View v) {
				HHUtil.startSearchActivity(mContext);
			}

			@Override
			public void setLeftClick(View v) {
				mContext.finish();
			}
			
		};
	}
	
	AdapterView.OnItemClickListener myItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView< ? > parent, View view,
				int position, long id) {
			RadioButton rb = (RadioButton)myPopup.getParentView();
			rb.setTextColor(mResources.getColor(R.color.card_type_choose));
			switch (rb.getId()) {
				case R.id.classRb:
					// Position 0 is the "any" entry: it clears the filter but still shows its
					// label on the button.
					if (position == 0) {
						itemStr = "";
					} else {
						itemStr = classData.get(position).getKey();
					}
					rb.setText(classData.get(position).getContext());
				break;
				case R.id.gradeTypeRb:
					if (position == 0) {
						gradeStr = "";
					} else {
						gradeStr = gradeData.get(position).getKey();
					}
					rb.setText(gradeData.get(position).getContext());
					// With the grade cleared, the color for the fallback key is used.
					rb.setTextColor(mResources.getColor(colorMap.get(gradeStr.equals("") ? "普通" : gradeStr)));
				break;
			}
			myPopup.closePopup();//关闭弹出框
			executeSearch();//筛选，刷新
		}
	};

	public void executeSearch() {
		page = 1;
		if(myAdapter!=null)
			myAdapter.clearAll();//清除数据
		StringBuffer sb = new StringBuffer();//组装搜索条件
		// "1=1" lets every condition start with " and"; a class key "3" with no grade gives "1=1
		// and item_type='3'".
		sb.append("1=1");
		if (StringUtils.isNotBlankAndEmpty(itemStr) && !itemStr.equals("-1")) {
			sb.append(" and item_type='" + itemStr + "'");
		}
		if (StringUtils.isNotBlankAndEmpty(gradeStr) && !gradeStr.equals("-1"))
			sb.append(" and  grade_type='" + gradeStr + "'");
		int dataCount = service.getCardCount(sb.toString());
		rolesLv.setDatasize(dataCount);
		// Clears the last-page state so paging can go on over the new result set.
		rolesLv.setLast(false);
		urlParams.put("page", page);
		urlParams.put("keyword", sb.toString());//待查询的关键字
		
		new GetRolesTask(false, mContext).execute(urlParams);
	}
	
	/**
	 * 请求过程
	 *
	 */
	public class GetRolesTask extends AsyncLoader<Map<String, Object>, Integer, List<Map<String, Object>>> {

		public GetRolesTask(boolean needProgressDialog, Activity activity) {
			super(needProgressDialog, activity);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		    super.onProgressUpdate(values);
		}
		    
		@Override
		protected List<Map<String, Object>> doInBackground(Map<String, Object>... params) {			
			return service.getRoleList(params[0]);
		}

		@Override
		protected void  onPostExecute(List<Map<String, Object>> result) {
			// An empty page after rows are already shown keeps the list; the no-result view
			// appears only when the adapter is empty.
			if (result == null || result.size() == 0) {
				if (myAdapter.getCount() == 0) {
					searchErrorRl.setVisibility(View.VISIBLE);
					rolesLv.setVisibility(View.GONE);
				}
			} else if(myAdapter!=null){
				searchErrorRl.setVisibility(View.GONE);
				rolesLv.setVisibility(View.VISIBLE);
				myAdapter.addMoreData(result);
			}else{
				myAdapter.setList(result);
			}
			// Runs on every result, empty or not, so the list always leaves its loading state.
			rolesLv.onLoadComplete();//通知加载完成
		}
	}

}
