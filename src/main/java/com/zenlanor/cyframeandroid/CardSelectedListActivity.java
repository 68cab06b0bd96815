/*
 * Shows a paged list of cards from the local card database, filtered by a class and a cost picked
 * from a popup, and lets the user pick card counts toward a 30-card limit shown in the title. A
 * filter choice rebuilds an SQL where clause in executeSearch, which resets paging and starts
 * GetRolesTask. Pulling the list loads the next page with the same clause. When the intent's FROM
 * extra equals FROM_CARD_VS, tapping a card returns its id to the caller. Otherwise tapping opens
 * the card detail, and the title button or back key returns the chosen card ids, counts and total.
 */
package com.zenlanor.cyframeandroid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.adapter.CardSelectedListAdapter;
import com.zenlanor.cyframeandroid.bean.TextColorBean;
import com.zenlanor.cyframeandroid.hh.util.HHCardDetailUtil;
import com.zenlanor.cyframeandroid.hh.util.UpDateTitle;
import com.zenlanor.cyframeandroid.service.CardService;
import com.zenlanor.cyframeandroid.util.AsyncLoader;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.SPUtil;
import com.zenlanor.cyframeandroid.util.StringUtils;
import com.zenlanor.cyframeandroid.util.ToastUtils;
import com.zenlanor.cyframeandroid.widget.CYouPopUpWindow;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.strategy.hh.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 酒馆选择卡牌界面
 */
public class CardSelectedListActivity extends BaseActivity {

	private CYouPullToRefreshListView rolesLv = null;
	private CardSelectedListAdapter myAdapter = null;
	
	private CYouPopUpWindow myPopup = null;
	private RadioGroup searchConRg = null;
	private RadioButton cardRb = null;
	
	/**
	 * Closes the cost label set in myItemClick, which builds name + "(" + popup text + this
	 * suffix.
	 */
	private String appendString = "魔法值)";
	/**
	 * Only used for the initial title, and it stays 0 in this class, so the title starts at
	 * "(0/30)".
	 */
	private int setlectCardNum = 0;
	private String name;// 标题名字 阵营

	private CardService service;

	/**
	 * Class filter used by executeSearch. It starts as the bigGroupId extra and becomes "0" after
	 * a pick from the cost button's popup.
	 */
	private String classStr = "";
	/**
	 * Cost filter key from the popup. Blank or "-1" adds no cost condition, "7" means a cost of 7
	 * or more, and any other value means that exact cost.
	 */
	private String atk = "";

	private String card_id;// 区分阵营
	/**
	 * Popup rows for each radio button. They are loaded on the first check and reused after that.
	 */
	private List<TextColorBean> classData = null;
	private List<TextColorBean> typeData = null;
	
	private RelativeLayout searchErrorRl = null;
	/**
	 * Page number, starting at 1. It is reset by executeSearch and incremented on each
	 * pull-to-load.
	 */
	private int page;

	/**
	 * Parallel arrays filled by handlerData: cards[i] is a card id and numbers[i] is its selected
	 * count.
	 */
	private String[] numbers;
	private String[] cards;
	/**
	 * Last count reported by the adapter's title callback, returned to the caller as the "total"
	 * extra.
	 */
	private int total;

	private Dialog dialog;
	
	private boolean returnRoleId = false;// 是否返回所选卡牌ID

	@Override
	public void initView() {
		setCyouContentView(R.layout.activity_cardselectedlist);

		myPopup = new CYouPopUpWindow(mContext, ViewGroup.LayoutParams.MATCH_PARENT);

		searchErrorRl = (RelativeLayout) contentLayout.findViewById(R.id.searchErrorRl);

		rolesLv = (CYouPullToRefreshListView) contentLayout.findViewById(R.id.rolesLv);
		rolesLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				handleItemClicked(position);
			}
		});
		rolesLv.setonLoadListener(new CYouPullToRefreshListView.OnLoadListener() {
			@Override
			public void onLoad() {
				setProgressBarVisible(false);// 下拉时不需要进度对话框
				// The "keyword" entry in urlParams still holds the clause from the last
				// executeSearch, so only the page changes here.
				page++;
				urlParams.put("page", page);
				new GetRolesTask(false, mContext).execute(urlParams);
			}
		});

		name = getIntent().getStringExtra("title");
		card_id = getIntent().getStringExtra("bigGroupId");
		classStr = card_id;
		
		searchConRg = (RadioGroup) contentLayout.findViewById(R.id.searchConRg);
		cardRb = (RadioButton) searchConRg.findViewById(R.id.cardRb);
		cardRb.setText(name + mContext.getString(R.string.rolelist_cardselectlist_fali));

		// Each check opens the shared popup anchored on the checked button; myItemClick reads that
		// anchor back to tell which filter was chosen.
		searchConRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.cardRb:
					if (classData == null) {
						classData = service.getMagicValue(mContext, R.array.cardselect_popvalue);
					}
					if (classData != null) {
						myPopup.create(null, classData, myItemClick, group.findViewById(checkedId));
					}
					break;
				case R.id.costRb:
					if (typeData == null) {
						typeData = service.getMagicValue(mContext, R.array.cardselect_popvalue);
					}
					if (typeData != null) {
						myPopup.create(null, typeData, myItemClick, group.findViewById(checkedId));
					}

					break;
				}
			}
		});

		// service is created after the listeners are registered, and they only use it once the
		// user triggers them.
		service = new CardService(CYouApp.getInstance().getDBInstance());
	}

	/**
	 * 处理listview点击事件
	 * 
	 * @param pos
	 */
	private void handleItemClicked(int pos) {
		// 表明当前正是从卡牌VS页面中进入
		if (returnRoleId) {
			Intent data = new Intent();
			// The list position is shifted by one before indexing the adapter, so position 1 reads
			// adapter item 0.
			data.putExtra(GlobalConstant.CARD_VS.ROLE_ID, myAdapter.getItem(pos - 1).get("id").toString());
			setResult(Activity.RESULT_OK, data);
			finish();
		} else {
			HHCardDetailUtil.startCardDetailById(mContext, myAdapter.getItem(pos - 1).get("id")
					.toString());
		}
	}

	@Override
	public void initData() {
		executeSearch();
	}

	@Override
	protected void settingInfo() {
		// returnRoleId decides both what an item click does and whether the title gets the confirm
		// button.
		returnRoleId = GlobalConstant.CARD_VS.FROM_CARD_VS.equals(getIntent().getStringExtra(GlobalConstant.CARD_VS.FROM));
		
		if (!returnRoleId) {
			rightDrawable = R.drawable.selector_cardselectlist_confirm_bt;
		}
		
		titleName = mResources.getString(R.string.cardselect_title) + "(" + setlectCardNum + "/30)";
		myTitleListener = new CYouTitle.MyTitleListener() {

			@Override
			public void setRightClick(View v) {
				intentResult();
			}

			@Override
			public void setLeftClick(View v) {
				mContext.finish();
			}
		};
	}

	/**
	 * 搜索
	 */
	public void executeSearch() {
		// Restarting at page 1 and clearing the adapter means GetRolesTask appends the new rows to
		// an empty list rather than to the previous filter's rows.
		page = 1;

		if (myAdapter != null) {
			myAdapter.clearAll();
		}

		StringBuffer sb = new StringBuffer();
		// "1=1" lets each filter be appended as " and ...", whichever filters are present. For
		// example, classStr "2" and atk "7" give 1=1 and class='2' and cost >='7', since
		// sqlEscapeString quotes and escapes each value.
		sb.append("1=1");

		if (StringUtils.isNotBlankAndEmpty(classStr)) {
			sb.append(" and class=" + DatabaseUtils.sqlEscapeString(classStr));
		}


		if (StringUtils.isNotBlankAndEmpty(atk) && !atk.equals("-1") && !atk.equals("7")) {
			sb.append(" and cost=" + DatabaseUtils.sqlEscapeString(atk));
		} else if (StringUtils.isNotBlankAndEmpty(atk) && atk.equals("7")) {
			sb.append(" and cost >=" + DatabaseUtils.sqlEscapeString(atk));
		}

		// The full match count tells the list how many rows exist so it can spot the last page;
		// setLast(false) clears any end state left by an earlier search.
		int dataCount = service.getCardCount(sb.toString());
		rolesLv.setDatasize(dataCount);
		rolesLv.setLast(false);

		// urlParams can be null before the first search.
		if (urlParams == null) {
			urlParams = new HashMap<String, Object>();
		}

		urlParams.put("page", page);
		urlParams.put("keyword", sb.toString());

		new GetRolesTask(false, mContext).execute(urlParams);
	}

	/**
	 * 读取数据
	 * 
	 */
	public class GetRolesTask extends AsyncLoader<Map<String, Object>, Integer, List<Map<String, Object>>> {
		public GetRolesTask(boolean isShowDialog, Activity context) {
			super(isShowDialog, context);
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
		protected void onPostExecute(List<Map<String, Object>> result) {

			// An empty page shows the error layout only when no rows are shown yet, so a later
			// empty page keeps the rows already loaded.
			if (result == null || result.size() == 0) {
				if (myAdapter == null || myAdapter.getCount() == 0) {
					searchErrorRl.setVisibility(View.VISIBLE);
					rolesLv.setVisibility(View.GONE);
				}
			} else {
				if (myAdapter != null) {
					searchErrorRl.setVisibility(View.GONE);
					rolesLv.setVisibility(View.VISIBLE);
					myAdapter.addMoreData(result);
				} else {
					// The first non-empty result creates the adapter. Its callback stores each new
					// selection count in total and rewrites the title, e.g. count 12 gives
					// "(12/30)".
					myAdapter = new CardSelectedListAdapter(mContext, new UpDateTitle() {

						@Override
						public void upDataTitle(int count) {
							total = count ;
							titleName = mResources.getString(R.string.cardselect_title) + "(" + count
									+ "/30)";
							updateCYouTitle(titleName);
						}
					});

					// With a smallGroupId extra, earlier selections are restored from shared
					// preferences through combData, together with the caller's total.
					if (getIntent().getStringExtra("smallGroupId")!=null) {
						myAdapter.setSelectNumDatas(combData(getIntent().getStringExtra("smallGroupId")));
						myAdapter.setTotal(getIntent().getIntExtra("total", 0));
					}

					rolesLv.setAdapter(myAdapter);
					myAdapter.setList(result);
				}
			}
			// Runs for every result, empty or not, to end the list's loading state.
			rolesLv.onLoadComplete();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			intentResult();// 校验未通过时留在本页，通过时由 intentResult 关闭
			// Returning true stops the default back handling from finishing the activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Checks the adapter's selection before returning it. An empty selection shows a toast and a
	 * total above 30 shows a one-button dialog; both leave the activity open. With no adapter yet,
	 * the extras carry whatever numbers and cards already hold.
	 */
	public void intentResult() {
		Intent intent = getIntent();

		if (myAdapter != null) {
			handlerData(myAdapter.getselectNumDatas());
			
			if (myAdapter.getselectNumDatas().size() == 0) {
				
				ToastUtils.showToast(mContext, mContext.getString(R.string.cardselect_null), true);
				return;
			}
			
			if (myAdapter.getTotal()>30) {
				dialog = new Dialog(mContext, R.style.Dialog_my);
				dialog.setContentView(R.layout.singlebutton_dilog);
				WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
				// Dialog width is 91% of the display width, e.g. 1080 px gives 982 after
				// truncation.
				int width = (int) (wm.getDefaultDisplay().getWidth() * 0.91);
				dialog.getWindow().getAttributes().width = width;

				TextView title = (TextView) dialog.findViewById(R.id.title);
				title.setText(mContext.getString(R.string.notice));

				TextView message = (TextView) dialog.findViewById(R.id.message);
				message.setText(mContext.getString(R.string.cardselect_tomuch));

				Button btn = (Button) dialog.findViewById(R.id.left);
				btn.setText(mContext.getString(R.string.confirm));
				btn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
				
				
				return;
			}
		}
		
		// The result goes into the intent that started this activity, so its original extras are
		// returned as well.
		intent.putExtra("numbers", numbers);
		intent.putExtra("cardIds", cards);
		intent.putExtra("total", total);
		
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * Rebuilds both arrays at the map's size and pairs them by index in the map's iteration order.
	 * For example, {"a"=2} gives cards ["a"] and numbers ["2"].
	 */
	public void handlerData(Map<String, Integer> selectNumDatas) {
		Iterator<Map.Entry<String, Integer>> iterator = selectNumDatas.entrySet().iterator();
		numbers = new String[selectNumDatas.size()];
		cards = new String[selectNumDatas.size()];

		int i = 0;
		while (iterator.hasNext()) {// Map.entrySet 使用 iterator 和 entry 进行遍历
			Map.Entry<String, Integer> entry = iterator.next();
			cards[i] = entry.getKey();

			numbers[i] = String.valueOf(entry.getValue());

			i++;
		}
	}

	/**
	 * Reads two stored string arrays under the keys id + "_id" and id + "_num" and pairs them by
	 * index, skipping entries whose count is blank. combNum must be non-null and at least as long
	 * as combCard. Returns an empty map when nothing is stored under the id key.
	 */
	public Map<String, Integer> combData(String id) {
		Map<String, Integer> selectNumDatas = new HashMap<String, Integer>();
		
		SPUtil sp = new SPUtil(mContext);
		String[] combCard = sp.getSharedPreference(id + "_id");
		String[] combNum  = sp.getSharedPreference(id + "_num");
		if (combCard != null) {
			for(int i=0,size = combCard.length;i<size;i++){
				if (!StringUtils.isBlankAndEmpty(combNum[i])) {
					selectNumDatas.put(combCard[i], Integer.valueOf(combNum[i]));
				}
			}
		}
		
		return selectNumDatas;
	}

	AdapterView.OnItemClickListener myItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			RadioButton rb = (RadioButton) myPopup.getParentView();
			switch (rb.getId()) {
			case R.id.cardRb:
				// The class button filters on the caller's class; the cost button switches to
				// class "0" and labels the choice as neutral.
				classStr = card_id;
				atk = classData.get(position).getKey();
				
				// Key "-1" is the unfiltered choice, so its label leaves out the unit suffix.
				if (!atk.equals("-1")) {
					rb.setText(name + "(" + classData.get(position).getContext() + appendString);
				} else {
					rb.setText(name + "(" + classData.get(position).getContext() + ")");
				}

				break;
			case R.id.costRb:
				classStr = "0";
				atk = typeData.get(position).getKey();
				
				if (!atk.equals("-1")) {
					rb.setText("中立(" + typeData.get(position).getContext() + appendString);
				} else {
					rb.setText("中立(" + typeData.get(position).getContext() + ")");
				}

				break;
			}

			// executeSearch then restarts from page 1 with the new class and cost.
			myPopup.closePopup();
			executeSearch();
		}
	};
}
