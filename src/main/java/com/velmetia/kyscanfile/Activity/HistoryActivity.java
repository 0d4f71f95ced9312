/*
 * Lists the saved history rows, each as a thumbnail that Glide loads from the row's result path,
 * captioned with the save time. The rows are read once in onCreate through
 * HistoryBeanSqlUtil.searchAll, ordered by sort number and then id. MyAdapter indexes
 * mHistoryBeanList by position, so rows added later appear only when the activity is created
 * again.
 */
package com.velmetia.kyscanfile.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmetia.kyscanfile.Bean.SQL.HistoryBean;
import com.velmetia.kyscanfile.Bean.SQL.HistoryBeanSqlUtil;
import com.velmetia.kyscanfile.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.io.File;
import java.util.List;

public class HistoryActivity extends BaseActivity {
    private TitleBarView mIdTitleBar;
    private ListView mIdListview;
    private List<HistoryBean> mHistoryBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdListview = (ListView) findViewById(R.id.id_listview);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                finish();
            }
        });
        // The list is read before setAdapter, because the ListView asks getCount, which reads
        // mHistoryBeanList, as soon as the adapter is set.
        mHistoryBeanList = HistoryBeanSqlUtil.getInstance().searchAll();
        mIdListview.setAdapter(new MyAdapter());
    }

    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mHistoryBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is not reused, so each row
            // starts from the layout's defaults.
            View v = View.inflate(HistoryActivity.this, R.layout.item_home, null);
            HistoryBean historyBean = mHistoryBeanList.get(position);
            // Glide loads the file off the main thread and sets the image when it is ready.
            Glide.with(HistoryActivity.this).load(new File(historyBean.getResultPath())).into((ImageView) v.findViewById(R.id.id_img));
            ((TextView) v.findViewById(R.id.id_name)).setText(historyBean.getTime());
            return v;
        }
    }
}
