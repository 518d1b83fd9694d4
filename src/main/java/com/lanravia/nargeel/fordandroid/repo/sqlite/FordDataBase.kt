/*
 * Declares a Room database with three DAO accessors and keeps one shared reference to it, which
 * stays null until setInstance stores a database.
 */
package com.lanravia.nargeel.fordandroid.repo.sqlite

import android.arch.persistence.room.RoomDatabase
import com.lanravia.nargeel.fordandroid.policy.sqlite.JobDao
import com.lanravia.nargeel.fordandroid.policy.sqlite.NoPolicyDao
import com.lanravia.nargeel.fordandroid.policy.sqlite.SchedulePolicyDao

abstract class FordDataBase : RoomDatabase() {
    abstract val policyDao: JobDao
    abstract val optionDao: NoPolicyDao
    abstract val settingsDao: SchedulePolicyDao

    companion object {
        /**
         * Each setInstance call overwrites this.
         */
        private var instance: FordDataBase? = null
        fun setInstance(database: FordDataBase) {
            instance = database
        }

        fun getInstance(): FordDataBase? {
            return instance
        }
    }
}
