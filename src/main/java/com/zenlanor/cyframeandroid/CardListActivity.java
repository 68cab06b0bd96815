/*
 * Shows a paged list of cards read from the local database through CardService, with a radio group
 * that filters the list by class and by grade. initView builds the views and listeners and creates
 * the service, and initData relies on that service: it counts all cards, attaches the adapter and
 * loads page 1 with an empty keyword. Choosing a filter stores classStr or gradeStr and calls
 * executeSearch, which builds a condition string, resets to page 1, clears the adapter and
 * reloads. Scrolling to the end loads the next page into the same adapter. Tapping a row either
 * returns the card id to the caller or opens the detail screen.
 */
package com.zenlanor.cyframeandroid;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.zenlanor.cyframeandroid.adapter.CardListAdapter;
import com.zenlanor.cyframeandroid.bean.TextColorBean;
import com.zenlanor.cyframeandroid.hh.util.HHCardDetailUtil;
import com.zenlanor.cyframeandroid.hh.util.HHRelationUtil;
import com.zenlanor.cyframeandroid.hh.util.HHUtil;
import com.zenlanor.cyframeandroid.service.CardService;
import com.zenlanor.cyframeandroid.util.AsyncLoader;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.StringUtils;
import com.zenlanor.cyframeandroid.widget.CYouPopUpWindow;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.strategy.hh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardListActivity extends BaseActivity{
	
	private CYouPullToRefreshListView rolesLv = null;
	private CardListAdapter myAdapter = null;
	private CYouPopUpWindow myPopup = null;
	private RadioGroup searchConRg = null;
	
	private String allStr = "";
	private String classStr = "";
	private String gradeStr = "";
	
	private List<TextColorBean> classData = null;
	private List<TextColorBean> gradeData = null;
	
	/**
	 * Current 1-based page sent as "page". It is reset to 1 by initData and executeSearch and
	 * raised by one for each load-more.
	 */
	private int page;
	
	private RelativeLayout searchErrorRl = null;
	
	private CardService service;
	
	/**
	 * Maps a grade key to a colour resource, used to tint the grade button after a grade is
	 * chosen.
	 */
	private Map<String, Integer> colorMap = HHRelationUtil.getColorRelationMap();
	
	@Override
	public void initView() {
		setCyouContentView(R.layout.activity_cardlist);
		myPopup = new CYouPopUpWindow(mContext, ViewGroup.LayoutParams.MATCH_PARENT);
		searchErrorRl = (RelativeLayout)contentLayout.findViewById(R.id.searchErrorRl);
		rolesLv = (CYouPullToRefreshListView)contentLayout.findViewById(R.id.rolesLv);
		rolesLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				handleItemClicked(position);
			}
		});
		// page is raised before it is stored, so the first load-more asks for page 2. The shared
		// urlParams map keeps the current keyword, so later pages stay filtered.
		rolesLv.setonLoadListener(new CYouPullToRefreshListView.OnLoadListener() {

			public void onLoad() {
				setProgressBarVisible(false);
				page++;
				urlParams.put("page", page);
				new GetRolesTask(false, mContext).execute(urlParams);
			}
			
		});
		
		searchConRg = (RadioGroup)contentLayout.findViewById(R.id.searchConRg);
		searchConRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {			
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				((RadioButton)group.findViewById(R.id.allRb)).setTextColor(mResources.getColor(R.color.text_color_1));
				switch (checkedId) {
					case R.id.allRb:
						((RadioButton)group.findViewById(R.id.allRb)).setTextColor(mResources.getColor(R.color.card_type_choose));
						((RadioButton)group.findViewById(R.id.classRb)).setTextColor(mResources.getColor(R.color.text_color_1));
						((RadioButton)group.findViewById(R.id.classRb)).setText(mContext.getString(R.string.rolelist_searchbyclass));
						((RadioButton)group.findViewById(R.id.gradeTypeRb)).setTextColor(mResources.getColor(R.color.text_color_1));
						((RadioButton)group.findViewById(R.id.gradeTypeRb)).setText(mContext.getString(R.string.rolelist_grade_type));
						// With both filters empty, executeSearch builds only the always-true
						// condition, so every card is listed.
						classStr = "";
						gradeStr = "";
						executeSearch();
						break;
					case R.id.classRb:
						((RadioButton)group.findViewById(R.id.classRb)).setTextColor(mResources.getColor(R.color.card_type_choose));
						((RadioButton)group.findViewById(R.id.allRb)).setTextColor(mResources.getColor(R.color.text_color_1));
						// The option lists are read from the array resource on first use and
						// cached for later taps.
						if(classData == null){
							classData = service.getRoleTypeValue(mContext, R.array.card_pop_class);
						}
						if(classData != null){
							// The popup is anchored to the checked button, and myItemClick reads
							// that anchor back to tell which filter was picked.
							myPopup.create(null, classData, myItemClick, group.findViewById(checkedId));	
						}
						break;
					case R.id.gradeTypeRb:
						((RadioButton)group.findViewById(R.id.gradeTypeRb)).setTextColor(mResources.getColor(R.color.card_type_choose));
						((RadioButton)group.findViewById(R.id.allRb)).setTextColor(mResources.getColor(R.color.text_color_1));
						if(gradeData == null){
							gradeData = service.getRoleTypeValue(mContext, R.array.card_pop_grade);
						}
						if(gradeData != null){
							myPopup.create(null, gradeData, myItemClick, group.findViewById(checkedId));
						}
						break;
				}
			}
		});
		
		// The service is created here, and initData and the load tasks depend on it.
		service = new CardService(CYouApp.getInstance().getDBInstance());
	}
	
	/**
	 * List positions are one ahead of adapter indexes, so tapping position 1 reads entry 0 of the
	 * adapter's list.
	 */
	private void handleItemClicked(int pos){
		@SuppressWarnings("unchecked")
		ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>)myAdapter.getList();
		// When the caller passed FROM_CARD_VS, the screen works as a picker: it returns the card
		// id as a string with RESULT_OK and closes instead of opening details.
		if (GlobalConstant.CARD_VS.FROM_CARD_VS.equals(getIntent().getStringExtra(GlobalConstant.CARD_VS.FROM))) {
			setResult(RESULT_OK, new Intent().putExtra(GlobalConstant.CARD_VS.ROLE_ID, String.valueOf(list.get(pos - 1).get("id"))));
			finish();
			return;
		}
		HHCardDetailUtil.startCardDetail(mContext, list, pos-1);
	}

	@Override
	public void initData() {
		// An empty condition counts every card. The total is handed to the list before the first
		// page loads.
		int dataCount = service.getCardCount("");
		rolesLv.setDatasize(dataCount);
		myAdapter = new CardListAdapter(mContext);
		rolesLv.setAdapter(myAdapter);
		
		page = 1;
		urlParams = new HashMap<String, Object>();
		urlParams.put("page", page);
		urlParams.put("keyword", "");
		
		new GetRolesTask(false, mContext).execute(urlParams);
	}
	
	/**
	 * Entry 0 of either popup list clears that filter. Any other entry stores its key, so picking
	 * class entry 2 sets classStr to classData.get(2).getKey(). In both cases the button shows the
	 * entry's label.
	 */
	AdapterView.OnItemClickListener myItemClick = new AdapterView.OnItemClickListener(){

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			RadioButton rb = (RadioButton)myPopup.getParentView();
			rb.setTextColor(mResources.getColor(R.color.card_type_choose));
			switch(rb.getId()){
			case R.id.classRb:
				if(position == 0){
					classStr = "";
				}else{
					classStr = classData.get(position).getKey();
				}
				rb.setText(classData.get(position).getContext());
				break;
			case R.id.gradeTypeRb:
				if(position == 0){
					gradeStr = "";
				}else{
					gradeStr = gradeData.get(position).getKey();
				}
				rb.setText(gradeData.get(position).getContext());
				// With no grade chosen, a fixed default key is used, so colorMap still yields a
				// colour.
				rb.setTextColor(mResources.getColor(colorMap.get(gradeStr.equals("") ? "普通" : gradeStr)));
				break;
			}
			myPopup.closePopup();
			
			executeSearch();
		}		
	};
	
	
	@Override
	protected void settingInfo() {
		titleName = mResources.getString(R.string.rolelist_title);
		rightDrawable = R.drawable.selector_title_search_bt;
		myTitleListener = new CYouTitle.MyTitleListener() {

			public void setRightClick(View v) {
				HHUtil.startSearchActivity(mContext);
			}

			public void setLeftClick(View v) {
				mContext.finish();
			}

		};
	}
	
	/**
	 * doInBackground queries a page of cards using the given parameter map. onPostExecute adds the
	 * rows or shows the empty-result panel.
	 */
	public class GetRolesTask extends AsyncLoader<Map<String, Object>, Integer, List<Map<String, Object>>>{

		public GetRolesTask(boolean needProgressDialog, Activity context) {
			super(needProgressDialog, context);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected List<Map<String, Object>> doInBackground(
				Map<String, Object>... params) {
			return service.getRoleList(params[0]);
		}

		@Override
		protected void onPostExecute(List<Map<String, Object>> result) {
			// The error panel appears only when the adapter holds nothing. An empty later page
			// leaves the rows already shown.
			if(result == null || result.size() == 0){
				if(myAdapter.getCount() == 0){
					searchErrorRl.setVisibility(View.VISIBLE);
					rolesLv.setVisibility(View.GONE);
				}
			}else{
				if(myAdapter != null){
					searchErrorRl.setVisibility(View.GONE);
					rolesLv.setVisibility(View.VISIBLE);
					myAdapter.addMoreData(result);
				}else{
					myAdapter.setList(result);	
				}
			}
			// onLoadComplete is called on every path, so the list leaves its loading state whether
			// or not rows came back.
			rolesLv.onLoadComplete();
		}
		
	}
	
	/**
	 * Blank keys and "-1" add no clause. For example, classStr "A" with an empty gradeStr gives
	 * "1=1 and class_type='A'". The same condition is used for the new total and the page query,
	 * and setLast(false) lets the list load further pages again.
	 */
	public void executeSearch(){
		page = 1;
		if(myAdapter != null){
			myAdapter.clearAll();
		}
		StringBuffer sb = new StringBuffer();
		sb.append("1=1");
		
		if(StringUtils.isNotBlankAndEmpty(classStr) && !classStr.equals("-1")){
			sb.append(" and class_type='" + classStr + "'");
		}
		if(StringUtils.isNotBlankAndEmpty(gradeStr) && !gradeStr.equals("-1")){
			sb.append( " and  grade_type='" + gradeStr + "'");
		}
		
		int dataCount = service.getCardCount(sb.toString());
		rolesLv.setDatasize(dataCount);
		rolesLv.setLast(false);
		urlParams.put("page", page);
		urlParams.put("keyword", sb.toString());
		new GetRolesTask(false, mContext).execute(urlParams);
	}
	
}
