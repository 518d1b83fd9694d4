/*
 * Drives a home-screen widget that shows a grid of apps and a category list that can be toggled
 * open and closed. When the shared category cache is empty, onUpdate starts a load through getData
 * instead of drawing; once the load succeeds, it calls onUpdate again, and that pass gives each
 * widget id a RemoteViews whose two collections are bound to remote adapter services. Button and
 * item taps come back to this provider as broadcasts, and onReceive dispatches them by action to
 * show, hide or select a category. The companion's categories and currentCategoryIndex are
 * process-wide state shared by every widget instance.
 */
package ir.quavilin.peltetia.app.appwidget.main

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import com.peltetia.lib.smartutils.AppStorage
import com.peltetia.lib.universe.core.binding.creator.IntentCreator
import com.peltetia.lib.universe.core.binding.intent.IntentBinding
import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.appwidget.main.detail.WidgetAppDetailDialogActivity
import ir.quavilin.peltetia.base.AppConfig
import java.util.concurrent.TimeUnit

/**
 * Implementation of App Widget functionality.
 */
class WidgetProvider : AppWidgetProvider() {

    /**
     * When categories is null, no views are built in this call; drawing waits until getData's
     * success callback calls onUpdate again through updateAllInstance, and if the load fails
     * nothing is drawn.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {

        for (i in appWidgetIds.indices) {
            Log.e(TAG, "app widget id: " + appWidgetIds[i])
        }
        if (categories == null) {
            getData(context)
        } else
            for (i in appWidgetIds.indices) {
                // Construct the RemoteViews object
                val views = RemoteViews(context.packageName, R.layout.widget_main)

                val widgetInstanceId = appWidgetIds[i]

                initAppList(context, widgetInstanceId, views)
                initCategoryList(context, widgetInstanceId, views)

                // Instruct the widget manager to update the widget
                appWidgetManager.updateAppWidget(widgetInstanceId, views)
                // Makes each collection's adapter factory reload its data, so the grid and the
                // list reflect the current categories and index.
                appWidgetManager.notifyAppWidgetViewDataChanged(
                    widgetInstanceId,
                    R.id.app_grid
                )
                appWidgetManager.notifyAppWidgetViewDataChanged(
                    widgetInstanceId,
                    R.id.category_list
                )
                Log.i(TAG, "onUpdate: $i _ $widgetInstanceId")
            }
    }

    /**
     * Binds the app grid to WidgetAppListService for this widget id and puts the header and action
     * button into their default, list-hidden state.
     */
    private fun initAppList(context: Context, widgetInstanceId: Int, views: RemoteViews) {
        val svcIntent = Intent(context, WidgetAppListService::class.java)
        svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetInstanceId)
        // Intent.filterEquals ignores extras, so the widget id is copied into the data URI;
        // without it, every widget would share one adapter intent.
        svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)))

        views.setRemoteAdapter(R.id.app_grid, svcIntent)

        // If there are no categories, the label keeps whatever text the layout already has.
        setCategoryName(views)

        views.setOnClickPendingIntent(R.id.btn_action, getSearchIntent(context))
        views.setOnClickPendingIntent(
            R.id.layout_app_list_category,
            getPendingSelfIntent(context, ACTION_SHOW_CATEGORY, widgetInstanceId)
        )

        // Grid item clicks launch the detail activity through this template, merged with whatever
        // fill-in intent the item supplies.
        views.setPendingIntentTemplate(
            R.id.app_grid,
            getWidgetDetailActivityPendingIntent(context, widgetInstanceId)
        )
    }

    private fun initCategoryList(context: Context, widgetInstanceId: Int, views: RemoteViews) {
        val svcIntent = Intent(context, WidgetCategoryListService::class.java)
        svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetInstanceId)
        svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)))

        views.setRemoteAdapter(
            R.id.category_list, svcIntent
        )

        // onReceive reads KEY_CATEGORY_INDEX with a default of 0, so each list item's fill-in
        // intent must carry its index, or every tap selects the first category.
        views.setPendingIntentTemplate(
            R.id.category_list,
            getPendingSelfIntent(context, ACTION_SELECT_CATEGORY, widgetInstanceId)
        )
    }

    companion object {
        const val TAG = "WidgetProvider"
        const val ACTION_HIDE_CATEGORY = "ACTION_HIDE_CATEGORY"
        const val ACTION_SELECT_CATEGORY = "ACTION_SELECT_CATEGORY"
        const val ACTION_SHOW_CATEGORY = "ACTION_SHOW_CATEGORY"
        const val ACTION_UPDATE_APP_LIST = "ACTION_UPDATE_APP_LIST"
        const val KEY_CATEGORY_INDEX = "KEY_CATEGORY_INDEX"
        /**
         * Preference key for the wall-clock time, in milliseconds, of the last successful category
         * load.
         */
        const val LAST_WIDGET_CALL = "lastWidgetCall"

        /**
         * Shared by all widget instances; getData resets it to 0 when a new load returns fewer
         * categories than it points past.
         */
        var currentCategoryIndex: Int = 0
        /**
         * Null until the first successful load; after that, getData refills the same list in
         * place.
         */
        var categories: MutableList<WidgetCategory>? = null

        /**
         * Sends ACTION_APPWIDGET_UPDATE with every id of this provider, so super.onReceive routes
         * it to onUpdate on a fresh receiver instance.
         */
        fun updateAll(context: Context) {
            val componentName = ComponentName(context, WidgetProvider::class.java)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val ids = appWidgetManager.getAppWidgetIds(componentName)
            val intent = Intent(context, WidgetProvider::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)))
            context.sendBroadcast(intent)
        }

        /**
         * Builds an explicit broadcast back to this provider, carrying both the action and the
         * widget id.
         */
        private fun getSelfIntent(
            context: Context,
            action: String,
            appWidgetId: Int
        ) = Intent(context, WidgetProvider::class.java).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            this.action = action
            // Because every PendingIntent here uses request code 0, this data URI is what keeps
            // intents for different ids apart instead of them matching one existing PendingIntent.
            setData(Uri.parse(this.toUri(Intent.URI_INTENT_SCHEME)))
        }

        private fun getWidgetDetailActivityPendingIntent(
            context: Context,
            appWidgetId: Int
        ): PendingIntent {
            // With flags 0, a matching existing PendingIntent is returned unchanged, and the
            // per-id data URI makes one exist per widget.
            return PendingIntent.getActivity(
                context,
                0,
                Intent(context, WidgetAppDetailDialogActivity::class.java).apply {
                    putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    // An activity started from a widget has no calling activity, so it needs a new
                    // task; clear-top drops any activities above an existing instance.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    data = Uri.parse(this.toUri(Intent.URI_INTENT_SCHEME))
                },
                0
            )
        }

        fun getPendingSelfIntent(context: Context, action: String, appWidgetId: Int): PendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                getSelfIntent(context, action, appWidgetId),
                0
            )

        /**
         * The search screen's intent comes from the configured target's "intent" creator rather
         * than from a fixed activity class.
         */
        fun getSearchIntent(context: Context): PendingIntent {
            var target: Element = AppConfig.searchTarget()
            if (target is NetworkElement) {
                // a network element is rebuilt without its network part before binding
                target = (target.toBuilder() as NetworkElement.Basic.Builder).setNetworkAtom(null).build()
            }
            val intent: Intent = target.atom.getCreator<IntentBinding>("intent").create(IntentCreator.Param(context, target))
            return PendingIntent.getActivity(
                context,
                0,
                intent.apply {
                    // The launched screen receives CAN_CALL_SERVER set to false.
                    putExtra("CAN_CALL_SERVER", false)
                    setData(Uri.parse(this.toUri(Intent.URI_INTENT_SCHEME)))
                },
                0
            )
        }

        /**
         * A partial update changes only the views touched here and leaves the grid bindings from
         * onUpdate in place; in this open state, both the header and the back button send
         * ACTION_HIDE_CATEGORY.
         */
        fun showCategoryList(context: Context, appWidgetId: Int) {
            Log.e(TAG, "showSearch start")
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val views = RemoteViews(context.packageName, R.layout.widget_main)

            views.setOnClickPendingIntent(
                R.id.layout_app_list_category,
                getPendingSelfIntent(context, ACTION_HIDE_CATEGORY, appWidgetId)
            )

            views.setImageViewResource(R.id.btn_action, R.drawable.ic_back_dark_gray)
            views.setOnClickPendingIntent(
                R.id.btn_action,
                getPendingSelfIntent(context, ACTION_HIDE_CATEGORY, appWidgetId)
            )
            views.setViewVisibility(R.id.category_list, View.VISIBLE)
            appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)
        }

        /**
         * Returns the widget to its default state and pushes that change at once.
         */
        fun hideAndUpdateCategoryList(context: Context, appWidgetId: Int) {
            Log.e(TAG, "showSearch start")
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val views = RemoteViews(context.packageName, R.layout.widget_main)
            hideCategoryList(views, context, appWidgetId)
            appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)
        }

        /**
         * Only records the changes on views; the caller must push them with
         * partiallyUpdateAppWidget.
         */
        private fun hideCategoryList(views: RemoteViews, context: Context, appWidgetId: Int) {
            views.setOnClickPendingIntent(
                R.id.layout_app_list_category,
                getPendingSelfIntent(context, ACTION_SHOW_CATEGORY, appWidgetId)
            )

            views.setImageViewResource(R.id.btn_action, R.drawable.ic_search_dark_gray)
            views.setOnClickPendingIntent(
                R.id.btn_action,
                getSearchIntent(context)
            )
            views.setViewVisibility(R.id.category_list, View.GONE)
        }

        /**
         * Returns true when a label was set. For example, with three categories and
         * currentCategoryIndex 1, the label shows the second category's tag.
         */
        private fun setCategoryName(views: RemoteViews): Boolean {
            if (categories != null && categories?.isEmpty() != true) {
                views.setTextViewText(
                    R.id.tv_app_list_category_name,
                    categories!![currentCategoryIndex].tag
                )
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Either reuses the cached categories or loads new ones; on both paths, it redraws every
     * widget before calling onComplete.
     */
    private fun getData(
        context: Context,
        onComplete: ((List<WidgetCategory>) -> Unit)? = null,
        onFail: ((Exception) -> Unit)? = null
    ) {
        if (!canGetData(context)) {
            updateAllInstance(context)
            // canGetData returns false only when categories is non-null, so this throw is never
            // reached on this path.
            onComplete?.invoke(categories ?: throw IllegalArgumentException("categories is null in WidgetProvider.getData in condition canGetData"))
            return
        }
        WidgetDataOperation({
            // Clearing and refilling keeps the same list object, so anything already holding
            // categories sees the new content.
            categories?.clear()
            if (categories == null) {
                categories = mutableListOf()
            }
            (categories ?: throw IllegalArgumentException("categories is null in WidgetProvider.getData in condition WidgetDataOperation")).addAll(it)
            // For example, an index of 4 with a new list of 3 categories goes back to 0.
            if (currentCategoryIndex >= it.size) {
                currentCategoryIndex = 0
            }
            updateAllInstance(context)
            // The timestamp is written only on success, so a failed load leaves the next call free
            // to try again at once.
            AppStorage.getEditor(context).putLong(
                LAST_WIDGET_CALL,
                System.currentTimeMillis()
            ).apply()

            Log.i(TAG, "onComplete: $categories")
            onComplete?.invoke(it)
        }, {
            onFail?.invoke(it)
        }).load<WidgetDataOperation>()
    }

    /**
     * Calls onUpdate directly on this instance rather than broadcasting as updateAll does.
     */
    private fun updateAllInstance(context: Context) {
        val componentName = ComponentName(context, WidgetProvider::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val myIds =
            appWidgetManager.getAppWidgetIds(componentName)
        onUpdate(context, appWidgetManager, myIds)
    }

    /**
     * A load is needed when nothing is cached or more than 30 minutes have passed. A load 20
     * minutes ago reuses the cache; a missing timestamp reads as 0, which always counts as stale.
     */
    private fun canGetData(context: Context): Boolean {
        return !(categories != null && (System.currentTimeMillis() - AppStorage.getPreferences(
            context
        )!!.getLong(
            LAST_WIDGET_CALL,
            0
        )) <= TimeUnit.MINUTES.toMillis(30))
    }


    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        Log.e(TAG, "onReceive : $intent")

        val appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
        // Update broadcasts carry EXTRA_APPWIDGET_IDS rather than a single id; super.onReceive has
        // already handled them, so they stop here.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            return
        }

        when (intent.action) {

            ACTION_UPDATE_APP_LIST -> updateAppWidget(
                context,
                appWidgetId
            )
            ACTION_SHOW_CATEGORY -> showCategoryList(
                context,
                appWidgetId
            )

            ACTION_HIDE_CATEGORY -> hideAndUpdateCategoryList(
                context,
                appWidgetId
            )

            ACTION_SELECT_CATEGORY -> {
                selectCategory(
                    context,
                    intent.getIntExtra(KEY_CATEGORY_INDEX, 0),
                    appWidgetId
                )
            }
        }
    }

    /**
     * The tap is handled in getData's callback, after the cache has been refreshed if stale and
     * every widget redrawn.
     */
    private fun selectCategory(
        context: Context,
        categoryIndex: Int = currentCategoryIndex,
        appWidgetId: Int
    ) {
        getData(context, {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // A new index resets the header for this widget, shows the new name and reloads only
            // the grid; selecting the current index just closes the list.
            if (categoryIndex != currentCategoryIndex) {
                currentCategoryIndex = categoryIndex
                val views = RemoteViews(context.packageName, R.layout.widget_main)
                hideCategoryList(views, context, appWidgetId)
                // When the category list is empty, the hide changes are not pushed either, and
                // only the grid is told to reload.
                if (setCategoryName(views)) {
                    appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views)
                }
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.app_grid)
            } else {
                hideAndUpdateCategoryList(context, appWidgetId)
            }
        })
        Log.e(TAG, "selectCategory End")
    }

    /**
     * Uses the default index, which equals currentCategoryIndex, so it always takes the
     * close-the-list branch after refreshing the data if stale.
     */
    private fun updateAppWidget(
        context: Context,
        appWidgetId: Int
    ) {
        selectCategory(context, appWidgetId = appWidgetId)
        Log.e(TAG, "updateAppWidget End")
    }
}
