/*
 * Makes the one Application object reachable from anywhere and keeps the list of open screens so
 * that exit() can finish them before killing the process. sInstance is set only in onCreate, so
 * getContext and getInstance return null if called before the application is created.
 */
package com.velmetia.kyscanfile.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {
    private static MyApp sInstance;
    // The open activities, for exit(); BaseActivity keeps it.
    public final List<Activity> mActivityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        YYSDK.init(this);
    }

    public static Context getContext() {
        return sInstance;
    }

    public static MyApp getInstance() {
        return sInstance;
    }

    public void exit() {
        // Loops over a copy so that removals from mActivityList by BaseActivity.onDestroy cannot
        // disturb the iteration.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }
}
