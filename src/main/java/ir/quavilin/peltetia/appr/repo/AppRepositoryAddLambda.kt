/*
 * Inserts, as an AppEntity, the app the shared reference holds when the action runs, not when it
 * is built; a null element throws.
 */
package ir.quavilin.peltetia.appr.repo

import ir.quavilin.peltetia.appr.App
import kotlin.jvm.internal.Ref

internal class AppRepositoryAddLambda(private val app: Ref.ObjectRef<App?>) : (AppsDatabase) -> Unit {
    override fun invoke(db: AppsDatabase) {
        db.appsDao().insert(AppEntity(app.element!!))
    }
}
