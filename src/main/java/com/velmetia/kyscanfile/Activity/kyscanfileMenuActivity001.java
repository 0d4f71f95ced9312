/*
 * mNames is filled once in onCreate and shared by the adapter and the click listener, so a tapped
 * position maps to the same class name that is shown. If the package lookup fails, mNames stays
 * empty and the list shows nothing.
 */
package com.velmetia.kyscanfile.Activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Debug menu: lists the app's own activities, read from its manifest, and starts the one tapped.
 */
public class kyscanfileMenuActivity001 extends BaseActivity {
    /**
     * It starts as an empty array, not null, so the ArrayAdapter still works when the lookup
     * throws.
     */
    private String[] mNames = new String[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Without the GET_ACTIVITIES flag, PackageInfo.activities is null.
            ActivityInfo[] activityInfos = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            mNames = new String[activityInfos.length];
            for (int i = 0; i < mNames.length; i++) {
                // ActivityInfo.name holds the fully qualified class name, the form that
                // setClassName expects.
                mNames[i] = activityInfos[i].name;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mNames));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setClassName with this context resolves the class name within this app's own
                // package.
                startActivity(new Intent().setClassName(kyscanfileMenuActivity001.this, mNames[position]));
            }
        });
        setContentView(listView);
    }
}
