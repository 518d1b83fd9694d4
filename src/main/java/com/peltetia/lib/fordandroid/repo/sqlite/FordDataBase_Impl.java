/*
 * Defines and opens the app's SQLite database through Room, at schema version 2, with four tables:
 * items, JobRows, NoPolicyRowS and SchedulePolicyRows. createOpenHelper plugs a RoomOpenHelper
 * delegate into the configured helper factory. That delegate creates or drops the tables, checks
 * after a migration that each table on disk has the expected columns, and records the open
 * database before user callbacks run. Each of the four DAO getters builds its object lazily under
 * a lock on this instance, so each DAO is created once and then shared.
 */
package com.peltetia.lib.fordandroid.repo.sqlite;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.peltetia.lib.fordandroid.policy.sqlite.DownloadPolicyDao;
import com.peltetia.lib.fordandroid.policy.sqlite.ItemDao;
import com.peltetia.lib.fordandroid.policy.sqlite.JobItemsDao;
import com.peltetia.lib.fordandroid.policy.sqlite.JobRowDaoImpl;
import com.peltetia.lib.fordandroid.policy.sqlite.JobsDao;
import com.peltetia.lib.fordandroid.policy.sqlite.NoPolicyDao;
import com.peltetia.lib.fordandroid.policy.sqlite.NoPolicyRowDaoImpl;
import com.peltetia.lib.fordandroid.policy.sqlite.SchedulePolicyDao;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class FordDataBase_Impl extends FordDataBase {
  /**
   * Volatile, so that the unlocked null check in the getter sees a DAO fully built by another
   * thread.
   */
  private volatile JobsDao jobRowDao;

  /**
   * Holds the ItemDao that getJobItemsDao builds and returns.
   */
  private volatile JobItemsDao schedulePolicyDao;

  private volatile NoPolicyDao noPolicyRowDao;

  private volatile DownloadPolicyDao itemDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version. The two strings after the delegate are the identity hashes that
    // RoomOpenHelper compares with the one stored in room_master_table when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each CREATE uses IF NOT EXISTS, so a table that already exists keeps its rows and
        // columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `items` (`id` TEXT NOT NULL, `url` TEXT, `size` INTEGER NOT NULL, `download_folder` TEXT, `file_name` TEXT, `delete_allowed` INTEGER NOT NULL, `job_id` TEXT, `retry_policy_type` TEXT, `max_retry_count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `JobRows` (`id` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `name` TEXT, `state_id` INTEGER NOT NULL, `state_cause` INTEGER NOT NULL, `download_policy_id` TEXT, `flags` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NoPolicyRowS` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SchedulePolicyRows` (`name` TEXT NOT NULL, `start_hour` INTEGER NOT NULL, `start_minute` INTEGER NOT NULL, `end_hour` INTEGER NOT NULL, `end_minute` INTEGER NOT NULL, `excluded_days` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row keyed 42. INSERT OR REPLACE overwrites that row, so
        // after creation it holds the same hash as the first string passed below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0d9450ed65939284e7d77400ac9a7678\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `items`");
        _db.execSQL("DROP TABLE IF EXISTS `JobRows`");
        _db.execSQL("DROP TABLE IF EXISTS `NoPolicyRowS`");
        _db.execSQL("DROP TABLE IF EXISTS `SchedulePolicyRows`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered; otherwise each callback runs in
        // list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set and the invalidation tracker initialised before user callbacks
        // run, so a callback that queries through this database finds it open and tracked.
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
        // Each column is described by name, type, a NOT NULL flag and a primary-key position (1
        // for id, 0 otherwise). The description is then compared with TableInfo.read of the real
        // table, and any difference throws and stops the open. For example, if a migration left
        // flags nullable, the JobRows check fails and the message shows both descriptions.
        final HashMap<String, TableInfo.Column> _columnsItems = new HashMap<String, TableInfo.Column>(9);
        _columnsItems.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsItems.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsItems.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
        _columnsItems.put("download_folder", new TableInfo.Column("download_folder", "TEXT", false, 0));
        _columnsItems.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0));
        _columnsItems.put("delete_allowed", new TableInfo.Column("delete_allowed", "INTEGER", true, 0));
        _columnsItems.put("job_id", new TableInfo.Column("job_id", "TEXT", false, 0));
        _columnsItems.put("retry_policy_type", new TableInfo.Column("retry_policy_type", "TEXT", false, 0));
        _columnsItems.put("max_retry_count", new TableInfo.Column("max_retry_count", "INTEGER", true, 0));
        // These tables expect no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItems = new TableInfo("items", _columnsItems, _foreignKeysItems, _indicesItems);
        final TableInfo _existingItems = TableInfo.read(_db, "items");
        if (! _infoItems.equals(_existingItems)) {
          throw new IllegalStateException("Migration didn't properly handle items(com.peltetia.lib.fordandroid.repo.sqlite.ItemRowR).\n"
                  + " Expected:\n" + _infoItems + "\n"
                  + " Found:\n" + _existingItems);
        }
        final HashMap<String, TableInfo.Column> _columnsJobRows = new HashMap<String, TableInfo.Column>(8);
        _columnsJobRows.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsJobRows.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
        _columnsJobRows.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0));
        _columnsJobRows.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsJobRows.put("state_id", new TableInfo.Column("state_id", "INTEGER", true, 0));
        _columnsJobRows.put("state_cause", new TableInfo.Column("state_cause", "INTEGER", true, 0));
        _columnsJobRows.put("download_policy_id", new TableInfo.Column("download_policy_id", "TEXT", false, 0));
        _columnsJobRows.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJobRows = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJobRows = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoJobRows = new TableInfo("JobRows", _columnsJobRows, _foreignKeysJobRows, _indicesJobRows);
        final TableInfo _existingJobRows = TableInfo.read(_db, "JobRows");
        if (! _infoJobRows.equals(_existingJobRows)) {
          throw new IllegalStateException("Migration didn't properly handle JobRows(com.peltetia.lib.fordandroid.repo.sqlite.JobRowR).\n"
                  + " Expected:\n" + _infoJobRows + "\n"
                  + " Found:\n" + _existingJobRows);
        }
        final HashMap<String, TableInfo.Column> _columnsNoPolicyRowS = new HashMap<String, TableInfo.Column>(1);
        _columnsNoPolicyRowS.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNoPolicyRowS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNoPolicyRowS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNoPolicyRowS = new TableInfo("NoPolicyRowS", _columnsNoPolicyRowS, _foreignKeysNoPolicyRowS, _indicesNoPolicyRowS);
        final TableInfo _existingNoPolicyRowS = TableInfo.read(_db, "NoPolicyRowS");
        if (! _infoNoPolicyRowS.equals(_existingNoPolicyRowS)) {
          throw new IllegalStateException("Migration didn't properly handle NoPolicyRowS(com.peltetia.lib.fordandroid.policy.sqlite.NoPolicyRowR).\n"
                  + " Expected:\n" + _infoNoPolicyRowS + "\n"
                  + " Found:\n" + _existingNoPolicyRowS);
        }
        final HashMap<String, TableInfo.Column> _columnsSchedulePolicyRows = new HashMap<String, TableInfo.Column>(7);
        // The map is keyed by column name, so listing name before id does not affect the
        // comparison. Here name is NOT NULL and id is the primary key.
        _columnsSchedulePolicyRows.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsSchedulePolicyRows.put("start_hour", new TableInfo.Column("start_hour", "INTEGER", true, 0));
        _columnsSchedulePolicyRows.put("start_minute", new TableInfo.Column("start_minute", "INTEGER", true, 0));
        _columnsSchedulePolicyRows.put("end_hour", new TableInfo.Column("end_hour", "INTEGER", true, 0));
        _columnsSchedulePolicyRows.put("end_minute", new TableInfo.Column("end_minute", "INTEGER", true, 0));
        _columnsSchedulePolicyRows.put("excluded_days", new TableInfo.Column("excluded_days", "INTEGER", true, 0));
        _columnsSchedulePolicyRows.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchedulePolicyRows = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSchedulePolicyRows = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSchedulePolicyRows = new TableInfo("SchedulePolicyRows", _columnsSchedulePolicyRows, _foreignKeysSchedulePolicyRows, _indicesSchedulePolicyRows);
        final TableInfo _existingSchedulePolicyRows = TableInfo.read(_db, "SchedulePolicyRows");
        if (! _infoSchedulePolicyRows.equals(_existingSchedulePolicyRows)) {
          throw new IllegalStateException("Migration didn't properly handle SchedulePolicyRows(com.peltetia.lib.fordandroid.policy.sqlite.SchedulePolicyRowR).\n"
                  + " Expected:\n" + _infoSchedulePolicyRows + "\n"
                  + " Found:\n" + _existingSchedulePolicyRows);
        }
      }
    }, "0d9450ed65939284e7d77400ac9a7678", "06f0fcdb1ae2a097c98ff075b965c94b");
    // The file name comes from the configuration. The helper itself is built by the configured
    // factory, and the callback above is what ties table creation and checking to it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless main-thread queries were allowed when the database
    // was built, because the deletes and VACUUM below run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Rows are deleted table by table inside one transaction. The tables themselves and
      // room_master_table remain.
      _db.execSQL("DELETE FROM `items`");
      _db.execSQL("DELETE FROM `JobRows`");
      _db.execSQL("DELETE FROM `NoPolicyRowS`");
      _db.execSQL("DELETE FROM `SchedulePolicyRows`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs and then VACUUM shrinks the file.
      // VACUUM is skipped while an outer transaction is still open, because SQLite cannot vacuum
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers can only watch the tables named here, so a new table must be added here to be
    // tracked.
    return new InvalidationTracker(this, "items", "JobRows", "NoPolicyRowS", "SchedulePolicyRows");
  }

  @Override
  public JobsDao getJobsDao() {
    // Fast path with no lock once the DAO exists. The second check inside the lock stops two
    // threads that both saw null from building two instances.
    if (jobRowDao != null) {
      return jobRowDao;
    } else {
      synchronized(this) {
        if(jobRowDao == null) {
          jobRowDao = new JobRowDaoImpl(this);
        }
        return jobRowDao;
      }
    }
  }

  @Override
  public JobItemsDao getJobItemsDao() {
    // Same double-checked pattern as getJobsDao, on its own field.
    if (schedulePolicyDao != null) {
      return schedulePolicyDao;
    } else {
      synchronized(this) {
        if(schedulePolicyDao == null) {
          schedulePolicyDao = new ItemDao(this);
        }
        return schedulePolicyDao;
      }
    }
  }

  @Override
  public NoPolicyDao getNoPolicyDao() {
    // Same double-checked pattern, so one NoPolicyRowDaoImpl serves every caller.
    if (noPolicyRowDao != null) {
      return noPolicyRowDao;
    } else {
      synchronized(this) {
        if(noPolicyRowDao == null) {
          noPolicyRowDao = new NoPolicyRowDaoImpl(this);
        }
        return noPolicyRowDao;
      }
    }
  }

  @Override
  public DownloadPolicyDao getDownloadPolicyDao() {
    if (itemDao != null) {
      return itemDao;
    } else {
      synchronized(this) {
        if(itemDao == null) {
          // As above, the field named itemDao holds the object built here and is what
          // getDownloadPolicyDao returns.
          itemDao = new SchedulePolicyDao(this);
        }
        return itemDao;
      }
    }
  }
}
