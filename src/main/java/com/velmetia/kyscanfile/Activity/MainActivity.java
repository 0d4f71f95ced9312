/*
 * Home screen: shows the tools in a grid and sends each tap to scanning, history, manual rotation
 * or automatic cropping, with a side drawer for feedback, update, agreement, privacy and exit. A
 * grid tap passes through MyGridviewAdapter, which may show an ad first, into doEnum, which asks
 * for a permission and starts the matching scanner, picker or screen. Scanned bitmaps come back
 * through resolveBitmapList, which saves them, adds history records and opens HistoryActivity.
 * showToolGridview fills mHomeEnums before the adapter reads it, and mIntent is shared by every
 * branch that opens another screen.
 */
package com.velmetia.kyscanfile.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velmetia.kyscanfile.AD.ADSDK;
import com.velmetia.kyscanfile.AD.MyApp;
import com.velmetia.kyscanfile.App.HomeEnum;
import com.velmetia.kyscanfile.Bean.SQL.HistoryBean;
import com.velmetia.kyscanfile.Bean.SQL.HistoryBeanSqlUtil;
import com.velmetia.kyscanfile.R;
import com.velmetia.kyscanfile.Util.ActivityUtil;
import com.velmetia.kyscanfile.Util.DataUtil;
import com.velmetia.kyscanfile.Util.DebugUtil;
import com.velmetia.kyscanfile.Util.ImgUtil;
import com.velmetia.kyscanfile.Util.LayoutDialogUtil;
import com.velmetia.kyscanfile.Util.PhoneUtil;
import com.velmetia.kyscanfile.Util.RandomUtil;
import com.velmetia.kyscanfile.Util.TimeUtils;
import com.xiaoyi.richeditlibrary.RichEdit.DeletableEditText;
import com.youyi.waveviewlibrary.Core.YYWaveView;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

import org.opencv.scan.SDK.YYScanSDK;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";

    private GridView mIdGridview;
    private YYWaveView mMultiWaveHeader;
    private TitleBarView mIdTitleBar;
    private DrawerLayout mIdDrawlayout;
    private LinearLayout mIdLeft;
    private LinearLayout mIdBtQuetion;
    private TextView mIdVersion;
    private LinearLayout mIdBtUpdate;
    private LinearLayout mIdServer;
    private LinearLayout mIdPrivate;
    private View mIdServerLine;
    private TextView mIdBtExit;
    private RoundedImageView mIdLogo;

    /**
     * Grid contents in HomeEnum declaration order; the adapter's count and every cell come from
     * this array, so it must be set before setAdapter.
     */
    private HomeEnum[] mHomeEnums;
    /**
     * Reused scratch intent: onClick and the Hand branch of doEnum each build a fresh Intent into
     * it before adding extras.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atv_zxing_main);
        // In release builds the signing check runs before any view is set up, and a mismatch calls
        // MyApp's exit; debug builds skip the check.
        if (!DebugUtil.isDebugVersion(MyApp.getContext())){
            //防止修改签名包名
            if (!YYSDK.getInstance().isRightSign(SignEnum.keyi)){
                MyApp.getInstance().exit();
            }
        }

        initView();
        //初始化版本号
        mIdVersion.setText("当前版本："+ PhoneUtil.getAPPVersion());
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                // The title bar's back button opens the side drawer from the start edge instead of
                // closing the screen; closing the app goes through the drawer's exit entry.
                mIdDrawlayout.openDrawer(Gravity.START);
            }
        });

        // initFirstData only clears the first-run flag; nothing else on this screen reads it.
        initFirstData();
        //显示主页面表格
        showToolGridview();

        //debug版本长按版本号
        if (DebugUtil.isDebugVersion(MyApp.getContext())){
            mIdVersion.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new DeletableEditText(MainActivity.this);
                    return true;
                }
            });
        }

        //debug版本打开
        if (DebugUtil.isDebugVersion(MyApp.getContext())){
            // Debug-only shortcut: a long press on the logo opens kyscanfileMenuActivity001;
            // release builds register no listener here.
            mIdLogo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActivityUtil.skipActivity(MainActivity.this, kyscanfileMenuActivity001.class);
                    return true;
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showToolGridview() {
        mHomeEnums = HomeEnum.values();
        mIdGridview.setAdapter(new MyGridviewAdapter());
    }

    private void initView() {
        mIdGridview = (GridView) findViewById(R.id.id_gridview);
        mMultiWaveHeader = (YYWaveView) findViewById(R.id.multiWaveHeader);
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);

        mIdLogo = (RoundedImageView) findViewById(R.id.id_logo);
        mIdBtQuetion = (LinearLayout) findViewById(R.id.id_bt_quetion);
        mIdVersion = (TextView) findViewById(R.id.id_version);
        mIdBtUpdate = (LinearLayout) findViewById(R.id.id_bt_update);
        mIdServer = (LinearLayout) findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = (LinearLayout) findViewById(R.id.id_private);
        mIdBtExit = (TextView) findViewById(R.id.id_bt_exit);
        mIdLeft = (LinearLayout) findViewById(R.id.id_left);
        mIdDrawlayout = (DrawerLayout) findViewById(R.id.id_drawlayout);
        mIdBtQuetion.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; only the five drawer entries registered in initView reach this
        // method, and an unmatched id falls through doing nothing.
        switch (v.getId()) {
            case R.id.id_bt_quetion:
                // The mail is sent only after the confirm button; choosing cancel just closes the
                // dialog.
                LayoutDialogUtil.showSureDialog(this, "问题反馈",  "如果您在使用中遇到任何问题，可以通过发邮件到以下邮箱：\n" +
                        "feedback@mail.example\n反馈问题或提出好的建议", true, true, "取消", "现在发邮件", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean sure) {
                        if (sure){
                            //问题反馈
                            sendMail();
                        }
                    }
                });
                break;
            case R.id.id_bt_update:
                // Uses this app's own package name, so the store opens on this app's details page.
                openByMarket(this, getPackageName());
                break;
            case R.id.id_server:
                // Both agreement entries open WebViewActivity with "title" and "url" extras, the
                // keys it reads; the URL is ADSDK.HOST plus a fixed page path, so changing the
                // host moves both pages.
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST+"/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_private:
                mIntent = new Intent(this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST+"/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_bt_exit:
                LayoutDialogUtil.showSureDialog(this, "温馨提示",  "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean sure) {
                        if (sure){
                            // Exit runs only after confirmation, through the same MyApp exit used
                            // by the release signing check.
                            MyApp.getInstance().exit();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Runs the tool for one grid cell, after any ad. Every branch except History first asks for a
     * runtime permission with a purpose text and continues only when the callback reports success;
     * a refusal ends with no further action.
     */
    private void doEnum(HomeEnum homeEnum){
        switch (homeEnum){
            case Scan:
                YYPerUtils.cameraThree(MainActivity.this, "相机权限申请目的：\n用于拍照获取图片、扫描识别二维码、条形码、打开闪光灯等", new OnPerListener() {
                    // The scanner can return several pages; only a successful result is processed,
                    // and the whole list goes to resolveBitmapList as is.
                    @Override
                    public void result(boolean sure, String msg) {
                        if (sure){
                            //开启扫描界面
                            YYScanSDK.getInstance().cameraScan(MainActivity.this, new YYScanSDK.OnBitmapListResultListener() {
                                @Override
                                public void result(boolean sure, List<Bitmap> bitmapList) {
                                    if (sure){
                                        //处理得到的图片
                                        resolveBitmapList(bitmapList);
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            case History:
                // History needs no permission and opens directly.
                ActivityUtil.skipActivity(MainActivity.this, HistoryActivity.class);
                break;
            case Hand:
                YYPerUtils.sdMIThree(this, "本地存储权限申请目的：\n" +
                        "读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                    @Override
                    public void result(boolean sure, String msg) {
                        if (sure) {
                            YYChoseSDK.getInstance(MainActivity.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginalImg) {
                                    mIntent = new Intent(MainActivity.this, ImgRotateActivity.class);
                                    // The "imgPath" key must match what ImgRotateActivity reads.
                                    // Only the first selected photo is used.
                                    mIntent.putExtra("imgPath", photos.get(0).path);
                                    startActivity(mIntent);
                                }

                                // Cancelling the picker does nothing, so the user stays on the
                                // home screen.
                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }
                });
                break;
            case Auto:
                YYPerUtils.sdMIThree(this, "本地存储权限申请目的：\n" +
                        "读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                    @Override
                    public void result(boolean sure, String msg) {
                        if (sure){
                            YYChoseSDK.getInstance(MainActivity.this).chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginalImg) {
                                    // Same picker flow as Hand, but the first picked path goes to
                                    // AutoCropperActivity.crop instead of ImgRotateActivity.
                                    AutoCropperActivity.crop(MainActivity.this,photos.get(0).path);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }
                });
        }
    }

    //处理扫描获取的图片，去黑影
    private void resolveBitmapList(List<Bitmap> bitmapListSrc) {
        // Exactly one page gets an extra filtering pass; any other count, including zero, takes
        // the background branch and is saved without filtering.
        if (bitmapListSrc.size() == 1) {
            //单张，则去黑影后保存
            String url = ImgUtil.saveBitmapToAPPFile(bitmapListSrc.get(0), "temp");
            // filterImage works from a file path, which is why the raw page was first written
            // under the fixed name "temp"; nothing reaches history unless this callback reports
            // success.
            YYScanSDK.getInstance().filterImage(MyApp.getContext(), url, new YYScanSDK.OnBitmapListResultListener() {
                @Override
                public void result(boolean sure, List<Bitmap> bitmapList) {
                    if (sure) {
                        // Only the first filtered bitmap is kept and saved under a new ID; the
                        // temp file itself is never added to history.
                        String url = ImgUtil.saveBitmapToAPPFile(bitmapList.get(0), TimeUtils.createID());
                        ImgUtil.noticeSystem(url);
                        // As in the batch branch, the last argument is the count of records read
                        // just before this add.
                        HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null,url,url, TimeUtils.getCurrentTime(),HistoryBeanSqlUtil.getInstance().searchAll().size()));
                        ToastUtil.success("已保存到历史记录！");
                        startActivity(new Intent(MainActivity.this,HistoryActivity.class));
                    }
                }
            });

        } else {
            // The dialog is shown before the work starts and is hidden only in the runOnUiThread
            // block after the loop finishes.
            LoadingDialog.show(MyApp.getContext(), LoadingDialog.DialogType.CENTER, false, "保存中……");
            //多张，直接先保存，然后跳转到历史记录界面
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs off the main thread. For an empty list the loop does nothing, yet the
                    // dialog is still hidden, the toast shown and HistoryActivity opened.
                    for (int i = 0; i < bitmapListSrc.size(); i++) {
                        //直接保存
                        String url = ImgUtil.saveBitmapToAPPFile(bitmapListSrc.get(i),TimeUtils.createID()+"_"+i);
                        ImgUtil.noticeSystem(url);
                        // searchAll is read again on each pass, after the previous page's add has
                        // run.
                        HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null,url,url, TimeUtils.getCurrentTime(),HistoryBeanSqlUtil.getInstance().searchAll().size()));
                    }

                    // Hiding the dialog, showing the toast and starting an activity touch the UI,
                    // so they are posted back to the main thread after every page is saved.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.hidden();
                            ToastUtil.success("已保存到历史记录！");
                            startActivity(new Intent(MainActivity.this,HistoryActivity.class));
                        }
                    });

                }
            });
        }
    }

    /**
     * Builds each cell from mHomeEnums[position]. getItem and getItemId return placeholders
     * because the click listener captures the enum directly rather than looking it up.
     */
    private class MyGridviewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mHomeEnums.length;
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
            // A new cell is inflated on every call and convertView is ignored, so each call
            // returns a view that was not used before.
            View v = View.inflate(MainActivity.this, R.layout.item_home, null);
            final ImageView idImg = (ImageView) v.findViewById(R.id.id_img);
            final TextView idName = (TextView) v.findViewById(R.id.id_name);
            final TextView idDetail = (TextView) v.findViewById(R.id.id_detail);
            final HomeEnum homeEnum = mHomeEnums[position];
            // Glide loads the enum's image into the icon asynchronously, so the icon may appear
            // after the text.
            Glide.with(MainActivity.this).load(homeEnum.getImg()).into(idImg);
            idName.setText(homeEnum.getName());
            idDetail.setText(homeEnum.getDetail());
            // When ADSDK.mIsGDT is true the tool opens at once. Otherwise
            // RandomUtil.getRandomNum(1,5) decides, and only a result of 3 shows an ad first.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断开关
                    if (ADSDK.mIsGDT){
                        doEnum(homeEnum);
                    }else {
                        if (RandomUtil.getRandomNum(1,5)==3){
                            //随机显示广告界面
                            ADSDK.getInstance().showAD(MainActivity.this, false, new ADSDK.OnADFinishListener() {
                                // The tool opens once the ad reports back, whatever its sure flag
                                // says, so a failed ad does not block the feature.
                                @Override
                                public void result(boolean sure) {
                                    //跳转各自的功能
                                    doEnum(homeEnum);
                                }
                            });
                        }else {
                            //跳转各自的功能
                            doEnum(homeEnum);
                        }
                    }
                }
            });
            return v;
        }
    }

    /**
     * Clears the first-run flag on the first launch and does nothing on later ones.
     */
    private void initFirstData() {
        if (DataUtil.getFirstData(MyApp.getContext())){
            DataUtil.setFirstData(MyApp.getContext(),false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public void openByMarket(Context context, String packageName) {
        try {
            // Builds a market details URI for the given package; the CLEAR_TOP and NEW_TASK flags
            // start the store in its own task.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            YYSDK.toast(YYSDK.YToastEnum.warn, "没有找到应用市场");
            e.printStackTrace();
        }
    }

    private void sendMail() {
        try {
            Intent data = new Intent(Intent.ACTION_SENDTO);
            // The mail body lists brand, model, Android version and the IMEI from PhoneUtil, each
            // on its own line, between labels taken from string resources.
            String text = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n"
                    + getString(R.string.pdn) + PhoneUtil.getModel() + "\n"
                    + "【手机版本】: " + "Android" + PhoneUtil.getSystemVersion() + "\n"
                    + "【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n"
                    + getString(R.string.qsn);
            // A mailto URI on ACTION_SENDTO limits the chooser to apps that handle email, and the
            // subject adds the app version to a string resource.
            data.setData(Uri.parse("mailto:feedback@mail.example"));
            data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + PhoneUtil.getAPPVersion());
            data.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(data);
        } catch (Exception e) {
            // Reached when no app can take the mail intent; the user sees a warning toast instead
            // of a crash.
            YYSDK.toast(YYSDK.YToastEnum.warn, getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

}
