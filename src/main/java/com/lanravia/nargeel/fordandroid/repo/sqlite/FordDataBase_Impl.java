/*
 * Gives the database its three DAO objects, each built lazily on first request and then cached for
 * the life of this instance. It also supplies the two setup objects that the base class asks for
 * through b and c.
 */
package com.lanravia.nargeel.fordandroid.repo.sqlite;

import android.arch.persistence.a.c;
import android.arch.persistence.a.e;
import android.arch.persistence.room.a_2;
import android.arch.persistence.room.d;
import android.arch.persistence.room.o;

import com.lanravia.nargeel.fordandroid.policy.sqlite.JobDao;
import com.lanravia.nargeel.fordandroid.policy.sqlite.JobDaoImpl;
import com.lanravia.nargeel.fordandroid.policy.sqlite.NoPolicyDao;
import com.lanravia.nargeel.fordandroid.policy.sqlite.NoPolicyDaoImpl;
import com.lanravia.nargeel.fordandroid.policy.sqlite.SchedulePolicyDao;
import com.lanravia.nargeel.fordandroid.policy.sqlite.SchedulePolicyDaoImpl;

public class FordDataBase_Impl extends FordDataBase {
  private volatile JobDao jobDao;

  private volatile NoPolicyDao noPolicyDao;

  private volatile SchedulePolicyDao schedulePolicyDao;

  @Override
  protected c b(a_2 config) {
    // The callback object takes this database wrapped in a DatabaseCallback with the value 2, plus
    // two fixed strings that are passed on unchanged.
    final o _openCallback = new o(config, new DatabaseCallback(this,2), "0d9450ed65939284e7d77400ac9a7678", "06f0fcdb1ae2a097c98ff075b965c94b");
    final e _sqliteConfig = e.a(config.b)
        .a(config.c)
        .a(_openCallback)
        .a();
    // The chained calls combine config.b, config.c and the callback object, and config.a turns the
    // result into the object handed back to the base class.
    final c _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected d c() {
    return new d(this,"items","JobRows","NoPolicyRowS","SchedulePolicyRows");
  }

  @Override
  public JobDao getPolicyDao() {
    // Double-checked locking: the volatile read skips the lock once the DAO exists, and the second
    // null check inside synchronized(this) makes racing threads share a single JobDaoImpl.
    if (jobDao != null) {
      return jobDao;
    } else {
      synchronized(this) {
        if(jobDao == null) {
          jobDao = new JobDaoImpl(this);
        }
        return jobDao;
      }
    }
  }

  @Override
  public NoPolicyDao getOptionDao() {
    // Same lazy, locked caching as getPolicyDao, here for the NoPolicyDaoImpl returned by
    // getOptionDao.
    if (noPolicyDao != null) {
      return noPolicyDao;
    } else {
      synchronized(this) {
        if(noPolicyDao == null) {
          noPolicyDao = new NoPolicyDaoImpl(this);
        }
        return noPolicyDao;
      }
    }
  }

  @Override
  public SchedulePolicyDao getSettingsDao() {
    // Same lazy, locked caching again, for the SchedulePolicyDaoImpl returned by getSettingsDao.
    if (schedulePolicyDao != null) {
      return schedulePolicyDao;
    } else {
      synchronized(this) {
        if(schedulePolicyDao == null) {
          schedulePolicyDao = new SchedulePolicyDaoImpl(this);
        }
        return schedulePolicyDao;
      }
    }
  }
}
