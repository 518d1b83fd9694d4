/*
 * Runs a guided tour over a RecyclerView with FancyShowcase overlays in two phases: any local tour
 * views first, then each group of adapter positions in tourItems in order. show picks the current
 * step and hands it to the RunShow runnable, which builds a showcase queue and shows it. The
 * queue's completion listener calls nextTourItemIndex, which advances tourItemIndex and calls show
 * again until the groups run out, then finish reports to the TourCallback. ListTourView and
 * RunShow hold the same localTours list, and RunShow clears it after one run, so later show calls
 * take the tourItems path.
 */
package ir.quavilin.peltetia.universe.global.list.tour

import android.app.Activity
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.peltetia.lib.fancyshowcase.FancyShowcase
import com.peltetia.lib.fancyshowcase.FancyShowcaseQueue
import com.peltetia.lib.fancyshowcase.FocusShape
import com.peltetia.lib.fancyshowcase.OnCompleteListener
import com.peltetia.lib.universe.core.misc.flag.Flag
import ir.quavilin.peltetia.common.CommonUtils

class ListTourView{

    companion object {
        var TAG = "ListTourView"
            get() = field

        @JvmStatic
        @get:JvmName("getTourFlagForCompanion")
        val tourFlag = Flag.of("tourElement")
    }

    /**
     * Each inner list is one tour step: the adapter positions whose TourViewsProvider rows are
     * shown together, as one showcase when the list holds more than one position.
     */
    val tourItems: List<List<Int>>
    val localTours: ArrayList<TourView>?
    private var tourItemIndex = 0
    private var itemIndex: List<Int> = ArrayList()
    val recyclerView: RecyclerView
    val onComplete: TourCallback?
    val activity: Activity
    private val runShow: RunShow

    constructor(activity: Activity, frameLay: ViewGroup, localTours: ArrayList<TourView>?, tourItems: List<List<Int>>, recyclerView: RecyclerView, onComplete: TourCallback?) {
        this.runShow = RunShow(activity, frameLay, recyclerView, object : OnCompleteListener {
            override fun onComplete() {
                nextTourItemIndex()
            }
        }, localTours)
        this.activity = activity
        this.localTours = localTours
        this.tourItems = tourItems
        this.recyclerView = recyclerView
        this.onComplete = onComplete
    }


    fun show(): Boolean {

        // Determines the tour items to show

        if (!CommonUtils.isNullOrEmpty(localTours)) {
            // If input source for localTourViews is valid

            tourItemIndex = -1
            // The -1 set just above marks the local phase. nextTourItemIndex never finishes on -1
            // and increments it to 0, so the first group follows the local tours, and run empties
            // localTours so that next show call falls through to tourItems.
            runShow.showLocalTours = true
            runShow.run()

        } else {
            // If input source of localTourViews is invalid

            if (CommonUtils.isNullOrEmpty(tourItems)) {
                // This also ends the tour when local tours ran and tourItems is empty, because the
                // index has become 0.
                finish()
                return false
            } else {
                itemIndex = tourItems.get(tourItemIndex)

                runShow.itemIndex = itemIndex

                // A step shows at once when all its tour ids were shown before or its first
                // position is already fully on screen. Otherwise the callback gets the group's
                // last position and the showcase runs one second later; for example, group [7, 8]
                // with last fully visible row 5 reports 8 and waits.
                if (isShowedBefore(itemIndex) || itemIndex.get(0) <= lastCompleteVisibleItem)
                    runShow.run()
                else {
                    if (onComplete != null) onComplete!!.onTourStep(itemIndex.get(itemIndex.size - 1))
                    Handler().postDelayed(runShow, 1000)
                }
            }
        }

        return true
    }


    /**
     * Throws IllegalArgumentException when the layout manager or the view at a position is missing.
     *
     * @return index of last item that is completely visible in screen. actually
     * last visible index is returned if that item is first item in list and it is not completely visible
     */
    val lastCompleteVisibleItem: Int
        get() {
            // Walks back from the last completely visible position until a row's screen bottom
            // (top y plus height) fits above the root view's bottom, since a row can be complete
            // inside the RecyclerView yet extend past the root view.
            var lastCompleteVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
            if (lastCompleteVisibleItem == RecyclerView.NO_POSITION)
                return (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val location = IntArray(2)
            var lastCompleteVisibleChild: View

            do {
                val layoutManager = recyclerView.layoutManager ?: throw IllegalArgumentException("recyclerView.layoutManager it null")
                lastCompleteVisibleChild = layoutManager.findViewByPosition(lastCompleteVisibleItem) ?: throw IllegalArgumentException("layoutManager.findViewByPosition returned null object")
                lastCompleteVisibleChild.getLocationOnScreen(location)
                lastCompleteVisibleItem--
            } while (location[1] + lastCompleteVisibleChild.height > recyclerView.rootView.bottom && lastCompleteVisibleItem > 0)
            // The loop decrements once past the row it last measured, so this restores that
            // position unless the walk reached 0 with the row still overflowing. Starting at 5
            // with row 5 overflowing and row 4 fitting, the loop stops at 3 and this returns 4;
            // starting at 1 with row 1 overflowing returns 0 without measuring row 0.
            if (location[1] + lastCompleteVisibleChild.height <= recyclerView.rootView.bottom || lastCompleteVisibleItem != 0)
                lastCompleteVisibleItem++
            Log.d(TAG, "show: recyclerViewRootBottom=" + recyclerView.rootView.bottom +
                    " lastVisibleBottom=" + location[1] +
                    " lastCompleteVisibleItem=" + lastCompleteVisibleItem)
            return lastCompleteVisibleItem
        }

    /**
     * Checks only the group's first position and returns false when that row is not laid out or
     * any of its tour ids has not been shown yet. It returns true with no layout manager or no
     * tour views, and the cast throws if the row's view is not a TourViewsProvider.
     */
    private fun isShowedBefore(itemIndexes: List<Int>): Boolean {
        val localIndex = itemIndexes[0]
        val provider: TourViewsProvider
        val layManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
        if (layManager != null) {
            val view = layManager.findViewByPosition(localIndex)
            if (view == null) return false
            provider = view as TourViewsProvider
            for (viewInfo in provider.tourViews) {
                if (!FancyShowcase.isShownBefore(activity, viewInfo.tourId()))
                    return false
            }
        }
        return true
    }

    private fun nextTourItemIndex() {
        // With groups 0..2 the tour finishes once index 2 completes.
        if (tourItemIndex != -1 && tourItemIndex >= tourItems.size - 1)
            finish()
        else {
            tourItemIndex++
            show()
        }
    }

    private fun finish() {
        if (onComplete != null)
            onComplete!!.onTourFinished()
    }


    /**
     * It is a Runnable so show can run it directly or post it to a Handler; ListTourView sets
     * itemIndex and showLocalTours before each run, and they decide which queue is built.
     */
    private class RunShow internal constructor(private val activity: Activity, private val frameView: ViewGroup,
                                               private val recyclerView: RecyclerView,
                                               private val completeListener: OnCompleteListener, private val localTours: ArrayList<TourView>?) : Runnable {
        var itemIndex: List<Int> = ArrayList()
        var showLocalTours: Boolean = false

        override fun run() {
            val showCases: FancyShowcaseQueue

            if (showLocalTours)
                showCases = createShowCases(localTours)
            else if (itemIndex.size == 1) {
                //This means just one item is here to be shown, so we should retrieve data
                //from that specific view and not something else
                val layoutManger = recyclerView.layoutManager
                        ?: throw IllegalArgumentException("recyclerView.layoutManager it null at RunShow")
                val provider = layoutManger.findViewByPosition(itemIndex.get(0)) as TourViewsProvider

                Log.d(TAG, "run: itemIndex=$itemIndex")
                if (!CommonUtils.isNullOrEmpty(provider.tourViews)) {
                    showCases = createShowCases(provider.tourViews)
                } else {
                    showCases = createShowCases(provider.tourViews)
                }
            } else
                showCases = createShowCasesForGroup(itemIndex)

            // Clearing the shared list uses up the local tours, and resetting the flag makes every
            // later run build from itemIndex.
            if (localTours != null)
                localTours.clear()
            showLocalTours = false
            showCases.setOnComplete(completeListener)
            showCases.show()
        }

        private fun createShowCasesForGroup(itemIndex: List<Int>): FancyShowcaseQueue {
            val showCases = FancyShowcaseQueue()
            val tempViews = ArrayList<View>()
            var id = ""
            var description = ""
            for (localItemIndex in itemIndex) {
                val layoutManger: RecyclerView.LayoutManager? = recyclerView.layoutManager
                if (layoutManger != null) {
                    val provider = layoutManger.findViewByPosition(localItemIndex) as TourViewsProvider
                    // retrieve provider item at itemIndex
                    val tvi = provider.tourViews
                    // get list of views with description and id's

                    for ((i, info) in tvi.withIndex()) {
                        info.tourView()?.let { tempViews.add(it) } // put local view in temp view list

                        // All rows' views go into one multi-focus showcase, but each provider's
                        // first entry overwrites id and description, so the last position in the
                        // group supplies them; for [3, 4] they come from row 4. A null id or
                        // description becomes an empty string.
                        if (i == 0) {
                            // The ID and description of the first item is taken as parameter for all

                            id = info.tourId() ?: ""
                            description = info.tourDescription() ?: ""
                        }
                    }
                }
            }

            showCases.add(createBuilder()
                    .setFocusViews(tempViews)
                    .setContent(description).setId(id).build())

            return showCases
        }

        /**
         * Builds one showcase per tour view in list order; a null list yields an empty queue.
         */
        private fun createShowCases(tourViews: List<TourView>?): FancyShowcaseQueue {
            val showCases = FancyShowcaseQueue()

            if (tourViews != null) {

                for (localView in tourViews) {
                    showCases.add(
                            createBuilder()
                                    .setFocus(localView.tourView())
                                    .setContent(localView.tourDescription())
                                    .setId(localView.tourId())
                                    .build())
                }
            }
            return showCases
        }

        /**
         * Every showcase is drawn inside frameView with a rounded-rectangle focus of radius 90.
         */
        private fun createBuilder(): FancyShowcase.Builder {
            return FancyShowcase.Builder(activity)
                    .setParent(frameView)
                    .setFocusShape(FocusShape.ROUNDED_RECTANGLE)
                    .setFocusRadius(90)
                    .setFitSystemWindows(true)
        }
    }
}
