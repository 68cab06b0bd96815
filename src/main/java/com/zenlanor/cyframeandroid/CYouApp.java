/*
 * Application object that keeps a static instance plus shared app-wide objects: an image loader
 * and a lazily opened database. onCreate first copies the bundled database from assets on first
 * run, then sets up the image loader, then publishes the instance. Until then getInstance returns
 * null.
 */
package com.zenlanor.cyframeandroid;

import com.baidu.frontia.FrontiaApplication;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.strategy.hh.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;

public class CYouApp extends FrontiaApplication {
	private static CYouApp instance;
	public FinalBitmap mHeadBitmap = null;//图片缓存
	private FinalDb mDb = null;
	/**
	 * Read by the video screen's unlock receiver to tell whether the app is in front.
	 */
	public boolean isBackground;//是否在后台
	public boolean isPushDb;
	
	@Override
	public void onCreate() {
		super.onCreate();
		copyDBIfMissing();
		initHeadBitmap();
		instance = this;
		isBackground = false;
		isPushDb = false;
	}
	
	/**
	 * Opens a new handle each time it is called, replacing any earlier one; getDBInstance opens
	 * one only when none exists.
	 */
	public void initDB() {
		mDb = FinalDb.create(this, 1, GlobalConstant.DB_NAME);
	}
	
	/**
	 * 首次运行时把随应用发布的数据库复制到 getFilesDir()/db.db
	 */
	private void copyDBIfMissing() {
		File db = new File(getFilesDir(), GlobalConstant.DB_NAME);
		// An existing file is kept, so data written to it survives later launches.
		if (db.exists()) {
			return;
		}
		try {
			InputStream in = getAssets().open(GlobalConstant.DB_NAME);
			OutputStream out = new FileOutputStream(db);
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			// Deletes a partial copy so the next launch retries instead of finding the file
			// present; the rethrow makes startup fail.
			db.delete();
			throw new IllegalStateException(e);
		}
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
