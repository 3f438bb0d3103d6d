/*
 * Uses SQLiteOpenHelper at version 1: onCreate builds the single road table the first time the
 * database is opened. Rows are keyed by road type, so saving a road of an existing type replaces
 * it instead of adding a second row.
 */
package com.welvitor.dyt.util.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.welvitor.dyt.config.AppConfig;
import com.welvitor.dyt.util.http.resultobj.HomeCompanyObj;

/**
 * The saved home and company roads in the app's database: one row per road type, the road as
 * JSON. Each call closes the database again.
 */
public class RoadDao extends SQLiteOpenHelper {

	private final Gson gson = new Gson();

	public RoadDao(Context context) {
		super(context, AppConfig.DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE road (type TEXT PRIMARY KEY, data TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** The saved road of the type, or null. */
	public HomeCompanyObj queryRoad(String type) {
		Cursor c = getReadableDatabase().rawQuery("SELECT data FROM road WHERE type = ?", new String[] { type });
		try {
			// Only the first row is read; the primary key allows at most one row per type. The
			// finally block closes the cursor and the helper even when parsing throws.
			return c.moveToFirst() ? gson.fromJson(c.getString(0), HomeCompanyObj.class) : null;
		} finally {
			c.close();
			close();
		}
	}

	public void saveRoad(HomeCompanyObj road) {
		ContentValues values = new ContentValues();
		values.put("type", road.getroadType());
		values.put("data", gson.toJson(road));
		// CONFLICT_REPLACE turns an insert on an existing type into an overwrite, e.g. saving a
		// new home road replaces the old home row.
		getWritableDatabase().insertWithOnConflict("road", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		close();
	}

	public void setData(HomeCompanyObj road) {
		saveRoad(road);
	}

	public void deleteRoad(String type) {
		getWritableDatabase().delete("road", "type = ?", new String[] { type });
		close();
	}
}
