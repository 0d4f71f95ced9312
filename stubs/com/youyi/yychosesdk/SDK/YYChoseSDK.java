// Stand-in for the photo picker library: lists the image files of the device's Pictures folder
// in a dialog; a choice hands that photo on, cancel reports it.
package com.youyi.yychosesdk.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import com.youyi.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class YYChoseSDK {
    private final Context mContext;

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean isOriginalImg);

        void onCancel();
    }

    private YYChoseSDK(Context context) {
        mContext = context;
    }

    public static YYChoseSDK getInstance(Context context) {
        return new YYChoseSDK(context);
    }

    public void chosePic(boolean showCamera, int maxNum, OnSelectListener listener) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String[] files = dir.list((d, name) -> name.toLowerCase().matches(".+\\.(png|jpe?g|webp|bmp)"));
        String[] names = files == null ? new String[0] : files;
        Arrays.sort(names);
        new AlertDialog.Builder(mContext)
                .setItems(names, (dialog, which) -> {
                    ArrayList<Photo> photos = new ArrayList<>();
                    photos.add(new Photo(new File(dir, names[which]).getPath()));
                    listener.onResult(photos, false);
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }
}
