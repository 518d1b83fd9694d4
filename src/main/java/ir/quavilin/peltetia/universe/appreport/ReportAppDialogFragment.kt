/*
 * Shows a dialog where the user picks a reason for reporting an app. A reason can open a second
 * list of sub-reasons, or it can ask for typed text. The report is then sent through
 * ReportAppPresenter. open() stores the element, appId and versionCode as arguments, onCreate
 * builds the presenter from them, and onCreateView inflates the layout and calls
 * presenter.present(). The fragment implements ReportAppInterface so the presenter can bind views,
 * create and add radio buttons, toggle loading and report the send result. The key shared state is
 * currentRGOptions, whose children must line up index by index with presenter.reports.
 */
package ir.quavilin.peltetia.universe.appreport

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.DialogFragment
import android.support.v4.content.res.ResourcesCompat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import com.peltetia.lib.rtlizer.util.RtlFont
import com.peltetia.lib.smartutils.BundleUtils
import com.peltetia.lib.smartutils.CommonUtils
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.util.ViewIdGenerator
import ir.quavilin.peltetia.app.util.toast
import ir.quavilin.peltetia.common.fragment.ReplaceCommand

/**
 * Handles both button clicks itself through View.OnClickListener, so onClick tells the confirm and
 * cancel buttons apart by identity.
 */
internal class ReportAppDialogFragment : DialogFragment(), View.OnClickListener, ReportAppInterface {

    internal lateinit var presenter: ReportAppPresenter
    internal lateinit var view: View
    internal lateinit var linearProgress: LinearLayout
    /**
     * Starts as rgOptions in bindView and is switched to rgSubOptions by showSubOptions. status,
     * description, validate and addRadioButton all act on whichever group it currently holds.
     */
    internal lateinit var currentRGOptions: RadioGroup
    /**
     * Assigned only in showSubOptions, where it keeps the top-level group that is being animated
     * away.
     */
    internal lateinit var rootRGOptions: RadioGroup
    internal lateinit var etDescription: EditText
    private lateinit var scrollMain: ScrollView
    private lateinit var rgOptions: RadioGroup
    private lateinit var rgSubOptions: RadioGroup
    private lateinit var btnConfirm: TextView
    private lateinit var btnCancel: TextView

    override val appContext: Context
        get() = activity as Context

    /**
     * The checked button's id in the current group. RadioGroup gives -1 when nothing is checked,
     * so no child id matches in that case.
     */
    override val status: Int
        get() = currentRGOptions.checkedRadioButtonId

    override val description: String
        get() {
            // Returns the typed text only when the checked child sits at the same index as a
            // report that has a descriptionHint. For example, with reports [A without hint, B with
            // hint] and child 1 checked, it returns the edit text; with child 0 checked it returns
            // "".
            presenter.reports.forEachIndexed { index, op ->
                if (op.descriptionHint != null) {
                    val rb = currentRGOptions.getChildAt(index)
                    if (rb.id == status)
                        return etDescription.text.toString()
                }
            }
            return ""
        }

    private fun setWindowSetting() {
        dialog.window?.requestFeature(DialogFragment.STYLE_NO_TITLE)
    }

    /**
     * Called from both groups' change listeners. The first report whose child id equals the
     * checked id decides the action: open its sub-options, or show the description field.
     */
    private fun handleSelection() {
        val selectedId = status
        presenter.reports.forEachIndexed { index, op ->

            if (op.subItems.isNullOrEmpty().not()) {
                // Sub-item entries are matched against rgOptions children, while description
                // entries use currentRGOptions.
                val rb = rgOptions.getChildAt(index)
                if (rb.id == selectedId) {
                    // Records the parent choice before the list is replaced by its sub-items.
                    presenter.selectedReport = op
                    op.subItems?.let { showSubOptions(it) }
                    return
                }
            }

            if (op.descriptionHint != null) {
                val rb = currentRGOptions.getChildAt(index)
                if (rb.id == selectedId) {
                    showDescriptionText(requireNotNull(op.descriptionHint) { "descriptionHint is null" })
                    return
                }
            }
        }
    }

    private fun showDescriptionText(descriptionHint: String) {
        // Slides the group right by the dialog's width while fading it out over 300 ms. The group
        // is hidden, and the hinted description field shown, only when the animation ends.
        currentRGOptions
                .animate().translationX(view.width.toFloat()).alpha(0f).setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        currentRGOptions.visibility = View.GONE
                        etDescription.hint = descriptionHint
                        etDescription.visibility = View.VISIBLE
                    }
                })
    }

    private fun showSubOptions(subItems: List<ReportModel>) {
        // addRadioButton appends to currentRGOptions, so it must point at rgSubOptions before the
        // sub-items are added.
        currentRGOptions = rgSubOptions
        rootRGOptions = rgOptions
        presenter.addItems(subItems)
        rootRGOptions
                .animate().translationX(view.width.toFloat()).alpha(0f).setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        rootRGOptions.visibility = View.GONE
                        currentRGOptions.visibility = View.VISIBLE
                    }
                })
    }

    /**
     * Fails only when the checked option expects a description and the text is empty. Every other
     * case, including no selection, passes.
     */
    private fun validate(): Boolean {
        val selectedId = currentRGOptions.checkedRadioButtonId
        presenter.reports.forEachIndexed { index, op ->
            if (op.descriptionHint != null) {
                val rb = currentRGOptions.getChildAt(index)
                if (rb.id == selectedId) {
                    return etDescription.text.toString().isNotEmpty()
                }
            }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // The presenter is created only when the arguments hold "element". A missing element or
        // appId then throws IllegalArgumentException.
        if (args != null && args.containsKey("element")) {
            presenter = ReportAppPresenter(this)
            presenter.element = args.getParcelable("element") ?: throw IllegalArgumentException("arguments does not have element")
            presenter.setAppId(args.getString("appId") ?: throw IllegalArgumentException("arguments does not have appId key"))
            // Bundle.getInt yields 0 when "versionCode" is absent.
            presenter.setAppVersion(args.getInt("versionCode"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        view = inflater.inflate(R.layout.dialog_app_report, container, false)
        // Runs before the view is returned, so the no-title request reaches the window before the
        // dialog's content is installed.
        setWindowSetting()
        presenter.present()
        return view
    }

    override fun bindView() {
        linearProgress = view.findViewById<View>(R.id.linear_progress) as LinearLayout
        scrollMain = view.findViewById<View>(R.id.scroll_main) as ScrollView
        rgOptions = view.findViewById<View>(R.id.rg_options) as RadioGroup
        rgSubOptions = view.findViewById<View>(R.id.rg_sub_options) as RadioGroup
        etDescription = view.findViewById<View>(R.id.et_description) as EditText
        btnConfirm = view.findViewById<View>(R.id.btn_confirm) as TextView
        btnConfirm.setOnClickListener(this)
        btnCancel = view.findViewById<View>(R.id.btn_cancel) as TextView
        btnCancel.setOnClickListener(this)
        // Both groups share one handler, and the checkedId argument is ignored because
        // handleSelection reads status.
        rgOptions.setOnCheckedChangeListener { group, checkedId -> handleSelection() }
        rgSubOptions.setOnCheckedChangeListener { group, checkedId -> handleSelection() }
        // Selection always begins on the top-level group.
        currentRGOptions = rgOptions
    }

    override fun onClick(v: View) {
        // Hides the keyboard, then posts dismiss() 50 ms later on the main looper, so the
        // dismissal runs after the hide request.
        if (v === btnCancel) {
            CommonUtils.hideKeyboard(context, etDescription)
            Handler(Looper.getMainLooper()).postDelayed({ dismiss() }, 50)
            return
        }
        if (v === btnConfirm) {
            // A valid form is sent through the presenter and the keyboard is hidden. Otherwise an
            // error message is set on the description field and the dialog stays open.
            if (validate()) {
                presenter.sendReport()
                activity?.let { CommonUtils.hideKeyboard(it, etDescription) }
            } else activity?.let { etDescription.error = it.resources.getString(R.string.appReportReason) }


        }
    }

    /**
     * Builds a radio button with the default indicator removed and the platform radio drawable
     * placed at the right edge, sized 57 by 72 pixels. Its id comes from report.id when present,
     * otherwise from ViewIdGenerator, so handleSelection can compare it with the checked id.
     */
    override fun getRadioButton(report: ReportModel): RadioButton {
        val rb = RadioButton(activity)
        val unCheckedIcon = ResourcesCompat.getDrawable(resources, android.R.drawable.btn_radio, null)
        unCheckedIcon?.let { drawable ->
            drawable.setBounds(0, 0, 57, 72)
            rb.setCompoundDrawables(null, null, drawable, null)
        }
        rb.gravity = Gravity.CENTER_VERTICAL
        rb.id = if (report.id != null) requireNotNull(report.id) { "report.id is null: $report" } else ViewIdGenerator.generateViewId()
        rb.text = report.text
        rb.background = null
        rb.setButtonDrawable(android.R.color.transparent)
        val params = RadioGroup.LayoutParams(activity, null)
        params.setMargins(0, 20, 0, 10)
        rb.layoutParams = params
        rb.typeface = RtlFont.getTypeface(activity, RtlFont.FontType.REGULAR_UI)
        return rb
    }

    override fun addRadioButton(button: RadioButton) {
        currentRGOptions.addView(button)
    }

    /**
     * Shows the toast and dismisses only while the fragment is still attached to an activity.
     */
    override fun onSendSuccess() {
        if (activity != null) {
            activity?.toast(getString(R.string.appReportSent))
            dismiss()
        }
    }

    override fun onSendFailed(message: String) {
        context?.toast(message)
        dismiss()
    }

    /**
     * Swaps the progress layout and the scrolling form, so exactly one of them is visible.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            linearProgress.visibility = View.VISIBLE
            scrollMain.visibility = View.GONE
        } else {
            linearProgress.visibility = View.GONE
            scrollMain.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Writes the three argument keys that onCreate reads, then shows the dialog through
         * ReplaceCommand under the "ReportAppDialogFragment" tag.
         */
        fun open(element: NetworkElement.Basic, app_id: String, version_code: Int) {
            val replaceDialog = ReportAppDialogFragment()
            BundleUtils.getOrCreateArguments(replaceDialog).putParcelable("element", element)
            BundleUtils.getOrCreateArguments(replaceDialog).putString("appId", app_id)
            BundleUtils.getOrCreateArguments(replaceDialog).putInt("versionCode", version_code)
            ReplaceCommand(replaceDialog as DialogFragment, "ReportAppDialogFragment").execute()
        }
    }

}
