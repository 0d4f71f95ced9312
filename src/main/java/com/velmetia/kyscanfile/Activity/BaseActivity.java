/*
 * Registers every activity derived from it in MyApp.mActivityList on create and removes it on
 * destroy, giving MyApp.exit() the screens it finishes.
 */
package com.velmetia.kyscanfile.Activity;

import android.app.Activity;
import android.os.Bundle;

import com.velmetia.kyscanfile.AD.MyApp;

public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().mActivityList.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().mActivityList.remove(this);
    }
}
