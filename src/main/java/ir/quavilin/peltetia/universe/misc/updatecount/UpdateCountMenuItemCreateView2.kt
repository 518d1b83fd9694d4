/*
 * Callback that sets the given count on the menu item's view; a null menu item or count throws.
 */
package ir.quavilin.peltetia.universe.misc.updatecount

internal class UpdateCountMenuItemCreateView2(
        private val menuItem: UpdateCountMenuItem?
) : (Int) -> Unit by { integer: Int?
    ->
    menuItem!!
            .getItemView()
            .setCount(integer!!)
} {

}
