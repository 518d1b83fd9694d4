/*
 * Runs one purchase of a Product: an in-app item with package, sku and payload (type 1) or a whole
 * app (type 2). start() opens PaymentDialog directly for a logged-in user, otherwise after
 * BalanceChecker reports 0. From that dialog the user pays by bank, through DialogBank, or by
 * wallet. Wallet payment goes to WalletDialog when the balance covers the price, else to
 * ProductDialog, which rechecks the balance on confirm. The three inner flows share context,
 * product, purchaseType, listener and the purchased flag. Each final result goes to
 * PurchaseListener, with status 0 carrying the result data.
 */
package ir.quavilin.android.iranapp.billing_controller;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import ir.quavilin.android.iranapp.R;
import ir.quavilin.android.iranapp.library.AppHandler;
import ir.quavilin.android.iranapp.model.AppApk;
import ir.quavilin.android.iranapp.model.AppResponse;
import ir.quavilin.android.iranapp.model.AppUser;
import ir.quavilin.android.iranapp.model.Product;

public class PurchaseController {
    /**
     * The inner flows are created eagerly with the controller and read its fields directly, so
     * they see later changes such as product being filled in.
     */
    public PaymentFlow payment = new PaymentFlow();
    public WalletFlow walletFlow = new WalletFlow();
    public DialogFlow dialogFlow = new DialogFlow();
    PurchaseListener listener;
    private Context context;
    private Product product;
    String packageName;
    String sku;
    String developerPayload;

    // 1: in-app purchase, 2: application purchase
    private int purchaseType;
    /**
     * Set to true before any final result dismisses PaymentDialog, so dismissListener does not
     * report a second result, a cancellation (1).
     */
    public boolean purchased;

    public PurchaseController(Context context, Product product, String packageName, String sku, String developerPayLoad, PurchaseListener onPurchaseFinishedListener) {
        this.listener = onPurchaseFinishedListener;
        this.context = context;
        // purchaseType chooses the PaymentDialog constructor and which follow-up request
        // bankListener makes after a successful bank payment.
        this.purchaseType = 1;
        this.product = product;
        this.packageName = packageName;
        this.sku = sku;
        this.developerPayload = developerPayLoad;
    }

    /**
     * For app purchases packageName, sku and developerPayload stay null.
     */
    public PurchaseController(Context context, Product product, PurchaseListener onPurchaseFinishedListener) {
        this.listener = onPurchaseFinishedListener;
        this.context = context;
        this.purchaseType = 2;
        this.product = product;
    }


    BalanceChecker.BalanceCheckListener walletListener = new BalanceChecker.BalanceCheckListener() {
        @Override
        public void onBalanceResult(int status) {
            // Status 0 opens the payment dialog and status 1 reports 1. Any other status is
            // ignored, so PurchaseListener is never called.
            switch (status) {
                case 0:
                    // setProduct uses the dialog that showPaymentDialog creates, so the calls must
                    // stay in this order.
                    payment.showPaymentDialog();
                    payment.setProduct();
                    break;
                case 1:
                    listener.onPurchaseFinished(1, null);
                    break;
                default:
            }
        }
    };

    public void start() {
        if (AppUser.getInstance(context).isLoggedIn()) {
            payment.showPaymentDialog();
            payment.setProduct();
        } else
            new BalanceChecker(context, walletListener).start();
    }

    public class PaymentFlow {
        public PaymentDialog dialog;

        public PaymentFlow() {
        }

        public void showPaymentDialog() {
            // The dialog is created once and reused. Listeners are reattached and init() runs on
            // every call, and show() runs only if the dialog is not already showing.
            if (dialog == null) {
                if (purchaseType == 1)
                    dialog = new PaymentDialog(context, packageName, sku, developerPayload, dialogListener);
                else
                    dialog = new PaymentDialog(context, dialogListener);
            }
            dialog.setBankClickListener(bankClickListener);
            dialog.setWalletClickListener(walletClickListener);
            dialog.init();
            if (!dialog.isShowing())
                dialog.show();
            dialog.setOnDismissListener(dismissListener);
        }

        public void setProduct() {
            dialog.setProduct(product);
        }

        public View.OnClickListener bankClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // product may be null when the controller was built without one. The product
                // loaded by PaymentDialog is used instead.
                if (product == null)
                    product = dialog.product;
                DialogBank dialogBank = new DialogBank(context, product.price, bankListener);
                // show() comes before loadBank(), matching the order DialogBank expects.
                dialogBank.show();
                dialogBank.loadBank();
            }
        };

        public View.OnClickListener walletClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (product == null)
                    product = dialog.product;
                // The price is parsed as an int and compared with the stored balance. For example,
                // a balance of 3000 against a price of "5000" opens ProductDialog. A non-numeric
                // price throws NumberFormatException.
                if (AppUser.getInstance(context).getWalletBalance() >= Integer.parseInt(product.price))
                    walletFlow.showWallet();
                else
                    dialogFlow.showDialog();
            }
        };


        private PaymentDialog.PaymentDialogListener dialogListener = new PaymentDialog.PaymentDialogListener() {
            @Override
            public void onPaymentResult(int status, Object object) {
                // Status 0 reloads the product and shows the result inside the dialog without
                // ending the purchase. Statuses 2, 4, 5, 6 and 7 end it and report 2, 3, 4, 5 and
                // 0 (with object). Statuses 1, 3 and any others are ignored.
                switch (status) {
                    case 0:
                        dialog.loadProduct();
                        dialog.showResult();
                        break;
                    case 2:
                        purchased = true;
                        dialog.dismiss();
                        listener.onPurchaseFinished(2, null);
                        break;
                    case 4:
                        purchased = true;
                        dialog.dismiss();
                        listener.onPurchaseFinished(3, null);
                        break;
                    case 5:
                        purchased = true;
                        dialog.dismiss();
                        listener.onPurchaseFinished(4, null);
                        break;
                    case 6:
                        purchased = true;
                        dialog.dismiss();
                        listener.onPurchaseFinished(5, null);
                        break;
                    case 7:
                        purchased = true;
                        dialog.dismiss();
                        listener.onPurchaseFinished(0, object);
                        break;
                    default:
                }
            }
        };

        private DialogBank.BankResultListener bankListener = new DialogBank.BankResultListener() {
            @Override
            public void onBankResult(int status) {
                // purchased is set and PaymentDialog dismissed before the result is checked, so
                // even a bank failure ends the flow without a duplicate cancel.
                purchased = true;
                dialog.dismiss();
                // On success a second request fetches the deliverable: a download link (String)
                // for apps or a Product.ProductPrice for in-app items. A reply of any other type
                // is reported as 2. A bank failure reports 1.
                if (status == 0) {
                    if (purchaseType == 2) {
                        Object object = AppApk.requestDownloadLink(context, null, product.apkId);
                        if (object instanceof String)
                            listener.onPurchaseFinished(0, object);
                        else
                            listener.onPurchaseFinished(2, null);
                    } else {
                        Object object = AppApk.requestProductPrice(context, null, product.priceId);
                        if (object instanceof Product.ProductPrice)
                            listener.onPurchaseFinished(0, object);
                        else
                            listener.onPurchaseFinished(2, null);
                    }

                } else
                    listener.onPurchaseFinished(1, null);
            }
        };

        private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Reports a cancellation only when the dialog closed before any result was
                // delivered.
                if (!purchased) {
                    listener.onPurchaseFinished(1, null);
                }
            }
        };
    }


    public class WalletFlow {
        private WalletDialog dialog;

        public WalletFlow() {
        }

        public void showWallet() {
            dialog = new WalletDialog(context, product, purchaseType, listener);
            dialog.show();
        }

        private WalletDialog.WalletDialogListener listener = new WalletDialog.WalletDialogListener() {
            @Override
            public void onWalletResult(int status, Object object) {
                // Status 0 closes both the wallet and payment dialogs and reports 0 with the data.
                // Statuses 2 and 3 show an error and clear the input, leaving the dialog open for
                // another try. Other statuses are ignored.
                switch (status) {
                    case 0:
                        purchased = true;
                        dialog.dismiss();
                        payment.dialog.dismiss();
                        PurchaseController.this.listener.onPurchaseFinished(0, object);
                        break;
                    case 2:
                        Toast.makeText(context, R.string.error_in_buy, Toast.LENGTH_SHORT).show();
                        dialog.clearInput();
                        break;
                    case 3:
                        dialog.showError(context.getResources().getString(R.string.wallet_password_error));
                        dialog.clearInput();
                        break;
                }
            }
        };
    }

    public class DialogFlow {
        ProductDialog dialog;

        public DialogFlow() {
        }

        /**
         * Each call opens a new ProductDialog for the product's price.
         */
        public void showDialog() {
            dialog = new ProductDialog(context, product.price, null, dialogListener);
            dialog.show();
        }


        private ProductDialog.ProductDialogListener dialogListener = new ProductDialog.ProductDialogListener() {
            @Override
            public void onConfirm() {
                // Confirming does not recheck the balance here; it posts message 0 so the handler
                // performs the check.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onCancel() {
            }
        };
        private AppHandler handler = new AppHandler() {
            @Override
            public void handleMessage(Message msg) {
                // If the balance now covers the price the wallet dialog opens; otherwise
                // ProductDialog is shown again. This repeats until the balance suffices or the
                // user cancels, and onCancel does nothing.
                if (AppUser.getInstance(context).getWalletBalance() >= Integer.parseInt(product.price)) {
                    walletFlow.showWallet();
                } else {
                    showDialog();
                }
            }
        };
    }


    public interface PurchaseListener {
        /**
         * Invokes when payment get finished
         *
         * @param status purchase status
         * @param params result data when status is 0, otherwise null
         */
        void onPurchaseFinished(int status, Object params);
    }

    /**
     * Holds a buy response's result fields: purchase data, its signature and a download link.
     */
    public static class RespBuy extends AppResponse {
        public RespBuyResult result;

        public static class RespBuyResult {
            public String purchase_data;
            public String data_signature;
            public String download_link;
        }
    }
}
