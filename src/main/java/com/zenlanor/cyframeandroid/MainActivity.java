/*
 * Builds the home screen as a grid of nine channels and opens the matching screen on a tap.
 * settingInfo sets the title text, the search icon and its click handler. initView fills the
 * shared channels list with one map per grid cell. initData posts the new-item count request and
 * starts one of three update checks, chosen by the push extras on the launching intent.
 * onNetSuccess writes the returned counts into the same maps by position, so it relies on initView
 * having filled the list first.
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenlanor.cyframeandroid.adapter.CYouBaseAdapter;
import com.zenlanor.cyframeandroid.hh.util.HHUtil;
import com.zenlanor.cyframeandroid.parser.UpdateParser;
import com.zenlanor.cyframeandroid.service.LsService;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.WidgetEnum;
import com.zenlanor.cyframeandroid.widget.CYouGridViewCreator;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.strategy.hh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页：九个频道的宫格，新闻类频道显示新条目数
 */
public class MainActivity extends BaseActivity {
	/**
	 * The five arrays are indexed by grid position. CHANNEL_NAMES, CHANNEL_ICONS and
	 * CHANNEL_SCREENS hold nine entries each, and NEWS_KINDS and NEWS_TITLES cover positions 0 to
	 * 3 only.
	 */
	private static final int[] CHANNEL_NAMES = { R.string.channel_item1, R.string.channel_item2,
			R.string.channel_item3, R.string.channel_item4, R.string.channel_item5, R.string.channel_item6,
			R.string.channel_item7, R.string.channel_item8, R.string.channel_item9 };
	private static final int[] CHANNEL_ICONS = { R.drawable.index_button_1, R.drawable.index_button_2,
			R.drawable.index_button_3, R.drawable.index_button_4, R.drawable.index_button_5,
			R.drawable.index_button_6, R.drawable.index_button_7, R.drawable.index_button_8, R.drawable.setting };
	/** 前四个频道为新闻分类 */
	private static final int[] NEWS_KINDS = { GlobalConstant.NEWS_ID, GlobalConstant.HERO_RECOMMEND_ID,
			GlobalConstant.HERO_STRATEGY_ID, GlobalConstant.HERO_FAQ_ID };
	private static final int[] NEWS_TITLES = { R.string.newlist_title, R.string.news_recommend_title,
			R.string.news_strategy_title, R.string.news_faq_title };
	/**
	 * Positions 0 to 3 all open NewsListActivity, and the extras added on tap are what tell them
	 * apart.
	 */
	private static final Class<?>[] CHANNEL_SCREENS = { NewsListActivity.class, NewsListActivity.class,
			NewsListActivity.class, NewsListActivity.class, CardListActivity.class, CardEquipListActivity.class,
			PublicTranscriptListActivity.class, HellTranscriptListActivity.class, SettingActivity.class };

	/**
	 * update copies the list but shares the row maps, so onNetSuccess can change the maps in place
	 * and call update again to redraw.
	 */
	private CYouBaseAdapter<Map<String, Object>> myAdapter;
	private List<Map<String, Object>> channels = new ArrayList<Map<String, Object>>();

	@Override
	protected void settingInfo() {
		titleName = mResources.getString(R.string.main_title);
		leftDrawable = 0;
		rightDrawable = R.drawable.selector_title_search_bt;
		myTitleListener = new CYouTitle.MyTitleListener() {
			@Override
			public void setRightClick(View v) {
				HHUtil.startSearchActivity(mContext);
			}

			@Override
			public void setLeftClick(View v) {
			}
		};
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_main);
		GridView grid = (GridView) contentLayout.findViewById(R.id.localGv);
		myAdapter = new CYouBaseAdapter<Map<String, Object>>(mInflater,
				new CYouGridViewCreator(mContext, WidgetEnum.GridViewItemEnum.GRID_STYLE3, (String) null,
						mApp.mHeadBitmap));
		grid.setAdapter(myAdapter);
		// Row keys come from resource strings rather than literals, so any code that reads these
		// rows must use the same image_resid, image_text and message_text strings.
		for (int i = 0; i < CHANNEL_NAMES.length; i++) {
			Map<String, Object> channel = new HashMap<String, Object>();
			channel.put(getString(R.string.image_resid), CHANNEL_ICONS[i]);
			channel.put(getString(R.string.image_text), getString(CHANNEL_NAMES[i]));
			channels.add(channel);
		}
		myAdapter.update(channels);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid shows exactly the nine rows added above, so position always falls
				// inside CHANNEL_SCREENS. For example, position 2 sends newsKind HERO_STRATEGY_ID
				// with the news_strategy_title text, while position 8 opens SettingActivity with
				// no extras.
				Intent intent = new Intent(mContext, CHANNEL_SCREENS[position]);
				if (position < NEWS_KINDS.length) {
					intent.putExtra("newsKind", NEWS_KINDS[position]);
					intent.putExtra("title", getString(NEWS_TITLES[position]));
				}
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initData() {
		// The stored STARTTIME goes with the request, or an empty string when none is stored yet;
		// onNetSuccess replaces it with the value the server returns.
		urlParams = new HashMap<String, Object>();
		urlParams.put("appId", GlobalConstant.APPIDVALUE);
		urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
		urlParams.put(GlobalConstant.Main.STARTTIME, sp.getValue(GlobalConstant.Main.STARTTIME, ""));
		sendPostRequest(urlParams, getString(R.string.server_news_count));

		// The library update URL ends with the stored libVersion, or with
		// GlobalConstant.LIBVERSION when nothing is stored.
		String libUrl = getString(R.string.lib_path_root) + getString(R.string.lib_path_updata)
				+ sp.getValue(getString(R.string.libVersion), GlobalConstant.LIBVERSION);
		String apkUrl = getString(R.string.server_root) + getString(R.string.apk_update);
		Intent intent = getIntent();
		// A push type is read only when the PUSHISTYPE flag is true. Otherwise pushType stays
		// null, neither equals check matches, and the plain library check runs.
		String pushType = intent.getBooleanExtra(GlobalConstant.PUSHISTYPE, false)
				? intent.getStringExtra(GlobalConstant.PUSHTYPE) : null;
		if (GlobalConstant.PUSHUPDATEAPP.equals(pushType)) {
			new UpdateParser(apkUrl, this, sp, true).getApkDateFromNet();
		} else if (GlobalConstant.PUSHUPDATEDB.equals(pushType)) {
			mApp.isPushDb = true;
			new UpdateParser(libUrl, apkUrl, this, sp).getPushLibDateFromNet();
		} else {
			new UpdateParser(libUrl, apkUrl, this, sp).getLibDateFromNet();
		}
	}

	/**
	 * 各新闻分类的新条目数显示在对应频道上
	 */
	@Override
	protected void onNetSuccess(String jsonStr) {
		super.onNetSuccess(jsonStr);
		Map<String, Object> counts = new LsService().getMainCount(jsonStr);
		// A null result returns here and leaves both the badges and the stored start time
		// unchanged.
		if (counts == null) {
			return;
		}
		for (int i = 0; i < NEWS_KINDS.length; i++) {
			// Counts are keyed by each news kind's id written as decimal text. A kind missing from
			// the reply keeps its earlier count.
			Object count = counts.get(String.valueOf(NEWS_KINDS[i]));
			if (count != null) {
				// The cast expects the Double numbers that a Gson map parse such as
				// JsonUtil.json2map produces; intValue then truncates, so 3.0 becomes 3.
				channels.get(i).put(getString(R.string.message_text), ((Double) count).intValue());
			}
		}
		myAdapter.update(channels);
		// The server's start time is saved only after the counts are applied, and initData sends
		// it with the next count request.
		sp.setValue(GlobalConstant.Main.STARTTIME, String.valueOf(counts.get(GlobalConstant.Main.STARTTIME)));
	}
}
