/*
 * Shows a loading dialog for a purchase's status check and builds its view model from the dialog's
 * tag, the purchase in its arguments and a result subject. The companion's open sets both of those
 * before showing the dialog, so that onCreate and the lazy view model can read them. Cancels and
 * positive-button clicks go to the StatusOperation registered under the same tag. The dialog
 * dismisses itself when the view model's finishSubject emits.
 */
package ir.quavilin.peltetia.billingr.status

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.os.Bundle
import com.afollestad.materialdialogs.MaterialDialog
import com.peltetia.lib.smartloading.dialog.ButtonDismissLoadingDialog
import com.peltetia.lib.smartloading.dialog.LoadingDialog
import io.reactivex.subjects.SingleSubject
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.billingr.pay.PayResultModel
import ir.quavilin.peltetia.billingr.purchase.PurchaseClass
import ir.quavilin.peltetia.common.fragment.ReplaceCommand
import ir.quavilin.peltetia.common.operation.RegistryItem
import java.util.UUID

class StatusOperationDialog : ButtonDismissLoadingDialog() {

	/**
	 * Assigned by open before the dialog is shown, and read when the view model is first built.
	 */
	lateinit var resultSubject : SingleSubject<PayResultModel>

	private lateinit var purchaseModel: PurchaseClass

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		purchaseModel = arguments!!.getParcelable(APP_PURCHASE_MODEL)
	}

	override fun onDialogReady(savedInstanceState: Bundle?, dialog: MaterialDialog) {
		super.onDialogReady(savedInstanceState, dialog)
		viewModel.start()
		viewModel.finishSubject.observe(this, Observer {
			dismiss()
		})
	}

	/**
	 * Created lazily on first use in onDialogReady, by which point onCreate has already read
	 * purchaseModel from the arguments.
	 */
	private val viewModel : StatusOperationDialogViewModel by lazy {
		ViewModelProviders.of(this, StatusOperationDialogFactory(tag!!, purchaseModel, resultSubject)).get(StatusOperationDialogViewModel::class.java)
	}

	class StatusOperationDialogFactory(
		val tag: String,
		private val purchaseModel: PurchaseClass,
		private val resultSubject: SingleSubject<PayResultModel>
	): ViewModelProvider.Factory {

		/**
		 * Ignores modelClass and always builds a StatusOperationDialogViewModel.
		 */
		override fun <T : ViewModel> create(modelClass: Class<T>): T =
			StatusOperationDialogViewModel(tag, purchaseModel, resultSubject) as T

	}

	override fun onCancel(dialog: DialogInterface?) {
		super.onCancel(dialog)
		// Does nothing when no operation is registered under this dialog's tag.
		RegistryItem.get<StatusOperation<*>>(tag)?.canceled()
	}

	override fun handleEvent(dialogEvent: LoadingDialog.LoadingEvent) {
		super.handleEvent(dialogEvent)
		if (dialogEvent.event == LoadingDialog.LoadingEvent.Event.ON_CLICK_POS) {

			RegistryItem.get<StatusOperation<*>>(tag)?.onRetry()
		}
	}

	companion object {

		const val APP_PURCHASE_MODEL = "APM"

		/**
		 * Each call without an explicit tag gets a fresh random one.
		 */
		fun open(tag: String = UUID.randomUUID().toString(), purchase: PurchaseClass, subject: SingleSubject<PayResultModel>): StatusOperationDialog? {
			val dialog = LoadingDialog.withTag(StatusOperationDialog(), tag)
			dialog.arguments!!.putParcelable(APP_PURCHASE_MODEL, purchase)
			dialog.resultSubject = subject
			ReplaceCommand(dialog, tag).execute()
			return dialog
		}

		fun close(tag: String) = ReplaceCommand.popTo(tag)

		/**
		 * Posts an error text with an OK button to the dialog shown under this tag.
		 */
		fun failed(tag: String) = LoadingDialog.LoadingEvent.postMessage(tag,
			LoadingDialog.MessageInfo(
				AppContext.context.getString(R.string.productInfoFailed),
				AppContext.context.getString(R.string.ok)
			)
		)
	}
}
