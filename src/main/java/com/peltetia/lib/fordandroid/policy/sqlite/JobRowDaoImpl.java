/*
 * Reads and writes JobRowR objects in the JobRows table through a shared RoomDatabase. The
 * constructor builds three adapters, for insert, delete and update. Each one pairs an SQL string
 * with a bind method that copies a JobRowR's fields into numbered placeholders. The insert, delete
 * and update methods each run one adapter inside its own transaction. findAll rebuilds a new
 * JobRowR for every stored row. rawQuery runs a query supplied by the caller and reads one value
 * from it as a boolean.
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

import com.peltetia.lib.fordandroid.repo.sqlite.JobRowR;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class JobRowDaoImpl implements JobsDao {
  /**
   * Every adapter and query in this class runs against this one database object, and each write
   * method opens and closes its own transaction on it.
   */
  private final RoomDatabase database;

  /**
   * Uses INSERT OR ABORT, so inserting a JobRowR whose id already exists throws instead of
   * replacing the stored row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfJobRowR;

  /**
   * Matches rows by id alone; none of the other fields of the passed JobRowR are bound.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfJobRowR;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfJobRowR;

  private final SharedSQLiteStatement __preparedStmtOfdelete;

  public JobRowDaoImpl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfJobRowR = new EntityInsertionAdapter<JobRowR>(database) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers used in bind: 1 is id, 2
        // create_time, 3 update_time, 4 name, 5 state_id, 6 state_cause, 7 download_policy_id and
        // 8 flags. Adding a column means changing this string and bind together.
        return "INSERT OR ABORT INTO `JobRows`(`id`,`create_time`,`update_time`,`name`,`state_id`,`state_cause`,`download_policy_id`,`flags`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          JobRowR value) {
        // The three String fields are null-checked and bound as SQL NULL. The table declares id
        // NOT NULL, so a null id here makes the insert abort with an exception.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Primitive fields need no null check and are bound directly.
        stmt.bindLong(2, value.getCreateTime());
        stmt.bindLong(3, value.getUpdateTime());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getStateId());
        stmt.bindLong(6, value.getStateCause());
        if (value.getDownloadPolicyId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDownloadPolicyId());
        }
        stmt.bindLong(8, value.getFlags());
      }
    };
    this.__deletionAdapterOfJobRowR = new EntityDeletionOrUpdateAdapter<JobRowR>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `JobRows` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          JobRowR value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfJobRowR = new EntityDeletionOrUpdateAdapter<JobRowR>(database) {
      @Override
      public String createQuery() {
        // SET id and WHERE id are both bound from the same getId value, so this statement cannot
        // move a row to a new id. A JobRowR whose id matches no row changes nothing.
        return "UPDATE OR ABORT `JobRows` SET `id` = ?,`create_time` = ?,`update_time` = ?,`name` = ?,`state_id` = ?,`state_cause` = ?,`download_policy_id` = ?,`flags` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          JobRowR value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getCreateTime());
        stmt.bindLong(3, value.getUpdateTime());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getStateId());
        stmt.bindLong(6, value.getStateCause());
        if (value.getDownloadPolicyId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDownloadPolicyId());
        }
        stmt.bindLong(8, value.getFlags());
        // The id is bound a second time for the WHERE clause.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }
    };
    this.__preparedStmtOfdelete = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "Delete from JobRows where id=?";
      }
    };
  }

  @Override
  public void insert(JobRowR entity) {
    // The transaction wraps a single statement. If the adapter throws before
    // setTransactionSuccessful, the endTransaction in finally rolls it back.
    database.beginTransaction();
    try {
      __insertionAdapterOfJobRowR.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(JobRowR entity) {
    database.beginTransaction();
    try {
      // handle runs the DELETE for this one entity. An id that matches no row deletes nothing and
      // raises no error.
      __deletionAdapterOfJobRowR.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(JobRowR entity) {
    database.beginTransaction();
    try {
      __updateAdapterOfJobRowR.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<JobRowR> findAll() {
    final String _sql = "SELECT * FROM JobRows";
    // The SQL has no placeholders, so the query is acquired with 0 arguments. release in finally
    // hands it back for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the table lacks any of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("update_time");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStateId = _cursor.getColumnIndexOrThrow("state_id");
      final int _cursorIndexOfStateCause = _cursor.getColumnIndexOrThrow("state_cause");
      final int _cursorIndexOfDownloadPolicyId = _cursor.getColumnIndexOrThrow("download_policy_id");
      final int _cursorIndexOfFlags = _cursor.getColumnIndexOrThrow("flags");
      // The list is presized to the cursor's row count. An empty table gives an empty list, never
      // null.
      final List<JobRowR> _result = new ArrayList<JobRowR>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final JobRowR _item;
        _item = new JobRowR();
        final String _tmpId;
        // getString returns null for a NULL column, so name and download policy id can come back
        // null. The table declares id NOT NULL, so id is filled.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpStateId;
        _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        _item.setStateId(_tmpStateId);
        final int _tmpStateCause;
        _tmpStateCause = _cursor.getInt(_cursorIndexOfStateCause);
        _item.setStateCause(_tmpStateCause);
        final String _tmpDownloadPolicyId;
        _tmpDownloadPolicyId = _cursor.getString(_cursorIndexOfDownloadPolicyId);
        _item.setDownloadPolicyId(_tmpDownloadPolicyId);
        final int _tmpFlags;
        _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
        _item.setFlags(_tmpFlags);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen in finally even if
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads only the first column of the first row and returns true when that value is nonzero. For
   * example, a COUNT(*) of 3 gives true, while 0 or an empty result gives false.
   */
  @Override
  public boolean rawQuery(SupportSQLiteQuery query) {
    // The caller owns the query object, so it is not released here; only the cursor is closed.
    final Cursor _cursor = database.query(query);
    try {
      final boolean _tmpResult;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _tmpResult = _tmp != 0;
      } else {
        _tmpResult = false;
      }
      return _tmpResult;
    } finally {
      _cursor.close();
    }
  }
}
