/*
 * Shows a dialog for reporting a comment. open stores the element and comment id as arguments and
 * shows the fragment, then onCreate hands them to a ReportPresenter, and onCreateView inflates the
 * layout and calls begin. The presenter calls back through ReportView2 to wire the buttons and
 * switch between the progress and main panels. It ends the dialog with a toast on success or
 * error.
 */
package ir.quavilin.peltetia.universe.comment.report

import android.content.Context
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.peltetia.lib.smartutils.BundleUtils
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.util.toast
import ir.quavilin.peltetia.common.fragment.ReplaceCommand

/**
 * Dialog for reporting a comment; the presenter drives it through ReportView2 and calls
 * bindView, setLoading and the send callbacks back on it.
 */
class CommentReportDialogFragment: DialogFragment(), View.OnClickListener, ReportView2 {

    companion object {
        fun open(element: NetworkElement.Basic, comment_id:String) {
            CommentReportDialogFragment().apply {
                // Both values are read back in onCreate, and the comment id is only read there
                // when "element" is present.
                BundleUtils.getOrCreateArguments(this).putParcelable("element", element)
                BundleUtils.getOrCreateArguments(this).putString("comment_id", comment_id)
            }
                    .run {
                        ReplaceCommand(this, "ReportAppDialogFragment").execute()
                    }
        }
    }

    private fun setWindowSetting() {
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
    }

    internal lateinit var presenter: ReportPresenter
    internal lateinit var view: View
    private lateinit var linearProgress: LinearLayout
    private lateinit var linearMain: LinearLayout
    private lateinit var btnConfirm: TextView
    private lateinit var btnCancel: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null && args.containsKey("element")) {
            presenter = ReportPresenter(this)
            presenter.setComment(args.getParcelable<NetworkElement.Basic>("element"))
            presenter.setCommentId(args.getString("comment_id"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        view = inflater.inflate(R.layout.dialog_comment_report, container, false)
        setWindowSetting()
        // begin is expected to call showProgress, so the inflated view has to be stored in the field
        // first.
        presenter.begin()
        return view
    }

    fun getAppContext(): Context? = context

    /**
     * This only looks up the panels and buttons and attaches the click listener; setLoading reads
     * the panels, so it depends on this having run first.
     */
    override fun showProgress() {
        linearProgress = view.findViewById(R.id.linear_progress)
        linearMain = view.findViewById(R.id.linear_main)

        btnConfirm = view.findViewById(R.id.btn_confirm)
        btnConfirm.setOnClickListener(this)

        btnCancel = view.findViewById(R.id.btn_cancel)
        btnCancel.setOnClickListener(this)
    }

    /**
     * Confirm leaves the dialog open and hands off to presenter.submit; only cancel dismisses it
     * here.
     */
    override fun onClick(v: View) {
        if (v == btnCancel) {
            dismiss()
        } else if (v == btnConfirm) {
            presenter.submit()
        }
    }

    override fun showSuccess() {
        context?.toast(getString(R.string.appReportSent))
        dismiss()
    }

    /**
     * Both outcomes close the dialog, so a failed report cannot be retried from it; the message is
     * toasted only if the fragment still has a context.
     */
    override fun showError(message: String) {
        context?.toast(message)
        dismiss()
    }

    /**
     * true shows the progress panel and hides the main one; false reverses it.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            linearProgress.visibility = View.VISIBLE
            linearMain.visibility = View.GONE
        } else {
            linearProgress.visibility = View.GONE
            linearMain.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
