/*
 * Reads and writes the single boolean "first" in the private preferences file DataUtil; apply()
 * writes to disk later, but a get in the same process sees the new value at once.
 */
package com.velmetia.kyscanfile.Util;

import android.content.Context;

public class DataUtil {
    // True until the first run clears it.
    public static boolean getFirstData(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE).getBoolean("first", true);
    }

    public static void setFirstData(Context context, boolean first) {
        context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE).edit().putBoolean("first", first).apply();
    }
}
