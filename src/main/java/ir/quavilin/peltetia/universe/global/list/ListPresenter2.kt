/*
 * Loads a paged list from the server and shows it in a list view, keeping a cache of the elements
 * loaded so far. callServer starts a request only when serverInProgress is false. Replies arrive
 * through onSuccess or onError. addToCache merges each page into the cache and binds it to the
 * view. If no view is attached, the model or the reset is held until onTakeView. reset clears the
 * cache and starts again from getUrl; if a request is still running, its reply is dropped and the
 * first page is requested again.
 */
package ir.quavilin.peltetia.universe.global.list

import com.peltetia.lib.sword.Sword
import com.peltetia.lib.sword.callback.SwordCallback
import ir.quavilin.peltetia.app.util.Urls

open class ListPresenter2<VIEW : ListFragment<MODEL>, MODEL : GlobalList>(nextPageUrl: String?) : ListPresenter<VIEW>(nextPageUrl), SwordCallback<MODEL> {

    companion object {
        private val TAG = "ListPresenter "
    }

    protected var nextPageUrl: String? = nextPageUrl

    var canCallServer: Boolean = true

    private var cache: MODEL? = createCashModel()
    private var pendingModel: MODEL? = null
    private var pendingReset = false

    private var serverInProgress: Boolean = false

    // Set when the list is reset while a request is running, so that its response is dropped.
    private var discardResponse = false


    protected open fun createCashModel(): MODEL = GlobalList.newListBuilder<GlobalList.Basic.BasicBuilder>().build() as MODEL

    open fun getSwordResponseModel(): Class<*> = GlobalList.Basic::class.java

    override fun onTakeView(v: VIEW?) {
        super.onTakeView(v)
        // A model that arrived while no view was attached is bound now, with append false so it is
        // not merged into the cache a second time.
        pendingModel?.let {
            addToCache(it, false)
            pendingModel = null
        }
        if (pendingReset) {
            v!!.showProgress()
            callServer(nextPageUrl!!)
            pendingReset = false
        }
    }

    /**
     * With an empty cache the current page is fetched; otherwise the cached list is bound again
     * without a request.
     */
    override fun resetOrder() {
        if (cache!!.elements!!.isEmpty()) {
            callServer(nextPageUrl!!)
        } else {
            addToCache(cache, false)
        }
    }

    // A disabled server call is skipped once and re-enabled for the next one.
    private fun callServer(url: String) {
        if (!canCallServer) {
            canCallServer = true
            return
        }
        // Only one request runs at a time: two loadMore calls during a scroll send a single
        // request.
        if (!serverInProgress) {
            serverInProgress = true
            getSword(url).execute()
        }

    }

    protected open fun getSword(url: String): Sword<*> = Sword.fromRequestBuilder(Urls.getRequestBuilder(url), getSwordResponseModel(), this)
            .build()

    override fun retry() {
        callServer(nextPageUrl!!)
    }

    override fun refresh() = reset()

    /**
     * With append true an empty cache is replaced by the page itself; otherwise the page is added
     * to it. Only newModel is bound, so with 20 cached elements and a page of 10 the cache holds
     * 30 but the view gets the 10.
     */
    protected open fun addToCache(model: MODEL?, append: Boolean) {
        serverInProgress = false
        val newModel = model ?: GlobalList.newListBuilder<GlobalList.Basic.BasicBuilder>().build() as MODEL?
        ?: throw IllegalArgumentException("model in ListPresenter is null")
        if (append) {
            if (cache!!.elements!!.isEmpty()) {
                cache = newModel
            } else {
                cache!!.elements!!.addAll(newModel.elements!!)
            }
        }

        // When both lists are empty a placeholder row is added; if the cache was just set to
        // newModel, the cache holds that row too.
        if (newModel.elements!!.isEmpty() && cache!!.elements!!.isEmpty()) {
            newModel.elements!!.add(NoElementFoundView.Model.builder().build())
        }

        val view = getView() as VIEW?
        if (view == null) {
            pendingModel = newModel
            return
        }
        bind(view, newModel)
    }

    protected open fun bind(view: VIEW, model: MODEL) {
        ListHelper.prepare(model.elements)
        view.showModel(model)
    }

    override fun onSuccess(response: MODEL?) {
        if (dropStaleResponse()) {
            return
        }
        serverInProgress = false
        if (response == null) {
            onError(Exception("No response received"))
            return
        }
        // A null next link makes later loadMore calls return false.
        nextPageUrl = response.pagination?.next
        addToCache(response, true)
    }

    override fun onError(e: Exception) {
        if (dropStaleResponse()) {
            return
        }
        e.printStackTrace()
        serverInProgress = false
        (getView() as VIEW?)?.showError(e)
    }

    /**
     * The flag is cleared after one reply. The first page is requested again here unless a reset
     * is waiting for a view, because onTakeView will then make the request.
     */
    private fun dropStaleResponse(): Boolean {
        if (!discardResponse) {
            return false
        }
        discardResponse = false
        serverInProgress = false
        if (!pendingReset) {
            callServer(nextPageUrl!!)
        }
        return true
    }

    override fun loadMore(): Boolean {
        if (nextPageUrl == null) {
            return false
        }
        callServer(nextPageUrl!!)
        return true
    }


    override fun reset() {
        nextPageUrl = getUrl()
        // Clearing the elements makes the next successful reply replace the cache rather than be
        // added to it.
        cache!!.elements!!.clear()
        // A request still running belongs to the old list; its response is dropped and the first
        // page is requested after it.
        discardResponse = serverInProgress
        val view = getView() as VIEW?
        if (view == null) {
            pendingReset = true
            return
        }
        view.showProgress()
        callServer(nextPageUrl!!)
    }


    override fun start() {
        reset()
    }

}
