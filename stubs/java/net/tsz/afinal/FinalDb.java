/*
 * Stand-in for afinal's FinalDb (afinal is served by no registry): opens the SQLite file
 * getFilesDir()/name and answers raw queries as DbModel rows. clearDBCache() closes and
 * forgets the open databases, so a file replaced on disk is read anew.
 */
package net.tsz.afinal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.db.sqlite.DbModel;

public class FinalDb {
	private static final Map<String, FinalDb> daoMap = new HashMap<String, FinalDb>();
	private final SQLiteDatabase db;

	private FinalDb(SQLiteDatabase db) {
		this.db = db;
	}

	public static synchronized FinalDb create(Context context, int version, String dbName) {
		String path = new File(context.getFilesDir(), dbName).getAbsolutePath();
		FinalDb dao = daoMap.get(path);
		if (dao == null) {
			dao = new FinalDb(SQLiteDatabase.openOrCreateDatabase(path, null));
			daoMap.put(path, dao);
		}
		return dao;
	}

	public static synchronized void clearDBCache() {
		for (FinalDb dao : daoMap.values()) {
			dao.db.close();
		}
		daoMap.clear();
	}

	public List<DbModel> findDbModelListBySQL(String sql) {
		return findDbModelListBySQL(sql, null);
	}

	public List<DbModel> findDbModelListBySQL(String sql, String[] args) {
		List<DbModel> list = new ArrayList<DbModel>();
		Cursor cursor = db.rawQuery(sql, args);
		try {
			while (cursor.moveToNext()) {
				DbModel model = new DbModel();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					model.set(cursor.getColumnName(i), cursor.getString(i));
				}
				list.add(model);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	public DbModel findDbModelBySQL(String sql) {
		List<DbModel> list = findDbModelListBySQL(sql);
		return list.isEmpty() ? null : list.get(0);
	}
}
