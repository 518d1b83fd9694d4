/*
 * Configures the app at process start and answers hooks from its base application, crash reporting
 * included. At start it sets up the web-service layer with its own preference cache, then boot
 * handling, then version handling. It also acts as a factory for the shared UI code: it turns an
 * ActionTarget's list type into a tab fragment, its type string into a toolbar config, and a
 * numeric screen id into an activity launch. It resets user-bound state on cover and session
 * events, builds the HTTP headers sent with requests, and hands the Gson builder the type adapters
 * for the app's models.
 */
package ir.quavilin.peltetia;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;

import com.google.gson.GsonBuilder;

import ir.peltetia.base.AppFragment;
import ir.peltetia.base.CacheKeys;
import ir.peltetia.base.PrefsHelper;
import ir.peltetia.base.SessionEvent;
import ir.peltetia.base.SessionEventAdapter;
import ir.peltetia.webservice.SessionManager;
import ir.peltetia.webservice.WebServiceInitializer;
import ir.peltetia.rtlizer.RtlHelper;
import ir.quavilin.android.iranapp.R;
import ir.quavilin.peltetia.activity.AboutUsActivity;
import ir.quavilin.peltetia.activity.ContactUsActivity;
import ir.quavilin.peltetia.activity.FeedbackActivity;
import ir.quavilin.peltetia.activity.MainActivity;
import ir.quavilin.peltetia.activity.SettingsActivity;
import ir.quavilin.peltetia.appmanager.AppManagerToolbars;
import ir.quavilin.peltetia.appmanager.activity.AppManagerActivity;
import ir.quavilin.peltetia.appmanager.activity.AppManagerTab;
import ir.quavilin.peltetia.appmanager.fragment.AppManagerFragment;
import ir.quavilin.peltetia.appmanager.fragment.AppManagerTabFragment;
import ir.quavilin.peltetia.appmanager.sync.AppsSyncState;
import ir.quavilin.peltetia.appmanager.sync.UpdatesSyncState;
import ir.quavilin.peltetia.billing.data.GatewayManager;
import ir.quavilin.peltetia.billing.data.PaymentGateway;
import ir.quavilin.peltetia.billing.data.PaymentGatewayAdapter;
import ir.quavilin.peltetia.billing.data.PaymentGatewayLegacyAdapter;
import ir.quavilin.peltetia.billing.data.PurchaseInfo;
import ir.quavilin.peltetia.billing.data.PurchaseInfoAdapter;
import ir.quavilin.peltetia.billing.data.PurchaseInfoLegacyAdapter;
import ir.quavilin.peltetia.billing.service.BillingServiceImpl;
import ir.quavilin.peltetia.core.BuildInfo;
import ir.quavilin.peltetia.core.config.AuthManager;
import ir.quavilin.peltetia.core.config.LanguageManager;
import ir.quavilin.peltetia.core.config.ResourceManager;
import ir.quavilin.peltetia.core.config.SettingsData;
import ir.quavilin.peltetia.core.data.AppListStore;
import ir.quavilin.peltetia.core.data.BillingListener;
import ir.quavilin.peltetia.core.data.model.AppListType;
import ir.quavilin.peltetia.core.fragment.BaseFragment;
import ir.quavilin.peltetia.core.fragment.ContainerFragment;
import ir.quavilin.peltetia.core.fragment.DivisionFragment;
import ir.quavilin.peltetia.core.model.ActionTarget;
import ir.quavilin.peltetia.core.model.ActionTargetAdapter;
import ir.quavilin.peltetia.core.model.DeviceIdentity;
import ir.quavilin.peltetia.core.model.ListItem;
import ir.quavilin.peltetia.core.model.ListItemAdapter;
import ir.quavilin.peltetia.core.model.ListType;
import ir.quavilin.peltetia.core.model.ToolbarConfig;
import ir.quavilin.peltetia.core.model.ToolbarMode;
import ir.quavilin.peltetia.core.payment.BillingProvider;
import ir.quavilin.peltetia.core.user.CoverEvent;
import ir.quavilin.peltetia.core.user.UserInfo;
import ir.quavilin.peltetia.core.user.UserInfoAdapter;
import ir.quavilin.peltetia.core.user.UserManager;
import ir.quavilin.peltetia.detail.IABaseApplication;
import ir.quavilin.peltetia.detail.fragment.AppDetailFragment;
import ir.quavilin.peltetia.detail.fragment.CommentsFragment;
import ir.quavilin.peltetia.detail.model.AppDetail;
import ir.quavilin.peltetia.detail.model.AppDetailAdapter;
import ir.quavilin.peltetia.home.fragment.HomeFragment;
import ir.quavilin.peltetia.home.model.HomeSection;
import ir.quavilin.peltetia.home.model.HomeSectionAdapter;
import ir.quavilin.peltetia.list.AppListFragment;
import ir.quavilin.peltetia.list.CategoriesFragment;
import ir.quavilin.peltetia.profile.activity.ProfileActivity;
import ir.quavilin.peltetia.receiver.BootReceiver;
import ir.quavilin.peltetia.setup.AppVersionHandler;
import ir.quavilin.peltetia.setup.ServiceConfig;
import ir.quavilin.peltetia.setup.SettingsDataAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;

/**
 * ACRA crash reporting: reports are sent by HTTP POST as form data, limited to the listed fields
 * (device, memory, custom data and stack trace with its hash), and the user is told with a toast.
 */
@ReportsCrashes(
        D = R.string.acraErrorSent,
        M = CrashReportSender.class,
        httpMethod = HttpSender.Method.POST,
        reportType = HttpSender.Type.FORM,
        customReportContent = {ReportField.ANDROID_VERSION, ReportField.PHONE_MODEL, ReportField.PACKAGE_NAME,
                ReportField.APP_VERSION_CODE, ReportField.APP_VERSION_NAME, ReportField.DEVICE_ID,
                ReportField.TOTAL_MEM_SIZE, ReportField.AVAILABLE_MEM_SIZE, ReportField.CUSTOM_DATA,
                ReportField.STACK_TRACE, ReportField.STACK_TRACE_HASH},
        j = "http://ws2.errorlog.example/v200/errorlog",
        p = 0,
        mode = ReportingInteractionMode.TOAST)
public class IAApplication extends IABaseApplication {

    @Override
    public void onCreate() {
        // The base application must finish its own setup before the services below use it.
        super.onCreate();

        // The web-service layer gets its own preference store, opened under a separate cache key,
        // plus the service settings; the steps after this may depend on it being ready.
        WebServiceInitializer.init(this, PrefsHelper.open(this, CacheKeys.create("WebServiceCache")), ServiceConfig.get());

        BootReceiver.setup(this);

        // Runs version handling with the current build's versionCode, so it can compare it with
        // whatever it has stored.
        AppVersionHandler.handle(this, getBuildInfo().versionCode);
    }

    // Builds the fragment for one target; a tabPosition of -1 means the fragment is shown alone
    // rather than as a tab.
    @Override
    public AppFragment createTabFragment(ActionTarget targetData, String title, int tabPosition, int tabsCount, int currentTabPosition) {
        AppFragment fragment = null;
        ListType type = targetData.listType;
        // hasTab is taken from the unmirrored value, so a stand-alone screen (-1) is never treated
        // as a tab even in right-to-left layouts.
        boolean hasTab = tabPosition != -1;
        // Tab positions are mirrored in right-to-left layouts
        if (RtlHelper.isRtl() && hasTab) {
            // Mirrored after hasTab is computed. With 4 tabs, position 0 becomes 3 and 3 becomes
            // 0.
            tabPosition = tabsCount - 1 - tabPosition;
        }
        // Tabbed screens hide their own toolbar (ToolbarMode.HIDE), and stand-alone screens show
        // it.
        switch (type) {
            case HOME:
                fragment = HomeFragment.newInstance(targetData, title, hasTab ? ToolbarMode.HIDE : ToolbarMode.SHOW);
                break;
            case APP_LIST:
            case APP_GRID_SMALL:
            case APP_GRID_LARGE:
                fragment = AppListFragment.newInstance(targetData, title, hasTab ? ToolbarMode.HIDE : ToolbarMode.SHOW, hasTab);
                break;
            case APP_DETAIL:
                fragment = AppDetailFragment.newInstance(targetData, title, hasTab);
                break;
            // HTTP targets get the same fragment as DIVISION targets.
            case HTTP:
                fragment = DivisionFragment.newInstance(targetData, title);
                break;
            case DIVISION:
                fragment = DivisionFragment.newInstance(targetData, title);
                break;
            case CATEGORIES:
                fragment = CategoriesFragment.newInstance(targetData, title, hasTab ? ToolbarMode.HIDE : ToolbarMode.SHOW);
                break;
            case COMMENTS:
                fragment = CommentsFragment.newInstance(targetData, title);
                break;
            case LIST_APP_MANAGER:
                // As a tab, the app manager gets a fragment bound to the (possibly mirrored)
                // position. Alone, its list fragment is wrapped in a ContainerFragment that shows
                // the toolbar.
                if (hasTab) {
                    fragment = AppManagerTabFragment.newInstance(targetData, title, ToolbarMode.HIDE, tabPosition);
                } else {
                    AppManagerFragment listFragment = new AppManagerFragment();
                    fragment = ContainerFragment.newInstance(listFragment, targetData, title, ToolbarMode.SHOW);
                }
                break;
        }

        // Any list type with no case above leaves fragment null and fails here rather than
        // returning nothing.
        if (fragment == null) {
            throw new RuntimeException("No such tab type '" + type + "'");
        }
        // Only tabs reach this point with a non-negative position. The tab is marked selected when
        // its mirrored position equals currentTabPosition; for example, 4 tabs in RTL with
        // tabPosition 0 gives 3, which is selected only if currentTabPosition is 3.
        if (tabPosition >= 0) {
            ((BaseFragment)fragment).setTabState(tabPosition, tabPosition == currentTabPosition);
        }

        return fragment;
    }

    // Returns null for any target type other than "appManager".
    @Override
    public ToolbarConfig createToolbarConfig(ActionTarget targetData) {
        ToolbarConfig config = null;
        switch (targetData.type) {
            case "appManager":
                // Enum valueOf throws IllegalArgumentException when targetData.value is not an
                // exact AppManagerTab constant name.
                config = AppManagerToolbars.forTab(AppManagerTab.valueOf(targetData.value));
                break;
        }

        return config;
    }

    @Override
    public void onSessionEvent(SessionEvent event) {
        super.onSessionEvent(event);
        // Called on a non-activity context, so the launch needs FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP
        // drops any activities above an existing MainActivity.
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainIntent);

        // Started after MainActivity, so the settings screen lands on top of the freshly cleared
        // main screen.
        Intent settingsIntent = new Intent(this, SettingsActivity.class);
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(settingsIntent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    // Maps a screen id to an activity intent; ids with no case leave intent null and nothing is
    // started.
    @Override
    public void openScreen(Context context, int screenId) {
        Intent intent = null;
        switch (screenId) {
            case 0:
                intent = ProfileActivity.createIntent(context);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case 4:
                intent = AppManagerActivity.createIntent(context, AppManagerTab.DOWNLOADS);
                break;
            case 3:
                intent = AppManagerActivity.createIntent(context, AppManagerTab.UPDATES);
                break;
            case 5:
                intent = AppManagerActivity.createIntent(context, AppManagerTab.WISHED);
                break;
            case 2:
                intent = new Intent(context, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity instead of
                // stacking a new one on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case 9:
                intent = new Intent(context, SettingsActivity.class);
                break;
            case 11:
                intent = new Intent(context, AboutUsActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case 10:
                intent = new Intent(context, ContactUsActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case 7:
                intent = new Intent(context, FeedbackActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    // Clears locally held user data: zero sync times make the next app and update syncs treat the
    // data as stale, and the wished and bought lists are emptied.
    @Override
    public void onCoverEvent(CoverEvent coverEvent) {
        UpdatesSyncState.getInstance(this).setLastSyncTime(0L);
        AppsSyncState.getInstance(this).setLastSyncTime(0L);
        AppListStore.getInstance().setApps(new ArrayList(),
                new AppListType[]{AppListType.WISHED, AppListType.BOUGHT});
        // The session store is cleared last, after the lists that came from that session.
        SessionManager.getInstance().getStore().clear();
    }

    @Override
    public BillingProvider createBillingProvider(String name, BillingListener callback) {
        return new BillingServiceImpl(name, callback);
    }

    @Override
    protected HashMap<String, String> buildHeaders(BuildInfo buildInfo, HashMap<String, String> headers) {
        if (headers == null) {
            headers = new HashMap<>();
            // With Locale.ENGLISH the digits stay ASCII; for example, versionName 5.1 and
            // versionCode 510 give "Marketplace 5.1 (510)".
            headers.put("User-Agent", String.format(Locale.ENGLISH, "Marketplace %s (%d)", buildInfo.versionName, buildInfo.versionCode));
            headers.put("Sdk", "" + Build.VERSION.SDK_INT);
            headers.put("udkOld", DeviceIdentity.getInstance().getUdkOld());

        }
        headers.put("Lang", LanguageManager.getInstance().lang);
        // String concatenation turns a null user into the text "null" rather than throwing.
        headers.put("User", "" + UserManager.getInstance().getUser());
        // Both device key and authorization travel in one Cookie header as "udk=...;
        // authorization=...".
        headers.put("Cookie", String.format(Locale.ENGLISH, "udk=%s; authorization=%s", DeviceIdentity.getUdk(), AuthManager.getAuthorization()));
        headers.put("authorizationOld", AuthManager.getAuthorizationOld());
        // Reports how much static data the client holds, e.g. 40 resources and 3 gateways in "fa"
        // give "Resources=40; Gateways=3-fa".
        headers.put("StaticData", String.format(Locale.ENGLISH, "Resources=%d; Gateways=%d-%s", ResourceManager.getInstance().getResourceCount(), GatewayManager.getInstance().getGatewayCount(), GatewayManager.getInstance().getConfig().lang));
        return headers;
   }

    // SessionEvent, PaymentGateway and PurchaseInfo are each passed two adapters, a current one
    // followed by a legacy one, while the other model classes get one adapter each.
    @Override
    public void registerTypeAdapters(GsonBuilder registry) {
        registry.a(ActionTarget.class, new ActionTargetAdapter());
        registry.a(SessionEvent.class, new SessionEventAdapter());
        registry.a(SessionEvent.class, new SessionEventLegacyAdapter());
        registry.a(UserInfo.class, new UserInfoAdapter());
        registry.a(AppDetail.class, new AppDetailAdapter());
        registry.a(HomeSection.class, new HomeSectionAdapter());
        registry.a(ListItem.class, new ListItemAdapter());
        registry.a(PaymentGateway.class, new PaymentGatewayAdapter());
        registry.a(PaymentGateway.class, new PaymentGatewayLegacyAdapter());
        registry.a(PurchaseInfo.class, new PurchaseInfoAdapter());
        registry.a(PurchaseInfo.class, new PurchaseInfoLegacyAdapter());
        registry.a(SettingsData.class, new SettingsDataAdapter());
    }
}
