// Stand-in for the permission library: granted, it answers true; not, it shows the purpose,
// asks the system for the permission and answers false.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

public class YYPerUtils {
    public static void cameraThree(Activity activity, String msg, OnPerListener listener) {
        ask(activity, Manifest.permission.CAMERA, msg, listener);
    }

    public static void sdMIThree(Activity activity, String msg, OnPerListener listener) {
        ask(activity, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE, msg, listener);
    }

    private static void ask(Activity activity, String permission, String msg, OnPerListener listener) {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            listener.result(true, permission);
            return;
        }
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
        activity.requestPermissions(new String[]{permission}, 1);
        listener.result(false, permission);
    }
}
