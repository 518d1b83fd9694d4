/*
 * Stores past search texts with the time each was last used, in one SQLite table, and returns them
 * newest first as history rows. One instance is shared: getInstance opens the database on its
 * first call, and requireInstance throws until then, so some earlier caller must pass a Context.
 * The text is the primary key, so each distinct query has one row.
 */
package com.peltetia.lib.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;

public class SearchDatabase {
    private static SearchDatabase instance;
    private final String queryColumn = "query";
    private final String timeColumn = "searchTime";
    private SQLiteDatabase database;

    private SearchDatabase(Context context) {
        database = new OpenHelper(context).getWritableDatabase();
    }

    public static SearchDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new SearchDatabase(context);
        }
        return instance;
    }

    public static SearchDatabase requireInstance() {
        if (instance == null) {
            throw new RuntimeException("SearchDatabase must be retrieved bt get(Context) once");
        }
        return instance;
    }

    public ArrayList<SearchQuery> querySuggestions(String query, int limit, int offset) {
        ArrayList<SearchQuery> list = new ArrayList<>();
        // An empty query builds LIKE '%%', which matches every row, and the limit becomes 3. The
        // three most recent searches come back.
        if (TextUtils.isEmpty(query)) {
            limit = 3;
        }
        // Single quotes are doubled so the text stays inside the SQL literal: it's becomes LIKE
        // '%it''s%'. Any % or _ in the text still act as LIKE wildcards.
        String sql = "SELECT " + queryColumn + " FROM " +
                TableContract.TABLE_NAME + " WHERE " + queryColumn + " LIKE '%" + query.replace("'", "''") + "%'"
                + " ORDER BY " + timeColumn + " DESC" + " LIMIT " + limit + " OFFSET " + offset;
        Cursor cursor = database.rawQuery(sql, null);

        // hasRows has already moved to the first row, so the loop reads a row before it advances.
        // An empty cursor is closed inside hasRows.
        if (!hasRows(cursor)) {
            return list;
        }

        int index = cursor.getColumnIndex(queryColumn);
        do {
            list.add(new SearchQuery(cursor.getString(index), true));
        } while (cursor.moveToNext());

        cursor.close();

        return list;
    }


    /**
     * Because the text is the primary key, inserting a stored text replaces its row. The row gets
     * the current time and moves to the top.
     */
    public void insert(SearchQuery query) {
        database.insertWithOnConflict(TableContract.TABLE_NAME, null, toContentValues(query), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Only refreshes the time of a text that is already stored. For an unknown text no row matches
     * and nothing is written.
     */
    public void update(SearchQuery query) {
        database.update(TableContract.TABLE_NAME, toContentValues(query), queryColumn + " = ?",
                new String[]{query.getText()});
    }

    public void clearHistory() {
        database.execSQL("DELETE FROM " + TableContract.TABLE_NAME);
    }

    private ContentValues toContentValues(SearchQuery query) {
        ContentValues cv = new ContentValues();
        cv.put(queryColumn, query.getText());
        cv.put(timeColumn, System.currentTimeMillis());
        return cv;
    }

    private boolean hasRows(Cursor cursor) {
        if (cursor == null) return false;

        if (cursor.moveToFirst()) {
            return true;
        }
        cursor.close();
        return false;
    }

    class TableContract {
        private static final String TABLE_NAME = "search";
    }

    /**
     * The table name is also the database file name, at schema version 1. The empty onDowngrade
     * override also replaces SQLiteOpenHelper's default, which throws on a downgrade.
     */
    private class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context) {
            super(context, TableContract.TABLE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTable(db);
        }

        private void createTable(SQLiteDatabase db) {
            StringBuilder create = new StringBuilder();

            create.append("CREATE TABLE IF NOT EXISTS ")
                    .append(TableContract.TABLE_NAME)
                    .append(" (")
                    .append(queryColumn).append(" TEXT UNIQUE NOT NULL PRIMARY KEY , ")
                    .append(timeColumn).append(" INTEGER")
                    .append(");");

            db.execSQL(create.toString());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
