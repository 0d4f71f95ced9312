/*
 * Stores history rows in the SQLite table history in history.db, which it opens with the
 * application context from MyApp. A single lazily created instance serves all callers, and add and
 * searchAll are synchronized on it. searchAll returns every row ordered by sort_num and then id.
 */
package com.velmetia.kyscanfile.Bean.SQL;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velmetia.kyscanfile.AD.MyApp;

import java.util.ArrayList;
import java.util.List;

public class HistoryBeanSqlUtil extends SQLiteOpenHelper {
    private static HistoryBeanSqlUtil sInstance;

    private HistoryBeanSqlUtil() {
        // MyApp.onCreate must already have run, since MyApp.getContext supplies the context passed
        // here.
        super(MyApp.getContext(), "history.db", null, 1);
    }

    public static synchronized HistoryBeanSqlUtil getInstance() {
        if (sInstance == null) {
            sInstance = new HistoryBeanSqlUtil();
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order matches the indices read in searchAll (0 id, 1 img_path, 2 result_path,
        // 3 time, 4 sort_num); reordering it breaks that mapping.
        db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, img_path TEXT, result_path TEXT, time TEXT, sort_num INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void add(HistoryBean bean) {
        ContentValues values = new ContentValues();
        values.put("img_path", bean.imgPath);
        values.put("result_path", bean.resultPath);
        values.put("time", bean.time);
        values.put("sort_num", bean.sortNum);
        // id is never put, so AUTOINCREMENT assigns a fresh one and bean.id is ignored.
        getWritableDatabase().insert("history", null, values);
    }

    public synchronized List<HistoryBean> searchAll() {
        List<HistoryBean> list = new ArrayList<>();
        // try-with-resources closes the cursor even when reading a row throws.
        try (Cursor c = getReadableDatabase().query("history", null, null, null, null, null, "sort_num, id")) {
            while (c.moveToNext()) {
                list.add(new HistoryBean(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getInt(4)));
            }
        }
        return list;
    }
}
