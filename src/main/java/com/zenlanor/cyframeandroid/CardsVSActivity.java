/*
 * Compares two cards attribute by attribute in a list whose header holds a tappable image and name
 * for each side. Rows come from the col_name and display_name resource arrays. refreshCardAttrs
 * fills each row with the left and right card's value for that column, or "/" when a side is
 * empty. Tapping an image records the side in which_card and starts CardListActivity for a result,
 * and onActivityResult loads the returned card id into that side. The left card can be preset from
 * the intent's ROLE_ID extra, and the title's right button clears both sides.
 */
package com.zenlanor.cyframeandroid;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.adapter.CYouBaseAdapter;
import com.zenlanor.cyframeandroid.hh.util.HHRelationUtil;
import com.zenlanor.cyframeandroid.service.CardService;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.StringUtils;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.strategy.hh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.db.sqlite.DbModel;

public class CardsVSActivity extends BaseActivity {
	/**
	 * Side markers stored in which_card to route the next picked card.
	 */
	private static final int LEFT_CARD = 1;
	private static final int RIGHT_CARD = 2;
	/**
	 * Request code for the card picker; onActivityResult does not check it.
	 */
	private static int GET_CARD_INFO = 100;

	private ListView mListView;
	/**
	 * Database rows of the two compared cards; null means that side shows placeholders.
	 */
	private DbModel left_card;
	private DbModel right_card;

	/**
	 * Side waiting for a pick. It is 0 until the first tap, and any value other than LEFT_CARD
	 * fills the right side.
	 */
	private int which_card = 0;

	private List<Map<String, String>> cardAttrs = null;
	private CYouBaseAdapter<Map<String, String>> myAdapter = null;
	private CardService myService = null;

	/**
	 * Keys inside each row map; rows also get "left_card_attr" and "right_card_attr" entries.
	 */
	private String COL_NAME = "col_name";
	private String DISPALY_NAME = "display_name";

	// 从上个页面获得
	private String card_id = null;

	private View header = null;

	private ImageView left_card_img;
	private TextView left_card_name;

	private ImageView right_card_img;
	private TextView right_card_name;

	@Override
	protected void settingInfo() {
		titleName = mResources.getString(R.string.card_vs_title);
		rightDrawable = R.drawable.selector_clear_bt;
		myTitleListener = new CYouTitle.MyTitleListener() {

			@Override
			public void setRightClick(View v) {
				clearCardAttrs();
			}

			@Override
			public void setLeftClick(View v) {
				mContext.finish();
			}
		};
	}

	@Override
	protected void initView() {
		setCyouContentView(R.layout.card_vs);

		header = getLayoutInflater().inflate(R.layout.card_vs_header, null);

		mListView = (ListView) contentLayout.findViewById(R.id.card_attrs);
		// Added as a non-selectable header, so tapping the card header is not treated as picking
		// an attribute row.
		mListView.addHeaderView(header, null, false);
		mListView.setSelected(false);
		mListView.setFocusable(false);

		left_card_img = (ImageView) header.findViewById(R.id.left_card_img);
		left_card_name = (TextView) header.findViewById(R.id.left_card_name);

		right_card_img = (ImageView) header.findViewById(R.id.right_card_img);
		right_card_name = (TextView) header.findViewById(R.id.right_card_name);

		left_card_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getCardInfo(LEFT_CARD);
			}
		});
		right_card_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getCardInfo(RIGHT_CARD);
			}
		});
	}

	@Override
	protected void initData() {
		// Only the left card can come from the intent; a blank id leaves it empty.
		card_id = getIntent().getStringExtra(GlobalConstant.CARD_VS.ROLE_ID);
		myService = new CardService(CYouApp.getInstance().getDBInstance());
		if (StringUtils.isNotBlankAndEmpty(card_id)) {
			left_card = myService.findCardById(card_id);
		}

		// Rows are built before the adapter so refreshCardAttrs has maps to fill.
		cardAttrs = getCardAttrs();
		myAdapter = new CYouBaseAdapter<Map<String, String>>(mInflater, cardVsListCreator);
		mListView.setAdapter(myAdapter);
		refreshCardAttrs();
	}

	protected void getCardInfo(int type) {
		which_card = type;
		Intent intent = new Intent(this, CardListActivity.class);
		// The FROM extra is set to FROM_CARD_VS; the reply is expected to carry ROLE_ID, which
		// onActivityResult reads.
		intent.putExtra(GlobalConstant.CARD_VS.FROM, GlobalConstant.CARD_VS.FROM_CARD_VS);
		startActivityForResult(intent, GET_CARD_INFO);
	}

	CYouBaseAdapter.ViewCreator<Map<String, String>> cardVsListCreator = new CYouBaseAdapter.ViewCreator<Map<String, String>>() {

		@Override
		public View createView(LayoutInflater inflater, int position, Map<String, String> data) {
			return inflater.inflate(R.layout.card_vs_item, null);
		}

		@Override
		public void updateView(View view, int position, Map<String, String> data) {
			((TextView) view.findViewById(R.id.attr_name)).setText(data.get(DISPALY_NAME));
			((TextView) view.findViewById(R.id.left_card_attr)).setText(wrapperString(data
					.get("left_card_attr")));
			((TextView) view.findViewById(R.id.right_card_attr)).setText(wrapperString(data
					.get("right_card_attr")));
		}

		// Blank values show as "/", the same placeholder used for an empty side.
		private String wrapperString(String s) {
			return StringUtils.isBlankAndEmpty(s) ? "/" : s;
		}

	};

	/**
	 * rarity, class and card_type hold ids that HHRelationUtil turns into names; any other column
	 * returns the stored string unchanged.
	 */
	private String handleSpecailAttr(DbModel dbModel, String col) {
		return "rarity".equals(col) ? HHRelationUtil.getRarityNameById(dbModel.getString(col))
				: "class".equals(col) ? HHRelationUtil.getClassNameById(dbModel.getString(col))
						: "card_type".equals(col) ? HHRelationUtil.getTypeNameById(dbModel.getString(col))
								: dbModel.getString(col);
	}

	/**
	 * Writes into the same maps the adapter holds, then update redraws them. The header name and
	 * image follow each side, with the icon column loaded through mApp.mHeadBitmap.
	 */
	private void refreshCardAttrs() {
		for (Map<String, String> map : cardAttrs) {

			if (left_card == null) {
				map.put("left_card_attr", "/");
			} else {
				map.put("left_card_attr", handleSpecailAttr(left_card, map.get(COL_NAME)));
			}

			if (right_card == null) {
				map.put("right_card_attr", "/");
			} else {
				map.put("right_card_attr", handleSpecailAttr(right_card, map.get(COL_NAME)));
			}

		}

		myAdapter.update(cardAttrs);

		if (left_card == null) {
			left_card_name.setText(getString(R.string.card_choose));
			left_card_img.setImageResource(R.drawable.card_default);
		} else {
			left_card_name.setText(left_card.getString("name"));
			mApp.mHeadBitmap.display(left_card_img, left_card.get("icon").toString());
		}

		if (right_card == null) {
			right_card_name.setText(getString(R.string.card_choose));
			right_card_img.setImageResource(R.drawable.card_default);
		} else {
			right_card_name.setText(right_card.getString("name"));
			mApp.mHeadBitmap.display(right_card_img, right_card.get("icon").toString());
		}

	}

	/**
	 * Leaves the same state refreshCardAttrs shows with both cards null, without any database
	 * lookup.
	 */
	private void clearCardAttrs() {
		for (Map<String, String> map : cardAttrs) {
			map.put("left_card_attr", "/");
			map.put("right_card_attr", "/");
		}

		left_card = null;
		right_card = null;

		left_card_name.setText(R.string.card_choose);
		right_card_name.setText(R.string.card_choose);
		left_card_img.setImageResource(R.drawable.card_default);
		right_card_img.setImageResource(R.drawable.card_default);

		myAdapter.update(cardAttrs);
	}

	/**
	 * Pairs the two arrays by index, so display_name must have at least as many entries as col.
	 */
	private List<Map<String, String>> getCardAttrs() {
		List<Map<String, String>> fields = new ArrayList<Map<String, String>>();
		String col[] = mResources.getStringArray(R.array.col_name);
		String display_name[] = mResources.getStringArray(R.array.display_name);
		for (int i = 0; i < col.length; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put(COL_NAME, col[i]);
			map.put(DISPALY_NAME, display_name[i]);
			fields.add(map);
		}

		return fields;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick leaves both sides unchanged. On OK, the returned id is looked up and
		// assigned to the side chosen in getCardInfo.
		if (resultCode == Activity.RESULT_OK) {
			String id = data.getStringExtra(GlobalConstant.CARD_VS.ROLE_ID);
			if (which_card == LEFT_CARD) {
				left_card = myService.findCardById(id);
			} else {
				right_card = myService.findCardById(id);
			}
			refreshCardAttrs();
		}
	}

}
