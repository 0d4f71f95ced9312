/*
 * Lets the user scale and tilt one image, then saves the result as a new history record. onCreate
 * reads the image path from the "imgPath" extra and hands it to a RotateImgViewPlus. Four seek
 * bars pass each progress change straight to that view: one for size and one each for the X, Y and
 * Z axes. The title bar's menu button saves what the view currently shows, records it in the
 * history table, tells the system gallery about the file, then opens HistoryActivity and closes
 * this screen.
 */
package com.velmetia.kyscanfile.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.velmetia.kyscanfile.Bean.SQL.HistoryBean;
import com.velmetia.kyscanfile.Bean.SQL.HistoryBeanSqlUtil;
import com.velmetia.kyscanfile.R;
import com.velmetia.kyscanfile.Util.ImgUtil;
import com.velmetia.kyscanfile.Util.TimeUtils;
import com.velmetia.kyscanfile.View.RotateImgViewPlus;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class ImgRotateActivity extends BaseActivity {
    private TitleBarView mIdTitleBar;
    private SeekBar mIdSeekbarSize;
    private SeekBar mIdSeekbarX;
    private SeekBar mIdSeekbarY;
    private SeekBar mIdSeekbarZ;
    /**
     * All four seek bars write into this view, and save() reads the transformed bitmap back from
     * it.
     */
    private RotateImgViewPlus mIdRotateView;
    /**
     * Holds the input path until a save, then the path of the newly written file, so after the
     * menu button it no longer points at the caller's image.
     */
    private String mImgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_rotate);
        // initView has to run before any listener is set, otherwise the view fields are still
        // null.
        initView();
        // getStringExtra returns null when the caller sent no "imgPath", and that null is passed
        // on to the view unchanged.
        mImgPath = getIntent().getStringExtra("imgPath");

        mIdRotateView.setImgPath(mImgPath);

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                // The save happens only here, when the menu button is pressed; moving the seek
                // bars alone writes nothing to storage.
                Bitmap bitmap = mIdRotateView.save();
                mImgPath = ImgUtil.saveBitmapToAPP(bitmap,TimeUtils.createID());
                // The last argument is the number of history records read just before this add,
                // e.g. with 4 stored records the new bean gets 4.
                HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null,mImgPath,mImgPath, TimeUtils.getCurrentTime(), HistoryBeanSqlUtil.getInstance().searchAll().size()));
                //通知相册
                ImgUtil.noticeSystem(mImgPath);
                ToastUtil.success("已保存到历史记录！");
                startActivity(new Intent(ImgRotateActivity.this,HistoryActivity.class));
                finish();
            }

            @Override
            public void onBackClick(View view) {
                // Back leaves without saving, so any rotation or scaling is discarded.
                finish();
            }
        });

        mIdSeekbarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The raw progress value is forwarded unchanged; how a number turns into a scale
                // is decided inside RotateImgViewPlus.
                mIdRotateView.setPercent(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mIdSeekbarX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each axis bar drives only its own rotation, so the three axes can be set
                // independently and in any order.
                mIdRotateView.rotateX(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mIdSeekbarY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mIdRotateView.rotateY(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mIdSeekbarZ.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mIdRotateView.rotateZ(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdSeekbarSize = (SeekBar) findViewById(R.id.id_seekbar_size);
        mIdSeekbarX = (SeekBar) findViewById(R.id.id_seekbar_x);
        mIdSeekbarY = (SeekBar) findViewById(R.id.id_seekbar_y);
        mIdSeekbarZ = (SeekBar) findViewById(R.id.id_seekbar_z);
        mIdRotateView = (RotateImgViewPlus) findViewById(R.id.id_rotate_view);
    }
}
