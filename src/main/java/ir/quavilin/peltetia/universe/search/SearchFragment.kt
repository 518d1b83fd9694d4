/*
 * A search screen that shows a result list for a query and, while the user types, a dropdown of
 * query suggestions. Typing in the search field goes through a TextWatcher into a SearchDebouncer,
 * whose result listener fills a CardView of suggestions laid over the toolbar area. Picking a
 * suggestion, submitting, or speaking a query all end in changeQuery, which clears the list and
 * points the presenter at the element URL plus a q parameter. The shared enableTextChange flag
 * lets code set the field's text without starting a new suggestion lookup. Most views are created
 * in onContentViewCreated and used later through non-null assertions, so the other handlers depend
 * on it having run.
 */
package ir.quavilin.peltetia.universe.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.FrameLayout

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.SearchEvent
import com.peltetia.lib.search.SearchCompletionAdapter
import com.peltetia.lib.search.SearchCompletionAdapter.OnSuggestionSelectedListener
import com.peltetia.lib.search.SearchDebouncer
import com.peltetia.lib.search.SearchQuery
import com.peltetia.lib.search.SearchToolbar
import com.peltetia.lib.search.SearchToolbarHolder
import com.peltetia.lib.search.ServerQueryTask
import com.peltetia.lib.smartutils.CommonUtils
import com.peltetia.lib.toolbar.layout.ToolbarContainer
import com.peltetia.lib.toolbar.layout.ToolbarView
import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.element.common.NetworkElement

import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.base.AppConfig
import ir.quavilin.peltetia.base.fragment.TargetFragment
import ir.quavilin.peltetia.universe.global.list.GlobalList
import ir.quavilin.peltetia.universe.global.list.IListPresenter
import ir.quavilin.peltetia.universe.global.list.ListFragment
import ir.quavilin.peltetia.universe.global.list.parallax.RecyclerParallaxHelper

import okhttp3.HttpUrl

class SearchFragment : ListFragment<GlobalList>(),
        SearchToolbar.SearchToolbarListener {

    /**
     * Debouncer callback: results go straight into the suggestion dropdown, while errors are only
     * logged and leave the dropdown unchanged.
     */
    private val responseListener = object : ServerQueryTask.ResultListener {
        override fun onResults(response: List<SearchQuery>) {
            showSuggestions(response)
        }

        override fun onError(e: Exception) {
            Log.e("SearchFragment ", "onError: ", e)
        }
    }

    internal lateinit var recyclerView: RecyclerView

    /**
     * Cleared just before the field's text is set from a suggestion, so the watcher skips that
     * change. The watcher sets it back to true on the next change whose text differs from the last
     * one.
     */
    internal var enableTextChange = true

    internal lateinit var provider: SearchToolbarHolder

    internal lateinit var searchForQuery: SearchDebouncer

    private var etSearchSuggestion: EditText? = null
    private var adapterSuggestions: SearchCompletionAdapter? = null

    private var vgToolbars: ViewGroup? = null

    private var suggestContainer: CardView? = null

    // true while the suggestion list is visible
    private val isSuggestionHide: Boolean
        get() = suggestContainer!!.visibility == View.VISIBLE


    override fun makeParallaxHelper(): RecyclerParallaxHelper? {
        return null
    }

    /**
     * Handles the result for request code 9, which carries RecognizerIntent.EXTRA_RESULTS. The
     * first match is put into the search field and submitted through the toolbar as if the user
     * had typed it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 9) {
            if (resultCode == Activity.RESULT_OK) {
                val matches = data!!.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                System.err.println("matches voices: $matches")
                val s = matches[0]
                etSearchSuggestion!!.setText(s)
                provider.searchToolbar.submitSearch()
            }
        }
    }

    /**
     * When the target has a title, the title is used as the query. It is added to the target's URL
     * as a q parameter before the presenter is made, so the screen opens with that query's
     * results. Without a title the URL is used unchanged.
     */
    override fun newPresenter(target: NetworkElement): IListPresenter<*> {
        if (target.title != null) {
            //title is query
            val parse = HttpUrl.parse(target.url)!!
            val url = parse.newBuilder().addQueryParameter("q", target.title).build()
            return super.newPresenter(target.toBuilder().setUrl(url.toString()).build() as NetworkElement)
        }
        return super.newPresenter(target)
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        vgToolbars = this.view!!.findViewById(R.id.vg_toolbars)
        searchForQuery = SearchDebouncer(activity, AppConfig.getSearchParam(), responseListener)
        etSearchSuggestion = this.view!!.findViewById(R.id.et_search)
        getSearchSuggestions()
        // The suggestion CardView is built here in code and added to the toolbar container, so it
        // sits above the list.
        suggestContainer = CardView(activity!!)
        recyclerView = RecyclerView(activity!!)
        suggestContainer!!.addView(recyclerView)
        vgToolbars!!.addView(suggestContainer)
        val lparams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        recyclerView.layoutParams = lparams
        // Runs once: it removes itself before the first draw. If a toolbar provider is available,
        // its mode is used as the top margin of the suggestion card.
        suggestContainer!!.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                suggestContainer!!.viewTreeObserver.removeOnPreDrawListener(this)
                val usableToolbarProvider = usableToolbarProvider
                if (usableToolbarProvider != null) {
                    layoutParams.setMargins(0, usableToolbarProvider.mode, 0, 0)
                    suggestContainer!!.layoutParams = layoutParams
                }
                return true
            }
        })
        // Picking a suggestion loads its results at once. The flag is cleared first so that the
        // following setText does not send the same text back to the debouncer. The cursor is then
        // moved to the end of the text.
        val suggestionListener = object : OnSuggestionSelectedListener {
            override fun onSuggestionSelected(item: SearchQuery) {
                this@SearchFragment.enableTextChange = false

                val s = item.text
                changeQuery(s)
                etSearchSuggestion!!.setText(item.text)
                etSearchSuggestion!!.setSelection(item.text.length)
                hideSuggestions()
            }
        }
        adapterSuggestions = SearchCompletionAdapter(suggestionListener)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapterSuggestions
        recyclerView.itemAnimator = null
        recyclerView.isClickable = true
        // The dropdown starts hidden until the first suggestions arrive.
        hideSuggestions()
    }

    private fun getSearchSuggestions() {
        etSearchSuggestion!!.addTextChangedListener(object : TextWatcher {
            // Starts from the field's current text, so a change event that leaves the text the
            // same is ignored.
            private var lastText = etSearchSuggestion!!.text.toString()

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (lastText == s.toString()) return
                if (!this@SearchFragment.enableTextChange) {
                    this@SearchFragment.enableTextChange = true
                } else {
                    // Each real edit goes to the debouncer, even a single character. Only queries
                    // longer than one character are logged as search events: "a" is not logged,
                    // "ab" is.
                    searchForQuery.onQueryChanged(s.toString(), 0)
                    if (s.length > 1) {
                        Answers.getInstance().logSearch(SearchEvent()
                                .putQuery(s.toString()))
                    }
                }

                // Updated in both branches, so a skipped programmatic change still becomes the
                // baseline for the next comparison.
                lastText = s.toString()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * While suggestions are shown, the toolbar container is made clickable so that a tap on it
     * closes the dropdown. hideSuggestions undoes both of these steps.
     */
    private fun showSuggestions(response: List<SearchQuery>) {
        suggestContainer!!.visibility = View.VISIBLE
        adapterSuggestions!!.setItems(response, true)
        vgToolbars!!.setOnClickListener { hideSuggestions() }
        vgToolbars!!.isClickable = true
    }

    private fun hideSuggestions() {
        suggestContainer!!.visibility = View.GONE
        vgToolbars!!.setOnClickListener(null)
        vgToolbars!!.isClickable = false
    }

    /**
     * Back closes an open dropdown and reports it as handled. Only when the dropdown is closed
     * does back go on to the base class.
     */
    override fun onBackPressed(): Boolean {
        if (isSuggestionHide) {
            hideSuggestions()
            return true
        }
        return super.onBackPressed()
    }

    override fun provideToolbar(inflater: LayoutInflater, container: ViewGroup): ToolbarContainer? {
        val view = inflater.inflate(R.layout.search_toolbar_wrapper, container, false)
        resources.getDimensionPixelSize(R.dimen.actionBarSizePelteTia)
        // Keeps the holder in the lateinit provider. onActivityResult and the voice flow later
        // reach the toolbar through it.
        provider = SearchToolbarHolder(view, this)
        val toolbar = provider.searchToolbar
        toolbar.addClickListener(this as SearchToolbar.SearchToolbarListener)
        toolbar.searchInput.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                CommonUtils.hideKeyboard(context!!, view as EditText)
            }
        }


        // Puts the current element's title into the search box as its starting text.
        val element = currentElement as NetworkElement
        toolbar.setSearchText(element.title)
        val bundle = arguments
        if (bundle != null) {
            // The flag defaults to true when missing. When it is false, the search input gets
            // focus.
            val canCallServer = bundle.getBoolean("CAN_CALL_SERVER", true)
            if (!canCallServer) {
                val toolbar = provider.searchToolbar
                toolbar.searchInput?.requestFocus()
            }
        }
        return provider
    }

    /**
     * Builds the new URL from the current element's URL each time by appending q. It empties the
     * adapter before loading, so old results do not mix with the new ones.
     */
    private fun changeQuery(query: String) {
        val element = currentElement as NetworkElement
        val parse = HttpUrl.parse(element.url)!!
        val newUrl = parse.newBuilder().addQueryParameter("q", query).build()
        listAdapter.clear()
        val presenter = getPresenter()
        presenter.loadUrl(newUrl.toString())
        presenter.load()
    }

    /**
     * Stops any pending debounced lookup first, so a late suggestion result cannot reopen the
     * dropdown over the results being loaded.
     */
    override fun onSearchSubmitted(query: String) {
        searchForQuery.cancelSearch()
        hideSuggestions()
        changeQuery(query)
    }

    override fun onSearchTextChanged2(newQuery: String, change: Int) {

    }

    /**
     * Closing search is handled like a tap on the toolbar indicator, passing the fragment's root
     * view.
     */
    override fun onSearchClosed() {
        val listener = ToolbarIndicatorClickListener()
        listener.onClick(view!!)
    }

    override fun addMenuItems(toolbar: ToolbarView) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the debouncer created in onContentViewCreated when the views are torn down.
        searchForQuery.cancelSearch()
    }

    companion object {

        /**
         * Builds the fragment through TargetFragment.newInstance with the given element. The
         * element later becomes currentElement, which supplies the title and URL.
         */
        fun newInstance(meta: Element): SearchFragment {
            return TargetFragment.newInstance(SearchFragment(), meta) as SearchFragment
        }
    }

}
