/*
 * Shows a dialog listing schedule items so the user can pick one for an app's download, and starts
 * that download on a tap. open stores the App in the fragment arguments under "app" before
 * showing, which onCreate needs in order to read it. onCreate builds the item list, giving each
 * ScheduleItem a click listener keyed by its id, and onCreateDialog, which runs after it, turns
 * that list into a MaterialDialog. Tapping an item looks up its SchedulePolicy, attaches the app's
 * ford key when present, starts a non-silent download and dismisses. The positive button runs the
 * caller's callback, or else opens the schedules page.
 */
package ir.quavilin.peltetia.core.ford.dialog2

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.peltetia.lib.ford.FordManager
import com.peltetia.lib.ford.policy.schedule.SchedulePolicy
import com.peltetia.lib.smartloading.dialog.LoadingDialog
import com.peltetia.lib.smartutils.BundleUtils
import com.peltetia.lib.universe.adapter.ListAdapter
import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.appr.App
import ir.quavilin.peltetia.appr.common.download.DownloadRequest
import ir.quavilin.peltetia.common.fragment.ReplaceCommand
import ir.quavilin.peltetia.common.fragment.TargetFragmentRequest
import ir.quavilin.peltetia.core.ford.settings.ScheduleItemView
import ir.quavilin.peltetia.core.util.DownloadUtils
import ir.quavilin.peltetia.universe.UniverseAtoms
import java.util.ArrayList

class ChooseScheduleDialog : DialogFragment {

    private var app: App.Basic? = null

    private var policies: MutableList<Element>? = null

    internal var addClickListener: MaterialDialog.SingleButtonCallback? = null

    /**
     * Used when the framework recreates the fragment; the listener is then null, so the positive
     * button falls back to opening the schedules page.
     */
    constructor() {}

    @SuppressLint("ValidFragment")
    constructor(listener: MaterialDialog.SingleButtonCallback?) {
        addClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        app = BundleUtils.requireArguments(this, "app").getParcelable("app")
        policies = ArrayList()
        val scheduleItems = DownloadUtils.buildScheduleItems(UniverseAtoms.fordScheduleItemDialog)
        for (item in scheduleItems) {
            var viewTarget: Element = item
            // Only ScheduleItem entries are rebuilt as a copy carrying a click listener; other
            // elements are listed unchanged. The item's id must be non-null, as the !! throws
            // otherwise.
            if (viewTarget is ScheduleItemView.ScheduleItem) {
                val scheduleItem = ScheduleItemView.ScheduleItem.builder()
                        .from(viewTarget)
                        .build()
                viewTarget = scheduleItem.withClickListener(ClickListener(viewTarget.id!!))
            }
            policies!!.add(viewTarget)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context!!
        val builder = MaterialDialog.Builder(context)
        builder.cancelable(true)
        builder.positiveColor(-12627531)
        builder.negativeColor(-7829368)
        builder.title(R.string.f_choose_schedule)
        builder.positiveText(R.string.f_add)
        builder.negativeText(R.string.cancel)
        // With no items the dialog shows an error message in place of the list, yet both buttons
        // are still offered.
        if (policies!!.size == 0) {
            builder.content(R.string.f_no_schedule_found_err)
        } else {
            val adapter = ListAdapter()
            adapter.addAll(policies!!)
            val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            builder.adapter(adapter as RecyclerView.Adapter<*>, linearLayoutManager)

        }
        if (addClickListener != null) {
            builder.onPositive(addClickListener!!)
        } else {
            // Opens the schedules page through a NetworkElement whose url is the literal "NONE",
            // titled from resources.
            builder.onPositive(MaterialDialog.SingleButtonCallback { dialog, which ->
                val element = NetworkElement.Basic.builder()
                        .setAtom(UniverseAtoms.schedulesPage)
                        .setUrl("NONE")
                        .setTitle(getString(R.string.f_schedules_title))
                        .build()
                TargetFragmentRequest(element).execute()
            })
        }

        return builder.build()
    }

    // Attaches the chosen schedule policy to the app and starts its download.
    private inner class ClickListener(private val id: String) : View.OnClickListener {

        override fun onClick(v: View) {
            // Throws via the !! if the repository has no policy for this id, or a
            // ClassCastException if the policy is not a SchedulePolicy.
            val policy = (FordManager.getInstance().policyRepository.getPolicy(id) as SchedulePolicy?)!!
            val basic = app!!
            val fordKey = basic.fordKey
            // Without a ford key the policy is not attached, but the download below still starts
            // with it.
            if (fordKey != null) {
                fordKey.attachTo(FordManager.getInstance().repository, policy)

            }
            basic.startDownload(DownloadRequest.builder()
                    .setApp(basic)
                    .setPolicy(policy)
                    .setSilentDownload(false)
                    .build())
            dismiss()
        }
    }

    companion object {

        private var TAG_DIALOG = "ChooseScheduleDialog"

        @JvmStatic
        fun open(app: App, onClickListener: MaterialDialog.SingleButtonCallback?) {
            val scheduleDialog = ChooseScheduleDialog(onClickListener)
            // Arguments are written before the fragment is shown, so onCreate can read "app".
            BundleUtils.getOrCreateArguments(scheduleDialog).putParcelable("app", app)
            LoadingDialog.withTag(scheduleDialog, TAG_DIALOG)
            ReplaceCommand(scheduleDialog, TAG_DIALOG).execute()
        }

        @JvmStatic
        fun open(app: App) {
            // Passing null makes the positive button open the schedules page.
            open(app, null)
        }
    }
}
