/*
 * Builds the Room database that owns the ObservableElements table and hands out its single
 * ElementDao. createOpenHelper supplies the schema callbacks that Room runs on first create, on
 * open and on migration. clearAllTables empties the table inside a transaction. The invalidation
 * tracker watches ObservableElements, so the DAO's LiveData queries are refreshed after writes.
 */
package ir.quavilin.peltetia.universe.update_center;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class ObservableElementDataBase_Impl extends ObservableElementDataBase {
  private volatile ElementDao _elementDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; the two strings passed after the delegate are the identity hashes that
    // RoomOpenHelper compares against the one stored in room_master_table when the database is
    // opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ObservableElements` (`elementId` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`elementId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity string that is passed to RoomOpenHelper below, so a database
        // created here passes the identity check on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8a9ea20b04457bfcd66b144c5bf27cd3\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ObservableElements`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (ObservableElementDataBase_Impl.this.mCallbacks != null) {
          int _size = ObservableElementDataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ObservableElementDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker initialised before any registered callback
        // runs, so callbacks already see a working database.
        ObservableElementDataBase_Impl.this.mDatabase = _db;
        ObservableElementDataBase_Impl.this.internalInitInvalidationTracker(_db);
        if (ObservableElementDataBase_Impl.this.mCallbacks != null) {
          int _size = ObservableElementDataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ObservableElementDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected schema: elementId is a non-null TEXT primary key (key position 1), and data is
        // a non-null TEXT column outside the key (0), with no foreign keys or indices; any
        // difference from the table actually found throws IllegalStateException.
        final HashMap<String, TableInfo.Column> _columnsObservableElements = new HashMap<String, TableInfo.Column>(2);
        _columnsObservableElements.put("elementId", new TableInfo.Column("elementId", "TEXT", true, 1));
        _columnsObservableElements.put("data", new TableInfo.Column("data", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysObservableElements = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesObservableElements = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoObservableElements = new TableInfo("ObservableElements", _columnsObservableElements, _foreignKeysObservableElements, _indicesObservableElements);
        final TableInfo _existingObservableElements = TableInfo.read(_db, "ObservableElements");
        if (! _infoObservableElements.equals(_existingObservableElements)) {
          throw new IllegalStateException("Migration didn't properly handle ObservableElements(ir.quavilin.peltetia.universe.update_center.ObservableElement).\n"
                  + " Expected:\n" + _infoObservableElements + "\n"
                  + " Found:\n" + _existingObservableElements);
        }
      }
    }, "8a9ea20b04457bfcd66b144c5bf27cd3", "cefeff02e2c4c334a9353ca1d28c6847");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfigBuilder);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread; the delete runs inside the database's own
    // transaction, so it either commits whole or not at all.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ObservableElements`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "ObservableElements");
  }

  @Override
  public ElementDao getElementDao() {
    // Double-checked locking on the volatile field creates the DAO once; later calls return the
    // same instance without taking the lock.
    if (_elementDao != null) {
      return _elementDao;
    } else {
      synchronized(this) {
        if(_elementDao == null) {
          _elementDao = new ObservableElementDaoImpl(this);
        }
        return _elementDao;
      }
    }
  }
}
