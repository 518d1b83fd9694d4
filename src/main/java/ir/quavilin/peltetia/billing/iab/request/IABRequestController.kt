package ir.quavilin.peltetia.billing.iab.request

import android.os.Bundle
import android.os.Looper
import com.peltetia.lib.smartutils.Locker

abstract class IABRequestController {

    /**
     * An variable which holds its response data, when some ongoing operations done
     * the response data could be read or used from this variable.
     */
    val response: Bundle = Bundle()

    /**
     * An locker controller which locks while some asynchronous operation occurred
     * and then we must wait for this request to be done.
     */
    val locker: Locker = Locker(true)

    /**
     * Construction is refused on the main looper, because every subclass blocks on the locker in
     * start until a network callback arrives, which would freeze the UI thread.
     */
    init {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw RuntimeException("NetworkOnMainThreadException")
        }
    }
}
