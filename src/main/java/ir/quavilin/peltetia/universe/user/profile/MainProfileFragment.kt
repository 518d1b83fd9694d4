/*
 * Shows a user profile as a list driven by a ProfilePresenter built from the element's URL, with a
 * collapsing header of avatar, cover and a toolbar taken from the layout. onContentViewCreated
 * finds the header views and builds the toolbar with back navigation, title and a log-out item.
 * bind then fills the header from a UserProfile, adds an invite item once, and starts the tour
 * when the cover image finishes loading or fails. Toolbar clicks reach onItemClick, where log-out
 * opens a dialog that decides whether the saved token and stored user are kept before the logout
 * operation returns to a login fragment.
 */
package ir.quavilin.peltetia.universe.user.profile

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.support.design.widget.AppBarLayout
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.view.ViewCompat
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.afollestad.materialdialogs.MaterialDialog
import com.peltetia.lib.rtlizer.util.RtlizerFontManager
import com.peltetia.lib.smartutils.AppStorage
import com.peltetia.lib.smartutils.BundleUtils
import com.peltetia.lib.sword.config.SwordConfig
import com.peltetia.lib.toolbar.layout.ToolbarContainer
import com.peltetia.lib.universe.core.element.common.NetworkElement
import de.hdodenhof.circleimageview.CircleImageView
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.app.util.displayImage
import ir.quavilin.peltetia.common.CommonUtils
import ir.quavilin.peltetia.common.fragment.TargetFragmentRequest
import ir.quavilin.peltetia.common.ui.IaTargetClickListener
import ir.quavilin.peltetia.universe.MenuItemIcon
import ir.quavilin.peltetia.universe.global.common.image.UniverseImageView
import ir.quavilin.peltetia.universe.global.list.IListPresenter
import ir.quavilin.peltetia.universe.global.list.ListFragment
import ir.quavilin.peltetia.universe.global.list.tour.ListTourView
import ir.quavilin.peltetia.universe.global.list.tour.TourView
import ir.quavilin.peltetia.universe.models.TextElement
import ir.quavilin.peltetia.universe.update_center.UpdateCenterUtil
import ir.quavilin.peltetia.universe.user.IaUser
import ir.quavilin.peltetia.universe.user.login.LoginFragment
import ir.quavilin.peltetia.universe.user.setpassword.LogoutOperation
import ir.quavilin.android.iranapp.R
import java.util.ArrayList

open class MainProfileFragment : ListFragment<UserProfile>() {
    /**
     * Filled only by bind, with the invite item, and only while the SHOWED_LOCAL_TOUR preference
     * is still unset.
     */
    override val localTours = ArrayList<TourView>()
    private var ivAvatar: CircleImageView? = null
    private var ivCapture: View? = null
    private var ivCover: UniverseImageView? = null
    private var inviteFriendsTarget: InviteFriendsTarget? = null
    private var appbarLayout: AppBarLayout? = null
    private var profileToolbarProvider: ToolbarContainer? = null

    override fun newPresenter(target: NetworkElement): IListPresenter<*> {
        return ProfilePresenter(target.url)
    }

    /**
     * The cast relies on newPresenter having created the presenter and throws ClassCastException
     * for any other type.
     */
    override fun getPresenter(): ProfilePresenter {
        return super.getPresenter() as ProfilePresenter
    }

    override fun onResume() {
        super.onResume()
        // Every resume sends the list back to its first item; this throws if the recycler view is
        // null at that point.
        getRecyclerView()!!.scrollToPosition(0)
    }

    override fun onContentViewCreated(view: View, savedInstanceState: Bundle?) {
        // The explicit super<ListFragment> picks ListFragment's implementation by name.
        super<ListFragment>.onContentViewCreated(view, savedInstanceState)

        ivAvatar = view.findViewById<CircleImageView>(R.id.iv_avatar)
        ivCapture = view.findViewById(R.id.iv_capture)
        ivCover = view.findViewById<UniverseImageView>(R.id.iv_cover)
        appbarLayout = view.findViewById<AppBarLayout>(R.id.appbarLayout)
        ivCapture?.let {
            // Converts 5dp to pixels for the screen density, for example 10px at density 2.0.
            val dp5 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics);
            ViewCompat.setElevation(it, dp5)
        }

        // provideToolbar returns null, so the only toolbar is the one wrapped here from the
        // layout's own fl_toolbarWrapper.
        profileToolbarProvider = ToolbarContainer(view.findViewById(R.id.fl_toolbarWrapper))

        with(profileToolbarProvider!!) {
            toolbar.setBackNavigation(true)
            // The bound element must be a NetworkElement with a non-null title, or the cast or !!
            // throws.
            toolbar.setTitle((element as NetworkElement).title!!)
            toolbar.titleView!!.setTextColor(Color.WHITE)

            toolbar.setNavigationClickListener(View.OnClickListener { activity!!.onBackPressed() })
            // Registering the fragment itself routes toolbar item clicks to onItemClick.
            toolbar.addClickListener(this@MainProfileFragment)
            toolbar.addItem(MenuItemIcon(activity!!, R.drawable.ic_logout, R.string.logout, R.id.logout))
        }


    }

    /**
     * A null user returns before any view or field is touched; otherwise inviteFriendsTarget is
     * replaced on every bind, even with null.
     */
    override fun bind(user: UserProfile?) {

        if (user == null) {
            return
        }

        inviteFriendsTarget = user.inviteFriendsTarget

        super.bind(user)

        ivAvatar!!.setOnClickListener(IaTargetClickListener(user.avatar!!.target))


        if (inviteFriendsTarget != null) {
            // bind can run more than once, for example after reloadProfile, so the id check keeps
            // the invite item from being added twice.
            if (!wasAddedToolbarItem(R.id.inviteUsers)) {
                val addFriendTourMenuItemIcon = MenuItemIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_invite, null)!!,
                        getString(R.string.invite_friend), R.id.inviteUsers,
                        inviteFriendsTarget!!.tde!!,
                        inviteFriendsTarget!!.id!!)

                // The item is queued for the tour only when the flag is unset and the target's
                // flags contain tourFlag. The flag is then stored, so later binds and later
                // fragments never queue it again.
                if (!AppStorage.getPreferences(activity).getBoolean(SHOWED_LOCAL_TOUR, false)) {
                    if (inviteFriendsTarget!!.flags.contains2(ListTourView.tourFlag)) {
                        localTours.add(addFriendTourMenuItemIcon)
                        AppStorage.getEditor(activity).putBoolean(SHOWED_LOCAL_TOUR, true).apply()
                    }
                }

                // The invite item is added whether or not it was queued for the tour.
                profileToolbarProvider!!.toolbar.addItem(addFriendTourMenuItemIcon)
            }
        }


        // Redraws the avatar whenever the observed user changes, reading the URL from its element.
        // That element must be a TextElement.Basic with non-null text, and ic_profile_none is the
        // placeholder.
        UpdateCenterUtil.observe(this, user.avatar!!.user, {
            displayImage(Urls.getUrl((user.avatar!!.user.element as TextElement.Basic).text!!), ivAvatar, R.drawable.ic_profile_none)
        })

        with(ivCover!!) {
            setDimension(user.cover!!.dimension)

            // Layout params are changed only when both returned sizes are positive; a null result
            // or a zero side keeps the current size.
            var bestSize = calculateDimensions(width, height)
            if (bestSize != null && bestSize[0] > 0 && bestSize[1] > 0) {
                layoutParams.width = bestSize[0]
                layoutParams.height = bestSize[1]
            }

            // Both callbacks do the same work, so the avatar and capture view appear and the tour
            // starts whether or not the cover loads.
            setImageLoadListener(object : com.squareup.picasso.Callback {
                override fun onError(e: Exception) {
                    startTour(user.title)
                    ivAvatar!!.visibility = View.VISIBLE
                    ivCapture!!.visibility = View.VISIBLE
                }

                override fun onSuccess() {
                    startTour(user.title)
                    ivAvatar!!.visibility = View.VISIBLE
                    ivCapture!!.visibility = View.VISIBLE
                }
            })

            // The listener is set before setImage, so it is already attached when the load starts.
            setImage(user.cover)
        }


    }

    // Shows the tour once the list is about to be drawn for the first time.
    fun startTour(tourId: String?) {
        getRecyclerView()?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself first, so each startTour call shows the tour at most
                // once. Returning false skips that one draw pass.
                getRecyclerView()!!.viewTreeObserver.removeOnPreDrawListener(this)
                showTour(tourId)
                return false
            }
        })
    }

    fun wasAddedToolbarItem(action: Int): Boolean {
        // Scans the toolbar items by id; it returns false when the toolbar or its menu items are
        // still null.
        profileToolbarProvider?.toolbar?.menuItems?.forEach {
            if (it.id == action)
                return true
        }
        return false
    }


    /**
     * The invite item opens its target only when one was bound, the log-out item asks whether to
     * save the user's info and then logs out; the click is always passed on to the parent as well.
     */
    override fun onItemClick(view: View, action: Int): Boolean {
        // Both ids are checked on their own; the log-out branch forces a non-null activity.
        if (view.id == R.id.inviteUsers) {
            if (inviteFriendsTarget != null) {
                IaTargetClickListener.handleTarget(view.getContext(), inviteFriendsTarget)
            }
        }
        if (view.id == R.id.logout) {
            showSaveUserInfoDialog(activity!!)
        }

        return super.onItemClick(view, action);
    }

    override fun scrollTo(itemIndex: Int) {
        Log.d(TAG, "scrollTo() called with: itemIndex = [$itemIndex]")
        super.scrollTo(itemIndex)
        // After the parent's scroll, the item is placed again using the toolbar container's mode
        // as the pixel offset, then the app bar collapses with animation.
        val lm = getRecyclerView()!!.layoutManager as LinearLayoutManager
        lm.scrollToPositionWithOffset(itemIndex, profileToolbarProvider!!.mode)
        appbarLayout!!.setExpanded(false, true)
    }

    fun reloadProfile() {
        // Asks the presenter to reload; the new data comes back through bind, which skips the
        // invite item if it is already there.
        getPresenter().reload()
    }

    fun removeViews() {
        // Clears only the adapter's items; the header views and toolbar items stay as they are.
        listAdapter.clear()
    }

    override fun provideToolbar(inflater: LayoutInflater, container: ViewGroup): ToolbarContainer? {
        return null
    }

    companion object {
        @JvmField
        val SHOWED_LOCAL_TOUR = "showedLocalTours"
        var TAG = "ProfileFragment"

        internal fun logoutOperation(context: Context) {
            // In the logout callback, a toast is shown, the current screen is popped with
            // onBackPressed, and the login fragment is opened. The login target is passed both as
            // the request element and as the "ExtraData" parcelable. The context must be an
            // Activity, and the target must be both a NetworkElement and a Parcelable, or a cast
            // throws.
            LogoutOperation.logout {
                CommonUtils.makeToastFromResId(context, R.string.loggedOut).show()
                val arg = LoginFragment.loginTarget()
                (context as Activity).onBackPressed()
                val request = TargetFragmentRequest(arg as NetworkElement)
                BundleUtils.getOrCreateArguments(request.fragment).putParcelable("ExtraData", arg as Parcelable)
                request.execute()
            }
        }

        private fun saveUserInfo() {
            // Copies the current access token into "SAVED_ACCESS_TOKEN" with an asynchronous
            // apply, writing null if none is stored. It then copies the stored user under
            // savedUserKey with a synchronous commit.
            val accessToken = AppContext.instance().getSharedPreferences("AccessController", Context.MODE_PRIVATE)
                    .getString("ACCESS_TOKEN", null)
            AppStorage.getEditor(AppContext.instance())
                    .putString("SAVED_ACCESS_TOKEN", accessToken)
                    .apply()
            AppStorage.getEditor(AppContext.instance())
                    .putString(LoginFragment.savedUserKey(),
                            AppStorage.getPreferences(AppContext.instance()).getString(IaUser.storageKey(), null))
                    .commit()
        }

        fun showSaveUserInfoDialog(context: Context) {
            val builder = MaterialDialog.Builder(context)
            // A cancelable dialog can be dismissed without either button, and then nothing is
            // saved and no logout happens.
            builder.cancelable(true)
            builder.positiveColor(-12627531)
            builder.negativeColor(0xFF888888.toInt())
            builder.content(R.string.are_sure_to_save_your_info)
            builder.positiveText(R.string.ok)
            builder.negativeText(R.string.cancel)

            val font = RtlizerFontManager.getInstance().defaultSpec.typeface
            // The same typeface is used for both the medium and the regular text.
            builder.typeface(font, font)

            builder.onPositive { dialog, which ->
                saveUserInfo()
                logoutOperation(context)
            }

            builder.onNegative { dialog, which ->
                AppStorage.getEditor(AppContext.instance()).putString("SAVED_ACCESS_TOKEN", "").apply()
                logoutOperation(context)
            }

            builder.build().show()
        }
    }

    override val layout: Int
        get() = R.layout.fragment_profile_u
}
