/*
 * Stores and reads AppModel rows in the `app` table of a Room database, where packageName is the
 * key that inserts replace on and that delete and update match. The constructor prepares the
 * insert, delete and update statement helpers once. Each write method runs its helper inside a
 * transaction on the shared RoomDatabase. findAll maps every row, in no set order, to a new
 * AppModel through its setters. The parameter order in every bind method must match the column
 * list of its SQL string.
 */
package ir.quavilin.peltetia.appr.repo;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class AppDao_Impl implements AppsDao {
  /**
   * All helpers and queries run on this database and share its connection and transaction nesting.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter insertionAdapter;

  private final EntityDeletionOrUpdateAdapter deletionAdapter;

  private final EntityDeletionOrUpdateAdapter updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public AppDao_Impl(RoomDatabase _db) {
    this.database = _db;
    // INSERT OR REPLACE resolves a clash on the primary key packageName by replacing the old row,
    // so saving a new AppModel for a package name already stored overwrites all fifteen columns;
    // id is not unique and does not decide replacement.
    this.insertionAdapter = new EntityInsertionAdapter<AppModel>(_db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `app`(`id`,`packageName`,`versionCode`,`name`,`icon`,`offer`,`target`,`rating`,`states`,`apk`,`patch`,`additionalData`,`compatibility`,`cover`,`developer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppModel value) {
        // id and versionCode are ints widened to long for binding, so they are never NULL.
        stmt.bindLong(1, value.getId());
        // Every text field binds NULL when it is null; the table declares all text columns except
        // name NOT NULL, so a null in any other text field makes the insert throw a constraint
        // error and the enclosing transaction roll back.
        if (value.getPackageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageName());
        }
        stmt.bindLong(3, value.getVersionCode());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcon());
        }
        if (value.getOffer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOffer());
        }
        if (value.getTarget() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTarget());
        }
        // rating is bound as a double into the REAL column.
        stmt.bindDouble(8, value.getRating());
        if (value.getStates() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStates());
        }
        if (value.getApk() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getApk());
        }
        if (value.getPatch() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPatch());
        }
        if (value.getAdditionalData() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAdditionalData());
        }
        if (value.getCompatibility() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCompatibility());
        }
        if (value.getCover() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCover());
        }
        if (value.getDeveloper() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDeveloper());
        }
      }
    };
    // Deletes the row whose packageName equals the model's; id and the other fields play no part.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<AppModel>(_db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `app` WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppModel value) {
        // A null packageName binds NULL, and because `= NULL` is never true in SQLite, nothing is
        // deleted.
        if (value.getPackageName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPackageName());
        }
      }
    };
    // UPDATE OR ABORT rewrites all fifteen columns of the row matched by packageName; on a
    // constraint failure the statement aborts and its changes are undone.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<AppModel>(_db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `app` SET `id` = ?,`packageName` = ?,`versionCode` = ?,`name` = ?,`icon` = ?,`offer` = ?,`target` = ?,`rating` = ?,`states` = ?,`apk` = ?,`patch` = ?,`additionalData` = ?,`compatibility` = ?,`cover` = ?,`developer` = ? WHERE `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppModel value) {
        // Indexes 1 to 15 follow the SET list in order; packageName at index 2 is set to the same
        // value it is matched by, so the key never changes through update.
        stmt.bindLong(1, value.getId());
        if (value.getPackageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageName());
        }
        stmt.bindLong(3, value.getVersionCode());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIcon());
        }
        if (value.getOffer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOffer());
        }
        if (value.getTarget() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTarget());
        }
        stmt.bindDouble(8, value.getRating());
        if (value.getStates() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStates());
        }
        if (value.getApk() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getApk());
        }
        if (value.getPatch() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPatch());
        }
        if (value.getAdditionalData() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAdditionalData());
        }
        if (value.getCompatibility() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCompatibility());
        }
        if (value.getCover() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCover());
        }
        if (value.getDeveloper() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDeveloper());
        }
        // Index 16 is the WHERE packageName; a model whose packageName is not in the table updates
        // nothing and returns 0.
        if (value.getPackageName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPackageName());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(_db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from app";
        return _query;
      }
    };
  }

  @Override
  public void insert(AppModel app) {
    // A throw from the adapter skips setTransactionSuccessful, so endTransaction rolls the write
    // back; if the caller already holds a transaction, this one nests inside it.
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(app);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void delete(AppModel app) {
    this.database.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so deleting an absent package gives no
      // signal.
      this.deletionAdapter.handle(app);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int update(AppModel app) {
    int _total = 0;
    this.database.beginTransaction();
    try {
      // handle returns the rows changed: 1 for a matching packageName and 0 for none, since
      // packageName is the key.
      int _result = this.updateAdapter.handle(app);
      _total +=_result;
      this.database.setTransactionSuccessful();
      return _total;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<AppModel> findAll() {
    // There is no ORDER BY, so callers must not rely on row order.
    final String _sql = "SELECT * from app";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = this.database.query(_statement);
    try {
      // Each column index is resolved by name once, before the loop; a missing column throws
      // IllegalArgumentException, and the finally block still closes the cursor.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("packageName");
      final int _cursorIndexOfVersionCode = _cursor.getColumnIndexOrThrow("versionCode");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfOffer = _cursor.getColumnIndexOrThrow("offer");
      final int _cursorIndexOfTarget = _cursor.getColumnIndexOrThrow("target");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfStates = _cursor.getColumnIndexOrThrow("states");
      final int _cursorIndexOfApk = _cursor.getColumnIndexOrThrow("apk");
      final int _cursorIndexOfPatch = _cursor.getColumnIndexOrThrow("patch");
      final int _cursorIndexOfAdditionalData = _cursor.getColumnIndexOrThrow("additionalData");
      final int _cursorIndexOfCompatibility = _cursor.getColumnIndexOrThrow("compatibility");
      final int _cursorIndexOfCover = _cursor.getColumnIndexOrThrow("cover");
      final int _cursorIndexOfDeveloper = _cursor.getColumnIndexOrThrow("developer");
      // An empty table gives an empty list, never null.
      final List<AppModel> _result = new ArrayList<AppModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppModel _item;
        _item = new AppModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPackageName;
        // getString returns null for a NULL cell; given the table's NOT NULL constraints, that can
        // happen only for name.
        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.setPackageName(_tmpPackageName);
        final int _tmpVersionCode;
        _tmpVersionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        _item.setVersionCode(_tmpVersionCode);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final String _tmpOffer;
        _tmpOffer = _cursor.getString(_cursorIndexOfOffer);
        _item.setOffer(_tmpOffer);
        final String _tmpTarget;
        _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
        _item.setTarget(_tmpTarget);
        final float _tmpRating;
        // rating is read back with getFloat, the type setRating takes here.
        _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
        _item.setRating(_tmpRating);
        final String _tmpStates;
        _tmpStates = _cursor.getString(_cursorIndexOfStates);
        _item.setStates(_tmpStates);
        final String _tmpApk;
        _tmpApk = _cursor.getString(_cursorIndexOfApk);
        _item.setApk(_tmpApk);
        final String _tmpPatch;
        _tmpPatch = _cursor.getString(_cursorIndexOfPatch);
        _item.setPatch(_tmpPatch);
        final String _tmpAdditionalData;
        _tmpAdditionalData = _cursor.getString(_cursorIndexOfAdditionalData);
        _item.setAdditionalData(_tmpAdditionalData);
        final String _tmpCompatibility;
        _tmpCompatibility = _cursor.getString(_cursorIndexOfCompatibility);
        _item.setCompatibility(_tmpCompatibility);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _item.setCover(_tmpCover);
        final String _tmpDeveloper;
        _tmpDeveloper = _cursor.getString(_cursorIndexOfDeveloper);
        _item.setDeveloper(_tmpDeveloper);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query goes back to Room's shared pool after the cursor closes, on both success and
      // exception.
      _statement.release();
    }
  }
}
