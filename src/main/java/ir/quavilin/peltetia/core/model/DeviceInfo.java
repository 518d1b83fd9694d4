/*
 * Gathers a description of the device and its identifiers: a hashed ANDROID_ID, screen geometry,
 * RAM and storage sizes, CPU cores, frequency and ABIs, build fields, and phone and network
 * identifiers. Each nested class reads its values once in its constructor from Android services,
 * Build constants or kernel files under /proc and /sys, and exposes them as public fields whose
 * Gson names set the serialized keys. DeviceProfile assembles the nested classes into one object.
 * DeviceInfo, ConfigHolder, DisplayInfo and DeviceProfile are created lazily and cached in static
 * fields, so later calls return the first snapshot. Most read failures become fallback values such
 * as -1, 0, 1, null or "unknown" instead of exceptions.
 */
package ir.quavilin.peltetia.core.model;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.google.gson.annotations.SerializedName;
import com.peltetia.lib.smartutils.CodecUtils;
import ir.quavilin.peltetia.app.AppContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class DeviceInfo {
    /**
     * Cached by getInstance on first use; it is never reset, so the identifiers are computed once
     * per process.
     */
    private static DeviceInfo instance;

    /**
     * Result of CodecUtils.md5 over the raw ANDROID_ID, or "unknown" when the ID is null or empty.
     */
    private String hashedAndroidId;
    /**
     * Result of the local md5Hex over the same ANDROID_ID, kept beside hashedAndroidId so both
     * encodings are available.
     */
    private String md5AndroidId;

    private DeviceInfo(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // TextUtils.isEmpty is true for both null and "", so either case logs a non-fatal report
        // to Crashlytics and stores the "unknown" placeholder in both fields.
        if (TextUtils.isEmpty(androidId)) {
            Crashlytics.logException(new Exception("device has no android id"));
            this.hashedAndroidId = "unknown";
            this.md5AndroidId = "unknown";
        } else {
            this.hashedAndroidId = CodecUtils.md5(androidId);
            this.md5AndroidId = md5Hex(androidId);
        }
    }

    /**
     * Digests the string's bytes in the platform default charset and appends each digest byte as
     * hex text; returns "" only if the MD5 algorithm is unavailable.
     */
    private static String md5Hex(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses the application context from AppContext rather than a caller-supplied one, so the
     * constructor runs only on the first call.
     */
    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo(AppContext.getContext());
        }
        return instance;
    }

    /**
     * Static accessor that goes through getInstance, so it can be called without holding a
     * DeviceInfo.
     */
    public static String getHashedAndroidId() {
        return getInstance().hashedAndroidId;
    }

    public String getMd5AndroidId() {
        return md5AndroidId;
    }

    public static class ConfigHolder {
        /**
         * Cached holder; once created, later calls ignore their context argument.
         */
        private static ConfigHolder instance;

        /**
         * Stays null when the CheckinRequest constructor throws, because the exception is only
         * logged; getConfig then returns null.
         */
        private CheckinRequest config;

        private ConfigHolder(Context context) {
            try {
                this.config = new CheckinRequest(context);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        public static ConfigHolder getInstance(Context context) {
            if (instance == null) {
                instance = new ConfigHolder(context);
            }
            return instance;
        }

        public CheckinRequest getConfig() {
            return this.config;
        }
    }

    public static class DisplayInfo {

        @SerializedName(value = "width")
        public int width = 0;

        @SerializedName(value = "height")
        public int height = 0;

        @SerializedName(value = "density")
        public float density;

        @SerializedName(value = "densityDpi")
        public int densityDpi;

        @SerializedName(value = "xdpi")
        public float xdpi;

        @SerializedName(value = "ydpi")
        public float ydpi;

        @SerializedName(value = "size_inches")
        public double sizeInches;

        /**
         * Cached snapshot of the screen, also reused by DeviceProfile, so later rotation or size
         * changes are not reflected.
         */
        private static DisplayInfo instance;

        private DisplayInfo() {
        }

        /**
         * Fills width and height first because diagonalInches needs them, then reads density
         * values from the resources' DisplayMetrics; sizeInches uses the size from the first
         * updateSize call, and the second call refreshes width and height afterwards.
         */
        private DisplayInfo(Context context) {
            updateSize(context);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            this.density = metrics.density;
            this.densityDpi = metrics.densityDpi;
            this.xdpi = metrics.xdpi;
            this.ydpi = metrics.ydpi;
            this.sizeInches = diagonalInches(width, height, xdpi, ydpi);
            updateSize(context);
        }

        public static DisplayInfo getInstance(Context context) {
            if (instance == null) {
                instance = new DisplayInfo(context);
            }
            return instance;
        }

        @SuppressWarnings("deprecation")
        @SuppressLint({"NewApi", "InlinedApi"})
        private void updateSize(Context context) {
            // Picks the best available way to read the full physical size for the running API
            // level, then converts the result to the display's unrotated orientation.
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();

            // From API 17 getRealSize includes system decorations such as the navigation bar,
            // unlike getSize.
            if (Build.VERSION.SDK_INT >= 17) {
                Point realSize = new Point();
                display.getRealSize(realSize);
                width = realSize.x;
                height = realSize.y;

            } else if (Build.VERSION.SDK_INT >= 14) {
                // On API 14 to 16 the raw size is read through reflection on getRawWidth and
                // getRawHeight; if that fails, getSize is used instead and a non-fatal report is
                // sent.
                try {
                    Method mGetRawH = Display.class.getMethod("getRawHeight");
                    Method mGetRawW = Display.class.getMethod("getRawWidth");
                    width = (Integer) mGetRawW.invoke(display);
                    height = (Integer) mGetRawH.invoke(display);
                } catch (Exception ignored) {
                    final Point size = new Point();
                    display.getSize(size);
                    width = size.x;
                    height = size.y;

                    Crashlytics.logException(new Exception("Couldn't use reflection to get the real display metrics."));
                }
            } else {
                width = display.getWidth();
                height = display.getHeight();
            }
            // Swaps the axes when the display is rotated 90 or 270 degrees; for example 1920 by
            // 1080 read at ROTATION_90 becomes width 1080 and height 1920, while ROTATION_0 and
            // ROTATION_180 keep the values unchanged.
            int rotation = display.getRotation();
            int oldWidth = width;
            int oldHeight = height;
            width = widthForRotation(oldWidth, oldHeight, rotation);
            height = heightForRotation(oldWidth, oldHeight, rotation);
        }

        /**
         * Converts each side from pixels to inches using its own axis density, then applies
         * Pythagoras; for example 1080 px at 400 xdpi and 1920 px at 400 ydpi give 2.7 and 4.8
         * inches, so sqrt(7.29 + 23.04) is about 5.51.
         */
        private double diagonalInches(int width, int height, double xDpi, double yDpi) {
            double wi = (double) width / xDpi;
            double hi = (double) height / yDpi;
            try {
                return Math.sqrt((wi * wi) + (hi * hi));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return -1;
        }

        /**
         * Returns the shorter side in pixels; when width equals height, height is returned, which
         * is the same value.
         */
        public int getSmallestSide() {
            return width < height ? width : height;
        }

        private int widthForRotation(int width, int height, int rotation) {
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                return width;
            }
            return height;
        }

        private int heightForRotation(int width, int height, int rotation) {
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                return height;
            }
            return width;
        }
    }

    public static class MemoryStorageInfo {

        @SerializedName(value = "ram_size")
        public long ramSize;

        @SerializedName(value = "storage_internal")
        public long internalStorage;

        @SerializedName(value = "storage_internal_free")
        public long internalFreeStorage;

        @SerializedName(value = "storage_external_free")
        public long externalFreeStorage;

        @SerializedName(value = "storage_external")
        public long externalStorage;

        @SerializedName(value = "ram_max_size_per_app")
        public long maxMemoryPerApp;

        /**
         * Reads every value once at construction; on API 16 and above total RAM comes from
         * ActivityManager, while older levels parse /proc/meminfo.
         */
        private MemoryStorageInfo(Context context) {
            if (Build.VERSION.SDK_INT >= 16) {
                this.ramSize = readTotalRam(context);
            } else {
                this.ramSize = readProcMemTotal();
            }
            this.internalStorage = getInternalStorageSize();
            this.internalFreeStorage = getInternalFreeSize();
            this.externalStorage = getExternalStorageSize();
            this.externalFreeStorage = getExternalFreeSize();
            // The heap limit this runtime allows the app, in bytes, not the device's physical RAM.
            this.maxMemoryPerApp = Runtime.getRuntime().maxMemory();
        }

        private MemoryStorageInfo() {
        }

        /**
         * Returns -1 if the ActivityManager call throws; otherwise totalMem in bytes.
         */
        @SuppressLint("NewApi")
        private long readTotalRam(Context context) {
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                android.app.ActivityManager.MemoryInfo mi = new android.app.ActivityManager.MemoryInfo();
                am.getMemoryInfo(mi);
                return mi.totalMem;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return -1;
        }

        /**
         * Takes the second whitespace-separated token of the first line of /proc/meminfo as
         * kilobytes and multiplies by 1024; for example "MemTotal: 2048000 kB" gives 2097152000
         * bytes, and an IOException gives -1.
         */
        public long readProcMemTotal() {
            FileReader freader;
            try {
                freader = new FileReader("/proc/meminfo");
                BufferedReader localBufferedReader = new BufferedReader(freader, 8192);
                long result = Integer.valueOf(localBufferedReader.readLine().split("\\s+")[1]).intValue() * 1024L;
                localBufferedReader.close();
                return result;
            } catch (IOException _ex) {
                return -1;
            }
        }

        @SuppressWarnings("deprecation")
        @SuppressLint("NewApi")
        private long getInternalStorageSize() {
            // Measures the file system holding Environment.getRootDirectory, so internal size and
            // free space describe that partition.
            StatFs stat = new StatFs(Environment.getRootDirectory().getAbsolutePath());
            if (Build.VERSION.SDK_INT >= 18) {
                return stat.getBlockCountLong() * stat.getBlockSizeLong();
            } else {
                // The cast to long happens before the multiply so large values do not overflow
                // int; for example 1000000 blocks of 4096 bytes give 4096000000, which is above
                // Integer.MAX_VALUE.
                return (long) stat.getBlockCount() * stat.getBlockSize();
            }
        }

        @SuppressWarnings("deprecation")
        @SuppressLint("NewApi")
        private long getInternalFreeSize() {
            StatFs stat = new StatFs(Environment.getRootDirectory().getAbsolutePath());
            if (Build.VERSION.SDK_INT >= 18) {
                // Counts only blocks available to the app, which can be fewer than all free
                // blocks.
                return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
            } else {
                return (long) stat.getAvailableBlocks() * stat.getBlockSize();
            }
        }

        @SuppressWarnings("deprecation")
        private long getExternalStorageSize() {
            // Unlike the internal variants, both external methods catch IllegalArgumentException
            // from StatFs and fall back to 0.
            try {
                StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
                if (Build.VERSION.SDK_INT >= 18) {
                    return stat.getBlockCountLong() * stat.getBlockSizeLong();
                } else {
                    return (long) stat.getBlockCount() * stat.getBlockSize();
                }
            } catch (IllegalArgumentException e) {
                return 0;
            }
        }

        @SuppressWarnings("deprecation")
        private long getExternalFreeSize() {
            try {
                StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
                if (Build.VERSION.SDK_INT >= 18) {
                    return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
                } else {
                    return (long) stat.getAvailableBlocks() * stat.getBlockSize();
                }
            } catch (IllegalArgumentException e) {
                // If StatFs rejects the external storage path, the free size is reported as 0.
                return 0;
            }
        }
    }

    public static class CpuInfo {

        @SerializedName(value = "cores")
        public int cores;

        @SerializedName(value = "frequency_max")
        public int maxFrequency;

        @SerializedName(value = "cpu_abi")
        public String[] cpuAbis;

        /**
         * Reads core count and cpu0's maximum frequency from sysfs; the ABI list comes from
         * SUPPORTED_ABIS on API 21 and above, otherwise from a two-element array of CPU_ABI and
         * CPU_ABI2.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        private CpuInfo() {
            this.cores = countCores();
            this.maxFrequency = readMaxFrequency();
            if (Build.VERSION.SDK_INT >= 21) {
                this.cpuAbis = Build.SUPPORTED_ABIS;
            } else {
                String[] abis = new String[2];
                abis[0] = Build.CPU_ABI;
                abis[1] = Build.CPU_ABI2;
                this.cpuAbis = abis;
            }
        }

        /**
         * Gets the number of cores available in this device, across all processors.
         * Requires: Ability to peruse the filesystem at "/sys/devices/system/cpu"
         *
         * @return The number of cores, or 1 if failed to get result
         */
        private int countCores() {
            try {
                // Get directory containing CPU info
                File dir = new File("/sys/devices/system/cpu/");
                // Accepts only names made entirely of "cpu" and digits, so cpu0 through cpu7 count
                // as 8 while entries such as cpufreq or cpuidle are skipped.
                class CpuCoreFilter implements FileFilter {
                    @Override
                    public boolean accept(File pathname) {
                        //Check if filename is "cpu", followed by one or more digits
                        if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
                            return true;
                        }
                        return false;
                    }
                }

                File[] files = dir.listFiles(new CpuCoreFilter());
                // When the directory cannot be listed, listFiles returns null, this line throws,
                // and the catch below reports a single core.
                return files.length;
            } catch (Exception e) {
                return 1;
            }
        }

        /**
         * Reads only cpu0's cpuinfo_max_freq as an integer, so other cores are not considered;
         * stays -1 if the file cannot be read.
         */
        private int readMaxFrequency() {
            int max = -1;
            try {
                BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))));
                max = Integer.valueOf(br.readLine());
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return max;
        }
    }

    @SuppressLint({"HardwareIds", "NewApi"})
    public static class SystemInfo {

        @SerializedName(value = "device")
        public String device;

        @SerializedName(value = "imei")
        public String imei;

        @SerializedName(value = "imsi")
        public String imsi;

        @SerializedName(value = "android_id")
        public String androidId;

        @SerializedName(value = "wlan_address")
        public String wlanAddress;

        @SerializedName(value = "id")
        public String buildId;

        @SerializedName(value = "display")
        public String buildDisplay;

        @SerializedName(value = "product")
        public String product;

        @SerializedName(value = "board")
        public String board;

        @SerializedName(value = "brand")
        public String brand;

        @SerializedName(value = "model")
        public String model;

        @SerializedName(value = "manufacture")
        public String manufacturer;

        @SerializedName(value = "sdk_version")
        public int sdkVersion;

        // Fills only Build constants and the SDK level, leaving the phone and network identifiers
        // null.
        SystemInfo() {
            this.buildId = Build.ID;
            this.buildDisplay = Build.DISPLAY;
            this.product = Build.PRODUCT;
            this.device = Build.DEVICE;
            this.board = Build.BOARD;
            this.brand = Build.BRAND;
            this.model = Build.MODEL;
            this.manufacturer = Build.MANUFACTURER;
            this.sdkVersion = Build.VERSION.SDK_INT;
        }

        // Delegates to the no-arg constructor for the Build fields, then adds IMEI, Wi-Fi MAC, raw
        // ANDROID_ID and IMSI.
        SystemInfo(Context context) {
            this();
            this.imei = getImei(context);
            this.wlanAddress = getWlanAddress(context);
            this.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            this.imsi = getImsi();
        }

        // Returns null without asking TelephonyManager unless READ_PHONE_STATE is granted; the
        // permission check runs against the application context, not the context argument.
        private String getImei(Context context) {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            return mTelephonyMgr.getDeviceId();
        }

        // Asks WifiManager through the application context for the current connection's MAC
        // address.
        private String getWlanAddress(Context context) {
            WifiManager manager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = manager.getConnectionInfo();
            return info.getMacAddress();
        }

        // Uses the application context for both the service lookup and the permission check,
        // returning null without the READ_PHONE_STATE permission.
        private String getImsi() {
            TelephonyManager mTelephonyMgr = (TelephonyManager) AppContext.getContext().getSystemService(
                    Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            return mTelephonyMgr.getSubscriberId();
        }
    }

    public static class DeviceProfile {
        /**
         * Cached profile; once created, later getInstance calls ignore their context argument.
         */
        private static DeviceProfile instance;

        @SerializedName(value = "system")
        public SystemInfo system;

        @SerializedName(value = "processor")
        public CpuInfo processor;

        @SerializedName(value = "memory")
        public MemoryStorageInfo memory;

        @SerializedName(value = "display")
        public DisplayInfo display;

        @SerializedName(value = "config")
        public CheckinRequest config;

        private DeviceProfile() {
        }

        /**
         * Builds fresh SystemInfo, CpuInfo and MemoryStorageInfo objects but reuses the cached
         * DisplayInfo and ConfigHolder, so config is null whenever the CheckinRequest could not be
         * built.
         */
        private DeviceProfile(Context context) {
            this.system = new SystemInfo(context);
            this.processor = new CpuInfo();
            this.memory = new MemoryStorageInfo(context);
            this.display = DisplayInfo.getInstance(context);
            this.config = ConfigHolder.getInstance(context).getConfig();
        }

        public static DeviceProfile getInstance(Context context) {
            if (instance == null) {
                instance = new DeviceProfile(context);
            }
            return instance;
        }
    }
}
