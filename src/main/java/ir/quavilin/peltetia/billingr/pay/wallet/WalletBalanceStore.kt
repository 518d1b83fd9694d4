/*
 * Keeps wallet balances in a static map by operation key for WalletPayDialog to read. save stores
 * the balance before calling WalletPayDialog.show, which opens the dialog for a new key but
 * switches an open one to progress. remove drops the balance without touching the dialog.
 */
package ir.quavilin.peltetia.billingr.pay.wallet

/**
 * The wallet balance of each pending wallet payment, by operation key; saving one asks the user
 * to confirm the payment.
 */
object WalletBalanceStore {
    private val balances = HashMap<String, Int>()

    @JvmStatic
    fun save(key: String, balance: Int) {
        balances[key] = balance
        WalletPayDialog.show(key)
    }

    @JvmStatic
    fun get(key: String): Int? = balances[key]

    @JvmStatic
    fun remove(key: String) {
        balances.remove(key)
    }
}
