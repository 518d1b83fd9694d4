/*
 * Shows a dialog for entering a comment and a rating, and sends the user's choice to a
 * SendCommentOperation looked up in RegistryItem by key. open writes the default rate, default
 * comment and key into the fragment arguments and shows the dialog under that key. onCreate reads
 * them back, and onDialogReady fills them into the custom SendCommentView. The inner controller
 * switches between the form and a loading view, and removes the action buttons while loading.
 * Callers use the same key with close, startLoading and stopLoading.
 */
package ir.quavilin.peltetia.universe.comment.sendcomment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.peltetia.lib.smartloading.ILoading
import com.peltetia.lib.smartloading.dialog.LoadingDialog
import com.peltetia.lib.smartutils.BundleUtils
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.common.fragment.ReplaceCommand
import ir.quavilin.peltetia.common.operation.RegistryItem

class SendCommentDialog : LoadingDialog() {
    private var defaultRate: Int = 0
    private var defaultComment: String? = null
    /**
     * The same key is the dialog's tag, the ReplaceCommand key and the RegistryItem key for the
     * operation.
     */
    var key: String? = null
        private set
    var commentView: SendCommentView? = null
        private set
    private var dismissListener: DismissListener? = null

    override fun getLayoutResId(): Int {
        return R.layout.dialog_send_comment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All three values are written by open before the dialog is shown.
        defaultRate = BundleUtils.requireArguments(this, DEFAULT_RATE).getInt(DEFAULT_RATE)
        defaultComment = BundleUtils.requireArguments(this, DEFAULT_COMMENT).getString(DEFAULT_COMMENT)
        key = BundleUtils.requireArguments(this, KEY).getString(KEY)
    }

    override fun onDialogReady(savedInstanceState: Bundle?, dialog: MaterialDialog?) {
        super.onDialogReady(savedInstanceState, dialog)
        // An outside tap would otherwise cancel the dialog and run the operation through onCancel.
        dialog!!.setCanceledOnTouchOutside(false)
        // The cast relies on createLoadingView returning a SendCommentDialogController.
        val controller = loadingView as SendCommentDialogController
        controller.setButtons(dialog)
        // The cast assumes the dialog's custom view is a SendCommentView.
        commentView = dialog.customView as SendCommentView
        commentView!!.bind(defaultComment, defaultRate)
    }

    override fun onCancel(dialog: DialogInterface?) {
        // Cancelling hands control back to the registered operation. If the key has no entry, the
        // nullable cast gives null and nothing runs.
        val operation = RegistryItem.get(key) as SendCommentOperation?
        operation?.operate()
    }

    override fun createLoadingView(viewDialog: View): LoadingDialog.DialogLoadingView {
        return SendCommentDialogController(viewDialog)
    }

    fun setDismissListener(dismissListener: DismissListener) {
        this.dismissListener = dismissListener
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // The listener is optional, and only the last one set is called.
        dismissListener?.onDismiss()
    }

    private inner class SendCommentDialogController(view: View) : LoadingDialog.DialogLoadingView(view) {
        internal var vLoading: View = view.findViewById(R.id.v_loading)
        internal var vSendComment: View = view.findViewById(R.id.v_sendComment)

        init {
            // Starts in the stopped state so the form is visible. The dialog may still be null
            // here, which showStopped checks for.
            showStopped()
        }

        override fun showLoading() {
            super.showLoading()
            vLoading.visibility = View.VISIBLE
            vSendComment.visibility = View.GONE
            // With the buttons removed, no second send can start while loading.
            removeButtons(dialog)
        }

        override fun showStopped() {
            // Unlike showLoading, this does not call the base method. It sets the state directly.
            state = ILoading.LoadingState.STOPPED
            vLoading.visibility = View.GONE
            vSendComment.visibility = View.VISIBLE
            if (dialog != null)
                // Restores the buttons that showLoading removed, once a dialog exists.
                setButtons(dialog)
        }

        override fun showMessage(message: String?, txtButtonPositive: String?, txtButtonNegative: String?, imageSrc: Int?, loadingButtonClickListener: ILoading.ButtonClickListener?) {
            // This dialog does not support messages, so any call fails.
            throw RuntimeException("For sending comment message should be shown in toasts")
        }

        override fun onPositive(dialog: MaterialDialog?) {
            val view = commentView ?: throw IllegalArgumentException("commentView in SendCommentDialogController.onPositive is null")
            // If the input is not valid, the dialog stays as it is and nothing is sent.
            if (view.isValidToSendComment()) {
                showLoading()
                // The cast is not nullable, so a key with no registered operation throws here.
                val operation = RegistryItem.get(key) as SendCommentOperation
                val rating = commentView?.getRating()
                        ?: throw IllegalArgumentException("commentView.rating in SendCommentDialogController.onPositive is null")
                val comment = commentView?.getComment()
                        ?: throw IllegalArgumentException("commentView.comment in SendCommentDialogController.onPositive is null")
                // Nothing in this method leaves the loading state after sending.
                operation.sendConfirmed(rating, comment)
            }
        }

        override fun onNegative(dialog: MaterialDialog?) {
            // Dismisses first, then takes the same path as a cancel so that the operation's
            // operate runs.
            this@SendCommentDialog.dismiss()
            this@SendCommentDialog.onCancel(dialog)
        }

        fun setButtons(dialog: MaterialDialog) {
            dialog.setActionButton(DialogAction.POSITIVE, R.string.send)
            dialog.setActionButton(DialogAction.NEGATIVE, R.string.cancel)
        }

        private fun removeButtons(dialog: MaterialDialog) {
            // Passing null clears all three action buttons, including the neutral one, which
            // setButtons never sets.
            dialog.setActionButton(DialogAction.POSITIVE, null)
            dialog.setActionButton(DialogAction.NEGATIVE, null)
            dialog.setActionButton(DialogAction.NEUTRAL, null)
        }
    }

    interface DismissListener {
        fun onDismiss()
    }

    companion object {
        /**
         * These are the argument names shared by open and onCreate.
         */
        private const val DEFAULT_RATE = "DefaultRate"
        private const val DEFAULT_COMMENT = "DefaultComment"
        private const val KEY = "key"

        /**
         * Creates the dialog with its arguments and shows it under the given key.
         */
        @JvmStatic
        fun open(key: String, defaultComment: String?, defaultRate: Int): SendCommentDialog {
            val dialog = SendCommentDialog()
            BundleUtils.getOrCreateArguments(dialog).putInt(DEFAULT_RATE, defaultRate)
            BundleUtils.getOrCreateArguments(dialog).putString(DEFAULT_COMMENT, defaultComment)
            BundleUtils.getOrCreateArguments(dialog).putString(KEY, key)

            // Shows the dialog with key as its tag and as the replace key, which later calls use
            // to reach it.
            ReplaceCommand(LoadingDialog.withTag(dialog, key), key).execute()
            return dialog
        }

        @JvmStatic
        fun close(key: String) {
            // Pops back to the entry that open registered under this key.
            ReplaceCommand.popTo(key)
        }

        @JvmStatic
        fun startLoading(key: String) {
            // Posts a start event for the dialog with this key; stopLoading below posts the
            // matching stop event.
            LoadingDialog.LoadingEvent.postStart(key)
        }

        @JvmStatic
        fun stopLoading(key: String) {
            LoadingDialog.LoadingEvent.postStop(key)
        }
    }
}
