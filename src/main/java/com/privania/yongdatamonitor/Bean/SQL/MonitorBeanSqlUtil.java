/*
 * Keeps the monitored apps in one SQLite table of monitor.db through a single shared instance.
 * initDbHelp builds the open helper that add, searchAll and delByID all use. Rows are written by
 * add, read back in insertion order by searchAll and removed by package name with delByID.
 */
package com.privania.yongdatamonitor.Bean.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the monitored apps in SQLite. initDbHelp must run before the other calls.
 */
public class MonitorBeanSqlUtil {
    private static final String TABLE = "MonitorBean";
    private static final MonitorBeanSqlUtil ourInstance = new MonitorBeanSqlUtil();

    private SQLiteOpenHelper mHelper;

    public static MonitorBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private MonitorBeanSqlUtil() {
    }

    public void initDbHelp(Context context) {
        // Version 1 of monitor.db. SQLiteOpenHelper runs onCreate only when the database file does
        // not exist yet, so the schema below applies to a new file only.
        mHelper = new SQLiteOpenHelper(context, "monitor.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // This column order is the order searchAll reads by index: id, appPackName,
                // appName, uid, versionCode, versionName, sort, time.
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, appPackName TEXT,"
                        + " appName TEXT, uid INTEGER, versionCode TEXT, versionName TEXT, sort INTEGER, time TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Inserts one row and leaves id out so that AUTOINCREMENT assigns it. Adding the same package
     * twice stores two rows.
     */
    public void add(MonitorBean bean) {
        ContentValues values = new ContentValues();
        values.put("appPackName", bean.getAppPackName());
        values.put("appName", bean.getAppName());
        values.put("uid", bean.getUid());
        values.put("versionCode", bean.getVersionCode());
        values.put("versionName", bean.getVersionName());
        values.put("sort", bean.getSort());
        values.put("time", bean.getTime());
        mHelper.getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * Every stored app, in the order they were added.
     */
    public List<MonitorBean> searchAll() {
        List<MonitorBean> list = new ArrayList<>();
        // Null columns select every column in table order. Ordering by id gives insertion order,
        // because AUTOINCREMENT ids only grow.
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE, null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            list.add(new MonitorBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3),
                    cursor.getString(4), cursor.getString(5), cursor.getInt(6), cursor.getString(7)));
        }
        // The cursor closes after every row is copied. An empty table gives an empty list, not
        // null.
        cursor.close();
        return list;
    }

    public void delByID(String packName) {
        // Matches on the appPackName column, not on id, and deletes every row with that package.
        // The bound argument keeps the name out of the SQL text. If nothing matches, nothing is
        // deleted.
        mHelper.getWritableDatabase().delete(TABLE, "appPackName = ?", new String[]{packName});
    }
}
