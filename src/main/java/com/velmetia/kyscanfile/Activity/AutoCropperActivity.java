/*
 * Shows an image with its page cut out automatically, and on the menu button saves that crop into
 * the history. crop() starts it with the file path as the "imgPath" extra. onCreate decodes that
 * file, runs findPage once and keeps the result in mBitmap. The menu handler writes mBitmap as a
 * PNG, adds a row through HistoryBeanSqlUtil, tells the media scanner, then opens HistoryActivity.
 */
package com.velmetia.kyscanfile.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.velmetia.kyscanfile.Bean.SQL.HistoryBean;
import com.velmetia.kyscanfile.Bean.SQL.HistoryBeanSqlUtil;
import com.velmetia.kyscanfile.R;
import com.velmetia.kyscanfile.Util.ImgUtil;
import com.velmetia.kyscanfile.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class AutoCropperActivity extends BaseActivity {
    private TitleBarView mIdTitleBar;
    private ImageView mIdImg;
    private Bitmap mBitmap;

    public static void crop(Context context, String imgPath) {
        Intent intent = new Intent(context, AutoCropperActivity.class);
        intent.putExtra("imgPath", imgPath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_cropper);
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdImg = (ImageView) findViewById(R.id.id_img);
        mBitmap = findPage(BitmapFactory.decodeFile(getIntent().getStringExtra("imgPath")));
        mIdImg.setImageBitmap(mBitmap);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                String imgPath = ImgUtil.saveBitmapToAPP(mBitmap, TimeUtils.createID());
                // sortNum is the current row count, so with 3 rows the new one gets 3 and sorts
                // after rows with lower numbers; ties fall back to id order.
                HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null, imgPath, imgPath, TimeUtils.getCurrentTime(), HistoryBeanSqlUtil.getInstance().searchAll().size()));
                ImgUtil.noticeSystem(imgPath);
                ToastUtil.success("已保存到历史记录！");
                startActivity(new Intent(AutoCropperActivity.this, HistoryActivity.class));
                // finish() drops the cropper, so going back from the history does not return to
                // it.
                finish();
            }

            @Override
            public void onBackClick(View view) {
                finish();
            }
        });
    }

    // The page: the box round the pixels clearly apart from the corner's colour; else the whole image.
    private static Bitmap findPage(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        // The bounds start inverted (left=w, right=-1), so the first matching pixel sets all four;
        // right still -1 after the loop means no pixel matched.
        int left = w, top = h, right = -1, bottom = -1;
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        // The top-left pixel is taken as the background colour; alpha is not compared.
        int border = px[0];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            // The distance is the sum of the absolute red, green and blue differences, from 0 to
            // 765; white (255,255,255) against black (0,0,0) gives 765, well above 96.
            if (Math.abs(Color.red(c) - Color.red(border)) + Math.abs(Color.green(c) - Color.green(border))
                    + Math.abs(Color.blue(c) - Color.blue(border)) > 96) {
                // i % w is the column and i / w the row: with w=100, i=1020 is column 20, row 10.
                left = Math.min(left, i % w);
                right = Math.max(right, i % w);
                top = Math.min(top, i / w);
                bottom = Math.max(bottom, i / w);
            }
        }
        // The bounds are inclusive, so columns 20 to 69 give a width of 69-20+1 = 50.
        return right < 0 ? src : Bitmap.createBitmap(src, left, top, right - left + 1, bottom - top + 1);
    }
}
