/*
 * Gathers device, build, telephony, network, display, feature and OpenGL ES details from Android
 * system services into Gson-annotated fields, which are serialized under the keys given in
 * @SerializedName. The constructor builds CheckinInfo, which in turn builds BuildInfo, then fills
 * identifiers and MAC addresses, and builds DeviceConfig last. All of this runs synchronously from
 * the given Context. The inner classes are not static, so each needs an enclosing CheckinRequest.
 * DeviceConfig creates short-lived EGL contexts and pbuffer surfaces only to read extension
 * strings, and releases each one after reading.
 */
package ir.quavilin.peltetia.core.model;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.opengl.GLES10;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import android.support.v4.app.ActivityCompat;
import com.google.gson.annotations.SerializedName;
import ir.quavilin.peltetia.app.AppContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Pattern;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class CheckinRequest {

    /**
     * Each of the three patterns must match the whole raw string, through matches(), before that
     * value is stored.
     */
    private static Pattern ethernetMacPattern =
            Pattern.compile("");

    private static Pattern imeiPattern =
            Pattern.compile("");

    private static Pattern esnPattern =
            Pattern.compile("");

    /**
     * Comes from the partner settings row "logging_id2". It stays 0 when the provider returns no
     * cursor or no rows.
     */
    @SerializedName(value = "loggingId")
    public long loggingId;

    @SerializedName(value = "locale")
    public String locale;

    @SerializedName(value = "checkin")
    public CheckinInfo checkin;

    @SerializedName(value = "version")
    public int version;

    @SerializedName(value = "deviceConfiguration")
    public DeviceConfig deviceConfiguration;

    @SerializedName(value = "serialNumber")
    public String serialNumber;

    @SerializedName(value = "meid")
    public String meid;

    @SerializedName(value = "timeZone")
    public String timeZone;

    @SerializedName(value = "esn")
    public String esn;

    /**
     * Parallel to macAddrTypes: each address is added together with its type, "ethernet" or
     * "wifi", at the same index.
     */
    @SerializedName(value = "macAddr")
    public List<String> macAddrs = new ArrayList<>();

    @SerializedName(value = "macAddrType")
    public List<String> macAddrTypes = new ArrayList<>();

    @SerializedName(value = "otaCert")
    public List<String> otaCerts = new ArrayList<>();

    public CheckinRequest(Context context) {
        // Built first; its constructor also builds BuildInfo and reads operator and roaming state.
        checkin = new CheckinInfo(context);
        locale = Locale.getDefault().toString();
        loadLoggingId(context);

        ConnectivityManager cur = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No Ethernet NetworkInfo means no Ethernet entry. When there is one, its extra info
        // string is the MAC candidate.
        NetworkInfo eth = cur.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        if (eth != null) {
            String bare = eth.getExtraInfo();
            if (bare != null && ethernetMacPattern.matcher(bare).matches()) {
                // Both separator kinds are removed, so "aa:bb-cc" becomes "aabbcc".
                macAddrs.add(bare.replace(":", "").replace("-", ""));
                macAddrTypes.add("ethernet");
            }
        }

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = null;
        // getDeviceId is called only when READ_PHONE_STATE is granted to the application context.
        // Otherwise imei stays null and meid stays unset.
        if (ActivityCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            imei = telephonyManager.getDeviceId();
        }
        if (imei != null && imeiPattern.matcher(imei).matches()) {
            meid = imei;
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            String maca = wifiInfo.getMacAddress();
            if (maca != null) {
                // Only colons are stripped here, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
                maca = maca.replaceAll(":", "");
                macAddrs.add(maca);
                macAddrTypes.add("wifi");
            }
        }

        timeZone = TimeZone.getDefault().getID();
        version = 3;
        otaCerts.add("--no-output--");
        serialNumber = Build.SERIAL;
        String esn = "";
        // Reads the same permission-gated device id a second time. this.esn is set only if
        // esnPattern accepts it.
        if (ActivityCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            esn = telephonyManager.getDeviceId();
        }
        if (esn != null && esnPattern.matcher(esn).matches()) {
            this.esn = esn;
        }
        // Built last; it queries activity, window, package, asset and EGL state.
        deviceConfiguration = new DeviceConfig(context);
    }

    private void loadLoggingId(Context context) {
        // Queries the partner table with selection name=? and reads the "value" column of the
        // first row as a long.
        Uri uri = Uri.withAppendedPath(Uri.parse("content://com.google.settings"), "partner");

        Cursor cur = context.getContentResolver().query(
                uri,
                new String[]{"value"},
                "name=?",
                new String[]{"logging_id2"},
                null);

        // A null cursor or an empty result leaves loggingId at its default of 0.
        if (cur != null) {
            if (cur.moveToFirst()) {
                loggingId = cur.getLong(cur.getColumnIndex("value"));
                cur.close();
            }
        }
    }

    /**
     * Several Java names differ from their JSON keys, for example fingerprint is sent as "id",
     * hardware as "product" and brand as "carrier". Renaming a field keeps the JSON the same;
     * changing a SerializedName value changes it.
     */
    public class BuildInfo {
        @SerializedName(value = "id")
        public String fingerprint;

        @SerializedName(value = "product")
        public String hardware;

        @SerializedName(value = "carrier")
        public String brand;

        /**
         * The initializer and the constructor both assign Build.BOOTLOADER.
         */
        @SerializedName(value = "bootloader")
        public String bootloader = Build.BOOTLOADER;

        @SerializedName(value = "timestamp")
        public long buildTime;

        @SerializedName(value = "googleServices")
        public int googleServicesVersion;

        @SerializedName(value = "device")
        public String device;

        @SerializedName(value = "sdkVersion")
        public int sdkVersion;

        @SerializedName(value = "model")
        public String model;

        @SerializedName(value = "manufacturer")
        public String manufacturer;

        @SerializedName(value = "buildProduct")
        public String product;

        @SerializedName(value = "client")
        public String clientId;

        @SerializedName(value = "radio")
        public String radioVersion;

        @SerializedName(value = "otaInstalled")
        public boolean otaInstalled;

        public BuildInfo(Context context) {
            fingerprint = Build.FINGERPRINT;
            hardware = Build.HARDWARE;
            brand = Build.BRAND;
            bootloader = Build.BOOTLOADER;
            // Build.TIME is in milliseconds and is sent as whole seconds, so 1500000000123 becomes
            // 1500000000.
            buildTime = Build.TIME / 1000L;
            device = Build.DEVICE;
            sdkVersion = Build.VERSION.SDK_INT;
            model = Build.MODEL;
            manufacturer = Build.MANUFACTURER;
            product = Build.PRODUCT;

            // From API 14 on, the radio version is read with getRadioVersion; older releases use
            // the Build.RADIO field.
            if (Build.VERSION.SDK_INT >= 14) {
                radioVersion = Build.getRadioVersion();
            } else {
                radioVersion = Build.RADIO;
            }

            loadClientId(context);
            loadGsfVersion(context);

            // True exactly when that file exists on the system partition.
            otaInstalled = new File("/system/recovery-from-boot.p").exists();
        }

        private void loadClientId(Context context) {
            // Same partner table as loadLoggingId, but reads the "client_id" row as a String.
            // clientId stays null when there is no cursor or no row.
            Uri uri = Uri.withAppendedPath(Uri.parse("content://com.google.settings"), "partner");

            Cursor cur = context.getContentResolver().query(
                    uri,
                    new String[]{"value"},
                    "name=?",
                    new String[]{"client_id"},
                    null);

            if (cur != null) {
                if (cur.moveToFirst()) {
                    clientId = cur.getString(cur.getColumnIndex("value"));
                    cur.close();
                }
            }
        }

        private void loadGsfVersion(Context context) {
            try {
                PackageManager pm = context.getPackageManager();
                // googleServicesVersion keeps its default of 0 when the named package is not
                // installed, because the NameNotFoundException is caught and ignored.
                PackageInfo pi = pm.getPackageInfo("com.google.android.gsf", 0);
                googleServicesVersion = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
    }

    public class CheckinInfo {
        @SerializedName(value = "build")
        public BuildInfo buildInfo;

        @SerializedName(value = "lastCheckinMsec")
        public long lastCheckinMsec;

        @SerializedName(value = "roaming")
        public String roaming;

        @SerializedName(value = "simOperator")
        public String simOperator;

        @SerializedName(value = "cellOperator")
        public String cellOperator;

        public CheckinInfo(Context context) {
            buildInfo = new BuildInfo(context);
            // Always sent as 0.
            lastCheckinMsec = 0L;

            TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // nullToEmpty keeps both operator strings non-null even when the TelephonyManager
            // returns null.
            cellOperator = nullToEmpty(telMgr.getNetworkOperator());
            simOperator = nullToEmpty(telMgr.getSimOperator());

            loadNetworkState(context, telMgr);
        }

        /**
         * Builds a type part and a roaming part, such as "mobile-roaming" or "mobile-notroaming".
         * roaming stays null when there is no mobile NetworkInfo.
         */
        private void loadNetworkState(Context context, TelephonyManager telMgr) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (mobile == null)
                return;

            String roaming;

            if (mobile.getType() == ConnectivityManager.TYPE_MOBILE) {
                roaming = "mobile";
            } else {
                roaming = "notmobile";
            }

            if (telMgr.isNetworkRoaming()) {
                roaming += "-roaming";
            } else {
                roaming += "-notroaming";
            }
            this.roaming = roaming;
        }
    }

    /**
     * Describes input hardware, screen, GL ES version, shared libraries, features, ABIs, locales
     * and GL extensions. Lists that came from sorted arrays are sent in sorted order.
     */
    public class DeviceConfig {
        @SerializedName(value = "touchScreen")
        public int touchScreen;

        @SerializedName(value = "keyboard")
        public int keyboard;

        @SerializedName(value = "navigation")
        public int navigation;

        @SerializedName(value = "screenLayout")
        public int screenLayout;

        @SerializedName(value = "hasHardKeyboard")
        public boolean hasHardKeyboard;

        @SerializedName(value = "hasFiveWayNavigation")
        public boolean hasFiveWayNavigation;

        @SerializedName(value = "screenDensity")
        public int screenDensity;

        @SerializedName(value = "glEsVersion")
        public int glEsVersion;

        @SerializedName(value = "systemSharedLibrary")
        public List<String> systemSharedLibraries;

        @SerializedName(value = "systemAvailableFeature")
        public List<String> systemAvailableFeatures;

        @SerializedName(value = "nativePlatform")
        public List<String> nativePlatforms;

        @SerializedName(value = "screenWidth")
        public int screenWidth;

        @SerializedName(value = "screenHeight")
        public int screenHeight;

        @SerializedName(value = "systemSupportedLocale")
        public List<String> systemSupportedLocales;

        @SerializedName(value = "glExtension")
        public List<String> glExtensions;

        @SerializedName(value = "density")
        public float density;

        @SerializedName(value = "smallestScreenWidthDp")
        public int smallestScreenWidthDp;

        public DeviceConfig(Context context) {
            ActivityManager activityManager = (ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE);
            ConfigurationInfo deviceConfigurationInfo = activityManager.getDeviceConfigurationInfo();

            // Each helper maps a Configuration constant to a small code that starts at 1, and to 0
            // for undefined or unknown values.
            touchScreen = touchScreenType(deviceConfigurationInfo);
            keyboard = keyboardType(deviceConfigurationInfo);
            navigation = navigationType(deviceConfigurationInfo);
            screenLayout = screenLayoutSize(context.getResources().getConfiguration());
            // The input-feature flags are separate bits of reqInputFeatures, tested with a mask.
            hasHardKeyboard = (deviceConfigurationInfo.reqInputFeatures &
                    ConfigurationInfo.INPUT_FEATURE_HARD_KEYBOARD) > 0;
            hasFiveWayNavigation = (deviceConfigurationInfo.reqInputFeatures &
                    ConfigurationInfo.INPUT_FEATURE_FIVE_WAY_NAV) > 0;

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);

            density = displayMetrics.density;
            screenDensity = displayMetrics.densityDpi;
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
            glEsVersion = deviceConfigurationInfo.reqGlEsVersion;
            // Uses the pixel size divided by density, truncated by the int cast. For 1080x1920 at
            // density 3.0, the result is 1080 / 3.0 = 360.
            smallestScreenWidthDp = (int)(Math.min(screenWidth, screenHeight) / density);

            PackageManager pm = context.getPackageManager();

            String[] systemSharedLibrariesArray = pm.getSystemSharedLibraryNames();
            systemSharedLibraries = new ArrayList<>();

            // systemSharedLibraries stays an empty list when the package manager returns no array.
            if (systemSharedLibrariesArray != null) {
                Arrays.sort(systemSharedLibrariesArray);
                systemSharedLibraries.addAll(Arrays.asList(systemSharedLibrariesArray).subList(0, systemSharedLibrariesArray.length));
            }

            FeatureInfo[] systemAvailableFeaturesArray = pm.getSystemAvailableFeatures();
            // systemAvailableFeatures stays null when there is no feature array.
            if (systemAvailableFeaturesArray != null) {
                String[] names = new String[systemAvailableFeaturesArray.length];
                int name_count = 0;

                // Features with an empty name are skipped and the others are packed at the front
                // of names. For example, ["b", "", "a"] gives name_count 2, and sorting the range
                // 0 to 2 yields ["a", "b"].
                for (FeatureInfo featureInfo : systemAvailableFeaturesArray) {
                    if (TextUtils.isEmpty(featureInfo.name))
                        continue;
                    names[name_count] = featureInfo.name;
                    name_count++;
                }

                Arrays.sort(names, 0, name_count);
                systemAvailableFeatures = new ArrayList<>(Arrays.asList(names).subList(0, name_count));
            }

            // From API 21 on, the full SUPPORTED_ABIS array is used as a fixed-size list view.
            // Earlier releases send CPU_ABI, plus CPU_ABI2 unless it is null, empty or "unknown".
            if (Build.VERSION.SDK_INT >= 21) {
                nativePlatforms = Arrays.asList(Build.SUPPORTED_ABIS);
            } else {
                nativePlatforms = new ArrayList<>();
                nativePlatforms.add(Build.CPU_ABI);

                if (Build.CPU_ABI2 != null && !Build.CPU_ABI2.equals("") && !Build.CPU_ABI2.equals("unknown"))
                    nativePlatforms.add(Build.CPU_ABI2);
            }

            systemSupportedLocales = new ArrayList<>();
            String[] assetLocales = context.getAssets().getLocales();

            if (assetLocales != null) {
                // Asset locales are sorted, and empty entries are dropped as they are copied.
                Arrays.sort(assetLocales);

                for (String locale : assetLocales) {
                    if (!TextUtils.isEmpty(locale))
                        systemSupportedLocales.add(locale);
                }
            }

            Set<String> glExtensions = queryGlExtensions();
            // The set is a HashSet, so the list order is unspecified. Arrays.asList returns a
            // fixed-size list.
            this.glExtensions = Arrays.asList(glExtensions.toArray(new String[glExtensions.size()]));
        }

        private int touchScreenType(ConfigurationInfo configurationInfo) {
            switch (configurationInfo.reqTouchScreen) {
                case Configuration.TOUCHSCREEN_NOTOUCH:
                    return 1;
                case Configuration.TOUCHSCREEN_STYLUS:
                    return 2;
                case Configuration.TOUCHSCREEN_FINGER:
                    return 3;
            }
            return 0;
        }

        private int keyboardType(ConfigurationInfo configurationInfo) {
            switch (configurationInfo.reqKeyboardType) {
                case Configuration.KEYBOARD_NOKEYS:
                    return 1;
                case Configuration.KEYBOARD_QWERTY:
                    return 2;
                case Configuration.KEYBOARD_12KEY:
                    return 3;
            }
            return 0;
        }

        private int navigationType(ConfigurationInfo configurationInfo) {
            switch (configurationInfo.reqNavigation) {
                case Configuration.NAVIGATION_NONAV:
                    return 1;
                case Configuration.NAVIGATION_DPAD:
                    return 2;
                case Configuration.NAVIGATION_TRACKBALL:
                    return 3;
                case Configuration.NAVIGATION_WHEEL:
                    return 4;
            }
            return 0;
        }

        private int screenLayoutSize(Configuration configuration) {
            // The size bits are masked out first, so a layout value that also carries other flags
            // still maps by size; for example, LARGE with extra bits gives 3.
            switch (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
                case Configuration.SCREENLAYOUT_SIZE_SMALL:
                    return 1;
                case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                    return 2;
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    return 3;
                case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                    return 4;
            }
            return 0;
        }

        /**
         * Initializes the default display, asks for the config count with a null array, then
         * fetches every config. It skips configs that are marked slow or that lack pbuffer
         * support, and collects extensions once per client API the config can render. The Set
         * merges the same extension names that come from several configs.
         */
        private Set<String> queryGlExtensions() {
            HashSet<String> result = new HashSet<>();
            EGL10 egl = (EGL10) EGLContext.getEGL();

            if (egl == null) {
                Log.e("CheckinRequestBuilder", "Couldn't get EGL");
                return result;
            }

            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

            int[] version = new int[2];
            egl.eglInitialize(display, version);

            int[] totalConfigs = new int[1];
            // This first call passes no array and only fills totalConfigs with the count, which
            // sizes the array for the second call.
            if (!egl.eglGetConfigs(display, null, 0, totalConfigs)) {
                Log.e("CheckinRequestBuilder", "Couldn't get EGL config count");
                return result;
            }

            EGLConfig[] configs = new EGLConfig[totalConfigs[0]];
            if (!egl.eglGetConfigs(display, configs, totalConfigs[0], totalConfigs)) {
                Log.e("CheckinRequestBuilder", "Couldn't get EGL configs");
                return result;
            }

            // A 1x1 pbuffer is enough to make a context current and query GL strings.
            int[] PBUFFER_SURFACE_ATTRS = {EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL10.EGL_NONE};

            int[] configAttr = new int[1];
            for (int i = 0; i < totalConfigs[0]; i++) {
                egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_CONFIG_CAVEAT, configAttr);
                if (configAttr[0] == EGL10.EGL_SLOW_CONFIG) {
                    continue;
                }
                egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_SURFACE_TYPE, configAttr);
                if ((configAttr[0] & EGL10.EGL_PBUFFER_BIT) == 0) {
                    continue;
                }
                egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_RENDERABLE_TYPE, configAttr);
                // OpenGL ES 1.x renderable
                if ((configAttr[0] & 1) != 0) {
                    // Null context attributes give the default client version, which is GL ES 1.
                    collectExtensions(egl, display, configs[i], PBUFFER_SURFACE_ATTRS, null, result);
                }
                // OpenGL ES 2.0 renderable
                if ((configAttr[0] & 4) != 0) {
                    collectExtensions(egl, display, configs[i], PBUFFER_SURFACE_ATTRS, new int[]{0x3098 /* EGL_CONTEXT_CLIENT_VERSION */, 2, EGL10.EGL_NONE}, result);
                }
            }
            egl.eglTerminate(display);

            return result;
        }

        /**
         * Creates a context and a pbuffer for the config, makes them current, splits GL_EXTENSIONS
         * on spaces into the set, then unbinds and destroys both. If context or surface creation
         * fails, the config adds nothing and whatever was already created is destroyed.
         */
        private void collectExtensions(EGL10 egl, EGLDisplay display, EGLConfig config,
                                       int[] pbufferAttrs, int[] contextAttrs, Set<String> extensions) {
            EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttrs);
            if (context == EGL10.EGL_NO_CONTEXT) {
                // Skip this entirely if creating the EGL context fails.
                return;
            }

            EGLSurface surface = egl.eglCreatePbufferSurface(display, config, pbufferAttrs);
            if (surface == EGL10.EGL_NO_SURFACE) {
                // Skip the extensions for this configuration if a surface can't be created.
                egl.eglDestroyContext(display, context);
                return;
            }

            egl.eglMakeCurrent(display, surface, surface, context);
            // The string is read only while this context is current; without eglMakeCurrent there
            // would be no context to answer the query.
            String extensionString = GLES10.glGetString(GLES10.GL_EXTENSIONS);

            if (!TextUtils.isEmpty(extensionString)) {
                String[] names = extensionString.split(" ");
                for (String name : names) {
                    extensions.add(name);
                }
            }

            // The context and surface are unbound before they are destroyed, so neither is still
            // current when it is released.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_CONTEXT);
            egl.eglDestroySurface(display, surface);
            egl.eglDestroyContext(display, context);
        }
    }

    /**
     * Returns the input unchanged unless it is null, in which case it returns the empty string.
     */
    public static String nullToEmpty(String inputString) {
        if (inputString == null) {
            return "";
        }
        return inputString;
    }
}
