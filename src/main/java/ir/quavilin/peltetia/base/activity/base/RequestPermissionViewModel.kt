/*
 * Two separate LiveData channels, one for each direction; each keeps only its latest value, so a
 * newer request or result replaces the last.
 */
package ir.quavilin.peltetia.base.activity.base

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

/**
 * Shared by an activity and its views: views post permission requests, the activity
 * ([DataHolderActivity]) asks the user and posts the results.
 */
class RequestPermissionViewModel : ViewModel() {
    val permissionRequests = MutableLiveData<PermissionRequest>()
    val permissionResults = MutableLiveData<PermissionResult>()
}
