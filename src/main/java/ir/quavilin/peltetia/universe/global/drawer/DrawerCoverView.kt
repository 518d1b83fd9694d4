/*
 * Fills a drawer header from a DrawerCover: child views are looked up once after inflation, and
 * bind sets the click target and cover image. For a logged-in user, bind then subscribes to title,
 * email and avatar updates through UpdateCenterUtil, tied to the hosting context's lifecycle. For
 * anyone else it shows a placeholder avatar and the account label. bind must come after
 * onFinishInflate.
 */
package ir.quavilin.peltetia.universe.global.drawer

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.peltetia.lib.universe.core.binder.Binder
import de.hdodenhof.circleimageview.CircleImageView
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.app.util.displayImage
import ir.quavilin.peltetia.common.ui.IaTargetClickListener
import ir.quavilin.peltetia.core.util.setTextEl
import ir.quavilin.peltetia.core.util.setTextVa
import ir.quavilin.peltetia.universe.global.common.image.UniverseImageView
import ir.quavilin.peltetia.universe.update_center.UpdateCenterUtil
import ir.quavilin.peltetia.universe.user.IaUser

class DrawerCoverView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs), Binder<DrawerCover> {

    /**
     * These stay null until onFinishInflate; bind reads several with !!, so calling it before
     * inflation finishes throws.
     */
    private var avatar: CircleImageView? = null
    private var cover: UniverseImageView? = null
    private var userName: TextView? = null
    private var userEmail: TextView? = null
    private var account: TextView? = null

    override fun view(): View = this

    override fun onFinishInflate() {
        super.onFinishInflate()

        avatar = findViewById(R.id.iv_sideNav_avatar)
        cover = findViewById(R.id.iv_sideNav_cover)
        userName = findViewById(R.id.tv_sideNav_userName)
        userEmail = findViewById(R.id.tv_sideNav_userEmail)
        account = findViewById(R.id.tv_sideNav_account)
    }

    override fun bind(sideCover: DrawerCover?) {

        // A null cover returns early, leaving the previous click listener, images and visibilities
        // in place.
        if (sideCover == null) {
            return
        }

        setOnClickListener(IaTargetClickListener(sideCover.target))
        cover!!.bind(sideCover.cover)

        if (IaUser.isLoggedIn()) {

            // The context must be a LifecycleOwner (such as the hosting activity), or this cast
            // throws.
            UpdateCenterUtil.observe((context as LifecycleOwner), sideCover.title, {
                userName?.setTextEl(it)
            })

            UpdateCenterUtil.observe(
                (context as LifecycleOwner),
                sideCover.email?.getElement()?.wrapper, {
                // The update is keyed on the email element's wrapper, but the text is re-read from
                // sideCover.email rather than from the emitted value.
                userEmail?.setTextVa(sideCover.email)
            })

            account!!.visibility = View.INVISIBLE
            userName!!.visibility = View.VISIBLE
            userEmail!!.visibility = View.VISIBLE

            UpdateCenterUtil.observe((context as LifecycleOwner), sideCover.avatar, {
                displayImage(
                    Urls.getUrl(it.getElement()?.text), avatar,
                    R.drawable.ic_profile_none
                )
            })
        } else {
            // When logged out no observers are registered, so the placeholder avatar is set
            // directly.
            avatar!!.setImageResource(R.drawable.ic_profile_none)
            account!!.visibility = View.VISIBLE
            userName!!.visibility = View.INVISIBLE
            userEmail!!.visibility = View.INVISIBLE
        }
    }
}
