/*
 * Hands the widget host a WidgetAppListRemoteViewsFactory for each requested intent, always built
 * with the application context.
 */
package ir.quavilin.peltetia.app.appwidget.main

import android.content.Intent
import android.widget.RemoteViewsService

class WidgetAppListService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsService.RemoteViewsFactory {
        return createViewsFactory(intent)
    }

    fun createViewsFactory(intent: Intent): WidgetAppListRemoteViewsFactory {
        return WidgetAppListRemoteViewsFactory(applicationContext, intent)
    }

}
