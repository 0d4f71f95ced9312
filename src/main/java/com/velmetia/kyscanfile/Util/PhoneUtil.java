/*
 * Reports device and app details as strings: the app's versionName through the package manager,
 * the Build brand, model and release, and the device's ANDROID_ID.
 */
package com.velmetia.kyscanfile.Util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.velmetia.kyscanfile.AD.MyApp;

public class PhoneUtil {
    public static String getAPPVersion() {
        // Uses MyApp's context, so the application must already be created.
        Context context = MyApp.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields an empty string rather than null.
            return "";
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    // Apps can't read the IMEI, so the device's ANDROID_ID stands for the user.
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
