package ir.quavilin.peltetia.universe.misc.updatecount

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltetia.lib.toolbar.ToolbarItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.core.badge.BadgeCounter
import java.util.concurrent.Callable

class UpdateCountMenuItem : ToolbarItem {

    companion object {
        val TAG = "UpdateCountMenuItem"
    }

    /**
     * Assigned only in getView.
     */
    internal lateinit var view: UpdateCountMenuItemView

    override fun getView(container: ViewGroup): View {
        // Passing false inflates without attaching to the container. The cast throws
        // ClassCastException if the layout root is not an UpdateCountMenuItemView.
        view = LayoutInflater.from(container.context)
                .inflate(R.layout.update_count_menu_item, container, false) as UpdateCountMenuItemView

        // Count the updatable apps off the main thread, then show it on the badge
        Single
                .fromCallable(Callable<Int> { BadgeCounter.countUpdatableApps() })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { it.printStackTrace() }, onSuccess = { view.updateCount(it) })

        return view
    }

    /**
     * The action is the inflated view's id, so getView must run first; otherwise reading the
     * lateinit view throws UninitializedPropertyAccessException.
     */
    override fun getId(): Int {
        return view.id
    }
}
