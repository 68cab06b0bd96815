/*
 * Mixed static helpers. They convert afinal DbModel rows into plain maps, parse date-time text,
 * look up resource ids by name, read and store a database size text in preferences, and check
 * whether external storage is mounted.
 */
package com.zenlanor.cyframeandroid.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.db.sqlite.DbModel;

/**
 * 通用工具
 */
public class CommonUtils {
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	private static final String DB_SIZE = "dbSize";

	/**
	 * A null list gives an empty list, never null. Each element is whatever DbModel.getDataMap
	 * returns.
	 */
	public static ArrayList<Map<String, Object>> changeDbModelListToMap(List<DbModel> data) {
		ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (data != null) {
			for (DbModel model : data) {
				list.add(model.getDataMap());
			}
		}
		return list;
	}

	public static long parseStringToDate(String date) throws ParseException {
		// Parsing uses the device's default time zone and starts at the beginning of the text. The
		// text must open with a full yyyy-MM-dd HH:mm:ss value, trailing text is ignored, and text
		// that does not parse throws ParseException. A new formatter is made on every call.
		return new SimpleDateFormat(DATE_FORMAT).parse(date).getTime();
	}

	public static int getDrawableByPicName(String name, Context context) {
		return getResByName(name, context, "drawable");
	}

	public static int getResByName(String name, Context context, String type) {
		// getIdentifier returns 0 when this package has no resource with that name and type.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/**
	 * 数据库大小：下载时记下的大小，未记下时为当前数据库文件的大小
	 */
	public static String getDbSizeUtils(Context context) {
		File db = new File(context.getFilesDir(), GlobalConstant.DB_NAME);
		// A stored dbSize text always wins. Otherwise the file length is given in whole kilobytes:
		// 5000 bytes gives 4KB because integer division drops the remainder, and a missing file
		// gives 0KB.
		return new SPUtil(context).getValue(DB_SIZE, db.length() / 1024 + "KB");
	}

	public static void setSPDbSize(Context context, String size) {
		new SPUtil(context).setValue(DB_SIZE, size);
	}

	public static boolean isSDCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
