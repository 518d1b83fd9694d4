/*
 * Stores and lists NoPolicyRowR objects in the NoPolicyRowS table, whose only column is a text id.
 * insert, delete and update each run one prepared adapter inside a transaction on the shared
 * RoomDatabase. findAll builds one object per row, and rawQuery turns the first value of a
 * caller's query into a boolean.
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

@SuppressWarnings("unchecked")
public class NoPolicyRowDaoImpl implements NoPolicyDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter __insertionAdapterOfNoPolicyRowR;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNoPolicyRowR;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNoPolicyRowR;

  private final SharedSQLiteStatement __preparedStmtOfdelete;

  public NoPolicyRowDaoImpl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfNoPolicyRowR = new EntityInsertionAdapter<NoPolicyRowR>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a duplicate id throw instead of replacing or skipping the existing row.
        return "INSERT OR ABORT INTO `NoPolicyRowS`(`id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          NoPolicyRowR value) {
        // id is declared NOT NULL, so a null id is bound here but then rejected by that
        // constraint.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__deletionAdapterOfNoPolicyRowR = new EntityDeletionOrUpdateAdapter<NoPolicyRowR>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `NoPolicyRowS` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          NoPolicyRowR value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfNoPolicyRowR = new EntityDeletionOrUpdateAdapter<NoPolicyRowR>(database) {
      @Override
      public String createQuery() {
        // id is the only column, and both placeholders are bound from the same id. A successful
        // update therefore rewrites the row with the value it already holds and changes no data.
        return "UPDATE OR ABORT `NoPolicyRowS` SET `id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          NoPolicyRowR value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // The id is bound a second time for the WHERE clause.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
      }
    };
    this.__preparedStmtOfdelete = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "Delete from NoPolicyRowS where id = ?";
      }
    };
  }

  @Override
  public void insert(NoPolicyRowR entity) {
    // endTransaction in finally commits only if setTransactionSuccessful was reached; an exception
    // from the insert rolls the transaction back.
    database.beginTransaction();
    try {
      __insertionAdapterOfNoPolicyRowR.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(NoPolicyRowR entity) {
    database.beginTransaction();
    try {
      __deletionAdapterOfNoPolicyRowR.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(NoPolicyRowR entity) {
    database.beginTransaction();
    try {
      __updateAdapterOfNoPolicyRowR.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<NoPolicyRowR> findAll() {
    final String _sql = "SELECT * FROM NoPolicyRowS";
    // Acquired with no bind arguments; release in finally returns the query object for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // An empty table yields an empty list.
      final List<NoPolicyRowR> _result = new ArrayList<NoPolicyRowR>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoPolicyRowR _item;
        _item = new NoPolicyRowR();
        final String _tmpId;
        // Each row gets a new object. The id column is NOT NULL, so every returned object has a
        // non-null id.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns true only when the first row's first column is nonzero; a zero value or no rows gives
   * false. For example, a COUNT(*) query that matches one id returns 1 and so gives true.
   */
  @Override
  public boolean rawQuery(SupportSQLiteQuery query) {
    // The cursor is closed in finally, and the query object stays with the caller.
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
