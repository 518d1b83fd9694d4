/*
 * Builds the widget's category list from WidgetProvider.categories, keeping only each category's
 * tag on every data refresh. Clicking a row sends its position under KEY_CATEGORY_INDEX. That
 * position indexes the same categories list the app grid reads with currentCategoryIndex.
 */
package ir.quavilin.peltetia.app.appwidget.main

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import ir.quavilin.android.iranapp.R

/**
 * The category list of the widget; a click selects the category by its index.
 */
class WidgetCategoryListViewsFactory(private val context: Context, intent: Intent) : RemoteViewsService.RemoteViewsFactory {

    private var names: List<String?> = emptyList()

    override fun onCreate() {
        onDataSetChanged()
    }

    override fun onDataSetChanged() {
        // When there are no categories, the list is empty. A null tag still gets a row.
        names = WidgetProvider.categories?.map { it.tag } ?: emptyList()
    }

    override fun onDestroy() {
        names = emptyList()
    }

    override fun getCount(): Int = names.size

    override fun getViewAt(position: Int): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.widget_category_item)
        views.setTextViewText(R.id.tv_title, names[position])
        // The position is taken from the snapshot, so it matches the categories as they were at
        // the last refresh.
        views.setOnClickFillInIntent(R.id.tv_title,
                Intent().putExtra(WidgetProvider.KEY_CATEGORY_INDEX, position))
        return views
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = false
}
