package com.peltetia.lib.fordandroid.policy.sqlite

import android.arch.persistence.db.SimpleSQLiteQuery

/**
 * policyType is spliced into the SQL as the table name; only id is bound.
 */
fun rawDelete(fordBaseDao: FordBaseDao<*>, policyType: String, id: String) {
    // the id is passed as a bind argument so it cannot alter the statement
    fordBaseDao.rawQuery(SimpleSQLiteQuery("Delete From $policyType Where id=?", arrayOf<Any>(id)))
}
