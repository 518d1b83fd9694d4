/*
 * Checks for root in two ways: whether a su file exists at one of several fixed paths, and whether
 * running su actually yields uid 0.
 */
package com.peltetia.lib.smartutils;

import java.io.File;

/**
 * Tells whether the device has a su binary and whether this app is given root through it.
 */
public class RootUtils {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sbin/su", "/vendor/bin/su", "/su/bin/su"};

    public static boolean isDeviceRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs "su -c id", which asks the user to grant root; true when it ran as uid 0.
     */
    public static boolean isRootAccessGranted() {
        Process process = null;
        try {
            process = new ProcessBuilder("su", "-c", "id").redirectErrorStream(true).start();
            // Delimiting on the start of input makes next() return the whole output in one call.
            final java.util.Scanner scanner = new java.util.Scanner(process.getInputStream()).useDelimiter("\\A");
            final String output = scanner.hasNext() ? scanner.next() : "";
            return process.waitFor() == 0 && output.contains("uid=0");
        } catch (Exception e) {
            return false;
        } finally {
            // The process is destroyed in every case, so none outlives the call.
            if (process != null) process.destroy();
        }
    }
}
