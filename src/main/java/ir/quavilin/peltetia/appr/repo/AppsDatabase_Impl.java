/*
 * Sets up the database file for the AppModel `app` table: the schema it creates, how an opened
 * file is checked against that schema, which table change observers watch, and access to its
 * single AppsDao. createOpenHelper hands a RoomOpenHelper delegate to the configured SQLite helper
 * factory, so creation, validation and the open callbacks all run from there once the database is
 * used. The table layout here must stay in step with the column lists bound in AppDao_Impl.
 */
package ir.quavilin.peltetia.appr.repo;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class AppsDatabase_Impl extends AppsDatabase {
  /**
   * volatile, so appsDao can hand a fully built DAO to threads that read it outside the lock.
   */
  private volatile AppsDao appDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2 is passed to the delegate; the hash string after it matches the one written
    // to room_master_table, and an opened file whose stored hash differs is rejected.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // packageName is the primary key; id is a plain NOT NULL integer with no uniqueness, and
        // name is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app` (`id` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `name` TEXT, `icon` TEXT NOT NULL, `offer` TEXT NOT NULL, `target` TEXT NOT NULL, `rating` REAL NOT NULL, `states` TEXT NOT NULL, `apk` TEXT NOT NULL, `patch` TEXT NOT NULL, `additionalData` TEXT NOT NULL, `compatibility` TEXT NOT NULL, `cover` TEXT NOT NULL, `developer` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row however many times this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"573b683096ef412b0a299568c364bcff\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only `app` is dropped; room_master_table is kept for the next createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `app`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks run in registration order; a null list means none were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and change tracking set up before any onOpen callback, so
        // callbacks can already query through the database.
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
        final HashMap<String, TableInfo.Column> _columnsApp = new HashMap<String, TableInfo.Column>(15);
        _columnsApp.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        // packageName carries primary key position 1 and every other column 0, matching PRIMARY
        // KEY(`packageName`) above; the notNull flags mirror the CREATE TABLE exactly.
        _columnsApp.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1));
        _columnsApp.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 0));
        _columnsApp.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsApp.put("icon", new TableInfo.Column("icon", "TEXT", true, 0));
        _columnsApp.put("offer", new TableInfo.Column("offer", "TEXT", true, 0));
        _columnsApp.put("target", new TableInfo.Column("target", "TEXT", true, 0));
        _columnsApp.put("rating", new TableInfo.Column("rating", "REAL", true, 0));
        _columnsApp.put("states", new TableInfo.Column("states", "TEXT", true, 0));
        _columnsApp.put("apk", new TableInfo.Column("apk", "TEXT", true, 0));
        _columnsApp.put("patch", new TableInfo.Column("patch", "TEXT", true, 0));
        _columnsApp.put("additionalData", new TableInfo.Column("additionalData", "TEXT", true, 0));
        _columnsApp.put("compatibility", new TableInfo.Column("compatibility", "TEXT", true, 0));
        _columnsApp.put("cover", new TableInfo.Column("cover", "TEXT", true, 0));
        _columnsApp.put("developer", new TableInfo.Column("developer", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApp = new TableInfo("app", _columnsApp, _foreignKeysApp, _indicesApp);
        final TableInfo _existingApp = TableInfo.read(_db, "app");
        // A mismatch in any of the fifteen columns, or any foreign key or index on disk (none are
        // expected), stops the open with the expected and found shapes in the message.
        if (! _infoApp.equals(_existingApp)) {
          throw new IllegalStateException("Migration didn't properly handle app(ir.quavilin.peltetia.appr.repo.AppModel).\n"
                  + " Expected:\n" + _infoApp + "\n"
                  + " Found:\n" + _existingApp);
        }
      }
    }, "573b683096ef412b0a299568c364bcff", "");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Writes to `app` through this database notify observers registered on that table name.
    return new InvalidationTracker(this, "app");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Empties `app` inside a transaction; the table and schema remain, so the DAO keeps working
      // on an empty table.
      _db.execSQL("DELETE FROM `app`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public AppsDao appsDao() {
    // The unlocked read serves later calls; the second check under the lock makes sure only one
    // AppDao_Impl is built even when threads race on the first call.
    if (appDao != null) {
      return appDao;
    } else {
      synchronized(this) {
        if(appDao == null) {
          appDao = new AppDao_Impl(this);
        }
        return appDao;
      }
    }
  }
}
