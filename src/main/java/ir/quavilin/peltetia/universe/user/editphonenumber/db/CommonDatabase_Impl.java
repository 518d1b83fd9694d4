/*
 * Implements the Room database that holds one table, FirstRunTable, and supplies the DAO for it.
 * createOpenHelper wires a RoomOpenHelper delegate at schema version 2 that creates, drops and
 * validates that table, and forwards create and open events to any registered callbacks. The open
 * hook also stores the live database handle and starts invalidation tracking.
 * createInvalidationTracker watches the same table, clearAllTables empties it inside a
 * transaction, and firstRunDao lazily builds one shared FirstRunDaoImpl.
 */
package ir.quavilin.peltetia.universe.user.editphonenumber.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class CommonDatabase_Impl extends CommonDatabase {
    /**
     * Volatile so that the unlocked first read in firstRunDao sees a DAO that another thread has
     * fully published.
     */
    private volatile FirstRunDao dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash string passed after the delegate is the same one that createAllTables
        // writes into room_master_table.
        RoomOpenHelper db = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // ftra is the primary key, and all four columns are NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FirstRunTable` (`ftraOr` INTEGER NOT NULL, `ftra` INTEGER NOT NULL, `avc` INTEGER NOT NULL, `ref` TEXT NOT NULL, PRIMARY KEY(`ftra`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single master row with the same id even if creation
                // runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f69a840fb25b68bee2f92785d56fc221\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only FirstRunTable is dropped here; room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `FirstRunTable`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks is null when no callbacks were registered, hence the guard; callbacks
                // run in registration order.
                if (CommonDatabase_Impl.this.mCallbacks != null) {
                    int _size = CommonDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        CommonDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored and invalidation tracking is initialised before the user
                // callbacks run, so both are already in place when a callback's onOpen is called.
                CommonDatabase_Impl.this.mDatabase = db;
                CommonDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (CommonDatabase_Impl.this.mCallbacks != null) {
                    int _size = CommonDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        CommonDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                // Builds the expected shape of FirstRunTable: four not-null columns, ftra at
                // primary-key position 1 and the others at 0, with no foreign keys and no indices.
                HashMap<String, TableInfo.Column> _columnsFirstRunTable = new HashMap<>(4);
                _columnsFirstRunTable.put("ftraOr", new TableInfo.Column("ftraOr", "INTEGER", true, 0));
                _columnsFirstRunTable.put("ftra", new TableInfo.Column("ftra", "INTEGER", true, 1));
                _columnsFirstRunTable.put("avc", new TableInfo.Column("avc", "INTEGER", true, 0));
                _columnsFirstRunTable.put("ref", new TableInfo.Column("ref", "TEXT", true, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysFirstRunTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesFirstRunTable = new HashSet<>(0);
                TableInfo _infoFirstRunTable = new TableInfo("FirstRunTable", _columnsFirstRunTable, _foreignKeysFirstRunTable, _indicesFirstRunTable);
                // Reads the table as it actually exists; any difference in columns, types,
                // nullability or key makes the comparison fail, and the throw stops the open.
                TableInfo _existingFirstRunTable = TableInfo.read(db, "FirstRunTable");
                if (!_infoFirstRunTable.equals(_existingFirstRunTable)) {
                    throw new IllegalStateException("Migration didn't properly handle FirstRunTable(ir.quavilin.peltetia.universe.user.editphonenumber.db.FirstRunTable).\n Expected:\n" + _infoFirstRunTable + "\n" + " Found:\n" + _existingFirstRunTable);
                }
            }
        }, "f69a840fb25b68bee2f92785d56fc221", "96bbd00ee12524de309d35f778cd5bcc");
        // The RoomOpenHelper becomes the callback of a platform helper built by the configured
        // factory under the configured database name.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(db).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only FirstRunTable is observed, because it is the only table here.
        return new InvalidationTracker(this, "FirstRunTable");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, because the delete below does disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The lowercase name still matches FirstRunTable, because SQLite table names are
            // case-insensitive.
            _db.execSQL("DELETE FROM `firstruntable`");
            super.setTransactionSuccessful();
        } finally {
            // Ending in finally rolls the delete back whenever setTransactionSuccessful was not
            // reached.
            super.endTransaction();
        }
    }

    @Override
    public FirstRunDao firstRunDao() {
        FirstRunDao _firstRunDao;
        // Fast path with no locking once the DAO exists.
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            // Checked again under the lock, so two threads that both pass the fast path still
            // create only one DAO.
            if (this.dao == null) {
                this.dao = new FirstRunDaoImpl(this);
            }
            _firstRunDao = this.dao;
        }
        return _firstRunDao;
    }
}
