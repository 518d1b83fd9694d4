/*
 * Gives one activity a RecyclerView pool and a permission relay. Views post a PermissionRequest to
 * the activity-scoped RequestPermissionViewModel. The activity observes it, asks the system, and
 * writes the answer to permissionResults.
 */
package ir.quavilin.peltetia.base.activity.base

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView

/**
 * Holds data shared by the views of one activity: the recycled view pool of nested lists and the
 * permission requests of its views ([RequestPermissionViewModel]).
 */
@SuppressLint("Registered")
open class DataHolderActivity : AppCompatActivity() {
    /**
     * Made per activity instance, so a recreated activity gets a fresh pool.
     */
    private val sharedViewPool = RecyclerView.RecycledViewPool()

    fun getSharedViewPool(): RecyclerView.RecycledViewPool = sharedViewPool

    /**
     * Fetched on each use; ViewModelProviders returns the same stored model for this activity, so
     * the views and the activity share it.
     */
    private val permissionViewModel: RequestPermissionViewModel
        get() = ViewModelProviders.of(this).get(RequestPermissionViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionViewModel.permissionRequests.observe(this, Observer { request ->
            if (request != null) {
                ActivityCompat.requestPermissions(this, request.permissions, request.requestCode)
            }
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Set with value rather than postValue, which works because this callback runs on the main
        // thread.
        permissionViewModel.permissionResults.value = PermissionResult(requestCode, permissions, grantResults)
    }
}
