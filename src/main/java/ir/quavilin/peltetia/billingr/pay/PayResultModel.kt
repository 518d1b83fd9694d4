package ir.quavilin.peltetia.billingr.pay

import ir.quavilin.peltetia.appr.App
import ir.quavilin.peltetia.billing.model.Product

/**
 * این کلاس نتیجه‌ی عملیات پرداخت را نگه می‌دارد
 */
sealed class PayResultModel {

    /**
     * خرید کالای دیجیتال با موفقیت انجام شد
     *
     * @param product کالای خریداری شده
     */
    class StatusSuccess(val product: Product) : PayResultModel()

    /**
     * نتیجه‌ پرداخت برای کسانی که قبلا برنامه‌ را خریده‌اند
     */
    class StatusAppAlreadyOwn(override val app: App.Basic) : PayResultModel(), AppSuccess

    /**
     * نتیجه‌ پرداخت برای کسانی که قبلا کالای دیجیتال را خریده‌اند
     */
    open class StatusInAppAlreadyOwn(
            val buyInAppResponse: InAppBuyOperation.BuyInAppResponse) : PayResultModel()

    /**
     * نتیچه پرداخت در صورتی که sku یافت نشود
     *
     * @param errorMessage پیغام خطای دریافت شده
     */
    class StatusInAppSkuNotFound(val e: Exception? = null,
                                 val errorMessage: String? = null) : PayResultModel()

    /**
     * نتیجه پرداخت در صورتی که package یافت نشود
     *
     * @param errorMessage پیغام خطای دریافت شده
     */
    class StatusInAppPkgNotFound(val e: Exception? = null,
                                 val errorMessage: String? = null) : PayResultModel()

    /**
     * خرید اپلیکیشن انجام شده
     *
     * @param app اطلاعات برنامه خریداری شده
     */
    class PayAppSuccess(override val app: App.Basic) : PayResultModel(), AppSuccess

    /**
     * خرید محصولِ دیجیتال انجام شده
     */
    open class PayInAppSuccess(
            val buyInAppResponse: InAppBuyOperation.BuyInAppResponse) : PayResultModel()

    /**
     * خطا در پرداخت
     *
     * @property errorMessage پیغام خطای دریافت شده
     */
    open class Failed(val e: Exception? = null,
                      val errorMessage: String? = null) : PayResultModel()

    /**
     * پرداخت کنسل شده
     */
    class Canceled : PayResultModel()

    /**
     * Shared by StatusAppAlreadyOwn and PayAppSuccess, so a caller can read the app from either
     * outcome with one type check. Both mean the user now holds the app, whether bought just now
     * or earlier. The in-app counterparts do not implement this and carry a BuyInAppResponse
     * instead.
     */
    interface AppSuccess {
        /**
         * Overridden as a constructor property in each implementing result, so it is set when the
         * result is built.
         */
        val app: App.Basic
    }

}
