// Stand-in for the app's ad service: it shows no ad and calls back at once. HOST is where the
// agreement pages lie: they ship in the app's assets.
package com.velmetia.kyscanfile.AD;

import android.content.Context;

public class ADSDK {
    private static final ADSDK INSTANCE = new ADSDK();
    public static boolean mIsGDT;
    public static final String HOST = "file:///android_asset";

    public interface OnADFinishListener {
        void result(boolean sure);
    }

    public static ADSDK getInstance() {
        return INSTANCE;
    }

    public void showAD(Context context, boolean isVideo, OnADFinishListener listener) {
        listener.result(true);
    }
}
