/*
 * Shows a product's price and wallet balance in a dialog, lets the user pick a payment gateway and
 * reports the outcome as a Single. purchase() puts the PurchaseClass into the fragment arguments,
 * shows the fragment through ReplaceCommand under the given key and returns purchaseResultSubject.
 * onCreate must run before onCreateDialog, because the lazily built view model needs key and
 * purchaseModel. Gateway choices, cancel and MPL activity results go to
 * ProductInfoDialogViewModel. Its events go back to the dialog: donePurchase dismisses the dialog,
 * openMplActivity launches the MPL screen, and purchaseSubjectResult feeds the subject that
 * callers hold.
 */
package ir.quavilin.peltetia.billingr.purchase

import android.app.AlertDialog
import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import com.peltetia.lib.smartutils.BundleUtils
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import ir.quavilin.android.iranapp.R
import ir.quavilin.peltetia.billing.model.Gateway
import ir.quavilin.peltetia.billing.viewholder.ProductViewHolder
import ir.quavilin.peltetia.billingr.pay.PayResultModel
import ir.quavilin.peltetia.billingr.pay.mpl.MplActivityModel
import ir.quavilin.peltetia.billingr.pay.mpl.startMplActivity
import ir.quavilin.peltetia.common.fragment.ReplaceCommand

class ProductInfoDialog : DialogFragment(), Gateway.GatewaySelectListener {

    companion object {
        const val MPL_PARAM_APP_MODEL = "APP_PURCHASE"
        val TAG = "ProductInfoDialog"
        /**
         * The subject is returned before the dialog is created, and a SingleSubject delivers its
         * one result to whoever subscribes, even if the result comes later.
         */
        fun purchase(key: String, purchaseClass: PurchaseClass): Single<PayResultModel> =
            ProductInfoDialog().apply {
                BundleUtils.getOrCreateArguments(this).putParcelable(MPL_PARAM_APP_MODEL, purchaseClass)
                ReplaceCommand(this, key).execute()
            }.purchaseResultSubject

        fun close(key: String) {
            ReplaceCommand.popTo(key)
        }
    }

    /**
     * Set in onCreate from the arguments; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var purchaseModel: PurchaseClass
    lateinit var key: String
    var purchaseResultSubject = SingleSubject.create<PayResultModel>()
    private var viewHolder: ProductViewHolder? = null
    /**
     * Built on first access in onCreateDialog; the provider keeps the instance for this fragment,
     * so the factory runs only when none exists yet.
     */
    val viewmodel by lazy {
        ViewModelProviders.of(
            this,
            ProductInfoDialogViewModelFactory(
                key,
                purchaseModel
            )
        ).get(
            ProductInfoDialogViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        purchaseModel = arguments!!.getParcelable(MPL_PARAM_APP_MODEL)
        // The key is the fragment's tag, and this throws if the fragment was added without one.
        key = tag!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        // Get the layout inflater
        val inflater = LayoutInflater.from(requireContext())

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        val view = inflater.inflate(R.layout.billing_product_info, null)
        builder.setView(view)
        // Create the AlertDialog object and return it

        val dialog = builder.create()
        // start() is called each time a dialog is created, not once per view model.
        viewmodel.start()

        viewmodel.donePurchase.observe(this, Observer {
            dismiss()
        })
        // This dialog is passed as the listener, so gateway taps come back through
        // onGatewaySelected.
        viewHolder = ProductViewHolder(
            view,
            purchaseModel.product!!.price,
            purchaseModel.product!!.walletBalance, this

        )
        viewHolder!!.bind(purchaseModel.product)

        // The subscription is tied to this fragment's lifecycle, and errors are printed and then
        // rethrown.
        viewmodel.openMplActivity.bindToLifecycle(this)
            .subscribe({ startMplActivity(it) }, {
                it.printStackTrace()
                throw it
            })
        // Forwards the view model's single result into the subject returned by purchase().
        viewmodel.purchaseSubjectResult.subscribe(purchaseResultSubject)
        return dialog
    }

    override fun onGatewaySelected(gateway: Gateway) {
        viewmodel.onGatewaySelected(gateway)
    }

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        viewmodel.canceled()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1 confirms the MPL operation, and any other code is ignored here.
        if (resultCode == 1) {
            viewmodel.confirmMplOperation()
        }
    }

    fun startMplActivity(mplActivityModel: MplActivityModel) {
        startMplActivity(this, mplActivityModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class ProductInfoDialogViewModelFactory(
        val key: String,
        val purchaseModel: PurchaseClass
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked: a ProductInfoDialogViewModel is created whatever class is asked
         * for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ProductInfoDialogViewModel(key, purchaseModel) as T
        }
    }
}
