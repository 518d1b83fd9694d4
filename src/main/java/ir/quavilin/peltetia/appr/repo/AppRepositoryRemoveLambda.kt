/*
 * Deletes, as an AppEntity, whatever app the shared reference holds at the moment the action runs
 * against the database.
 */
package ir.quavilin.peltetia.appr.repo

import ir.quavilin.peltetia.appr.App
import kotlin.jvm.internal.Ref

internal class AppRepositoryRemoveLambda(private val app: Ref.ObjectRef<App>) : (AppsDatabase) -> Unit {
    override fun invoke(db: AppsDatabase) {
        db.appsDao().delete(AppEntity(app.element))
    }
}
