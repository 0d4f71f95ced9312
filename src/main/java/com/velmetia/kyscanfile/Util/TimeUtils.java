package com.velmetia.kyscanfile.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static long sLastID;

    // The time in milliseconds; a call in the same millisecond as the last takes the next number.
    public static synchronized String createID() {
        // Two calls at 1000 ms give "1000" and "1001". The IDs keep rising even if the clock steps
        // back.
        sLastID = Math.max(System.currentTimeMillis(), sLastID + 1);
        return String.valueOf(sLastID);
    }

    public static String getCurrentTime() {
        // The fixed pattern uses the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
