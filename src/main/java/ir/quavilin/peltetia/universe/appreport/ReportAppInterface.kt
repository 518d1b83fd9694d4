/*
 * The members split into three groups: reading the user's choice (status, description), building
 * and adding one RadioButton per ReportModel, and reporting how a send is going and how it ended.
 */
package ir.quavilin.peltetia.universe.appreport

import android.content.Context
import android.widget.RadioButton

/**
 * What ReportAppPresenter asks of the report-an-app dialog.
 */
interface ReportAppInterface {
    val appContext: Context

    /** The id of the chosen reason. */
    val status: Int

    /** The text the user wrote for the chosen reason, empty when it takes none. */
    val description: String

    /** Looks up the dialog's views and starts on the list of reasons. */
    fun bindView()

    fun getRadioButton(report: ReportModel): RadioButton

    fun addRadioButton(button: RadioButton)

    fun onSendSuccess()

    fun onSendFailed(message: String)

    fun setLoading(loading: Boolean)
}
