/*
 * Builds a toolbar icon that a tour can also point at. getView inflates a fresh ImageView, gives
 * it the stored drawable, uses the action number as the view id, and wires a long click to a
 * TitleElement built from the title. The inflated view is kept so tourView can return it later;
 * before the first getView call tourView returns null.
 */
package ir.quavilin.peltetia.universe

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.res.ResourcesCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.peltetia.lib.toolbar.ToolbarItem
import com.peltetia.lib.universe.core.element.common.TitleElement
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.universe.global.list.tour.TourView

class MenuItemIcon : ToolbarItem, TourView {
    private var view: ImageView? = null
    private var drawable: Drawable? = null
    /**
     * Returned by getId and also set as the view's id, so both ids always agree.
     */
    private var action: Int = 0
    private var title: String? = null

    private var tourDescription: String? = null
    private var tourId: String? = null

    override fun getView(container: ViewGroup): View {
        // Each call inflates a new view and overwrites the previous reference, so tourView only
        // ever returns the latest one.
        view = LayoutInflater.from(container.context).inflate(R.layout.menu_item_icon, container, false) as ImageView

        view?.setImageDrawable(drawable)
        view?.id = action

        val title = TitleElement.builder().setTitleText(title!!).setAtom(UniverseAtoms.commentRow).build() as TitleElement

        tourView()?.setOnLongClickListener(ElementLongClickTarget(title))

        return tourView() ?: throw IllegalArgumentException("view in MenuItemIcon.createView is null")
    }

    override fun getId(): Int {
        return action
    }

    override fun tourView(): View? {
        return view
    }


    /**
     * Accepts a null drawable because the resource-id constructor below passes through the
     * possibly-null result of ResourcesCompat.getDrawable. The tour fields stay null here.
     */
    constructor(drawable: Drawable?, title: String, action: Int) {
        this.drawable = drawable
        this.action = action
        this.title = title
    }

    constructor(drawable: Drawable, title: String, action: Int, tourDescription: String, id: String) {
        this.drawable = drawable
        this.action = action
        this.title = title

        this.tourDescription = tourDescription
        this.tourId = id
    }

    constructor(context: Context, drawableId: Int, titleId: Int, action: Int) :
            this(ResourcesCompat.getDrawable(context.resources, drawableId, null), context.getString(titleId), action)

    companion object {

        var TAG = "MenuItemIcon"
    }

    override fun tourDescription(): String? {
        return tourDescription
    }

    override fun tourId(): String? {
        return tourId
    }
}
