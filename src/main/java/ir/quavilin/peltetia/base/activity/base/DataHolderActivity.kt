package ir.quavilin.peltetia.base.activity.base

import android.annotation.SuppressLint
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView

/**
 * Holds data shared by the views of one activity, such as the recycled view pool of nested lists.
 */
@SuppressLint("Registered")
open class DataHolderActivity : AppCompatActivity() {
    private val sharedViewPool = RecyclerView.RecycledViewPool()

    fun getSharedViewPool(): RecyclerView.RecycledViewPool = sharedViewPool
}
