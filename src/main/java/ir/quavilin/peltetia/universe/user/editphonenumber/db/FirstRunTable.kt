/*
 * Stores first-run state in a single row of a Room table. Each companion method reads that row
 * through findAll, which returns at most one row, then either changes it in place or inserts a new
 * row when the table is empty. initInstall runs the first-launch steps: it stores the bundled
 * referral code, then sets the run flag. Some methods catch and print database exceptions, while
 * others let them reach the caller.
 */
package ir.quavilin.peltetia.universe.user.editphonenumber.db

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.content.Context
import android.util.Log
import ir.quavilin.peltetia.common.IaUtils
import ir.quavilin.peltetia.debug.db.callDb

@Entity(tableName = "firstruntable")
class FirstRunTable {
    @PrimaryKey(autoGenerate = true)
    var appVersionCode: Int = 0
    /**
     * A value of 0 means the app has not run yet, and setFirstRun(1) changes it. isFirstRun treats
     * a missing row the same as 0.
     */
    var firstTimeRunApp: Int = 0
    /**
     * Holds only the most recent step code. Recording code 3 makes setFirstTimeRunApp(2) true
     * again.
     */
    var firstTimeRunAppOr: Int = 0
    var referralCode: String = ""

    /**
     * Returns the same object, so the changed row can be passed straight to update.
     */
    fun updateReferralId(referralId: String): FirstRunTable {
        this.referralCode = referralId
        return this
    }

    private fun updateFirstRun(firstRun: Int): FirstRunTable {
        this.firstTimeRunApp = firstRun
        return this
    }

    companion object {
        var TAG = "FirstRunTable"

        // On first launch, stores the bundled referral code and marks the app as run
        fun initInstall(context: Context) {
            // The referral is stored before the flag is set. If initReferral throws, the flag
            // stays unset and the next launch tries again.
            if (isFirstRun) {
                initReferral()
                setFirstRun(1)
            }
        }

        fun initReferral() {
            val db = CommonDatabase.instance()
            val all = db.firstRunDao().findAll()
            // Updating the existing row keeps its run flags and version. Only the referral code
            // changes.
            if (!all.isEmpty()) {
                all[0].referralCode = IaUtils.readFromAssets("ref")
                db.firstRunDao().update(all[0])
            } else {
                val row = FirstRunTable()
                row.referralCode = IaUtils.readFromAssets("ref")
                db.firstRunDao().insert(row)
            }
        }

        val isFirstRun: Boolean
            get() {
                try {
                    val db = CommonDatabase.instance()
                    val all = db.firstRunDao().findAll()
                    // A row with firstTimeRunApp 0 gives true, and a row with 1 gives false.
                    return all.isEmpty() || all[0].firstTimeRunApp == 0
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // After a database error this reports false, so initInstall skips the first-launch
                // steps.
                return false
            }

        @JvmStatic
        fun referralCode(): String? {
            try {
                val db = CommonDatabase.instance()
                val all = db.firstRunDao().findAll()
                // With no row this returns null, as it also does after an exception.
                return if (!all.isEmpty()) {
                    all[0].referralCode
                } else null
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

        fun isUpGradeToNewVersion(appVersionCode: Int): Boolean {
            val db = CommonDatabase.instance()
            val all = db.firstRunDao().findAll()
            // For example, a stored 5 compared with 6 gives true. With no row there is nothing to
            // compare, so it gives false.
            return if (all.isEmpty()) false else all[0].appVersionCode < appVersionCode
        }

        @JvmStatic
        fun setReferralId(referralId: String) {
            try {
                val db = CommonDatabase.instance()
                val all = db.firstRunDao().findAll()
                if (!all.isEmpty()) {
                    db.firstRunDao().update(all[0].updateReferralId(referralId))
                } else {
                    val row = FirstRunTable()
                    row.referralCode = referralId
                    db.firstRunDao().insert(row)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        fun updateVersionCode(versionCode: Int) {
            callDb(CommonDatabase.instance()) { commonDatabase ->
                val all = commonDatabase.firstRunDao().findAll()
                // This does nothing until some other call has created the row.
                if (!all.isEmpty()) {
                    all[0].appVersionCode = versionCode
                    commonDatabase.firstRunDao().update(all[0])
                }
            }
        }

        /**
         * True while the one-time step [code] has not been recorded in firstTimeRunAppOr yet.
         */
        fun setFirstTimeRunApp(code: Int): Boolean {
            val all = CommonDatabase.instance().firstRunDao().findAll()
            // For example, a stored 4 with code 4 gives false, and with code 7 gives true.
            return all.isEmpty() || all[0].firstTimeRunAppOr != code
        }

        /**
         * Records the one-time step [code] as done.
         */
        fun setFirstTimeRunAppOr(code: Int) {
            val dao = CommonDatabase.instance().firstRunDao()
            val all = dao.findAll()
            // The first call creates the row, and later calls overwrite the single stored code.
            if (all.isEmpty()) {
                val row = FirstRunTable()
                row.firstTimeRunAppOr = code
                dao.insert(row)
            } else {
                all[0].firstTimeRunAppOr = code
                dao.update(all[0])
            }
        }

        private fun setFirstRun(firstRun: Int) {
            try {
                val db = CommonDatabase.instance()
                val all = db.firstRunDao().findAll()
                if (all.size > 0) {
                    // The row is updated in place, so its referral code is kept. The row is then
                    // read again only to log the flag.
                    db.firstRunDao().update(all[0].updateFirstRun(firstRun))
                    val all1 = db.firstRunDao().findAll()
                    Log.d(TAG, "setFirstRun: list.get(0).firstTimeRunAppOr=" + all1[0].firstTimeRunApp)
                } else {
                    val row = FirstRunTable()
                    row.firstTimeRunAppOr = 0
                    // A new row starts with no recorded one-time step.
                    row.firstTimeRunApp = firstRun
                    db.firstRunDao().insert(row)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

}
