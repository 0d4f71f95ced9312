/*
 * Shows a platform AlertDialog with a title, a message and a confirm button, plus an optional
 * cancel button, and reports the choice to OnResultClickListener: true for confirm, false for
 * cancel.
 */
package com.velmetia.kyscanfile.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class LayoutDialogUtil {
    public interface OnResultClickListener {
        void result(boolean sure);
    }

    // cancelable: back and a touch outside close the dialog; showCancel: the cancel word shows.
    public static void showSureDialog(Context context, String title, String msg, boolean cancelable, boolean showCancel,
                                      String cancel, String sure, final OnResultClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closing by back or by an outside touch presses neither button, so the
                        // listener then gets no result.
                        listener.result(true);
                    }
                });
        // Without showCancel no negative button is added and the cancel text is not used.
        if (showCancel) {
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.result(false);
                }
            });
        }
        // show() builds and displays the dialog in one step; the dialog is not returned, so
        // callers cannot dismiss it themselves.
        builder.show();
    }
}
