/*
 * Runs an in-app purchase or login request started for result by another app and returns the
 * outcome in the result intent. On a fresh start it lets CheckHandler reload first if needed,
 * showing a loading dialog, and continues from its onSuccess callback; otherwise it continues at
 * once. ARG_DO_LOGIN set to true picks loginForResult, which reports only the login; otherwise
 * login leads to gotoHandle, which opens a StatusOperationDialog and maps its PayResultModel to
 * response codes. setResponse and setPurchaseResult share responseIsSet, so only the first result
 * is delivered, and finish reports a user cancel when nothing was set before.
 */
package ir.quavilin.peltetia.billingr.purchase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.peltetia.lib.smartloading.dialog.LoadingDialog
import com.peltetia.lib.sword.callback.SwordCallback
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.SingleSubject
import ir.quavilin.peltetia.app.util.request.CheckHandler
import ir.quavilin.peltetia.base.activity.base.OpenerActivity
import ir.quavilin.peltetia.billing.service.InAppBillingServiceStub
import ir.quavilin.peltetia.billingr.pay.PayResultModel
import ir.quavilin.peltetia.billingr.status.StatusOperationDialog
import ir.quavilin.peltetia.common.fragment.ReplaceCommand
import ir.quavilin.peltetia.universe.user.IaUser
import ir.quavilin.peltetia.universe.user.login.LoginOperation

/**
 * Started for result with the package name in [ARG_PACKAGE_NAME], the product id in [ARG_SKU]
 * and optionally a payload in [ARG_DEVELOPER_PAYLOAD].
 *
 * The result intent always carries [InAppBillingServiceStub.RESPONSE_CODE]. Errors and cancellations add
 * [InAppBillingServiceStub.RESPONSE_MESSAGE]; a bought or already owned product adds
 * [InAppBillingServiceStub.RESPONSE_PURCHASE_DATA] and [InAppBillingServiceStub.RESPONSE_SIGNATURE].
 */
open class ActivityPurchase : OpenerActivity(), SwordCallback<Any> {


    companion object {
        @JvmField
        var ARG_PACKAGE_NAME = "arg_packageName"
        @JvmField
        var ARG_SKU = "arg_sku"
        @JvmField
        var ARG_DEVELOPER_PAYLOAD = "arg_developerPayload"
        @JvmField
        var ARG_DO_LOGIN = "arg_doLogin"
        private val TAG = "ActivityPurchase "
    }

    /**
     * Read by onSuccess: while true, the next step is deferred through pendingForStart and run
     * from onResume instead.
     */
    private var paused = false
    private var pendingForStart = false
    /**
     * Set by onError; if it is already true when reload() returns, the loading dialog is not
     * shown.
     */
    private var checkCaughtError = false

    /**
     * Tag of the opened StatusOperationDialog, written to and restored from the saved state under
     * "AP_KEY".
     */
    private var key: String? = null

    private val TAG = "ActivityPurchase"
    /**
     * Guards both result writers so the first result sticks, including against the cancel that
     * finish() tries to set afterwards.
     */
    private var responseIsSet = false

    private var fromSubscribe = false
    var gotoHandleIntent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        val arg = intent.extras
        // Missing extras or a false ARG_DO_LOGIN mean the purchase path; only an explicit true
        // selects the login-only path.
        fromSubscribe = true
        if (arg != null && arg.getBoolean(ARG_DO_LOGIN)) {
            fromSubscribe = false
        }

        if (savedInstanceState != null) {
            key = savedInstanceState.getString("AP_KEY")
        }
        val instance = CheckHandler.getInstance()
        // The flow starts only on first creation; after recreation nothing is restarted here and
        // only key is restored.
        if (savedInstanceState == null) {
            if (instance.isSetupRequired() || instance.isRequestNeeded()) {
                instance.addCallback(this)
                instance.reload()
                // The TAG lookup keeps a second loading dialog from being stacked on one that is
                // already shown.
                if (!checkCaughtError && ReplaceCommand.findFragment(TAG) == null) {
                    val dialog = LoadingDialog.withTag(LoadingDialog(), TAG)
                    val tasks = ReplaceCommand(dialog, TAG)
                    tasks.execute()
                }
            } else {
                if (fromSubscribe) {
                    login()
                } else {
                    loginForResult()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        paused = false
        if (pendingForStart) {
            pendingForStart = false
            if (fromSubscribe) {
                login()
            } else {
                loginForResult()
            }
        }
    }

    override fun onSuccess(response: Any?) {
        ReplaceCommand.popTo(TAG)
        // Starting login or the purchase dialog while paused is postponed; onResume clears the
        // flag and runs the same branch.
        if (paused) {
            pendingForStart = true
        } else {
            if (fromSubscribe) {
                login()
            } else {
                loginForResult()
            }
        }
    }

    override fun onError(e: Exception) {
        // finish() here ends with RESULT_CANCELED and RESULT_USER_CANCELED, because no result has
        // been set yet.
        ReplaceCommand.popTo(TAG)
        checkCaughtError = true
        finish()
    }

    private fun login() {
        // An already logged-in user goes straight to gotoHandle without showing the login flow.
        if (IaUser.isLoggedIn()) {
            gotoHandle()
            return
        }

        LoginOperation.login(object : LoginOperation.LoginListener {
            override fun onSuccess() {
                gotoHandleIntent = true
                gotoHandle()
            }

            override fun onCancel() {
                setResponse(Activity.RESULT_CANCELED, InAppBillingServiceStub.RESULT_USER_CANCELED, "user has canceled the login process")
            }
        })
    }

    protected open fun gotoHandle() {

        val extras = intent.extras!!
        val packageName = extras.getString(ARG_PACKAGE_NAME)
        val sku = extras.getString(ARG_SKU)
        val developerPayload = extras.getString(ARG_DEVELOPER_PAYLOAD)

        // The !! below throws if either extra is missing, whether or not assertions are enabled.
        assert(packageName != null)
        assert(sku != null)
        val result = SingleSubject.create<PayResultModel>()
        val operation = StatusOperationDialog.open(purchase = InAppPurchaseModel(packageName!!, sku!!, developerPayload), subject = result)

        // Each outcome sets the result once. For example, StatusInAppAlreadyOwn gives
        // Activity.RESULT_OK with RESULT_ITEM_ALREADY_OWNED plus purchase data and signature,
        // while Canceled gives Activity.RESULT_CANCELED with RESULT_USER_CANCELED and a message.
        // Other subtypes set nothing here.
        result.subscribeBy(
                onError = {
                    throw it
                },
                onSuccess = {
                    when (it) {
                        is PayResultModel.PayInAppSuccess -> {
                            val po = it.buyInAppResponse
                            setPurchaseResult(InAppBillingServiceStub.RESULT_OK, po.purchaseData, po.signature)
                        }
                        is PayResultModel.StatusInAppAlreadyOwn -> {
                            val po = it.buyInAppResponse
                            setPurchaseResult(InAppBillingServiceStub.RESULT_ITEM_ALREADY_OWNED, po.purchaseData, po.signature)
                        }
                        is PayResultModel.StatusInAppSkuNotFound -> {
                            setResponse(Activity.RESULT_OK, InAppBillingServiceStub.RESULT_DEVELOPER_ERROR, "the sent sku was not found for your package")
                        }
                        is PayResultModel.StatusInAppPkgNotFound -> {
                            setResponse(Activity.RESULT_OK, InAppBillingServiceStub.RESULT_DEVELOPER_ERROR, "your app is not register for in-app billing requests, make sure in panel you check your app as a test or it is published.")
                        }
                        is PayResultModel.Failed -> {
                            setResponse(Activity.RESULT_OK, InAppBillingServiceStub.RESULT_ERROR, "an unexpected error happened while buying your product")
                        }
                        is PayResultModel.Canceled -> {
                            setResponse(Activity.RESULT_CANCELED, InAppBillingServiceStub.RESULT_USER_CANCELED, "user canceled the gotoHandle process")
                        }
                        else -> {
                        }
                    }
                }
        )
        // Kept so that onSaveInstanceState can store the dialog's tag.
        key = operation!!.tag
    }

    /**
     * Unlike login(), this always runs the login flow, even for a user who is already logged in,
     * and it reports only its outcome. Success sets RESULT_OK with no message.
     */
    protected fun loginForResult() {
        LoginOperation.login(object : LoginOperation.LoginListener {

            override fun onSuccess() {
                setResponse(Activity.RESULT_OK, InAppBillingServiceStub.RESULT_OK, null)
            }

            override fun onCancel() {
                setResponse(Activity.RESULT_CANCELED, InAppBillingServiceStub.RESULT_USER_CANCELED, "user has canceled the login process")
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("AP_KEY", key)
    }

    /**
     * The result intent always carries the response code and adds a message only when it is
     * non-null. The call then finishes the activity; the nested setResponse inside finish()
     * returns at once because the flag is already set.
     */
    fun setResponse(resultCode: Int, responseCode: Int, message: String?) {
        if (responseIsSet) {
            return
        }
        responseIsSet = true
        val intent = Intent()
        intent.putExtra(InAppBillingServiceStub.RESPONSE_CODE, responseCode)
        if (message != null) {
            intent.putExtra(InAppBillingServiceStub.RESPONSE_MESSAGE, message)
        }
        setResult(resultCode, intent)
        finish()
    }

    /**
     * The purchase data and signature are always put, even when null, and the activity result is
     * always Activity.RESULT_OK, whatever responseCode holds.
     */
    private fun setPurchaseResult(responseCode: Int, purchaseData: String?, signature: String?) {

        if (responseIsSet) {
            return
        }

        responseIsSet = true
        val intent = Intent()
        intent.putExtra(InAppBillingServiceStub.RESPONSE_CODE, responseCode)
        intent.putExtra(InAppBillingServiceStub.RESPONSE_PURCHASE_DATA, purchaseData)
        intent.putExtra(InAppBillingServiceStub.RESPONSE_SIGNATURE, signature)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Any exit that has not set a result, such as the back button or onError, is reported as a
     * user cancel.
     */
    override fun finish() {
        setResponse(Activity.RESULT_CANCELED, InAppBillingServiceStub.RESULT_USER_CANCELED, "user has canceled the purchase process")
        super.finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // DataHolderActivity posts the result to the activity's RequestPermissionViewModel
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


}
