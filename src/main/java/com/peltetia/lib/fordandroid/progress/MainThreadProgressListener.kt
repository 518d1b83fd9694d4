/*
 * Extends ProgressListener without declaring any members of its own.
 */
package com.peltetia.lib.fordandroid.progress

import com.peltetia.lib.ford.progress.ProgressListener as DownloadProgressListener

interface MainThreadProgressListener : DownloadProgressListener {

}
