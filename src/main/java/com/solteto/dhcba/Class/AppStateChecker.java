/*
 * Scans the platform's list of running processes to tell whether a given package has a foreground
 * process.
 */
package com.solteto.dhcba.Class;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppStateChecker {

    // true when a process of the given package is running in the foreground
    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // A null process list counts as not running.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The process name must equal the package name exactly, so a secondary process
                // such as "pkg:remote" never matches. A matching process that is only visible, not
                // foreground, also gives false.
                if (process.processName.equals(packageName)
                        && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }
}
