/*
 * Edit-profile screen built as a ListFragment of GlobalList. newInstance attaches the element
 * through TargetFragment.newInstance. open pushes that new fragment with NavigateCommand.
 */
package ir.quavilin.peltetia.universe.user.profile.edit

import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.peltetia.base.fragment.TargetFragment
import ir.quavilin.peltetia.common.fragment.NavigateCommand
import ir.quavilin.peltetia.common.fragment.TargetFragmentRequest
import ir.quavilin.peltetia.universe.global.list.GlobalList
import ir.quavilin.peltetia.universe.global.list.ListFragment

/**
 * The edit-profile page: the server's list of what the user can change (personal data, e-mail,
 * phone number, password), each row opening its own page.
 */
class EditProfileFragment : ListFragment<GlobalList>() {

    companion object {
        @JvmStatic
        fun newInstance(element: Element): EditProfileFragment {
            return TargetFragment.newInstance(EditProfileFragment(), element)
        }

        @JvmStatic
        fun open(element: Element) {
            // The tag comes from TargetFragmentRequest.getTag for the same element, so the element
            // must be a NetworkElement. Any other Element throws ClassCastException here.
            NavigateCommand(newInstance(element), TargetFragmentRequest.getTag(element as NetworkElement)).execute()
        }
    }
}
