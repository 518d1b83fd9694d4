/*
 * Reads and writes FirstRunTable rows through the Room database passed in by CommonDatabase_Impl.
 * The constructor builds three statement adapters once; they turn a FirstRunTable object into
 * bound SQL for insert-or-replace, delete by key and update by key. Each write runs in its own
 * transaction on the shared database, and findAll maps every row back into a FirstRunTable object.
 * In every statement, column ftraOr carries getFirstTimeRunApp and the primary-key column ftra
 * carries getFirstTimeRunAppOr.
 */
package ir.quavilin.peltetia.universe.user.editphonenumber.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class FirstRunDaoImpl implements FirstRunDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfFirstRunTable;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFirstRunTable;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfFirstRunTable;

    public FirstRunDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Bind positions follow the column list in createQuery: 1 is ftraOr, 2 is ftra, 3 is avc
        // and 4 is ref.
        this.__insertionAdapterOfFirstRunTable = new EntityInsertionAdapter<FirstRunTable>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, FirstRunTable value) {
                stmt.bindLong(1, value.getFirstTimeRunApp());
                stmt.bindLong(2, value.getFirstTimeRunAppOr());
                stmt.bindLong(3, value.getAppVersionCode());
                // A null referral code is bound as SQL NULL rather than as a string.
                if (value.getReferralCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getReferralCode());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes an insert whose ftra already exists overwrite that row instead
                // of failing, so each ftra value has at most one row.
                return "INSERT OR REPLACE INTO `FirstRunTable`(`ftraOr`,`ftra`,`avc`,`ref`) VALUES (?,?,?,?)";
            }
        };
        this.__deletionAdapterOfFirstRunTable = new EntityDeletionOrUpdateAdapter<FirstRunTable>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, FirstRunTable value) {
                // Only the key is bound: getFirstTimeRunAppOr goes into ftra, matching where the
                // insert stored it.
                stmt.bindLong(1, value.getFirstTimeRunAppOr());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `FirstRunTable` WHERE `ftra` = ?";
            }
        };
        this.__updateAdapterOfFirstRunTable = new EntityDeletionOrUpdateAdapter<FirstRunTable>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, FirstRunTable value) {
                // Positions 1 to 4 set the new values in the same order as the insert; position 5
                // is the WHERE key, taken from the same object, so the update rewrites the row
                // whose ftra equals this object's getFirstTimeRunAppOr.
                stmt.bindLong(1, value.getFirstTimeRunApp());
                stmt.bindLong(2, value.getFirstTimeRunAppOr());
                stmt.bindLong(3, value.getAppVersionCode());
                if (value.getReferralCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getReferralCode());
                }
                stmt.bindLong(5, value.getFirstTimeRunAppOr());
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation abort this statement, which then throws.
                return "UPDATE OR ABORT `FirstRunTable` SET `ftraOr` = ?,`ftra` = ?,`avc` = ?,`ref` = ? WHERE `ftra` = ?";
            }
        };
    }

    @Override
    public void insert(FirstRunTable item) {
        this.__db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and the finally block
            // rolls the change back.
            this.__insertionAdapterOfFirstRunTable.insert(item);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(FirstRunTable item) {
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfFirstRunTable.handle(item);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int update(FirstRunTable item) {
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows changed; for example, an object whose
            // getFirstTimeRunAppOr is 7 returns 0 when no row has ftra 7.
            int result = this.__updateAdapterOfFirstRunTable.handle(item);
            this.__db.setTransactionSuccessful();
            return result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<FirstRunTable> findAll() {
        // The statement takes no bind arguments and comes from a pool, which is why it is released
        // in finally.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM FirstRunTable", 0);
        Cursor _cursor = this.__db.query(_statement);
        try {
            // Column indexes are looked up once by name, and getColumnIndexOrThrow fails at once
            // if a column is missing.
            int _cursorIndexOfFirstRunTimeApp = _cursor.getColumnIndexOrThrow("ftraOr");
            int _cursorIndexOfFirstRunAppOr = _cursor.getColumnIndexOrThrow("ftra");
            int _cursorIndexOfAppVersionCode = _cursor.getColumnIndexOrThrow("avc");
            int _cursorIndexOfReferralCode = _cursor.getColumnIndexOrThrow("ref");
            // Presized to the row count; an empty table gives an empty list, never null.
            List<FirstRunTable> result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                FirstRunTable item = new FirstRunTable();
                item.setFirstTimeRunApp(_cursor.getInt(_cursorIndexOfFirstRunTimeApp));
                item.setFirstTimeRunAppOr(_cursor.getInt(_cursorIndexOfFirstRunAppOr));
                item.setAppVersionCode(_cursor.getInt(_cursorIndexOfAppVersionCode));
                item.setReferralCode(_cursor.getString(_cursorIndexOfReferralCode));
                result.add(item);
            }
            return result;
        } finally {
            // The cursor is closed and the pooled statement released even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
