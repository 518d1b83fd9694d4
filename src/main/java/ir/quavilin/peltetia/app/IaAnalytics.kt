/*
 * Sends analytics events to Firebase Analytics. Each event's params are copied into a Bundle, and
 * the event is logged under its name.
 */
package ir.quavilin.peltetia.app

import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.peltetia.lib.analytics.core.EventDispatcher
import com.peltetia.lib.analytics.core.Event
import com.peltetia.lib.analytics.core.Trigger

class IaAnalytics(var app: Application) : EventDispatcher() {

    override fun onEvent(event: Event) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(app)
        val bundle = Bundle()

        // A param with a non-null value is stored as a string. Otherwise its valueNumber is stored
        // as a long via toLong. A param with neither is skipped.
        event.params?.forEach {
            it.value?.let { value ->
                bundle.putString(it.key, value)
            } ?: it.valueNumber?.let { number ->
                bundle.putLong(it.key, number.toLong())
            }
        }
        firebaseAnalytics.logEvent(event.name, bundle)
    }

    fun trackEvents(events: List<Event>?) = events?.forEach { onEvent(it) }

    companion object {

        /**
         * Built on first access from MainApplication.application, so that must be set before then.
         */
        val instance: IaAnalytics by lazy {
            IaAnalytics(MainApplication.application)
        }

        val CANCEL_TRIGGER: Trigger = Trigger.create("cancel")
    }
}
