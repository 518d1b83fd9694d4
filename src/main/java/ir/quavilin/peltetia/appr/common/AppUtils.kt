/*
 * Provides static helpers for apps offered by the store. It queries the system package manager for
 * install state and version codes, and converts catalog AppElement values into App records and App
 * records into list elements. It also builds Ford download jobs for an apk and its additional
 * files, and starts run, install and uninstall intents. Install state is read fresh from
 * PackageManager on every call, while blocked and job state come from the AppManager and
 * FordManager repositories. Job ids built by getJobId link the two: createJob stamps them, and
 * getJob and getPackageNameFromJobId read them back.
 */
package ir.quavilin.peltetia.appr.common

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.support.v4.content.FileProvider
import com.crashlytics.android.Crashlytics
import com.peltetia.lib.ford.FordManager
import com.peltetia.lib.ford.FordItem
import com.peltetia.lib.ford.FordJob
import com.peltetia.lib.ford.network.BackoffRetryPolicy
import com.peltetia.lib.ford.policy.DownloadPolicy
import com.peltetia.lib.ford.progress.state.ProgressState
import com.peltetia.lib.smartutils.AppStorage
import com.peltetia.lib.universe.core.element.common.NetworkElement
import ir.quavilin.peltetia.app.AppContext
import ir.quavilin.peltetia.app.util.getByFileName
import ir.quavilin.peltetia.app.util.Urls
import ir.quavilin.peltetia.appr.App
import ir.quavilin.peltetia.appr.AppManager
import ir.quavilin.peltetia.appr.AppState
import ir.quavilin.peltetia.universe.UniverseAtoms
import ir.quavilin.peltetia.universe.comment.Comment
import ir.quavilin.peltetia.universe.global.app.app.AppElement
import ir.quavilin.peltetia.universe.global.app.app.AppStatefulView
import ir.quavilin.peltetia.universe.global.list.IListPresenter
import ir.quavilin.peltetia.universe.global.list.ListPresenter
import java.io.File
import java.io.IOException
import java.util.Locale

/**
 * This class provide some helper method to manipulate different type of apps
 */
object AppUtils {
    /**
     * Used as the log tag by SortAppName's Crashlytics logging; it is a var, so any caller can
     * change it.
     */
    var TAG = "AppUtils "
    /**
     * Returns true if an app is installed in system.
     */
    @JvmStatic
    fun isInstalled(packageName: String): Boolean {
        // getPackageInfo throws NameNotFoundException for an absent package, so reaching the
        // return means it is installed; flags 0 request no extra details.
        try {
            AppContext.get().packageManager.getPackageInfo(packageName, 0)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }

    }

    /**
     * Returns true if the given app is updatable. Otherwise false will be returned.
     */
    @JvmStatic
    fun isUpdatable(packageName: String, newVersionCode: Int): Boolean {
        val installedVersionCode = getInstalledVersionCode(packageName)

        // An app that isn't installed (-1) is never updatable. Example: installed 12 and new 13
        // gives true; new 12 gives false.
        return installedVersionCode > -1 && newVersionCode > installedVersionCode
    }

    /**
     * Returns version code of an installed version of an app.
     * If `packageName` is not installed, -1 is returned.
     * @param packageName the package name of an app
     */
    @JvmStatic
    fun getInstalledVersionCode(packageName: String?): Int {
        val packageInfo = getPackageInfo2(packageName)

        // An absent package gives -1. isUpdatable checks for -1, while fromAppElement treats
        // anything not above 0 as not installed.
        return if (packageInfo != null) packageInfo!!.versionCode else -1
    }

    @JvmStatic
    fun isAppInstalled(packageName: String): Boolean {
        var isInstalled = false
        val applicationInfo = getAppInfo(packageName)
        // getAppInfo returns null for a package that is not installed, which counts as not installed.
        isInstalled = if (applicationInfo != null) isEnabled(applicationInfo) else false
        return isInstalled
    }

    @JvmStatic
    fun isEnabled(applicationInfo: ApplicationInfo): Boolean {
        var enabled = true
        // An app counts as enabled only when the system flag is on and its repository record, if
        // any, is not marked UNINSTALLED. A package with no record stays enabled.
        if (applicationInfo.enabled) {
            enabled = isNotBlocked(AppManager.get().repository.findById(applicationInfo.packageName))

        } else {
            enabled = false
        }
        return enabled
    }

    @JvmStatic
    fun isNotBlocked(p: App?): Boolean {
        var enabled = true
        if (p != null) {
            // Records passed in must have a non-null states set, or the !! assertion throws
            // NullPointerException.
            val states = p.states!!
            if (states.contains(AppState.UNINSTALLED)) {
                enabled = false
            }
        }
        return enabled
    }

    @JvmStatic
    fun getAppInfo(packageName: String): ApplicationInfo? {

        return try {
            val applicationInfo = AppContext.get().packageManager.getApplicationInfo(packageName, 0)
            return applicationInfo
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }

    }

    @JvmStatic
    fun getPackageInfo2(packageName: String?): PackageInfo? {
        try {
            return AppContext.get().packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }

    }

    @JvmStatic
    fun getObbFolder(packageName: String): File {
        // Resolves <external storage>/Android/obb/<packageName> and creates any missing folders on
        // each call.
        val dd = Environment.getExternalStorageDirectory()
        val android = File(dd, "Android")
        val obb = File(android, "obb")
        val file = File(obb, packageName)
        file.mkdirs()
        return file
    }

    @JvmStatic
    fun getJobId(packageName: String, versionCode: Int): String {
        // Example: package a.b with version 7 gives "a.b-7". createJob uses this as the Ford job
        // id, and getJob looks jobs up by it.
        return packageName + "-" + versionCode
    }

    /**
     * Finds package name from a used jobId in Ford.
     */
    @JvmStatic
    fun getPackageNameFromJobId(jobId: String): String {
        // Cuts at the first dash, so "a.b-7" gives "a.b". A jobId with no dash makes indexOf
        // return -1, and substring then throws.
        return jobId.substring(0, jobId.indexOf('-'))
    }

    @JvmStatic
    fun toAppStatefulElement(app: App, presenter: IListPresenter<*>): AppStatefulView.AppStatefulElement {
        // Copies the App's fields onto a horizontal stateful list element; a null presenter or a
        // non-ListPresenter leaves the callback null.
        return AppStatefulView.AppStatefulElement.builder()
                .setAtom(UniverseAtoms.APP_STATEFUL_HORIZONTAL)
                .setPackageName(app.packageName)
                .setVersionCode(app.versionCode)
                .setName(app.name)
                .setIcon(app.icon)
                .setOffer(app.offer)
                .setRating(app.rating)
                .setTarget(app.target)
                .setCover(app.cover)
                .setDeveloper(app.developer)
                .setApk(app.apk)
                .setCompatibilityCheck(app.compatibilityCheck)
                .setAdditionalData(app.additionalData)
                .setPatch(app.patch)
                .setCompatibility(app.compatibility)
                .build()
                // the downloads page's presenter is no ListPresenter: its rows get no callback
                .setCallback(presenter as? ListPresenter<*>)

    }

    @JvmStatic
    fun fromAppElement(appElement: AppElement): App {
        // checking app installation state
        val installedVersionCode = getInstalledVersionCode(appElement.path)
        // The builder leaves states unset when the app is not installed.
        val builder = App.Basic.builder()
                .setPackageName(appElement.path)
                .setVersionCode(appElement.versionCode)
                .setName(appElement.name)
                .setIcon(appElement.image)
                .setOffer(appElement.offer)
                .setTarget(appElement.target as NetworkElement.Basic)
                .setRating(appElement.rating)
                .setCover(appElement.detailCover)
                .setDeveloper(appElement.developer)
                .setApk(appElement.apk)
                .setCompatibilityCheck(appElement.apkDiff)
                .setPatch(appElement.patchApk)
                .setAdditionalData(appElement.additionalFiles)
                .setCompatibility(appElement.compatibilityOrDefault)

        // Only an installed copy (version code above 0) gets states: always INSTALLED, plus
        // NO_STATE when the catalog version is newer. Example: installed 5 and catalog 6 gives
        // {INSTALLED, NO_STATE}; installed 6 gives {INSTALLED}.
        if (installedVersionCode > 0) {
            val appStates = HashSet<AppState>()
            appStates.add(AppState.INSTALLED)
            if (appElement.versionCode > installedVersionCode) {
                appStates.add(AppState.NO_STATE)
            }
            builder.setStates(appStates)
        }
        return builder.build()
    }

    /**
     * Same as fromAppElement, except the apk comes from the compatibility-check result instead of
     * app.apk.
     */
    @JvmStatic
    fun fromAppViewAfterCompatibilityCheck(app: AppElement, apk: RemoteFile): App {
        val installedVersionCode = getInstalledVersionCode(app.path)
        val builder = App.Basic.builder()
                .setPackageName(app.path)
                .setVersionCode(app.versionCode)
                .setName(app.name)
                .setIcon(app.image)
                .setOffer(app.offer)
                .setTarget(app.target as NetworkElement.Basic)
                .setRating(app.rating)
                .setCover(app.detailCover)
                .setDeveloper(app.developer)
                .setApk(apk)
                .setCompatibilityCheck(app.apkDiff)
                .setPatch(app.patchApk)
                .setAdditionalData(app.additionalFiles)
                .setCompatibility(app.compatibilityOrDefault)

        if (installedVersionCode > 0) {
            val appStates = HashSet<AppState>()
            appStates.add(AppState.INSTALLED)
            if (app.versionCode > installedVersionCode) {
                appStates.add(AppState.NO_STATE)
            }
            builder.setStates(appStates)
        }
        return builder.build()
    }

    @JvmStatic
    fun createJob(app: App, policy: DownloadPolicy?, silentDownload: Boolean): FordJob {
        val builder = FordJob.Builder()
        // Example: package a.b version 7 gives a.b-7.apk, matching the job id.
        val fileName = app.packageName + "-" + app.versionCode + ".apk"
        // the apk itself is skipped when a patch exists and the app is already installed
        if (!(app.patch != null && isInstalled(app.packageName))) {
            val apk = app.apk
            val itemBuilder = FordItem.Builder()
            // The app must have an apk here, or !! throws. A size of 0 is passed on as -1, and the
            // item retries through BackoffRetryPolicy(5).
            itemBuilder.setUrl(Urls.getUrl(apk!!.url))
                    .setSize(if (apk.size == 0L) -1 else apk.size)
                    .setFileName(fileName)
                    .setRetryPolicy(BackoffRetryPolicy(5))
            builder.addItem(itemBuilder.build())
        }


        val files = app.additionalData
        if (files != null) {
            //Extracting current installed version additional file names to existence check purpose
            //If current installed version has no additional files, then the param is null.
            val installedApp = AppManager.get().repository
                    .findById(app.packageName)
            // The repository record carries the additional files of the version it currently
            // holds; these are compared below to leave out files it already lists.
            val currentInstalledVersionAdditionalFileNames = if (installedApp != null) (installedApp as App?)!!
                    .additionalData else null
            for (file in files) {

                val additionalFileBaseUrl = file.url
                val additionalFileName = file.fileName
                var additionalFileSize = file.size
                val additionalFileHash = file.checksum

                /*
                * Check if file is already exist, then we don't add it to download job.
                 */
                val alreadyExistFile = if (currentInstalledVersionAdditionalFileNames != null)
                    currentInstalledVersionAdditionalFileNames.getByFileName(additionalFileName)
                else {
                    null
                }

                // A file is left out only when the record lists the same file name with an equal,
                // non-null checksum. A null checksum always forces a download.
                if (alreadyExistFile != null && alreadyExistFile.checksum == additionalFileHash
                        && additionalFileHash != null) {
                    // file already exist
                } else {
                    // file don't exist. so we need to download it
                    if (additionalFileSize == 0L)
                        additionalFileSize = -1
                    val packageName = app.packageName
                    // Additional files go into the app's obb folder rather than the default
                    // directory, with delete-on-remove turned off.
                    val dir = AppUtils.getObbFolder(packageName)
                    // A name that resolves outside the obb folder, such as one containing ../, is
                    // dropped from the job instead of failing the whole job.
                    if (!isInsideFolder(dir, additionalFileName)) {
                        continue
                    }

                    val itemBuilder = FordItem.Builder()
                    itemBuilder.setDeleteOnRemove(false)
                            .setUrl(Urls.getUrl(additionalFileBaseUrl))
                            .setDirectory(dir)
                            .setFileName(additionalFileName)
                            .setSize(additionalFileSize)
                            .setRetryPolicy(BackoffRetryPolicy(5))
                    builder.addItem(itemBuilder.build())
                }
            }
        }

        // The job id ties this job to getJob and getPackageNameFromJobId; policy may be null.
        builder.setJobId(getJobId(app.packageName, app.versionCode))
        builder.setPolicy(policy)
        builder.setTitle(app.name)

        // silent download flag
        if (silentDownload)
            builder.addFlags(1)
        return builder.build()
    }


    /**
     * A null name passes, because there is no file name to check. Comparing canonical paths with a
     * trailing separator rejects both ../ escapes and sibling folders sharing a prefix, e.g.
     * obb/a.b2 against obb/a.b. An IOException while resolving counts as outside.
     */
    private fun isInsideFolder(dir: File, fileName: String?): Boolean {
        if (fileName == null) return true
        return try {
            val basePath = dir.canonicalPath
            File(dir, fileName).canonicalPath.startsWith(basePath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    @JvmStatic
    fun getJob(packageName: String, versionCode: Int): FordJob? {
        // Returns null when Ford has no job under the id for this exact version.
        return FordManager.getInstance().repository.findById(getJobId(packageName, versionCode))
    }

    /*
    * This method is used to check if a person is allowed to comment on an app or not.
    *
    * Returns false if packageName is null, otherwise the result of hasUserCommented.
     */
    @JvmStatic
    fun allowedToCommentOnApp(packageName: String?, versionCode: Int, userComment: Comment?): Boolean {
        // versionCode and userComment do not affect the result; only the package name is checked.
        if (packageName != null)
            return hasUserCommented(packageName)

        return false
    }


    /*
    * Returns true if the app is known and is either installed or has a download job.
    *
    * Otherwise false is returend.
     */
    @JvmStatic
    fun hasUserCommented(packageName: String): Boolean {
        val app = AppManager.get().repository
                .findById(packageName)
        if (app != null)
            // A record with a Ford job counts even if the app is not installed.
            return AppUtils.isInstalled(packageName) || app.fordKey != null
        else
            return false
    }

    @JvmStatic
    fun getUpdateableSize(size: Long): Array<String> {
        val unit = listOf("کیلوبایت", "مگابایت", "گیگابایت")
        // unitLevel is the floor of log base 1024 of the size, and the label at unitLevel - 1 is
        // used. Example: 5,000,000 bytes gives level 2, and 5000000/1048576 = 4.77 is shown
        // truncated as "4". Levels 3 and up keep one decimal, e.g. 5,000,000,000 gives "4.7".
        val unitLevel = (Math.log(size.toDouble()) / Math.log(1024.0)).toInt()
        val getUnit = unit[unitLevel - 1]
        val getSize = if (unitLevel > 2) String.format(Locale.US, "%.1f", size / Math.pow(1024.0, unitLevel.toDouble())) else "${(size / Math.pow(1024.0, unitLevel.toDouble())).toInt()}"

        return arrayOf(getSize, getUnit)
    }

    @JvmStatic
    fun shouldAskDownloadData(): Boolean {
        // Defaults to true until setShouldAskDownloadData stores a value under the same key.
        return AppStorage.getPreferences(AppContext.get()).getBoolean("askToDownloadAppWithData", true)
    }

    @JvmStatic
    fun setShouldAskDownloadData(shouldBe: Boolean) {
        // commit writes synchronously, so a following shouldAskDownloadData call sees the new
        // value.
        AppStorage.getEditor(AppContext.get())
                .putBoolean("askToDownloadAppWithData", shouldBe)
                .commit()
    }

    @JvmStatic
    fun shouldAskCancelDownload(): Boolean {
        // Defaults to true while the key has never been stored.
        return AppStorage.getPreferences(AppContext.get()).getBoolean("askToCancelDownload", true)
    }

    @JvmStatic
    fun runApp(ctx: Context?, packageName: String?) {
        try {
            // A null context or package returns quietly, and a package that isn't installed does
            // nothing.
            if (ctx == null || packageName == null) {
                return
            }
            if (isInstalled(packageName)) {
                ctx.startActivity(ctx.packageManager.getLaunchIntentForPackage(packageName))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception thrown inside, such as from startActivity, is printed and then
            // rethrown wrapped in RuntimeException.
            throw RuntimeException("runApp must be called only for installed apps", e)
        }

    }

    @JvmStatic
    fun installApk(context: Context, fileApk: File?) {
        if (fileApk == null) return
        val intent = getIntentInstallApp(context, fileApk)
        context.startActivity(intent)
    }

    /**
     * Installs the apk through `su` and falls back to the regular installer
     * when the expected version is not installed afterwards.
     */
    @JvmStatic
    fun rootInstall(context: Context, fileApk: File, packageName: String, newVersionCode: Int): Boolean {
        var proc: Process? = null
        var installed = false
        try {
            // the path is quoted for the shell
            var command = "pm install -r '" + fileApk.path.replace("'", "'\\''") + "'"
            var processBuilder = ProcessBuilder()
            processBuilder.command("su", "-c", command)
            proc = processBuilder.start()
            // Waits for su to exit, then drains the error and normal output streams.
            proc.waitFor()
            var inputStream = proc.errorStream
            var content = String(inputStream.readBytes())
            inputStream = proc.inputStream
            content = String(inputStream.readBytes())

            // Success is judged only by the installed version code matching newVersionCode, not by
            // the command's output or exit status.
            val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
            if (packageInfo.versionCode == newVersionCode) {
                installed = true
            }
        } catch (e: IOException) {
        } catch (e: InterruptedException) {
        } catch (e: PackageManager.NameNotFoundException) {
        } finally {
            // destroy runs in finally, so the su process is ended on every path, including caught
            // exceptions.
            proc?.destroy()
        }
        // Any failure, including the swallowed IO, interrupt or missing-package errors, leaves
        // installed false. The regular installer intent is then started, and false is still
        // returned.
        if (!installed) {
            AppUtils.installApk(context, fileApk)
        }
        return installed
    }

    @JvmStatic
    fun getIntentInstallApp(context: Context, fileApk: File): Intent {
        val MIME_TYPE_APK = "application/vnd.android.package-archive"
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val fileUri = FileProvider.getUriForFile(context, AppContext.get().fileProviderAuthority, fileApk)
            val intent = Intent(Intent.ACTION_INSTALL_PACKAGE)
            intent.data = fileUri
            // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-activity context.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
            intent
        } else {
            val fileUri = Uri.fromFile(fileApk)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(fileUri, MIME_TYPE_APK)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent
        }
    }

    @JvmStatic
    fun uninstallApp(context: Context, packageName: String) {
        // The package: Uri tells the system uninstall screen which app to remove.
        val packageURI = Uri.parse("package:" + packageName)
        val uninstallIntent = Intent(Intent.ACTION_DELETE, packageURI)
        uninstallIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(uninstallIntent)
    }

    /**
     * Same lookup as getPackageInfo2, but through the given context instead of AppContext.
     */
    @JvmStatic
    fun getInstalledPackageInfo(context: Context, packageName: String): PackageInfo? {
        try {
            return context.packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }

    }

    /**
     * Returns the human readable supported sdk versions of an SDK version (API level) which
     * was supported by an application.
     * Only version codes in the range 2 to 24 are supported, otherwise `null` will
     * be returned.
     */
    @JvmStatic
    fun getSdkVersion(sdkVersion: Int): String? {
        // API levels 19 and 20 share one label.
        when (sdkVersion) {
            2 -> return "1.1+"
            3 -> return "1.5+"
            4 -> return "1.6+"
            5 -> return "2.0+"
            6 -> return "2.0.1+"
            7 -> return "2.1+"
            8 -> return "2.2+"
            9 -> return "2.3.1+"
            10 -> return "2.3.3+"
            11 -> return "3.0+"
            12 -> return "3.1+"
            13 -> return "3.2+"
            14 -> return "4.0+"
            15 -> return "4.0.3+"
            16 -> return "4.1.2+"
            17 -> return "4.2.2+"
            18 -> return "4.3+"
            19, 20 -> return "4.4+"
            21 -> return "5.0+"
            22 -> return "5.1+"
            23 -> return "6.0+"
            24 -> return "7.0+"
            else -> return null
        }
    }


    /**
     * This class is used to sort app's list based on their job's state.
     */
    class SortJobState : java.util.Comparator<App> {
        override fun compare(app1: App, app2: App): Int {

            val job1 = app1.fordKey
            val job2 = app2.fordKey

            // Apps with a job sort before apps without one, and two apps without jobs compare
            // equal.
            if (job1 == null && job2 == null) {
                return 0
            }
            if (job1 == null) {
                return 1
            }
            if (job2 == null) {
                return -1
            }

            val state1 = job1.progress.state
            val state2 = job2.progress.state

            val p1 = getPriority(state1)
            val p2 = getPriority(state2)

            return p1.compareTo(p2)
        }

        // lower values are sorted first
        private fun getPriority(state: ProgressState): Int {
            // The resulting order by typeId is 3, 2, 1, 4, 5, then 6 and 9 tied, then 8, then 7.
            // Any other typeId throws RuntimeException, which aborts the whole sort.
            when (state.typeId) {
                1 -> return 3
                2 -> return 2
                3 -> return 1
                4 -> return 4
                5 -> return 5
                6, 9 -> return 6
                7 -> return 8
                8 -> return 7
                else -> throw RuntimeException("no such state $state")
            }
        }
    }

    /**
     * Orders apps by their job's title rather than app.name; apps without a job go last, as in
     * SortJobState.
     */
    class SortAppName : java.util.Comparator<App> {
        override fun compare(app1: App, app2: App): Int {


            val job1 = app1.fordKey
            val job2 = app2.fordKey

            if (job1 == null && job2 == null) {
                return 0
            }
            if (job1 == null) {
                return 1
            }
            if (job2 == null) {
                return -1
            }
            var compare = 0
            // A null title makes !! throw; the error is logged to Crashlytics, and the pair then
            // compares equal (0).
            try {
                val name1: String = job1.title!!
                val name2: String = job2.title!!
                compare = name1.compareTo(name2)
            } catch (e: Exception) {
                e.printStackTrace()
                // If building or sending the first log message throws, a second message is logged
                // with both error messages and the two jobs.
                try {
                    Crashlytics.log(1000, TAG, e.message + "\njob1.getName()=" + job1.title + " job2.getName()=" + job2.title)
                } catch (e1: Exception) {
                    Crashlytics.log(1000, TAG, "e=" + e.message + "\ne1=" + e1.message + "\njob1=" + job1 + " job2=" + job2)
                }

            }

            return compare
        }
    }
}
