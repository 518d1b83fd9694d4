package ir.quavilin.peltetia.app.util

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import java.util.concurrent.atomic.AtomicInteger

object ViewIdGenerator {
    private val sNextGeneratedId = AtomicInteger(1)

    @SuppressLint("NewApi")
    fun generateViewId(): Int {
        // Older platforms lack View.generateViewId, so ids are generated here with a
        // compare-and-set loop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            while (true) {
                val result = sNextGeneratedId.get()
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                // This is unlikely to overflow.
                var newValue = result + 1
                if (newValue > 0x00FFFFFF) newValue = 1 // Roll over to 1, not 0.
                // Retries when another thread advanced the counter first, so each caller gets a
                // distinct id.
                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    return result
                }
            }
        } else {
            return View.generateViewId();
        }
    }
}
