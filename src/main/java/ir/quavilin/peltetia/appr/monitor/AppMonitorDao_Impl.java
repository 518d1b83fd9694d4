/*
 * Stores and reads app monitor event rows in the `app` table of a Room database, with each row
 * keyed by its string id. The constructor builds the insert, delete, update and delete-all
 * statement helpers once. insert, delete and update each wrap one helper call in a database
 * transaction, and deleteAll borrows the shared DELETE statement for the same purpose. findAll
 * reads every row, ordered by time, into new AppMonitorEvent objects. All methods go through the
 * one RoomDatabase passed in, so callers share its connection and transaction state.
 */
package ir.quavilin.peltetia.appr.monitor;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class AppMonitorDao_Impl implements AppMonitorDao {
  /**
   * All helpers and queries run on this database; its begin and end transaction calls nest inside
   * any transaction the caller already holds.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  private final EntityDeletionOrUpdateAdapter deletionAdapter;

  private final EntityDeletionOrUpdateAdapter updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public AppMonitorDao_Impl(RoomDatabase _db) {
    this.database = _db;
    // INSERT OR REPLACE makes a second insert with an existing id overwrite that row instead of
    // failing; for example, two events saved with id "a" leave one row, the later one.
    this.insertionAdapter = new EntityInsertionAdapter<AppMonitorEvent>(_db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `app`(`id`,`packageName`,`versionCode`,`time`,`event`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppMonitorEvent value) {
        // Parameter indexes are 1-based and follow the column order of the INSERT; a null id binds
        // NULL, which the table's NOT NULL id column rejects, so the insert then throws.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageName());
        }
        // versionCode, time and event are bound as longs, so they are never NULL.
        stmt.bindLong(3, value.getVersionCode());
        stmt.bindLong(4, value.getTime());
        stmt.bindLong(5, value.getEvent());
      }
    };
    // Deletes match on id alone; the other fields of the passed event play no part.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<AppMonitorEvent>(_db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `app` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppMonitorEvent value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // UPDATE OR ABORT rewrites every column of the row whose id equals the event's id, so the id
    // itself is set to the value it is matched by.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<AppMonitorEvent>(_db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `app` SET `id` = ?,`packageName` = ?,`versionCode` = ?,`time` = ?,`event` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppMonitorEvent value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageName());
        }
        stmt.bindLong(3, value.getVersionCode());
        stmt.bindLong(4, value.getTime());
        stmt.bindLong(5, value.getEvent());
        // The sixth parameter is the WHERE id; if no row has this id, nothing changes and the
        // count is zero.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
      }
    };
    // One DELETE statement reused across calls; deleteAll hands it out with acquire and returns it
    // with release.
    this.deleteAllStatement = new SharedSQLiteStatement(_db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from app";
        return _query;
      }
    };
  }

  @Override
  public void insert(AppMonitorEvent event) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(event);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void delete(AppMonitorEvent event) {
    this.database.beginTransaction();
    try {
      // handle binds and runs the DELETE; its affected-row count is discarded here, so callers
      // cannot tell whether a row existed.
      this.deletionAdapter.handle(event);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int update(AppMonitorEvent event) {
    int _total = 0;
    this.database.beginTransaction();
    try {
      // handle returns the rows changed by the UPDATE: 1 when the id matched, 0 otherwise.
      int _result = this.updateAdapter.handle(event);
      _total +=_result;
      this.database.setTransactionSuccessful();
      return _total;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it goes back even if the DELETE throws.
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    this.database.beginTransaction();
    try {
      // Returns the number of rows removed; for example, 5 when the table held five events.
      int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<AppMonitorEvent> findAll() {
    // Rows come back oldest first by the time column; rows with equal times have no set order
    // among themselves.
    final String _sql = "SELECT * from app ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
      final int _cursorIndexOfVersionCode = _cursor.getColumnIndexOrThrow("versionCode");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfEvent = _cursor.getColumnIndexOrThrow("event");
      // getCount sizes the list up front; an empty table yields an empty list, never null.
      final List<AppMonitorEvent> _result = new ArrayList<AppMonitorEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppMonitorEvent _item;
        _item = new AppMonitorEvent();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPackageName;
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.setPackageName(_tmpPackageName);
        final int _tmpVersionCode;
        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        _item.setVersionCode(_tmpVersionCode);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final int _tmpEvent;
        _tmpEvent = _cursor.getInt(_cursorIndexOfEvent);
        _item.setEvent(_tmpEvent);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if a column lookup throws, such as
      // getColumnIndexOrThrow on a missing column.
      _cursor.close();
      _statement.release();
    }
  }
}
