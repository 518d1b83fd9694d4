/*
 * Gson fills this from the "toc" object of the config reply. Every static getter goes get() to
 * AppConfig.getToc() to AppConfig.getInstance() and reads one field, so it reflects whatever
 * config AppConfig currently resolves. getInstance and get are two names for that same path. Only
 * getVersion and Bundling.getPackageName work on an instance, and id and the Bundling fields are
 * public.
 */
package ir.quavilin.peltetia.base;

import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.universe.core.element.Element;

/**
 * The table of contents inside {@link AppConfig}: the URLs of the store's services, the drawer and
 * the bundled (promoted) app.
 */
public class Toc {
    /**
     * Key "v"; a primitive, so 0 when absent, and read only through the instance method
     * getVersion.
     */
    @SerializedName("v")
    private int version;
    @SerializedName("id")
    public String id;
    @SerializedName("drawer")
    private Element drawerTarget;
    @SerializedName("universe")
    private Element universe;
    @SerializedName("bundling")
    private Bundling bundling;
    @SerializedName("dataUrl")
    private String dataUrl;
    /**
     * The JSON key is "uninstalledDetailsUrl", but the field and its getter drop the Url suffix.
     */
    @SerializedName("uninstalledDetailsUrl")
    private String uninstalledDetails;
    @SerializedName("widgetUrl")
    private String widgetUrl;
    @SerializedName("logoutUrl")
    private String logoutUrl;
    @SerializedName("productsUrl")
    private String productsUrl;
    @SerializedName("purchasesUrl")
    private String purchasesUrl;
    @SerializedName("purchaseHistoriesUrl")
    private String purchaseHistoriesUrl;
    @SerializedName("consumeUrl")
    private String consumeUrl;
    @SerializedName("inAppStatusUrl")
    private String inAppStatusUrl;
    @SerializedName("confirmMplUrl")
    private String confirmMplUrl;

    /**
     * Returns whatever AppConfig holds under "toc", which is null when the reply had none.
     */
    public static Toc getInstance() {
        return AppConfig.getToc();
    }

    public static Toc get() {
        return AppConfig.getToc();
    }

    public int getVersion() {
        return version;
    }

    /**
     * These static getters dereference get() without a check, so with no toc they throw
     * NullPointerException instead of returning null.
     */
    public static Element getDrawerTarget() {
        return get().drawerTarget;
    }

    public static Element getUniverse() {
        return get().universe;
    }

    public static Bundling getBundling() {
        return get().bundling;
    }

    /**
     * Each URL getter returns its field as parsed, null when the key was absent.
     */
    public static String getDataUrl() {
        return get().dataUrl;
    }

    public static String getUninstalledDetails() {
        return get().uninstalledDetails;
    }

    public static String getWidgetUrl() {
        return get().widgetUrl;
    }

    public static String getLogoutUrl() {
        return get().logoutUrl;
    }

    public static String getProductsUrl() {
        return get().productsUrl;
    }

    public static String getPurchasesUrl() {
        return get().purchasesUrl;
    }

    public static String getPurchaseHistoriesUrl() {
        return get().purchaseHistoriesUrl;
    }

    public static String getConsumeUrl() {
        return get().consumeUrl;
    }

    public static String getInAppStatusUrl() {
        return get().inAppStatusUrl;
    }

    public static String getConfirmMplUrl() {
        return get().confirmMplUrl;
    }

    /**
     * The promoted app: its package, where its status is reported, and the pages shown before and
     * after it is installed.
     */
    public static class Bundling {
        /**
         * All fields are public and may be null; getPackageName is the only accessor and returns
         * the packageName field unchanged.
         */
        @SerializedName("url")
        public String url;
        @SerializedName("packageName")
        public String packageName;
        @SerializedName("element")
        public Element element;
        @SerializedName("defaultInstallTarget")
        public Element defaultInstallTarget;
        @SerializedName("alreadyInstalledTarget")
        public Element alreadyInstalledTarget;

        public String getPackageName() {
            return packageName;
        }
    }
}
