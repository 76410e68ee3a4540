/*
 * Answers whether a package is installed, using a context kept in a static field.
 */
package com.galdenex.shoppingguide.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用相关工具. The launcher hands it the application's context with init.
 */
public class AppUtil {
    private static Context appContext;

    public static void init(Context context) {
        // Keeps the application context rather than the given one; isAppInstalled throws
        // NullPointerException until this has run.
        appContext = context.getApplicationContext();
    }

    /**
     * 判断应用是否已安装
     */
    public static boolean isAppInstalled(String packageName) {
        try {
            appContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
