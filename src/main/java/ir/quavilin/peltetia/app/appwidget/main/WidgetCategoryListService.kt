/*
 * Hands the widget host a WidgetCategoryListViewsFactory for each requested intent, always built
 * with the application context rather than the service.
 */
package ir.quavilin.peltetia.app.appwidget.main

import android.content.Intent
import android.widget.RemoteViewsService

class WidgetCategoryListService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsService.RemoteViewsFactory {
        return createViewsFactory(intent)
    }

    fun createViewsFactory(intent: Intent): WidgetCategoryListViewsFactory {
        return WidgetCategoryListViewsFactory(applicationContext, intent)
    }

}
