/*
 * Checks for and opens one fixed launcher package. isLauncherInstalled and
 * isLauncherVersionSupported both query the package manager and treat a missing package as false.
 * startLauncher first tries the package's launch intent. If that throws, it starts a main launcher
 * intent aimed at a named activity in the same package.
 */
package com.zendanex.flipfont.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppStateUtils {

    public static boolean isLauncherInstalled(final Context context) {
        boolean installed = false;
        try {
            // With GET_UNINSTALLED_PACKAGES, a package removed but with its data kept is also
            // found, so this can return true for it.
            context.getPackageManager().getApplicationInfo("home.solo.launcher.free", PackageManager.GET_UNINSTALLED_PACKAGES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public static boolean startLauncher(final Context context) {
            try {
                // Any Throwable here, including one caused by a missing launch intent, falls
                // through to the explicit component below.
                context.startActivity(context.getPackageManager().getLaunchIntentForPackage("home.solo.launcher.free"));
            } catch (Throwable ignored) {
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    ComponentName cn = new ComponentName("home.solo.launcher.free",
                            "home.solo.launcher.free.Launcher");
                    intent.setComponent(cn);
                    context.startActivity(intent);
                } catch (Throwable ex) {
                   // Returns false only when both start attempts throw; true means a startActivity
                   // call returned normally.
                   return false;
                }
            }
        return true;
    }

    public static boolean isLauncherVersionSupported(Context context) {
        boolean versionSupported = true;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("home.solo.launcher.free", 0);
            // Version codes below 79 are rejected, so 78 gives false and 79 gives true; a missing
            // package also gives false.
            if (packageInfo.versionCode < 79) {
                versionSupported = false;
            } else {
                versionSupported = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionSupported = false;
        }
        return versionSupported ;
    }
}
