/*
 * Shows the drawer as a list fragment built from the drawer target element that Toc supplies.
 * DrawerFragment inflates its own layout, keeps the RecyclerView and scrolls back to the top after
 * each bind. DrawerPresenter loads from the target's url and reloads when the user logs in or out.
 * It registers with UserUtils in onCreate and unregisters in onDestroy. When the drawer target is
 * null, that value is logged before the cast to NetworkElement throws.
 */
package ir.quavilin.peltetia.base.fragment

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltetia.lib.sword.config.SwordConfig
import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.base.Toc
import ir.quavilin.peltetia.debug.db.Logs
import ir.quavilin.peltetia.universe.global.list.GlobalList
import ir.quavilin.peltetia.universe.global.list.IListPresenter
import ir.quavilin.peltetia.universe.global.list.ListFragment
import ir.quavilin.peltetia.universe.global.list.ListPresenter2
import ir.quavilin.peltetia.universe.user.IaUser
import ir.quavilin.peltetia.universe.user.UserUtils

class DrawerFragment : ListFragment<GlobalList>() {
    private var recycler: RecyclerView? = null

    /**
     * The cast holds only while newPresenter supplies the base class's presenter; any other
     * presenter type throws ClassCastException.
     */
    override fun getPresenter(): DrawerPresenter {
        return super.getPresenter() as DrawerPresenter
    }

    override fun provideMeta(): Element {
        return Toc.getDrawerTarget()
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_drawer, container, false)
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        val recycler = view.findViewById<RecyclerView>(R.id.recycler).also { this.recycler = it }
        // A view with no id does not save or restore its own state, so together with
        // scrollToPosition(0) the list opens at the top.
        recycler.id = View.NO_ID
        recycler.setBackgroundColor(Color.WHITE)
        recycler.scrollToPosition(0)
    }

    /**
     * The presenter takes its url from Toc itself, not from target.
     */
    override fun newPresenter(target: NetworkElement): IListPresenter<*> {
        try {
            return DrawerFragment.DrawerPresenter()
        } catch (e: Exception) {
            // On failure, the serialized Toc and the error message are logged, and the exception
            // is rethrown so the caller still sees it.
            Logs.rlog(Tag.get(), 100, "toc=${SwordConfig.getInstance().gson.toJson(Toc.getInstance())}" + "__errorMessage:" + e.message)
            throw e
        }
    }

    /**
     * After every bind, including appends when notifyAdd is set, the list jumps back to its first
     * item.
     */
    override fun bind(elements: MutableList<Element>?, notifyAdd: Boolean) {
        super.bind(elements, notifyAdd)
        (recycler?.layoutManager as LinearLayoutManager).scrollToPosition(0)
    }

    override fun changeOrientation() {

    }

    /** Presenter class  */
    class DrawerPresenter : ListPresenter2<ListFragment<GlobalList>, GlobalList>(
            (Toc.getDrawerTarget().also {
                // log the missing drawer target before the cast below fails
                if (it == null) {
                    // If serialization fails, the string form is logged instead.
                    try {
                        Logs.rlog(Tag.get(), 100, SwordConfig.getInstance().gson.toJson(it))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logs.rlog(Tag.get(), 100, it.toString())
                    }
                }
            } as NetworkElement).url
    ), UserUtils.UserStateChangedListener {

        // Paired with the removal in onDestroy; without it, UserUtils would keep notifying a
        // destroyed presenter.
        override fun onCreate(savedState: Bundle?) {
            UserUtils.addListener(this)
        }

        override fun onDestroy() {
            UserUtils.removeListener(this)
        }

        // Every login or logout reloads the list from the same url; onUserUpdated does nothing, so
        // profile updates alone never reload.
        override fun onUserStateChanged(loggedIn: Boolean) {
            reload()
        }

        override fun onUserUpdated(user: IaUser) {
        }

        companion object
    }
}
