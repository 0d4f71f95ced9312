// Stand-in for the view SDK's LoadingDialog: its callers pass the application context, which can
// hold no window, so the text shows as a Toast that hidden() cancels.
package com.youyi.yyviewsdklibrary;

import android.content.Context;
import android.widget.Toast;

public class LoadingDialog {
    public enum DialogType {
        CENTER
    }

    private static Toast sToast;

    public static void show(Context context, DialogType type, boolean cancelable, String msg) {
        sToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void hidden() {
        sToast.cancel();
    }
}
