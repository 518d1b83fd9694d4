/*
 * Runs one database operation on an io thread, with optional completion and error callbacks.
 */
package ir.quavilin.peltetia.debug.db

import android.arch.persistence.room.RoomDatabase
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

fun <T : RoomDatabase> callDb(db: T, completeOp: (() -> Unit)? = null, errorOp: ((Throwable) -> Unit)? = null, op: (T) -> Unit) {
    // Emits db once, so op runs once and completeOp follows it; callDb does not wait for op, and
    // an exception thrown by op reaches errorOp instead.
    Observable.just(db)
            .observeOn(Schedulers.io())
            .subscribeBy(
                    onError = { errorOp?.invoke(it) },
                    onComplete = { completeOp?.invoke() },
                    onNext = {
                        op(it)
                    }
            )
}
