package com.velmetia.kyscanfile.Util;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.velmetia.kyscanfile.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtil {
    // Writes the bitmap as name.png in the app's pictures folder and returns its path.
    public static String saveBitmapToAPPFile(Bitmap bitmap, String name) {
        // A name that repeats overwrites the earlier file. TimeUtils.createID gives each save its
        // own name.
        File file = new File(MyApp.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // The path is returned even when the write fails, though the file may then be missing
            // or partial.
            e.printStackTrace();
        }
        return file.getPath();
    }

    public static String saveBitmapToAPP(Bitmap bitmap, String name) {
        return saveBitmapToAPPFile(bitmap, name);
    }

    // Tells the media scanner of the file, so that the gallery shows it.
    public static void noticeSystem(String path) {
        MediaScannerConnection.scanFile(MyApp.getContext(), new String[]{path}, null, null);
    }
}
