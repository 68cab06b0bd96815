/*
 * Pages through card details for a list of item maps passed in the intent, starting at the index
 * it gives. An entry with a "reward" value gets a fragment built from that value, and any other
 * entry gets one built from its "id". The page-change listener keeps index on the page being
 * shown, so the title's right button opens the comparison screen for that card. When the push flag
 * is set in the intent, back and the title's left button open the main screen and finish.
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenlanor.cyframeandroid.fragment.HHCardDetailFragment;
import com.zenlanor.cyframeandroid.hh.util.HHUtil;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.strategy.hh.R;

import java.util.ArrayList;
import java.util.HashMap;

import net.tsz.afinal.db.sqlite.DbModel;

public class CardDetailActivity extends BaseActivity{
	private int index = 0;//当前的位置
	public static final String INDEX = "index";//用于得到Intent里的当前位置
	public static final String DATA_LIST = "list"; //用于得到Intent里的当前列表
	private ViewPager viewPager;
	ArrayList<HashMap<String, Object>>  dataList = new ArrayList<HashMap<String, Object>>();
	
	@Override
	protected void settingInfo() {
		index = getIntent().getIntExtra(INDEX, 0);//得到位置上的值
		// The list extra must be present, since the pager's count is its size.
		dataList = (ArrayList<HashMap<String, Object>>) getIntent().getSerializableExtra(DATA_LIST);//得到传过来的列表
		titleName = mResources.getString(R.string.carddetail_title);//标题
		myTitleListener = new CYouTitle.MyTitleListener(){
			@Override
			public void setRightClick(View v) {
				startCardVS();
			}

			@Override
			public void setLeftClick(View v) {
				if (getIntent().getBooleanExtra(GlobalConstant.PUSHISTYPE, false)) {
					HHUtil.startMainActivity(mContext);
					finish();
				} else {
					mContext.finish();
				}
			}
		};
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.activity_carddetail);
		viewPager = (ViewPager) contentLayout.findViewById(R.id.card_detail);
	}

	@Override
	protected void initData() {
		viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return dataList.size();
			}

			@Override
			public Fragment getItem(int position) {//获得对应位置上的fragment
				// An entry with no reward builds from its id with true; a reward entry builds from
				// the reward with false.
				return dataList.get(position).get("reward") == null ? HHCardDetailFragment.newInstance(String
						.valueOf(dataList.get(position).get("id")), true) : HHCardDetailFragment.newInstance(String
						.valueOf(dataList.get(position).get("reward")), false);
			}
		});
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				index = position;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Until the user swipes, index keeps the value from the intent.
		viewPager.setCurrentItem(index);
	}

	@Override
	public void onBackPressed() {
		if (getIntent().getBooleanExtra(GlobalConstant.PUSHISTYPE, false)) {
			HHUtil.startMainActivity(this);
			finish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onNetSuccess(String t) {
		
	}

	private void startCardVS(){
		Intent intent = new Intent(this, CardsVSActivity.class);
		Object id = dataList.get(index).get("id");
		// A reward entry holds a hero name, so its id is looked up in the hero table; quotes are
		// doubled for the SQL literal, so O'Neil becomes 'O''Neil'.
		if (dataList.get(index).get("reward") != null) {//副本奖励按英雄名显示，比较时用该英雄的 id
			DbModel hero = CYouApp.getInstance().getDBInstance().findDbModelBySQL("select id from hero where name ='"
					+ String.valueOf(dataList.get(index).get("reward")).replace("'", "''") + "'");
			// If no hero matches, id is null and the extra becomes the string "null".
			id = hero == null ? null : hero.get("id");
		}
		intent.putExtra(GlobalConstant.CARD_VS.ROLE_ID, String.valueOf(id));
		startActivity(intent);
	}
}
