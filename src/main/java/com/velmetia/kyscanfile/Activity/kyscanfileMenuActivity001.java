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
    private ActivityInfo[] mActivityInfos = new ActivityInfo[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mActivityInfos = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String[] names = new String[mActivityInfos.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = mActivityInfos[i].name;
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent().setClassName(kyscanfileMenuActivity001.this, mActivityInfos[position].name));
            }
        });
        setContentView(listView);
    }
}
