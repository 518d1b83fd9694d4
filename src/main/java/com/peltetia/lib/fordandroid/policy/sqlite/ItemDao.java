/*
 * Maps ItemRowR objects to the items table of a Room database. It builds prepared insert, delete
 * and update adapters and shared delete statements once in the constructor, and reads rows through
 * cursors. Each write runs inside its own transaction, which commits only if the statement
 * completes. Reads translate cursor columns back into row objects by column name. Acquired
 * statements, queries and cursors are released in finally blocks, so they are freed even when an
 * exception escapes.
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

import com.peltetia.lib.fordandroid.repo.sqlite.ItemRowR;

import java.util.ArrayList;
import java.util.List;

public class ItemDao implements JobItemsDao {

    /**
     * All adapters and shared statements below are bound to this same database, so the write
     * methods can wrap them in its transactions.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<ItemRowR> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<ItemRowR> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<ItemRowR> updateAdapter;
    private final SharedSQLiteStatement deleteByIdStatement;
    private final SharedSQLiteStatement deleteByJobIdStatement;

    public ItemDao(RoomDatabase database) {
        this.database = database;

        insertionAdapter = new EntityInsertionAdapter<ItemRowR>(database) {
            @Override
            public String createQuery() {
                // Nine placeholders in the column order listed here; bind must fill them in
                // exactly this order. With OR ABORT, a constraint conflict makes the statement
                // fail with an exception, so insert never marks its transaction successful and the
                // transaction rolls back.
                return "INSERT OR ABORT INTO `items`" +
                        "(`id`," +
                        "`url`," +
                        "`size`," +
                        "`download_folder`," +
                        "`file_name`," +
                        "`delete_allowed`," +
                        "`job_id`," +
                        "`retry_policy_type`," +
                        "`max_retry_count`)" +
                        " VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ItemRowR value) {
                // Nullable string fields go through bindNull when absent; size and max_retry_count
                // come from primitives and are always bound as numbers.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                stmt.bindLong(3, value.getSize());
                if (value.getDownloadFolder() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDownloadFolder());
                }
                if (value.getFileName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFileName());
                }
                final int _tmp;
                // The boolean is stored as 1 or 0, and findAll turns any nonzero value back into
                // true.
                _tmp = value.isDeleteAllowed() ? 1 : 0;
                stmt.bindLong(6, _tmp);
                if (value.getJobId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getJobId());
                }
                if (value.getRetryPolicyType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getRetryPolicyType());
                }
                stmt.bindLong(9, value.getMaxRetryCount());
            }
        };

        deletionAdapter = new EntityDeletionOrUpdateAdapter<ItemRowR>(database) {
            @Override
            public String createQuery() {
                // Only the id picks the row to delete; the row object's other fields are ignored.
                return "DELETE FROM `items` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ItemRowR value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };

        updateAdapter = new EntityDeletionOrUpdateAdapter<ItemRowR>(database) {
            @Override
            public String createQuery() {
                // Rewrites all nine columns, id included, of the row whose id equals the tenth
                // placeholder.
                return "UPDATE OR ABORT `items` SET `id`" +
                        " = ?,`url` = ?,`size` = ?,`download_folder` = ?,`file_name` = ?,`delete_allowed` = ?,`job_id` = ?,`retry_policy_type` = ?,`max_retry_count` = ?" +
                        " WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ItemRowR value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                stmt.bindLong(3, value.getSize());
                if (value.getDownloadFolder() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDownloadFolder());
                }
                if (value.getFileName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFileName());
                }
                final int _tmp;
                _tmp = value.isDeleteAllowed() ? 1 : 0;
                stmt.bindLong(6, _tmp);
                if (value.getJobId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getJobId());
                }
                if (value.getRetryPolicyType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getRetryPolicyType());
                }
                stmt.bindLong(9, value.getMaxRetryCount());
                // The tenth placeholder comes from the same getter as the first, so the row
                // matched is the one holding the object's current id, and that id is written back
                // unchanged.
                if (value.getId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getId());
                }
            }
        };

        deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "Delete from items where id=?";
            }
        };

        deleteByJobIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every item of one job in a single statement; deleteJobItems binds the
                // job id on each use.
                return "Delete from items where job_id=?";
            }
        };
    }

    /**
     * endTransaction in the finally commits only when setTransactionSuccessful has run. An
     * exception from the adapter therefore rolls the insert back and still ends the transaction.
     */
    public void insert(ItemRowR row) {
        database.beginTransaction();
        try {
            insertionAdapter.insert(row);
            database.setTransactionSuccessful();

        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deleting a row that does not exist affects nothing and raises no error; the affected-row
     * count returned by handle is dropped.
     */
    public void delete(ItemRowR row) {
        database.beginTransaction();
        try {
            deletionAdapter.handle(row);
            database.setTransactionSuccessful();

        } finally {
            database.endTransaction();
        }
    }

    /**
     * As with delete, an update whose id matches no row changes nothing and reports nothing to the
     * caller.
     */
    public void update(ItemRowR row) {
        database.beginTransaction();
        try {
            updateAdapter.handle(row);
            database.setTransactionSuccessful();

        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int deleteJobItems(String jobId) {
        // The shared statement is acquired before the transaction begins and released in the
        // finally after it ends, so later calls can reuse it even after a failure.
        SupportSQLiteStatement _stmt = deleteByJobIdStatement.acquire();
        database.beginTransaction();
        try {

            // In SQL, job_id = NULL is never true, so a null jobId deletes nothing and the method
            // returns 0.
            if (jobId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, jobId);
            }

            // Number of rows removed, for example 3 when the job had three items; it is returned
            // only after the transaction is marked successful.
            int itemsDeleted = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return itemsDeleted;

        } finally {
            database.endTransaction();
            deleteByJobIdStatement.release(_stmt);
        }
    }

    @Override
    public List<ItemRowR> findAll(String jobId) {
        final String _sql = "SELECT * FROM items where job_id = ?";
        // The second argument is the number of bind arguments, one here. The query object comes
        // from Room's pool and is released in the finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);

        // A null jobId binds NULL, which no row matches, so the result is an empty list.
        if (jobId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, jobId);
        }

        final Cursor _cursor = database.query(_statement);
        try {
            // Column positions are resolved once by name before the loop. A missing column throws
            // IllegalArgumentException, and the finally still closes the cursor.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
            final int _cursorIndexOfDownloadFolder = _cursor.getColumnIndexOrThrow("download_folder");
            final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("file_name");
            final int _cursorIndexOfDeleteAllowed = _cursor.getColumnIndexOrThrow("delete_allowed");
            final int _cursorIndexOfJobId = _cursor.getColumnIndexOrThrow("job_id");
            final int _cursorIndexOfRetryPolicyType = _cursor.getColumnIndexOrThrow("retry_policy_type");
            final int _cursorIndexOfMaxRetryCount = _cursor.getColumnIndexOrThrow("max_retry_count");
            // Sized from the cursor's row count so the list does not need to grow while filling.
            final List<ItemRowR> _result = new ArrayList<ItemRowR>(_cursor.getCount());
            // The cursor starts before the first row, so the loop visits each row once, and an
            // empty result gives an empty list.
            while (_cursor.moveToNext()) {
                final ItemRowR _item;
                _item = new ItemRowR();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final String _tmpDownloadFolder;
                _tmpDownloadFolder = _cursor.getString(_cursorIndexOfDownloadFolder);
                _item.setDownloadFolder(_tmpDownloadFolder);
                final String _tmpFileName;
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                _item.setFileName(_tmpFileName);
                final boolean _tmpDeleteAllowed;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDeleteAllowed);
                // Any nonzero stored integer counts as true, matching the 1 or 0 the adapters
                // write.
                _tmpDeleteAllowed = _tmp != 0;
                _item.setDeleteAllowed(_tmpDeleteAllowed);
                final String _tmpJobId;
                _tmpJobId = _cursor.getString(_cursorIndexOfJobId);
                _item.setJobId(_tmpJobId);
                final String _tmpRetryPolicyType;
                _tmpRetryPolicyType = _cursor.getString(_cursorIndexOfRetryPolicyType);
                _item.setRetryPolicyType(_tmpRetryPolicyType);
                final int _tmpMaxRetryCount;
                _tmpMaxRetryCount = _cursor.getInt(_cursorIndexOfMaxRetryCount);
                _item.setMaxRetryCount(_tmpMaxRetryCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed first, then the query object goes back to Room's pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean rawQuery(SupportSQLiteQuery query) {
        // Runs a caller-built query outside any transaction and reads its first column of the
        // first row as a boolean. The caller keeps ownership of the query, which is not released
        // here.
        final Cursor _cursor = database.query(query);
        try {
            final boolean _result;
            // No rows gives false, so an empty result and a first value of 0 produce the same
            // answer.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
