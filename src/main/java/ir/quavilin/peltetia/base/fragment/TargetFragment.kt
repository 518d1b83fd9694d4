/*
 * Hosts one Element passed in the fragment arguments under "META" and wraps a subclass's content
 * view in a shared layout that has a content slot and a toolbar slot. newInstance stores the
 * element, onCreate reads it back through provideMeta, and onCreateView builds the content, then
 * the toolbar through provideToolbar, while also recording the enclosing TargetFragment's toolbar
 * as a fallback. onViewCreated can pad the content below the toolbar and marks the fragment
 * selected once, unless a DivisionFragment parent shows another page. Event-bus delivery is
 * limited to the resumed period, and back presses first dismiss search, then apply a press-twice
 * rule on root elements.
 */
package ir.quavilin.peltetia.base.fragment

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.support.v4.content.res.ResourcesCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.ContentViewEvent
import com.peltetia.lib.rtlizer.util.HtmlUtils
import com.peltetia.lib.search.SearchCompletionFragment
import com.peltetia.lib.smartutils.BundleUtils
import com.peltetia.lib.smartutils.Language
import com.peltetia.lib.toolbar.ItemClickListener
import com.peltetia.lib.toolbar.ToolbarController
import com.peltetia.lib.toolbar.ToolbarItem
import com.peltetia.lib.toolbar.layout.ToolbarContainer
import com.peltetia.lib.toolbar.layout.ToolbarView
import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.element.ElementFlag
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.introduction.IntroductionActivity
import ir.quavilin.peltetia.base.AppConfig
import ir.quavilin.peltetia.base.activity.base.CommandEvent
import ir.quavilin.peltetia.base.activity.base.ShowSnackBarEvent
import ir.quavilin.peltetia.base.activity.base.TargetActivity
import ir.quavilin.peltetia.common.CommonUtils
import ir.quavilin.peltetia.common.ui.IaTargetClickListener
import ir.quavilin.peltetia.core.util.AppUtils
import ir.quavilin.peltetia.universe.MenuItemIcon
import ir.quavilin.peltetia.universe.detail.DetailView
import ir.quavilin.peltetia.universe.global.division.DivisionFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses supply the content through onCreateContentView; C is the element type stored in the
 * arguments.
 */
abstract class TargetFragment<C : Element> : BaseFragment(), ItemClickListener, RequiresOnBackPress {
    /**
     * Set in onCreate from provideMeta, so it is null before then; provideToolbar throws if it is
     * still null.
     */
    protected var element: C? = null
    /**
     * Cleared in onDestroyView together with parentToolbarProvider, so neither outlives the view.
     */
    private var toolbarProvider: ToolbarContainer? = null
    private var parentToolbarProvider: ToolbarContainer? = null

    fun element(): C? = element

    val currentElement: C?
        get() = element

    /**
     * Falls back to the enclosing TargetFragment's toolbar when this fragment made none, for
     * example for a NO_TOOLBAR element.
     */
    val usableToolbarProvider: ToolbarContainer?
        get() = if (toolbarProvider != null) toolbarProvider else parentToolbarProvider

    val selfToolbarProvider: ToolbarController?
        get() = toolbarProvider

    /**
     * Guards onFragmentSelected so setAsSelected runs at most once per created view.
     */
    protected var selected = false

    protected open val layout: Int
        get() = R.layout.fragment_target


    /**
     * The getter calls createSearchItem on each read, so every access builds a new item; an
     * override that returns null adds no search item.
     */
    protected open val searchMenuItem: ToolbarItem?
        get() = createSearchItem()

    protected open fun createSearchItem(): ToolbarItem? {
        val drawable = ResourcesCompat.getDrawable(resources, R.mipmap.ic_search_white, null)
        val title = getString(R.string.action_search)
        // The id R.id.action_search is what onItemClick matches to open the search completion.
        return MenuItemIcon(drawable, title, R.id.action_search)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        element = provideMeta()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        parentToolbarProvider = null
        toolbarProvider = null
    }

    override fun onResume() {
        super.onResume()
        setDrawerEnable(true)
        // Registered here and unregistered in onPause, so the onEvent handlers only receive events
        // while the fragment is resumed.
        EventBus.getDefault().register(this)
    }


    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.fragment_target, container, false) as ViewGroup
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21+ this asks the window to dispatch system insets again for the newly
            // inflated view.
            activity!!.window.decorView.requestApplyInsets()
        }
        // The subclass view gets the outer layout for its layout params but is added to vg_content
        // by hand.
        val content = onCreateContentView(inflater, layout, savedInstanceState)
        val contentLayout = layout.findViewById<View>(R.id.vg_content) as ViewGroup
        contentLayout.addView(content)
        val toolbarContainer = layout.findViewById<ViewGroup>(R.id.vg_toolbars)
        // Only a TargetFragment parent yields a toolbar here; any other parent gives null.
        parentToolbarProvider = findParentToolbarProvider()
        // For NO_TOOLBAR elements provideToolbar removes vg_toolbars from the layout and returns
        // null, so nothing is added below.
        toolbarProvider = provideToolbar(inflater, toolbarContainer)

        Log.i("provideToolbar3", toolbarProvider.toString())
        if (toolbarProvider != null) {
            toolbarContainer.addView(toolbarProvider!!.container as View)
        }
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contentLayout = view.findViewById<ViewGroup>(R.id.vg_content)
        // The default overlayToolbar returns true, so the content is drawn under the toolbar
        // unless a subclass returns false.
        if (!overlayToolbar() && toolbarProvider != null) {
            // Push the content below the toolbar (and the status bar on API 21+)
            contentLayout.post {
                // The toolbar height is only known after layout, hence the post; by then the
                // fragment may be detached or its view destroyed.
                if (!isAdded() || isDetached() || toolbarProvider == null)
                    return@post
                val toolbar = toolbarProvider!!.toolbar
                var height = toolbar.contentView.height
                if (Build.VERSION.SDK_INT >= 21) {
                    // For example, a 56 px toolbar plus a 24 px status bar gives a top padding of
                    // 80 px.
                    height += HtmlUtils.getStatusBarHeight(resources)
                }
                contentLayout.setPadding(0, height, 0, 0)
            }
        }
        // Child 0 is the view from onCreateContentView, the only child added to vg_content.
        val contentView = contentLayout.getChildAt(0)
        onContentViewCreated(contentView, savedInstanceState)
        // Reset so that a recreated view can be selected again.
        selected = false
        if (parentFragment !is DivisionFragment) {
            onFragmentSelected()
        } else {
            // Inside a DivisionFragment only the current page is selected now; the others stay
            // unselected until onFragmentSelected is called.
            val selected = (parentFragment as DivisionFragment).isCurrentPage(this)
            if (selected) {
                onFragmentSelected()
            }
        }
    }

    abstract fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    open fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {

    }

    protected open fun overlayToolbar(): Boolean {
        return true
    }

    protected open fun setAsSelected() {}

    open fun onFragmentSelected() {
        if (selected) return
        selected = true
        setAsSelected()
    }

    protected open fun provideMeta(): C? {
        // Reads the parcelable that newInstance stored under the same "META" key.
        return BundleUtils.requireArguments(this, "META").getParcelable<Parcelable>("META") as C?
    }

    private fun findParentToolbarProvider(): ToolbarContainer? {
        val tp: ToolbarContainer?
        val parentFragment = parentFragment
        if (parentFragment is TargetFragment<*>) {
            tp = parentFragment.toolbarProvider
        } else
            tp = null
        return tp
    }


    protected open fun provideToolbar(inflater: LayoutInflater, container: ViewGroup): ToolbarContainer? {
        val element: C?

        element = element()
        // Fails with the subclass's simple name so the fragment lacking an element can be
        // identified.
        if (element == null) {
            val s = "element in ";
            throw IllegalArgumentException((s + javaClass.simpleName + " is null").toString())
        }

        // Elements flagged without a toolbar drop the toolbar container entirely
        if (element.flags.contains2(ElementFlag.NO_TOOLBAR)){
            Log.i("provideToolbar1", container.parent.toString())
            (container.parent as ViewGroup).removeView(container)
            Log.i("provideToolbar2", container.parent.toString())
            return null
        }
        val TP = makeToolbarProvider(inflater, container)
        if (TP != null) {
            // Passes true only when the app language is Persian.
            TP.setMenuIconStyle(AppUtils.getLanguage() === Language.PERSIAN)
            val toolbar = TP.toolbar
            // Casts the element to NetworkElement; a null title becomes "", which logUser then
            // skips.
            var title = (element() as NetworkElement).title
            if (title == null)
                title = ""
            logUser(title)
            toolbar.setTitle(title)
            toolbar.titleView!!.setTextColor(Color.WHITE)
            toolbar.setNavigationClickListener(ToolbarIndicatorClickListener())
            // Non-root elements show back navigation; root ones instead toggle the drawer through
            // ToolbarIndicatorClickListener.
            toolbar.setBackNavigation(!this.element!!.flags.contains2(ElementFlag.ROOT))
            // Registers this fragment so onItemClick receives the toolbar item clicks.
            toolbar.addClickListener(this)
            addMenuItems(toolbar)
            return TP
        } else {
            return null
        }
    }

    private fun logUser(title: String?) {
        // Logs a content view only for a non-empty title and never for a DetailView.
        if (title != null && title != "" && this !is DetailView) {
            Answers.getInstance().logContentView(ContentViewEvent()
                    .putContentName(title)
                    .putContentType(CommonUtils.categoryTypeKey)
                    .putContentId(CommonUtils.categoryKey)
            )
        }
    }

    protected open fun makeToolbarProvider(inflater: LayoutInflater, container: ViewGroup): ToolbarContainer? {
        return ToolbarContainer(inflater.inflate(R.layout.nr_toolbar_basic_wrapper, container, false))
    }

    protected open fun addMenuItems(basicToolbar: ToolbarView) {
        // A null item adds nothing to the toolbar.
        val searchCreator = searchMenuItem as MenuItemIcon?
        searchCreator?.let { basicToolbar.addItem(it) }
    }

    fun searchItemClick() {
        Log.d(TAG, ":searchClicked ")
        try {
            // Adds the search completion fragment into vg_toolbars under the tag
            // "SearchCompletion"; any exception is printed and swallowed.
            activity!!.supportFragmentManager.beginTransaction()
                    .add(R.id.vg_toolbars, IaSearchCompletionFragment.newInstance(AppConfig.getSearchParam()), "SearchCompletion")
                    .commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Returns true for the search and update-count ids it handles and false for every other view.
     */
    override fun onItemClick(view: View, action: Int): Boolean {
        when (view.id) {
            R.id.action_search -> {
                run { searchItemClick() }
                return true
            }
            R.id.v_updateCount -> {

                run { updateCountClicked(view) }
                return true
            }
        }
        return false
    }

    private fun updateCountClicked(view: View) {
        val context: Context
        context = view.getContext()
        // Opens the updates target configured in AppConfig with the clicked view's context.
        IaTargetClickListener.handleTarget(context, AppConfig.updatesTarget())

    }
    /**
     * elapsedRealtime of the last back press on a root element; 0 until the first one.
     */
    private var lastBackPressed = 0L
    /**
     * Returns true when the press is consumed here and false to let the activity handle it.
     */
    override fun onBackPressed(): Boolean {

        Log.d(TAG, "onBackPressed() called")
        val activity = activity
        if (SearchCompletionFragment.dismissIfShown(activity!!.supportFragmentManager)) {
            return true
        }
        val currentElement = element
        // On a root element, a second back press within DOUBLE_BACK_SWAP_TIME lets the activity handle it
        if (currentElement != null && currentElement.flags.contains2(ElementFlag.ROOT)) {
            // For example, a first press at 10000 ms differs by more than 2000, so it shows the
            // toast and returns true; a second press at 11500 ms differs by 1500 and returns
            // false.
            if (SystemClock.elapsedRealtime() - lastBackPressed < DOUBLE_BACK_SWAP_TIME) {
                lastBackPressed = SystemClock.elapsedRealtime()
                return false
            }
            lastBackPressed = SystemClock.elapsedRealtime()
            val toast = CommonUtils.makeToast(activity, getString(R.string.press_back_again))
            toast.show()
            return true
        } else {
            return false
        }
    }


    /**
     * Does nothing unless the host activity is a TargetActivity.
     */
    fun setDrawerEnable(enable: Boolean) {
        val activity = activity
        if (activity !is TargetActivity) return
        if (enable) {
            activity.enableDrawer()
        } else {
            activity.disableDrawer()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: CommandEvent?) {
        Log.d(TAG, "event=$event")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: ShowSnackBarEvent?) {
        Log.d(TAG, "event=$event")
    }

    inner class ToolbarIndicatorClickListener : View.OnClickListener {
        private val isRoot: Boolean

        init {
            // isRoot is fixed when the listener is built, so it requires element to be non-null;
            // provideToolbar has already checked that.
            this.isRoot = element!!.flags.contains2(ElementFlag.ROOT)
        }

        override fun onClick(v: View) {
            val activity = activity

            // Under any other host only IntroductionActivity gets a back press; other activities
            // ignore the click.
            if (activity !is TargetActivity) {
                if (activity is IntroductionActivity)
                    activity.onBackPressed()
                return
            }

            if (isRoot) {
                activity.toggleDrawer()
            } else {
                activity.onBackPressed()
            }
        }
    }

    companion object {

        private val TAG = "TargetFragment"
        /**
         * Milliseconds allowed between two back presses on a root element for the second one to
         * reach the activity.
         */
        private val DOUBLE_BACK_SWAP_TIME: Long = 2000

        @JvmStatic
        fun <T : TargetFragment<*>, C : Element> newInstance(fragment: T, contract: C?): T {
            // Stores the contract in the fragment's own arguments and returns the same fragment;
            // with the default provideMeta and provideToolbar, a null contract leads
            // provideToolbar to throw.
            val bundle = BundleUtils.getOrCreateArguments(fragment)
            bundle.putParcelable("META", contract as Parcelable?)
            if (contract != null)
                Log.d(TAG, "newInstance: contract =" + contract)
            return fragment
        }
    }

}
