/*
 * Defines the Room database over job rows and item rows and hands out one shared instance per
 * process; Room implements the four DAO getters.
 */
package com.peltetia.lib.fordandroid.repo.sqlite

import android.arch.persistence.room.Database
import android.arch.persistence.room.Room
import android.arch.persistence.room.RoomDatabase
import android.content.Context
import com.peltetia.lib.fordandroid.policy.sqlite.DownloadPolicyDao
import com.peltetia.lib.fordandroid.policy.sqlite.JobItemsDao
import com.peltetia.lib.fordandroid.policy.sqlite.JobsDao
import com.peltetia.lib.fordandroid.policy.sqlite.NoPolicyDao

@Database(entities = [JobRowR::class, ItemRowR::class], version = 1, exportSchema = false)
abstract class FordDataBase : RoomDatabase() {

    abstract fun getJobsDao(): JobsDao

    abstract fun getJobItemsDao(): JobItemsDao

    abstract fun getDownloadPolicyDao(): DownloadPolicyDao

    abstract fun getNoPolicyDao(): NoPolicyDao

    companion object {

        private var INSTANCE: FordDataBase? = null

        /**
         * The check and assignment sit inside synchronized, so concurrent first calls still build
         * only one database, and later calls return that same object; the application context
         * keeps an activity from being held.
         */
        fun getInstance(context: Context): FordDataBase {
            synchronized(this) {
                var i = INSTANCE
                if (i == null) {
                    i = Room.databaseBuilder(
                        context.applicationContext,
                        FordDataBase::class.java, "ford.db"
                    )
                        .build()
                    INSTANCE = i
                }
                return i
            }

        }
    }
}
