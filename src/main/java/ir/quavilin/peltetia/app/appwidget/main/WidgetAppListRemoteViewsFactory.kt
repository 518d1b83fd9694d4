/*
 * Builds the widget's app grid from the category that WidgetProvider currently points at. onCreate
 * and onDataSetChanged take a snapshot of that category's app list from the shared
 * WidgetProvider.categories and currentCategoryIndex. getViewAt then builds each row only from
 * that snapshot, so the grid changes only when the host asks for a data refresh. onDestroy drops
 * the snapshot.
 */
package ir.quavilin.peltetia.app.appwidget.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.squareup.picasso.Picasso
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.universe.global.app.app.AppElement

/**
 * The app grid of the widget: the apps of the selected category. A click opens the app's detail
 * dialog with the app's target as "meta".
 */
class WidgetAppListRemoteViewsFactory(private val context: Context, intent: Intent) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Holds the apps between refreshes; getCount and getViewAt read only this list, never
     * WidgetProvider directly.
     */
    private var apps: List<AppElement.Basic> = emptyList()

    override fun onCreate() {
        onDataSetChanged()
    }

    override fun onDataSetChanged() {
        val categories = WidgetProvider.categories
        // With no categories, or an index past the end (index 3 with 2 categories), the grid is
        // empty rather than throwing. A category whose apps are null also gives an empty grid.
        apps = if (categories == null || WidgetProvider.currentCategoryIndex >= categories.size) emptyList()
        else categories[WidgetProvider.currentCategoryIndex].apps ?: emptyList()
    }

    override fun onDestroy() {
        apps = emptyList()
    }

    override fun getCount(): Int = apps.size

    override fun getViewAt(position: Int): RemoteViews {
        val app = apps[position]
        val views = RemoteViews(context.packageName, R.layout.widget_app_item)
        views.setTextViewText(R.id.app_title, app.name)
        val iconUrl = app.image?.url
        if (iconUrl != null) {
            try {
                // Picasso's get() loads the bitmap synchronously. If it fails, the error is only
                // printed and the layout's own icon stays.
                views.setImageViewBitmap(R.id.app_icon, Picasso.get().load(iconUrl).get())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val extras = Bundle()
        extras.putParcelable("meta", app.target)
        // A fill-in intent only takes effect when a pending-intent template is set on the
        // collection view that hosts these rows.
        views.setOnClickFillInIntent(R.id.app_content_view, Intent().putExtra("extras", extras))
        return views
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    /**
     * Ids are plain positions, which is why hasStableIds reports false.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = false
}
