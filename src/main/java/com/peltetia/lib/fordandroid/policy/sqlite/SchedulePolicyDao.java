/*
 * Persists SchedulePolicyRowR objects in the SchedulePolicyRows table of a Room database,
 * following the same pattern as ItemDao. It builds insert, delete and update adapters once in the
 * constructor and wraps each write in its own transaction. Reads copy cursor columns, found by
 * name, into fresh row objects. Each row stores a name, start and end hours and minutes, an
 * excluded-days integer and a string id. The id comes last in both the column list and the bind
 * order.
 */
package com.peltetia.lib.fordandroid.policy.sqlite;

import android.arch.persistence.db.SupportSQLiteQuery;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class SchedulePolicyDao implements DownloadPolicyDao {
    /**
     * Every adapter below is bound to this database, so its statements run inside the transactions
     * the write methods open on it.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<SchedulePolicyRowR> __insertionAdapterOfSchedulePolicyRow;
    private final EntityDeletionOrUpdateAdapter<SchedulePolicyRowR> __deletionAdapterOfSchedulePolicyRow;
    private final EntityDeletionOrUpdateAdapter<SchedulePolicyRowR> __updateAdapterOfSchedulePolicyRow;
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public SchedulePolicyDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSchedulePolicyRow = new EntityInsertionAdapter<SchedulePolicyRowR>(__db) {
            @Override
            public String createQuery() {
                // Because id is listed last, it is placeholder 7 here rather than 1; bind must
                // follow exactly this column order.
                return "INSERT OR ABORT INTO `SchedulePolicyRows`(`name`,`start_hour`,`start_minute`,`end_hour`,`end_minute`,`excluded_days`,`id`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SchedulePolicyRowR value) {
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                // The four time fields and excluded_days are primitive ints bound as longs, so
                // none of them can be NULL in a written row. No range check is made, so an hour of
                // 25 is stored as given.
                stmt.bindLong(2, value.getStartHour());
                stmt.bindLong(3, value.getStartMinute());
                stmt.bindLong(4, value.getEndHour());
                stmt.bindLong(5, value.getEndMinute());
                stmt.bindLong(6, value.getExcludedDays());
                if (value.getId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getId());
                }
            }
        };
        this.__deletionAdapterOfSchedulePolicyRow = new EntityDeletionOrUpdateAdapter<SchedulePolicyRowR>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched by id alone; a null id binds NULL, and id = NULL matches
                // nothing.
                return "DELETE FROM `SchedulePolicyRows` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SchedulePolicyRowR value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfSchedulePolicyRow = new EntityDeletionOrUpdateAdapter<SchedulePolicyRowR>(__db) {
            @Override
            public String createQuery() {
                // Eight placeholders: the seven SET values, then the id in the WHERE clause.
                return "UPDATE OR ABORT `SchedulePolicyRows` SET `name` = ?,`start_hour` = ?,`start_minute` = ?,`end_hour` = ?,`end_minute` = ?,`excluded_days` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SchedulePolicyRowR value) {
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                stmt.bindLong(2, value.getStartHour());
                stmt.bindLong(3, value.getStartMinute());
                stmt.bindLong(4, value.getEndHour());
                stmt.bindLong(5, value.getEndMinute());
                stmt.bindLong(6, value.getExcludedDays());
                if (value.getId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getId());
                }
                // Placeholder 8 repeats the object's id, so the row updated is the one already
                // holding that id, and the id is written back unchanged.
                if (value.getId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A reusable delete-by-id statement; as with the shared statements in ItemDao,
                // each use acquires it, binds the id, and releases it afterwards.
                final String _query = "Delete from SchedulePolicyRows where id=?";
                return _query;
            }
        };
    }

    @Override
    public void insert(SchedulePolicyRowR schedulePolicyRow) {
        // endTransaction commits only if setTransactionSuccessful ran. An OR ABORT conflict from
        // the insert therefore rolls the transaction back, and the exception reaches the caller.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSchedulePolicyRow.insert(schedulePolicyRow);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(SchedulePolicyRowR schedulePolicyRow) {
        __db.beginTransaction();
        try {
            // The deleted-row count from handle is dropped, so deleting an absent row is silent.
            __deletionAdapterOfSchedulePolicyRow.handle(schedulePolicyRow);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(SchedulePolicyRowR schedulePolicyRow) {
        __db.beginTransaction();
        try {
            // An update whose id matches no row changes nothing and reports nothing.
            __updateAdapterOfSchedulePolicyRow.handle(schedulePolicyRow);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<SchedulePolicyRowR> findAll() {
        final String _sql = "SELECT * FROM SchedulePolicyRows";
        // Zero bind arguments, since the query has no placeholders; the query object still comes
        // from Room's pool and must be released.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Columns are resolved by name, so the column order of SELECT * does not matter; a
            // missing column throws before any row is read.
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfStartHour = _cursor.getColumnIndexOrThrow("start_hour");
            final int _cursorIndexOfStartMinute = _cursor.getColumnIndexOrThrow("start_minute");
            final int _cursorIndexOfEndHour = _cursor.getColumnIndexOrThrow("end_hour");
            final int _cursorIndexOfEndMinute = _cursor.getColumnIndexOrThrow("end_minute");
            final int _cursorIndexOfExcludedDays = _cursor.getColumnIndexOrThrow("excluded_days");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            // Sized to the row count; an empty table yields an empty list, never null.
            final List<SchedulePolicyRowR> _result = new ArrayList<SchedulePolicyRowR>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SchedulePolicyRowR _item;
                _item = new SchedulePolicyRowR();
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final int _tmpStartHour;
                _tmpStartHour = _cursor.getInt(_cursorIndexOfStartHour);
                _item.setStartHour(_tmpStartHour);
                final int _tmpStartMinute;
                _tmpStartMinute = _cursor.getInt(_cursorIndexOfStartMinute);
                _item.setStartMinute(_tmpStartMinute);
                final int _tmpEndHour;
                _tmpEndHour = _cursor.getInt(_cursorIndexOfEndHour);
                _item.setEndHour(_tmpEndHour);
                final int _tmpEndMinute;
                _tmpEndMinute = _cursor.getInt(_cursorIndexOfEndMinute);
                _item.setEndMinute(_tmpEndMinute);
                final int _tmpExcludedDays;
                // Read back as a plain int, exactly as stored; nothing here interprets its bits.
                _tmpExcludedDays = _cursor.getInt(_cursorIndexOfExcludedDays);
                _item.setExcludedDays(_tmpExcludedDays);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing and releasing in the finally frees the cursor and the pooled query even when
            // reading a row fails.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean rawQuery(SupportSQLiteQuery query) {
        // Runs the caller's query directly, outside a transaction, and reports whether the first
        // column of the first row is nonzero; an empty result gives false.
        final Cursor _cursor = __db.query(query);
        try {
            final boolean _result;
            if(_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            // Only the cursor is closed; the query object stays with the caller.
            _cursor.close();
        }
    }
}
