/*
 * Sends the given monitors through the sync sender and executes the resulting request right away,
 * on the invoking thread.
 */
package ir.quavilin.peltetia.appr.sync

import ir.quavilin.peltetia.appr.monitor.AppMonitor

internal class AppSyncOperationStartSendLambda(private val sender: AppSyncSender) : (List<AppMonitor>) -> Unit {
    override fun invoke(monitors: List<AppMonitor>) {
        sender.send(monitors).execute()
    }
}
