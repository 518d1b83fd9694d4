/*
 * Updates, as an AppEntity, the app the shared reference holds when the action runs; a null
 * element throws.
 */
package ir.quavilin.peltetia.appr.repo

import ir.quavilin.peltetia.appr.App
import kotlin.jvm.internal.Ref

internal class AppRepositoryUpdateLambda(private val app: Ref.ObjectRef<App?>) : (AppsDatabase) -> Unit {
    override fun invoke(db: AppsDatabase) {
        db.appsDao().update(AppEntity(app.element!!))
    }
}
