/*
 * Builds the Room database for a single table, Logs, at schema version 2. createOpenHelper gives
 * RoomOpenHelper a delegate that creates or drops the table, checks its layout after a migration,
 * and runs the registered callbacks on create and on open. The invalidation tracker watches Logs
 * for changes, and getLogsDao hands out one shared LogDao_Impl.
 */
package ir.quavilin.peltetia.debug.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class DebugDataBase_Impl extends DebugDataBase {
    /**
     * volatile, so a DAO assigned under the lock in getLogsDao is seen fully built by threads that
     * read it without locking.
     */
    private volatile LogsDao logDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            public void createAllTables(SupportSQLiteDatabase _db) {
                // AUTOINCREMENT stops SQLite from reusing the id of a deleted row; every other
                // column is NOT NULL with no default.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL, `tag` TEXT NOT NULL, `code` INTEGER NOT NULL, `date` INTEGER NOT NULL)");
                // room_master_table keeps the schema identity hash in row 42, which RoomOpenHelper
                // compares with the hashes passed below when the database opens.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"694b1a964a9820aeb9e5996703af6636\")");
            }

            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Logs`");
            }

            protected void onCreate(SupportSQLiteDatabase _db) {
                if (DebugDataBase_Impl.this.mCallbacks != null) {
                    int _size = DebugDataBase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback) DebugDataBase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }

            }

            public void onOpen(SupportSQLiteDatabase _db) {
                // The database and the invalidation tracker are set before user callbacks run, so
                // a callback can already query through this database.
                DebugDataBase_Impl.this.mDatabase = _db;
                DebugDataBase_Impl.this.internalInitInvalidationTracker(_db);
                if (DebugDataBase_Impl.this.mCallbacks != null) {
                    int _size = DebugDataBase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback) DebugDataBase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }

            }

            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Expected Logs layout: id is primary key position 1, the other four columns are
                // outside the key, all five are not null, and there are no foreign keys or
                // indices.
                HashMap<String, TableInfo.Column> _columnsLogs = new HashMap(5);
                _columnsLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsLogs.put("data", new TableInfo.Column("data", "TEXT", true, 0));
                _columnsLogs.put("tag", new TableInfo.Column("tag", "TEXT", true, 0));
                _columnsLogs.put("code", new TableInfo.Column("code", "INTEGER", true, 0));
                _columnsLogs.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysLogs = new HashSet(0);
                HashSet<TableInfo.Index> _indicesLogs = new HashSet(0);
                TableInfo _infoLogs = new TableInfo("Logs", _columnsLogs, _foreignKeysLogs, _indicesLogs);
                TableInfo _existingLogs = TableInfo.read(_db, "Logs");
                // Any difference between this layout and the table read from disk stops the open,
                // and the message carries both descriptions.
                if (!_infoLogs.equals(_existingLogs)) {
                    throw new IllegalStateException("Migration didn't properly handle Logs(ir.quavilin.peltetia.debug.db.Logs).\n Expected:\n" + _infoLogs + "\n Found:\n" + _existingLogs);
                }
            }
        }, "694b1a964a9820aeb9e5996703af6636", "fa147c0ca183050da099462e1fd8512f");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The SQLite helper itself comes from the factory in the configuration, with the
        // RoomOpenHelper as its callback.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new String[]{"Logs"});
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread because the delete runs synchronously.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the delete throws, endTransaction runs without setTransactionSuccessful and the
            // delete is rolled back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Logs`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public LogsDao getLogsDao() {
        // The lock is taken only while the DAO is still null, and the check is repeated inside the
        // lock so two racing threads do not both build one.
        if (this.logDao != null) {
            return this.logDao;
        } else {
            synchronized (this) {
                if (this.logDao == null) {
                    this.logDao = new LogDao_Impl(this);
                }

                return this.logDao;
            }
        }
    }
}
