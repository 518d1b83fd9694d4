/*
 * Shows one inbox message as a card and handles its tap and delete actions. bind copies the item's
 * id, texts and option URLs into fields and views, and the click listeners read them later, so
 * bind must run before any click. A tap asks MessageTargetOperation for the message's target. On
 * success it saves the element, marks the item updated, then opens a detail screen or hands the
 * target to the generic handler. Delete asks for confirmation, runs RemoveMessageOperation and
 * tells the item's remover to drop it from the list.
 */
package ir.quavilin.peltetia.universe.inbox

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.peltetia.lib.rtlizer.RtlTextView
import com.peltetia.lib.universe.core.binder.Binder
import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.element.common.NetworkElement
import de.hdodenhof.circleimageview.CircleImageView
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.app.util.displayImage
import ir.quavilin.peltetia.common.fragment.TargetFragmentRequest
import ir.quavilin.peltetia.common.ui.IaTargetClickListener
import ir.quavilin.peltetia.core.dialog.MessageDialog
import ir.quavilin.peltetia.core.dialog.SimpleLoadingDialog
import ir.quavilin.peltetia.core.referral.invite.DetailMessageTarget
import ir.quavilin.peltetia.universe.UniverseAtoms
import ir.quavilin.peltetia.universe.global.common.image.Image
import ir.quavilin.peltetia.universe.global.common.image.UniverseImageView
import ir.quavilin.peltetia.universe.update_center.UpdateCenterUtil
import ir.quavilin.peltetia.universe.user.IaUser

/**
 * Acts as its own Binder view. Child views are found in onFinishInflate, so the layout it is
 * inflated from must contain every referenced id.
 */
class InboxMessageItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), Binder<InboxMessageItem> {

    private var coverImage: UniverseImageView? = null
    private var iconImage: CircleImageView? = null
    private var title: RtlTextView? = null
    private var description: RtlTextView? = null
    private var more: RtlTextView? = null
    private var date: RtlTextView? = null
    private var removeMessage: RtlTextView? = null
    private var inboxCardView: CardView? = null

    private var darkLayer: View? = null
    private var darkLayerIcon: CircleImageView? = null

    /**
     * Cached by bind and read later by the click and remove callbacks; they stay null until the
     * first bind.
     */
    private var iconUrl: String? = null
    private var coverUrl: String? = null
    private var messageId: String? = null
    private var messageItem: InboxMessageItem? = null

    /**
     * Only the positive answer removes, using the id cached by bind and the bound item's itemId,
     * so confirming before any bind throws.
     */
    internal var removeClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            MessageDialog.newInstance(context, context.getString(R.string.sure_delete_this_message), context.getString(R.string.yes), context.getString(R.string.no)).setCallback(object : MessageDialog.Callback {
                override fun onPositive() {
                    remove(messageId, messageItem!!.itemId)
                }

                override fun onNegative() {
                }
            }).showInHost()
        }
    }


    override fun view(): View = this

    override fun onFinishInflate() {
        super.onFinishInflate()
        coverImage = findViewById<View>(R.id.im_image_cover_inbox) as UniverseImageView?
        iconImage = findViewById<View>(R.id.im_image_icon_inbox) as CircleImageView?
        title = findViewById<View>(R.id.tv_title_inbox) as RtlTextView?
        description = findViewById<View>(R.id.tv_description_inbox) as RtlTextView?
        more = findViewById<View>(R.id.tv_more_inbox) as RtlTextView?
        removeMessage = findViewById<View>(R.id.tv_remove_inbox) as RtlTextView?
        date = findViewById<View>(R.id.tv_date_inbox) as RtlTextView?
        inboxCardView = findViewById<View>(R.id.inboxCardView) as CardView?
        darkLayer = findViewById(R.id.darklayer)
        darkLayerIcon = findViewById(R.id.darklayer_icon)
        // The delete control is hidden for logged-out users; this check runs only at inflate time,
        // not on each bind.
        removeMessage!!.setOnClickListener(removeClickListener)
        if (!IaUser.isLoggedIn()) removeMessage!!.setVisibility(View.GONE)
    }

    /**
     * Both the More label and the whole card open the message, each with its own listener
     * instance.
     */
    private fun setMoreClickListener() {
        more!!.setOnClickListener(MessageClickListener())
        inboxCardView!!.setOnClickListener(MessageClickListener())
    }

    fun setDate(date: String?) {
        this.date!!.setText(date)
    }

    // The detail target needs both the remover and the updater of the item.
    private fun checkListeners(): Boolean {
        // The updater is checked first, so when both are missing only the read log line is
        // written; either one missing blocks the detail screen.
        if (messageItem!!.getUpdater() == null) {

            Log.i("ReadListeners", "is null" + title!!.getText().toString())

            return false
        } else if (messageItem!!.getRemover() == null) {

            Log.i("RemoveListeners", "is null" + title!!.getText().toString())

            return false
        }
        return true
    }

    /**
     * Builds the request from the text currently shown in the title, description and date views
     * plus the URLs cached by bind. It attaches the item's remover as listener and updater as
     * callback, so the detail screen can change the list.
     */
    fun goToDetailTarget(targetUrl: String,id: String?,itemId: String?,contentElement: NetworkElement?) {
        if (checkListeners()) {
            TargetFragmentRequest(DetailMessageTarget.builder().setAtom(UniverseAtoms.BASIC_ELEMENT_125).setId(id).setSubject(itemId).setImageUrl(title!!.getText().toString()).setShareText(description!!.getText().toString()).setFooter(date!!.getText().toString()).setMessage(iconUrl).setLink(coverUrl).setUrl(targetUrl).setTitle(title!!.getText().toString()).setContentElement(contentElement)!!.build().setListener(messageItem!!.getRemover()).setCallback(messageItem!!.getUpdater())).execute()
        }
    }

    /**
     * Expects a non-null item whose option and option icon are non-null; any of them null ends in
     * a NullPointerException from the !! operators.
     */
    override fun bind(item: InboxMessageItem?) {
        messageItem = item
        messageId = item!!.getId()
        val coverImage = item.getOption()!!.icon as Image?
        this.coverImage!!.setImage(coverImage)
        title!!.setText(item.getTitle())
        description!!.setText(item.getDescription())
        iconUrl = item.getOption()!!.icon!!.url
        coverUrl = item.getOption()!!.id
        setDate(item.getCode())
        // Each bind installs fresh MessageClickListener instances on both tap areas.
        setMoreClickListener()
        displayImage(Urls.getUrl(coverUrl), iconImage)
        setDate(messageItem!!.getCode())
        setMoreClickListener()
        checkIsReadMessage()
    }

    private fun checkIsReadMessage() {
        // Selected items get the dark layer, its icon and alternate title and card colors. Each
        // branch sets all four properties, so a later bind fully overwrites an earlier one's look.
        darkLayer!!.visibility = if (messageItem!!.isSelected()) View.VISIBLE else View.GONE
        darkLayerIcon!!.visibility = if (messageItem!!.isSelected()) View.VISIBLE else View.GONE
        title!!.setTextColor(Color.parseColor(if (messageItem!!.isSelected()) "#727272" else "#000000"))
        inboxCardView!!.setCardBackgroundColor(Color.parseColor(if (messageItem!!.isSelected()) "#eeeeee" else "#ffffff"))
    }

    /**
     * The item leaves the list only inside the operation's callbacks.
     */
    private fun remove(messageId: String?,itemId: String?) {
        RemoveMessageOperation.start(messageId, itemId, object : RemoveMessageOperation.RemoveCallback {
            override fun onSuccess() {
                if (messageItem!!.getRemover() != null) {
                    messageItem!!.getRemover()?.removeItem(messageId)
                } else {
                    Log.i("Remove Listener", "is Null")
                }
            }

            // Even on error the item is dropped from the list when a remover exists, and a failure
            // dialog shows the message.
            override fun onError(message: String) {
                if (messageItem!!.getRemover() != null) messageItem!!.getRemover()?.removeItem(messageId)
                SimpleLoadingDialog.showFailure("RemoveInboxMessageOperation", message)
            }
        })
    }

    internal inner class MessageClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Reads the ids from the bound item at click time, not from the cached messageId
            // field.
            MessageTargetOperation.start(messageItem!!.getId(), messageItem!!.getItemId(), ReceivedTargetListenerImpl())
        }
    }

    internal inner class ReceivedTargetListenerImpl : OperationCallback {
        override fun onSuccess(target: NetworkElement?, element: Element,contentElement: NetworkElement?) {
            Log.d(TAG, "onTargetReceived() called with: target = [" + target + "]")

            // A null target does nothing: no save, no update and no navigation.
            if (target != null) {
                // Saving and marking the item updated happen before navigation, so they still
                // occur when the detail screen is skipped because a listener is missing.
                UpdateCenterUtil.updateOrSave(element)

                if (messageItem!!.getUpdater() != null) {
                    messageItem!!.getUpdater()?.updateItem(messageItem!!.getItemId())
                }

                // BASIC_ELEMENT_125 targets open the message's detail screen; any other target
                // opens at once, as an element's target does.
                if (target.atom.id == UniverseAtoms.BASIC_ELEMENT_125.id) {
                    goToDetailTarget(target.url, messageItem!!.getId(), messageItem!!.getItemId(),contentElement)
                } else {
                    IaTargetClickListener.handleTarget(context, target)
                }
            }
        }

        override fun onError(message: String) {

        }
    }

    companion object {

        var TAG = "InboxMessageItemView"
    }
}
