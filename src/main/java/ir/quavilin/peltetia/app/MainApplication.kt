package ir.quavilin.peltetia.app

import android.content.Context
import com.peltetia.lib.rtlizer.RtlProvider
import com.peltetia.lib.rtlizer.RtlUtils
import com.peltetia.lib.rtlizer.util.TypefaceSpec
import android.app.Application
import com.evernote.android.job.JobManager
import com.google.gson.GsonBuilder
import com.peltetia.lib.ford.FordManager
import com.peltetia.lib.ford.download.DownloadDispatcher
import com.peltetia.lib.ford.download.FordDownloader
import com.peltetia.lib.ford.network.OkHttpNetworkClient
import com.peltetia.lib.fordandroid.DownloadService
import com.peltetia.lib.fordandroid.policy.sqlite.SQLitePolicyRepository
import com.peltetia.lib.fordandroid.progress.MainThreadProgressPublisher
import com.peltetia.lib.fordandroid.repo.sqlite.SQLiteRepository
import com.peltetia.lib.smartutils.data.StaticData
import com.peltetia.lib.sword.config.SwordConfig
import com.peltetia.lib.universe.commons.registry.CommonsAtomRegistry
import com.peltetia.lib.universe.conductor.atom.AtomRegistry
import com.peltetia.lib.universe.core.Universe
import com.peltetia.lib.universe.core.bootstrap.Module
import com.peltetia.lib.universe.core.bootstrap.UniverseApplication
import com.peltetia.lib.universe.core.element.Element
import com.peltetia.lib.universe.core.target.action.ActionTarget
import com.peltetia.lib.universe.dialog.gson.DialogAtomRegistry
import com.peltetia.lib.universe.image.adapters.ImageAtomRegistrar
import com.peltetia.lib.universe.list.registry.ListModule
import com.peltetia.lib.universe.text.registry.TextModule
import ir.quavilin.peltetia.app.util.StaticDataDeserializer
import ir.quavilin.peltetia.app.util.picasso.PicassoFactory
import ir.quavilin.peltetia.app.util.request.AccessTokenRequest
import ir.quavilin.peltetia.app.util.request.CheckHandler
import ir.quavilin.peltetia.app.util.request.DeviceRegisterRequest
import ir.quavilin.peltetia.app.util.request.IaSwordListener
import ir.quavilin.peltetia.app.util.request.UnderMaintenanceHandler
import ir.quavilin.peltetia.common.TypeAdapterFactoryProvider
import ir.quavilin.peltetia.common.ui.IaTargetClickListener
import ir.quavilin.peltetia.core.AppJobCreator
import ir.quavilin.peltetia.core.NotificationChannels
import ir.quavilin.peltetia.core.ford.dialog2.FordHeadersProvider
import ir.quavilin.peltetia.core.ford.dialog2.PelteTiaFordConfig
import ir.quavilin.peltetia.core.ford.dialog2.ProgressTaskFactory
import ir.quavilin.peltetia.core.util.AppUtils
import ir.quavilin.peltetia.core.util.DownloadFinishedListener
import ir.quavilin.peltetia.core.util.DownloadNotificationFactory

/**
 * Base of the program's Application: sets up the universe framework, the HTTP layer, downloads,
 * notification channels, the background jobs and the real-time connection, in that order.
 */
abstract class MainApplication : AppContext() {

    override fun onCreate() {
        instance = this
        super.onCreate()
        // The Rtl views take the app's font and lay out right to left.
        RtlUtils.install(TypefaceSpec.TypefaceSpecBuilder(this).setAssetPath("IRANSansMobile_Light.ttf").build(), object : RtlProvider {
            override fun isRtl(): Boolean = true

            override fun getRtlContext(): Context = this@MainApplication
        })
        initUniverse()
        initSword()
        initFord()
        NotificationChannels.createChannels()
        JobManager.create(this).addJobCreator(AppJobCreator())
        initRTMQ()
    }

    /**
     * Downloads: jobs and their policies kept in SQLite, the app's download folder and states,
     * requests sent with the app's headers, run on the dispatcher's workers (as many at once as
     * the setting allows); the download service shows the app's notifications.
     */
    private fun initFord() {
        val policyRepository = SQLitePolicyRepository.create(this)
        val publisher = MainThreadProgressPublisher()
        val repository = SQLiteRepository(this, policyRepository, ProgressTaskFactory(), publisher)
        FordManager.configure(FordManager.Builder()
                .setSettings(PelteTiaFordConfig())
                .setPolicyRepository(policyRepository)
                .setRepository(repository)
                .setProgressTracker(publisher)
                .setDownloader(DownloadDispatcher(publisher, FordDownloader(repository, publisher, OkHttpNetworkClient(FordHeadersProvider())),
                        AppUtils.getSimultaneousDownloads(this))))
        DownloadService.notificationProvider = DownloadNotificationFactory(this)
        // A finished download goes on to its install.
        publisher.subscribe(DownloadFinishedListener.instance)
    }

    /**
     * Every request goes out with the app's headers, waits for the check (CheckHandler) and is
     * parsed with the app's Gson; 401 asks for a new token, 403 registers the device, 503 shows
     * the maintenance screen.
     */
    private fun initSword() {
        val gson = Universe.registerGson(GsonBuilder())
                .registerTypeAdapter(StaticData::class.java, StaticDataDeserializer())
                .registerTypeAdapterFactory(TypeAdapterFactoryProvider.createFactory())
                .create()
        AppContext.setGson(gson)
        SwordConfig.init(this, IaSwordListener.get())
                .setGson(gson)
                .setCallInterceptor(CheckHandler.getInstance())
                .addErrorHandler(401, AccessTokenRequest())
                .addErrorHandler(403, DeviceRegisterRequest.getInstance())
                .addErrorHandler(503, UnderMaintenanceHandler())
        PicassoFactory.init(this)
    }

    open fun initRTMQ() {
    }

    /**
     * Starts the universe framework with the library's modules (their atoms and Gson adapters);
     * elements' targets are opened by [IaTargetClickListener].
     */
    open fun initUniverse() {
        Universe.start(Universe.builder()
                .setContext(this)
                .setNavigatorProvider(object : Universe.NavigatorProvider() {
                    override fun createTarget(element: Element): ActionTarget = IaTargetClickListener(element)
                })
                .setApplication(object : UniverseApplication() {
                    override fun getModules(): Array<Module> = arrayOf(
                            CommonsAtomRegistry.getInstance(), TextModule.getInstance(),
                            ImageAtomRegistrar.getInstance(), ListModule.getInstance(),
                            DialogAtomRegistry.getInstance(), AtomRegistry.getInstance())
                })
                .build())
    }

    companion object {
        @JvmStatic
        lateinit var instance: MainApplication
            private set

        @JvmStatic
        val application: Application
            get() = instance
    }
}
