/*
 * Implements ElementDao with Room over the ObservableElements table, which maps an elementId to a
 * data string. insert and deleteAll each run one statement inside a transaction. getElement runs a
 * single lookup and returns the first row or null. observeElement wraps the same lookup in
 * LiveData that reruns whenever Room reports a change to the table. All of them go through the
 * RoomDatabase passed in, which supplies transactions, queries and the invalidation tracker.
 */
package ir.quavilin.peltetia.universe.update_center;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.Set;

public class ObservableElementDaoImpl implements ElementDao  {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ElementRecord> __insertionAdapterOfElementRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ObservableElementDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfElementRecord = new EntityInsertionAdapter<ElementRecord>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a record with an existing elementId overwrite the stored row
        // instead of failing on the primary key.
        return "INSERT OR REPLACE INTO `ObservableElements`(`elementId`,`data`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ElementRecord value) {
        // A null elementId or data is bound as NULL; the table declares both columns NOT NULL, so
        // such an insert fails when it executes.
        if (value.getElementId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getElementId());
        }
        if (value.getData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getData());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from ObservableElements";
        return _query;
      }
    };
  }

  @Override
  public void insert(ElementRecord element) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfElementRecord.insert(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally after the
    // transaction ends, so it is handed back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<ElementRecord> observeElement(String elementId) {
    final String _sql = "select * from ObservableElements where elementId =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (elementId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, elementId);
    }
    // The bound query is kept for the life of the LiveData because compute runs again after each
    // invalidation; it is released only in finalize, not after one query as in getElement.
    return new ComputableLiveData<ElementRecord>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected ElementRecord compute() {
        // The observer is created and registered on the first compute only. As a weak observer it
        // does not keep this LiveData alive, and any change to ObservableElements calls invalidate
        // so that compute runs again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ObservableElements") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfElementId = _cursor.getColumnIndexOrThrow("elementId");
          final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
          final ElementRecord _result;
          // elementId is the primary key, so at most one row matches; with no match, both the
          // result and the LiveData value are null.
          if(_cursor.moveToFirst()) {
            final String _tmpElementId;
            _tmpElementId = _cursor.getString(_cursorIndexOfElementId);
            final String _tmpData;
            _tmpData = _cursor.getString(_cursorIndexOfData);
            _result = new ElementRecord(_tmpElementId,_tmpData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public ElementRecord getElement(String elementId) {
    final String _sql = "select * from ObservableElements where elementId =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (elementId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, elementId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfElementId = _cursor.getColumnIndexOrThrow("elementId");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
      final ElementRecord _result;
      if(_cursor.moveToFirst()) {
        final String _tmpElementId;
        _tmpElementId = _cursor.getString(_cursorIndexOfElementId);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfData);
        _result = new ElementRecord(_tmpElementId,_tmpData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
