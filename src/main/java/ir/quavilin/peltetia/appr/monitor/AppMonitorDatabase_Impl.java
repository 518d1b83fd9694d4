/*
 * Defines the on-disk schema and open-time behaviour of the database that holds the monitor `app`
 * table, and hands out its single DAO. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops and checks the table, then asks the configured factory for the SQLite helper.
 * When the database opens, onOpen stores the connection and starts invalidation tracking before
 * any user callback runs. appMonitorEventDao lazily builds one AppMonitorDao_Impl per database
 * instance.
 */
package ir.quavilin.peltetia.appr.monitor;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class AppMonitorDatabase_Impl extends AppMonitorDatabase {
  /**
   * volatile, so a DAO built under the lock in appMonitorEventDao is seen fully by threads that
   * read the field without locking.
   */
  private volatile AppMonitorDao appMonitorDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate reports schema version 2; the hash string passed after it is the one written
    // into room_master_table below, and the two are compared when an existing file is opened.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the NOT NULL primary key; packageName is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app` (`id` TEXT NOT NULL, `packageName` TEXT, `versionCode` INTEGER NOT NULL, `time` INTEGER NOT NULL, `event` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps room_master_table at one row even if this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1cdfea211d0ed99abda74978b403b365\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only `app`; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `app`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set and the tracker initialised before the callbacks run, so a
        // callback that queries sees a working database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsApp = new HashMap<String, TableInfo.Column>(5);
        // The last Column argument is the primary key position: 1 for id, 0 for every column
        // outside the key.
        _columnsApp.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsApp.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0));
        _columnsApp.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0));
        _columnsApp.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        _columnsApp.put("event", new TableInfo.Column("event", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApp = new TableInfo("app", _columnsApp, _foreignKeysApp, _indicesApp);
        final TableInfo _existingApp = TableInfo.read(_db, "app");
        // Any difference in column names, types, nullability or key position between this expected
        // shape and the table on disk throws and stops the open, with both shapes in the message.
        if (! _infoApp.equals(_existingApp)) {
          throw new IllegalStateException("Migration didn't properly handle app(ir.quavilin.peltetia.appr.monitor.AppMonitorEvent).\n"
                  + " Expected:\n" + _infoApp + "\n"
                  + " Found:\n" + _existingApp);
        }
      }
    }, "1cdfea211d0ed99abda74978b403b365", "");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the `app` table is watched for changes.
    return new InvalidationTracker(this, "app");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    // The writable database is obtained before the transaction; the rows are removed, but the
    // table and its schema stay.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `app`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public AppMonitorDao appMonitorEventDao() {
    // The fast path skips the lock once the DAO exists; the second null check inside the lock
    // stops two racing threads from each building one.
    if (appMonitorDao != null) {
      return appMonitorDao;
    } else {
      synchronized(this) {
        if(appMonitorDao == null) {
          appMonitorDao = new AppMonitorDao_Impl(this);
        }
        return appMonitorDao;
      }
    }
  }
}
