package com.zenlanor.cyframeandroid;

import com.baidu.frontia.FrontiaApplication;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.strategy.hh.R;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;

public class CYouApp extends FrontiaApplication {
	private static CYouApp instance;
	public FinalBitmap mHeadBitmap = null;//图片缓存
	private FinalDb mDb = null;
	public boolean isBackground;//是否在后台
	public boolean isPushDb;
	
	@Override
	public void onCreate() {
		super.onCreate();
		initHeadBitmap();
		instance = this;
		isBackground = false;
		isPushDb = false;
	}
	
	public void initDB() {
		mDb = FinalDb.create(this, 1, GlobalConstant.DB_NAME);
	}
	
	private void initHeadBitmap() {
		this.mHeadBitmap = FinalBitmap.create(this);
		mHeadBitmap.configRecycleImmediately(false);
		mHeadBitmap.configLoadfailImage(R.drawable.card_image_default);
		mHeadBitmap.configLoadingImage(R.drawable.card_image_default);
	}
	
	public static CYouApp getInstance() {
		return instance;
	}
	
	public FinalDb getDBInstance() {
		if (mDb == null) {
			mDb = FinalDb.create(this, 1, GlobalConstant.DB_NAME);
		}
		return mDb;
	}
}
