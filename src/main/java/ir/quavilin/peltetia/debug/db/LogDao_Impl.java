/*
 * Runs SQL against the Logs table for the LogsDao interface: a replace-on-conflict insert, a
 * delete of all rows, a row count and a limited read. Writes run inside a database transaction.
 * Each statement or cursor obtained from Room is released or closed in a finally block, so pooled
 * statements go back even when a query fails.
 */
package ir.quavilin.peltetia.debug.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class LogDao_Impl implements LogsDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;

    public LogDao_Impl(RoomDatabase database) {
        this.database = database;
        // Binding order follows the column list in createQuery: id, data, tag, code, date.
        this.insertionAdapter = new EntityInsertionAdapter<Logs>(database) {
            protected void bind(SupportSQLiteStatement stmt, Logs value) {
                stmt.bindLong(1, value.getId());
                // The columns are NOT NULL with no default, so a null data or tag makes SQLite
                // reject the insert with a constraint error.
                if (value.getData() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getData());
                }

                if (value.getTag() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTag());
                }

                stmt.bindLong(4, (long) value.getCode());
                stmt.bindLong(5, value.getDate());
            }

            protected String createQuery() {
                // nullif turns id 0 into NULL, so a Logs object with id 0 gets a fresh
                // AUTOINCREMENT id, while a non-zero id replaces the row that already has it.
                return "INSERT OR REPLACE INTO `Logs`(`id`,`data`,`tag`,`code`,`date`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        // One compiled delete statement is shared between calls through acquire and release.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            protected String createQuery() {
                return "delete from Logs";
            }
        };
    }

    @Override
    public void insert(Logs logs) {
        // A failure skips setTransactionSuccessful, so endTransaction commits nothing.
        this.database.beginTransaction();
        try {
            insertionAdapter.insert(logs);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAllLogs() {
        // The statement is released only after the transaction ends, including on failure.
        SupportSQLiteStatement stmt = this.deleteStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(stmt);
        }
    }

    @Override
    public long getSize() {
        RoomSQLiteQuery _statement;

        // count(*) always yields one row; the 0 branch covers a cursor that has none.
        _statement = RoomSQLiteQuery.acquire("select count(*) from Logs ", 0);

        Cursor _cursor = database.query(_statement);
        try {
            if (_cursor.moveToFirst()) {
                return _cursor.getLong(0);
            } else {
                return 0L;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


    @Override
    public List<Logs> getLast(int count) {
        RoomSQLiteQuery _statement;

        // There is no ORDER BY, so which rows come back and in what order is left to SQLite; a
        // count of 0 gives an empty list, and a negative count removes the limit.
        _statement = RoomSQLiteQuery.acquire("select * from Logs limit ?", 1);

        _statement.bindLong(1, count);
        Cursor _cursor = database.query(_statement);
        try {
            // Column positions are looked up by name once and reused for every row.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
            int _cursorIndexOfTag = _cursor.getColumnIndexOrThrow("tag");
            int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            List<Logs> _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                Logs _item;

                _item = new Logs();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setData(_cursor.getString(_cursorIndexOfData));
                _item.setTag(_cursor.getString(_cursorIndexOfTag));
                _item.setCode(_cursor.getInt(_cursorIndexOfCode));
                _item.setDate(_cursor.getLong(_cursorIndexOfDate));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query free their resources and return the
            // pooled query even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

}
