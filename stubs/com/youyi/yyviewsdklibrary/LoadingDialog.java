// Stand-in for the view SDK's LoadingDialog: its callers pass the application context, which can
// hold no window, so the text shows as a Toast.
package com.youyi.yyviewsdklibrary;

import android.content.Context;
import android.widget.Toast;

public class LoadingDialog {
    public enum DialogType {
        CENTER
    }

    public static void show(Context context, DialogType type, boolean cancelable, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
