/*
 * Maps the config object of the check reply onto fields with Gson names and serves each field
 * through a static accessor. Every accessor calls getInstance, which asks the single PROVIDER to
 * resolve the stored AppConfig for the application context, so no caller keeps a reference of its
 * own. The provider supplies the factory, class, cache key and Gson that StaticData uses to build
 * and restore the object. Several accessors are aliases of one field. The two bundling accessors
 * go through Toc, which itself reads the toc field back through getInstance.
 */
package ir.quavilin.peltetia.base;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.search.SearchParam;
import com.peltetia.lib.smartutils.data.StaticData;
import com.peltetia.lib.sword.config.SwordConfig;
import com.peltetia.lib.universe.core.element.Element;

import ir.quavilin.peltetia.MASmsReceiver;
import ir.quavilin.peltetia.app.AppContext;

/**
 * The app's configuration: the pages and the URLs that arrive in the server's check reply (static
 * data of type 3), kept like the other StaticData (memory, then preferences).
 */
public class AppConfig extends StaticData {

    /**
     * One provider serves both getInstance and getProvider, so the instance that is resolved and
     * the one the base class manages share the same key and Gson.
     */
    private static final StaticDataProvider PROVIDER = new AppConfigProvider();

    /**
     * Public, and read both directly and through mainPage, getHomeElement and getMainElement,
     * which all return this one field.
     */
    @SerializedName("home")
    public Element homeElement;
    @SerializedName("root")
    private Element rootElement;
    @SerializedName("root2")
    private Element secondRootElement;
    @SerializedName("search")
    private Element searchElement;
    @SerializedName("searchCompletion")
    private Element searchCompletionElement;
    @SerializedName("updates")
    private Element updatesElement;
    @SerializedName("downloads")
    private Element downloadsElement;
    /**
     * The nested objects (searchParam, toc, the NumberApi entries and headerVerify) stay null when
     * their key is absent from the reply.
     */
    @SerializedName("searchParam")
    private SearchParam searchParam;
    /**
     * Toc's static getters come back to this field through getToc, so toc must be present for any
     * of them to work.
     */
    @SerializedName("toc")
    private Toc toc;

    /**
     * These three strings are public and have no static accessor; they are read off getInstance()
     * directly.
     */
    @SerializedName("baseUrl")
    public String baseUrl;
    @SerializedName("messageTargetUrl")
    public String messageTargetUrl;
    @SerializedName("removeMessageUrl")
    public String removeMessageUrl;
    @SerializedName("fcmUrl")
    private String fcmUrl;
    @SerializedName("tokenSyncUrl")
    private String tokenSyncUrl;
    @SerializedName("appSyncUrl")
    private String appSyncUrl;
    @SerializedName("logsUrl")
    private String logsUrl;
    @SerializedName("wishUrl")
    private String wishUrl;
    @SerializedName("redeemUrl")
    private String redeemUrl;
    @SerializedName("setPasswordUrl")
    private String setPasswordUrl;
    @SerializedName("changePasswordUrl")
    private String changePasswordUrl;
    @SerializedName("recoverPasswordUrl")
    private String recoverPasswordUrl;
    @SerializedName("loginUrl")
    private String loginUrl;
    @SerializedName("registerUrl")
    private String registerUrl;
    @SerializedName("googleLoginUrl")
    private String googleLoginUrl;
    @SerializedName("userUrl")
    private String userUrl;
    @SerializedName("lastChangesUrl")
    private String lastChangesUrl;
    @SerializedName("bankGatewayUrl")
    private String bankGatewayUrl;
    @SerializedName("chargeAmountsUrl")
    private String chargeAmountsUrl;
    @SerializedName("appBuyUrl")
    private String appBuyUrl;
    @SerializedName("appStatusUrl")
    private String appStatusUrl;
    @SerializedName("clientIdUrl")
    private String clientIdUrl;
    /**
     * A primitive, so a reply without "bundleBlocked" leaves it false.
     */
    @SerializedName("bundleBlocked")
    private boolean bundleBlocked;
    @SerializedName("numberRegistration")
    private NumberApi numberRegistration;
    @SerializedName("addNumberApi")
    private NumberApi addNumberApi;
    @SerializedName("editNumberApi")
    private NumberApi editNumberApi;
    @SerializedName("verifyNumberApi")
    private NumberApi verifyNumberApi;
    @SerializedName("registerNumberApi")
    private NumberApi registerNumberApi;
    @SerializedName("registerVerifyApi")
    private NumberApi registerVerifyApi;
    @SerializedName("headerVerify")
    private HeaderVerify headerVerify;
    /**
     * Parsed as an array of MASmsReceiver.SmsInfo; it is null, not empty, when the key is missing.
     */
    @SerializedName("sms")
    private MASmsReceiver.SmsInfo[] smsInfos;

    /**
     * Synchronized on the class, so two threads never run resolve at once. The cast holds because
     * the provider both creates and declares AppConfig.
     */
    public static synchronized AppConfig getInstance() {
        return (AppConfig) PROVIDER.resolve(AppContext.get());
    }

    /**
     * Hands the StaticData base the same static provider that getInstance resolves through.
     */
    @Override
    protected StaticDataProvider getProvider() {
        return PROVIDER;
    }

    public static Element mainPage() {
        return getInstance().homeElement;
    }

    public static Element getHomeElement() {
        return getInstance().homeElement;
    }

    public static Element getMainElement() {
        return getInstance().homeElement;
    }

    public static Element getRootElement() {
        return getInstance().rootElement;
    }

    /**
     * rootElement() and getRootElement() return the same field.
     */
    public static Element rootElement() {
        return getInstance().rootElement;
    }

    public static Element getSecondRootElement() {
        return getInstance().secondRootElement;
    }

    /**
     * Returns the element read from the "downloads" key.
     */
    public static Element getRootAtom() {
        return getInstance().downloadsElement;
    }

    public static Element getSearchElement() {
        return getInstance().searchElement;
    }

    /**
     * Same field as getSearchElement.
     */
    public static Element searchTarget() {
        return getInstance().searchElement;
    }

    public static Element searchCompletionTarget() {
        return getInstance().searchCompletionElement;
    }

    public static Element getUpdatesElement() {
        return getInstance().updatesElement;
    }

    public static SearchParam getSearchParam() {
        return getInstance().searchParam;
    }

    /**
     * Same field as getUpdatesElement.
     */
    public static Element updatesTarget() {
        return getInstance().updatesElement;
    }

    public static Toc getToc() {
        return getInstance().toc;
    }

    public static boolean isBundleBlocked() {
        return getInstance().bundleBlocked;
    }

    /**
     * Both bundling accessors skip the fields here and call Toc.getBundling, which goes get() to
     * getToc() to getInstance(). With no toc in the reply, Toc.get() is null and the field read
     * throws NullPointerException.
     */
    public static Toc.Bundling getBundleInfo() {
        return Toc.getBundling();
    }

    public static Toc.Bundling getBundlingConfig() {
        return Toc.getBundling();
    }

    /**
     * Each URL getter below returns its field as parsed, null when the reply left the key out;
     * none has a default.
     */
    public static String getFcmUrl() {
        return getInstance().fcmUrl;
    }

    public static String getTokenSyncUrl() {
        return getInstance().tokenSyncUrl;
    }

    public static String getAppSyncUrl() {
        return getInstance().appSyncUrl;
    }

    public static String getLogsUrl() {
        return getInstance().logsUrl;
    }

    public static String getWishUrl() {
        return getInstance().wishUrl;
    }

    public static String getRedeemUrl() {
        return getInstance().redeemUrl;
    }

    public static String getSetPasswordUrl() {
        return getInstance().setPasswordUrl;
    }

    public static String getChangePasswordUrl() {
        return getInstance().changePasswordUrl;
    }

    public static String getRecoverPasswordUrl() {
        return getInstance().recoverPasswordUrl;
    }

    /**
     * Same field as getRecoverPasswordUrl.
     */
    public static String recoverPasswordUrl() {
        return getInstance().recoverPasswordUrl;
    }

    public static String getLoginUrl() {
        return getInstance().loginUrl;
    }

    public static String getRegisterUrl() {
        return getInstance().registerUrl;
    }

    /**
     * Returns registerUrl, the same value as getRegisterUrl.
     */
    public static String signUpUrl() {
        return getInstance().registerUrl;
    }

    public static String getGoogleLoginUrl() {
        return getInstance().googleLoginUrl;
    }

    public static String getUserUrl() {
        return getInstance().userUrl;
    }

    public static String getLastChangesUrl() {
        return getInstance().lastChangesUrl;
    }

    public static String getBankGatewayUrl() {
        return getInstance().bankGatewayUrl;
    }

    public static String getChargeAmountsUrl() {
        return getInstance().chargeAmountsUrl;
    }

    public static String getAppBuyUrl() {
        return getInstance().appBuyUrl;
    }

    public static String getAppStatusUrl() {
        return getInstance().appStatusUrl;
    }

    public static String getClientIdUrl() {
        return getInstance().clientIdUrl;
    }

    /**
     * Returns the NumberApi under "numberRegistration"; callers read its url and field names from
     * that object.
     */
    public static NumberApi numberRegistration() {
        return getInstance().numberRegistration;
    }

    public static NumberApi addNumberApi() {
        return getInstance().addNumberApi;
    }

    public static NumberApi getEditNumberApi() {
        return getInstance().editNumberApi;
    }

    public static NumberApi getVerifyNumberApi() {
        return getInstance().verifyNumberApi;
    }

    /**
     * Same object as getVerifyNumberApi.
     */
    public static NumberApi verifyNumberApi() {
        return getInstance().verifyNumberApi;
    }

    public static NumberApi registerNumberApi() {
        return getInstance().registerNumberApi;
    }

    public static NumberApi registerVerifyApi() {
        return getInstance().registerVerifyApi;
    }

    public static HeaderVerify getHeaderVerify() {
        return getInstance().headerVerify;
    }

    public static MASmsReceiver.SmsInfo[] getSmsInfos() {
        return getInstance().smsInfos;
    }

    /**
     * A phone-number request: where it goes and the names of its form fields.
     */
    public static class NumberApi {
        @SerializedName("url")
        public String url;
        /**
         * Each of these stays null when the reply omits it; nothing here supplies a fallback name.
         */
        @SerializedName("paramKey")
        public String paramKey;
        @SerializedName("paramName")
        public String paramName;
        @SerializedName("phoneKey")
        public String phoneKey;
        @SerializedName("emailKey")
        public String emailKey;
        @SerializedName("codeKey")
        public String codeKey;
        @SerializedName("idKey")
        public String idKey;
        @SerializedName("nameKey")
        public String nameKey;
    }

    /**
     * Log-in by the number the operator puts in the request headers.
     */
    public static class HeaderVerify {
        /**
         * A primitive, so a reply without "enabled" leaves it false.
         */
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("url")
        public String url;
    }

    /**
     * Tells StaticData how to make, type, store and parse AppConfig, and each of the four answers
     * is fixed.
     */
    private static class AppConfigProvider extends StaticDataProvider {
        @Override
        public StaticData createInstance() {
            // Returns a new instance with every field unset: objects null and booleans false.
            return new AppConfig();
        }

        @Override
        public Class<? extends StaticData> getInstanceClass() {
            return AppConfig.class;
        }

        @Override
        public String getCacheKey() {
            // The key the stored copy is kept under; a different key would not find a copy stored
            // under this one.
            return "AppConfig";
        }

        @Override
        public Gson getGson() {
            // Parses with the Gson that SwordConfig hands out, so Element and the nested types
            // follow that instance's settings rather than those of a plain new Gson().
            return SwordConfig.getInstance().getGson();
        }
    }
}
