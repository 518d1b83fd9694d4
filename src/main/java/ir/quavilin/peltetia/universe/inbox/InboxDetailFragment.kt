/*
 * Shows one inbox message in detail and lets a logged-in user delete it. When the view is created,
 * initViews binds the widgets and setData fills them. A DetailMessageTarget element fills them
 * directly; any other element triggers a POST request whose InboxMessageItem response is bound
 * later. Both paths store the id and iid fields, which the delete confirmation passes to
 * RemoveMessageOperation. Only on first creation is the content container hidden and then shown
 * with a circular reveal centred on the cover area.
 */
package ir.quavilin.peltetia.universe.inbox

import android.animation.Animator
import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.peltetia.lib.rtlizer.RtlButton
import com.peltetia.lib.rtlizer.RtlLinearLayout
import com.peltetia.lib.rtlizer.RtlTextView
import com.peltetia.lib.sword.Sword
import com.peltetia.lib.sword.callback.RequestBuilder
import com.peltetia.lib.sword.callback.SwordCallback
import com.peltetia.lib.toolbar.ToolbarItem
import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.element.common.NetworkElement

import de.hdodenhof.circleimageview.CircleImageView

import io.codetail.animation.ViewAnimationUtils

import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.app.util.displayImage
import ir.quavilin.peltetia.app.util.request.ErrorUtils
import ir.quavilin.peltetia.app.util.toast
import ir.quavilin.peltetia.base.fragment.TargetFragment
import ir.quavilin.peltetia.common.ui.FitImageView
import ir.quavilin.peltetia.common.ui.IaTargetClickListener
import ir.quavilin.peltetia.common.ui.UiConstants.dpToPx
import ir.quavilin.peltetia.core.dialog.MessageDialog
import ir.quavilin.peltetia.core.dialog.SimpleLoadingDialog
import ir.quavilin.peltetia.core.model.DeviceInfo
import ir.quavilin.peltetia.core.referral.invite.DetailMessageTarget
import ir.quavilin.peltetia.universe.user.IaUser
import ir.quavilin.peltetia.universe.user.profile.ProfileScrollView

import kotlin.math.pow
import kotlin.math.sqrt

import okhttp3.FormBody
import okhttp3.Request

class InboxDetailFragment : TargetFragment<NetworkElement>() {

    private var mainContainer: RtlLinearLayout? = null
    private var vCover: View? = null
    private var ivCover: FitImageView? = null
    private var iconImage: CircleImageView? = null
    private var title: RtlTextView? = null
    private var description: RtlTextView? = null
    private var removeMessage: RtlTextView? = null
    private var date: RtlTextView? = null
    private var btnButton: RtlButton? = null
    /**
     * Together with iid, this stays null until setData or the server response fills it, and both
     * are sent unchanged to RemoveMessageOperation.
     */
    private var id: String? = null
    private var iid: String? = null

    override val searchMenuItem: ToolbarItem?
        get() = null

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_inbox_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        setData()

        // The reveal plays only on first creation, so it does not replay on recreation.
        // prepareAnimation is skipped then, which leaves mainContainer visible.
        if (savedInstanceState == null) {
            startAnimation()
        }
    }

    private fun startAnimation() {
        prepareAnimation()
        revealCoverAnimation()
    }

    private fun setData() {
        // A DetailMessageTarget already carries all display data, so no request is made and the
        // views are filled synchronously from its properties.
        if (element() is DetailMessageTarget) {
            val sentMessage = element() as DetailMessageTarget
            id = sentMessage.id
            iid = sentMessage.subject
            title!!.text = sentMessage.imageUrl
            description!!.text = sentMessage.shareText
            date!!.text = sentMessage.footer

            displayImage(Urls.getUrl(sentMessage.link), iconImage)
            displayImage(Urls.getUrl(sentMessage.message), ivCover)

            // The action button is shown only when the target has a content element. That element
            // is cast to NetworkElement and opened through IaTargetClickListener on click.
            if (sentMessage.contentElement != null) {
                btnButton!!.visibility = View.VISIBLE
                val element = sentMessage.contentElement as NetworkElement
                btnButton!!.text = element.title
                btnButton!!.setOnClickListener(IaTargetClickListener(element))
            } else {
                btnButton!!.visibility = View.GONE
            }

        } else {
            // The request is asynchronous, so the button is hidden at once. bindItem may make it
            // visible again if the response contains a button.
            getDataFromServer()
            btnButton!!.visibility = View.GONE
        }

    }

    private fun initViews(view: View) {
        mainContainer = view.findViewById(R.id.main_container_detail_inbox)
        vCover = view.findViewById(R.id.v_cover_detail_inbox)
        ivCover = view.findViewById(R.id.iv_cover)
        iconImage = view.findViewById(R.id.im_image_icon_detail_inbox)
        title = view.findViewById(R.id.tv_title_detail_inbox)
        description = view.findViewById(R.id.tv_description_detail_inbox)
        removeMessage = view.findViewById(R.id.tv_remove_detail_inbox)
        date = view.findViewById(R.id.tv_date_detail_inbox)
        btnButton = view.findViewById(R.id.btn_button)
        removeMessage!!.setOnClickListener(removeClickListener)
        (view.findViewById<View>(R.id.sv_message_detail) as ProfileScrollView).bind(usableToolbarProvider)

        // Deleting needs a logged-in user, so the remove action is hidden for guests before any
        // data arrives.
        if (!IaUser.isLoggedIn())
            removeMessage!!.visibility = View.GONE
    }

    fun prepareAnimation() {
        // The software layer on vCover is set only below API 18. mainContainer is hidden so the
        // reveal can make it visible again.
        if (Build.VERSION.SDK_INT < 18)
            vCover!!.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        mainContainer!!.visibility = View.GONE
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    fun revealCoverAnimation() {
        val w = DeviceInfo.DisplayInfo.getInstance(context).smallestSide
        val h = dpToPx(300)
        mainContainer!!.visibility = View.VISIBLE
        // The radius reaches from the reveal centre (w/2, h) to the top corners, so the circle
        // covers the whole area. For example, w = 1080 and h = 900 give sqrt(540² + 900²) =
        // sqrt(1101600) ≈ 1049.57, truncated to 1049. w/2 is integer division, so w = 1081 also
        // gives 540.
        val r = sqrt((w / 2).toDouble().pow(2.0) + h.toDouble().pow(2.0)).toInt()
        val anim: Animator = ViewAnimationUtils.createCircularReveal(mainContainer!!, w / 2, h, 0f, r.toFloat())
        anim.duration = 300
        anim.start()
    }

    fun getDataFromServer() {
        // The form body has the single field "i", set to the element's id. It is built once,
        // outside the RequestBuilder, and reused by every request that builder produces. A null id
        // throws here, before any request.
        val body = FormBody.Builder().add("i", (element() as NetworkElement).id!!).build()
        Sword.fromRequestBuilder(object : RequestBuilder {
            override fun buildRequest(): Request {
                return Urls.newRequest((element() as NetworkElement).url)
                        .post(body)
                        .build()
            }
        }, InboxMessageItem::class.java, object : SwordCallback<InboxMessageItem> {
            override fun onSuccess(data: InboxMessageItem?) {
                // A null activity means the fragment is no longer attached, so the response is
                // dropped instead of touching released views.
                if (activity == null) return
                bindItem(data!!)
            }

            override fun onError(e: Exception) {
                if (activity == null) return
                // Without a loaded message there are no ids to delete, so the delete action is hidden.
                removeMessage!!.visibility = View.GONE
                context?.toast(ErrorUtils.getErrorMessage(e))
            }

            // Copies the server item into the same views and fields that setData uses for a
            // DetailMessageTarget, so deletion works the same for both sources.
            private fun bindItem(item: InboxMessageItem) {
                id = item.id
                iid = item.itemId
                title!!.text = item.title
                description!!.text = item.description
                date!!.text = item.code

                if (item.button != null) {
                    btnButton!!.visibility = View.VISIBLE
                    val element = item.button as NetworkElement
                    btnButton!!.text = element.title
                    btnButton!!.setOnClickListener(IaTargetClickListener(element))
                } else {
                    btnButton!!.visibility = View.GONE
                }
                // item.option and its icon must be non-null here; otherwise the !! operators throw
                // inside the success callback.
                displayImage(Urls.getUrl(item.option!!.id), iconImage)
                displayImage(Urls.getUrl(item.option!!.icon!!.url), ivCover)
            }
        }).build().execute()
    }

    override fun onBackPressed(): Boolean {
        Log.d(TAG, "onBackPressed: ")
        return super.onBackPressed()
    }

    /**
     * Opens a yes/no confirmation. Only the positive answer starts deletion; the negative answer
     * does nothing.
     */
    internal var removeClickListener = View.OnClickListener {
        val message = context!!.getString(R.string.sure_delete_this_message)
        val yesStr = context!!.getString(R.string.yes)
        val noStr = context!!.getString(R.string.no)

        MessageDialog.newInstance(this@InboxDetailFragment, message, yesStr, noStr)
                .setCallback(object : MessageDialog.Callback {
                    override fun onPositive() {
                        // The id and iid fields are read when the user confirms, not when the
                        // dialog opens. They are null if neither data path has filled them yet.
                        remove(id, iid)
                    }

                    override fun onNegative() {
                    }
                })
                .showInHost()
    }

    private fun remove(id: String?, iid: String?) {
        RemoveMessageOperation.start(id, iid, object : RemoveMessageOperation.RemoveCallback {
            override fun onSuccess() {
                // On success the screen closes first. Then, only for a DetailMessageTarget with a
                // listener, the listener is told to remove the item with the target's id, so the
                // list it came from can drop the row.
                activity!!.onBackPressed()
                if (element() is DetailMessageTarget) {
                    val target = element() as DetailMessageTarget
                    if (target.listener != null) target.listener!!.removeItem(target.id)
                }
            }

            override fun onError(message: String) {
                // Failures are reported through SimpleLoadingDialog under a fixed tag and leave
                // the screen open.
                SimpleLoadingDialog.showFailure("RemoveInboxMessageOperation", message)
            }
        })
    }

    companion object {
        var TAG = "InboxDetailFragment"
        /**
         * Creation goes through TargetFragment.newInstance, which receives meta. element() later
         * returns that element as a NetworkElement or a DetailMessageTarget.
         */
        fun newInstance(meta: Element): InboxDetailFragment {
            return TargetFragment.newInstance(InboxDetailFragment(), meta)
        }
    }
}
