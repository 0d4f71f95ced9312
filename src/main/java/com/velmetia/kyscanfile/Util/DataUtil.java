package com.velmetia.kyscanfile.Util;

import android.content.Context;

public class DataUtil {
    // True until the first run clears it.
    public static boolean getFisrtData(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE).getBoolean("first", true);
    }

    public static void setFisrtData(Context context, boolean first) {
        context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE).edit().putBoolean("first", first).apply();
    }
}
