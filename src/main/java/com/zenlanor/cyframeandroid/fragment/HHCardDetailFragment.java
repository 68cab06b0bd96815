/*
 * Shows one card record read from the local database. newInstance packs an id and a hero flag into
 * the arguments, onCreate restores them, onCreateView inflates the layout and binds each TextView,
 * and initData then queries the hero table and fills the views. The flag picks the lookup column:
 * id when set, name otherwise. Blank columns appear as a slash, and a missing row only shows a
 * toast and leaves the views as inflated.
 */
package com.zenlanor.cyframeandroid.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.CYouApp;
import com.zenlanor.cyframeandroid.util.StringUtils;
import com.zenlanor.cyframeandroid.util.ToastUtils;
import com.zenlanor.strategy.hh.R;

import net.tsz.afinal.db.sqlite.DbModel;

@SuppressLint("ValidFragment")
public class HHCardDetailFragment extends BaseFragment {

	private ImageView iconIv;
	private boolean isHero;
	private TextView ming_cheng;
	private TextView xing_ji;
	private TextView pin_zhi;
	private TextView zhi_ye;
	private TextView huo_de_tu_jing;
	private TextView ying_xiong_jie_shao;
	private TextView ji_neng_1;
	private TextView ji_neng_2;

	private String DEFAULT_EMPTY = "/";
	private String id = "";

	public static HHCardDetailFragment newInstance(String id, boolean ishero) {
		HHCardDetailFragment f = new HHCardDetailFragment();
		Bundle args = new Bundle();
		args.putString("id", id);
		args.putBoolean("isHero", ishero);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the id falls back to "-1" and the flag to false, so the lookup goes by
		// name.
		id = getArguments() != null ? getArguments().getString("id") : "-1";
		isHero = getArguments() != null && getArguments().getBoolean("isHero");
	}

	View root;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so layout attributes on the root element are not resolved
		// against container.
		root = inflater.inflate(R.layout.fragment_card_detail, null);
		iconIv = (ImageView) root.findViewById(R.id.card_icon);
		ming_cheng = (TextView) root.findViewById(R.id.ming_cheng);
		xing_ji = (TextView) root.findViewById(R.id.xing_ji);
		pin_zhi = (TextView) root.findViewById(R.id.pin_zhi);
		zhi_ye = (TextView) root.findViewById(R.id.zhi_ye);
		huo_de_tu_jing = (TextView) root.findViewById(R.id.huo_de_tu_jing);
		ying_xiong_jie_shao = (TextView) root
				.findViewById(R.id.ying_xiong_jie_shao);
		ji_neng_1 = (TextView) root.findViewById(R.id.ji_neng_1);
		ji_neng_2 = (TextView) root.findViewById(R.id.ji_neng_2);
		// Must run after every view is bound above, since initData writes into them directly.
		initData();
		return root;
	}

	private void initData() {
		DbModel dbModel;
		// quotes are doubled so the value stays a single SQL string literal
		String safeId = String.valueOf(id).replace("'", "''");
		if (isHero)
			dbModel = CYouApp.getInstance()
					.getDBInstance()
					.findDbModelBySQL(
							"select * from hero where id ='" + safeId + "'");
		else
			dbModel = CYouApp.getInstance()
					.getDBInstance()
					.findDbModelBySQL(
							"select * from hero where name ='" + safeId + "'");
		if(dbModel==null){
			ToastUtils.showToast(getActivity(), "该卡牌不存在，请更新数据库！", true);
			return;
		}
		CYouApp.getInstance().mHeadBitmap.display(iconIv,
				String.valueOf(dbModel.get("icon")));
		ming_cheng.setText(getValueByName(dbModel,"name"));
		xing_ji.setText(getValueByName(dbModel,"xingji"));
		pin_zhi.setText(getValueByName(dbModel,"grade_type"));
		zhi_ye.setText(getValueByName(dbModel, "class_type"));
		huo_de_tu_jing.setText(getValueByName(dbModel, "get_path"));
		ying_xiong_jie_shao.setText(getValueByName(dbModel, "desc"));
		ji_neng_1.setText(getValueByName(dbModel, "skill1") + ":"
				+ getValueByName(dbModel, "xiaoguo1"));
		// A skill2 value of "0" marks a card with no second skill, which is shown as 无 instead of
		// a name and effect.
		if(!getValueByName(dbModel, "skill2").equals("0"))
		ji_neng_2.setText(getValueByName(dbModel, "skill2") + ":"
				+ getValueByName(dbModel, "xiaoguo2"));
		else
			ji_neng_2.setText("无");
	}

	/**
	 * Reads the column twice; null, blank or empty values become DEFAULT_EMPTY, so an empty desc
	 * shows "/".
	 */
	private String getValueByName(DbModel dbModel, String name) {
		return StringUtils.isBlankAndEmpty(dbModel.getString(name)) ? DEFAULT_EMPTY
				: dbModel.getString(name);

	}
}
