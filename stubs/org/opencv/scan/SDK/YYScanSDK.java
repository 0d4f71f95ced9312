// Stand-in for the scanner SDK. The camera is the app's external files folder "camera". filterImage
// scales each pixel by the lightest grey of its cell of an 8 x 8 grid, so shadowed paper turns white.
package org.opencv.scan.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YYScanSDK {
    private static final YYScanSDK INSTANCE = new YYScanSDK();
    private static final int GRID = 8;

    public interface OnBitmapListResultListener {
        void result(boolean sure, List<Bitmap> bitmapList);
    }

    public static YYScanSDK getInstance() {
        return INSTANCE;
    }

    public void cameraScan(Context context, OnBitmapListResultListener listener) {
        List<Bitmap> list = new ArrayList<>();
        File[] files = context.getExternalFilesDir("camera").listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                if (bitmap != null) list.add(bitmap);
            }
        }
        listener.result(!list.isEmpty(), list);
    }

    public void filterImage(Context context, String path, OnBitmapListResultListener listener) {
        Bitmap src = BitmapFactory.decodeFile(path);
        List<Bitmap> list = new ArrayList<>();
        if (src != null) {
            int w = src.getWidth(), h = src.getHeight();
            int[] px = new int[w * h], light = new int[GRID * GRID];
            src.getPixels(px, 0, w, 0, 0, w, h);
            for (int i = 0; i < px.length; i++) {
                int c = px[i], cell = cell(i, w, h);
                light[cell] = Math.max(light[cell], (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000);
            }
            for (int i = 0; i < px.length; i++) {
                int c = px[i];
                float scale = 255f / Math.max(1, light[cell(i, w, h)]);
                px[i] = Color.rgb(Math.min(255, (int) (Color.red(c) * scale)),
                        Math.min(255, (int) (Color.green(c) * scale)), Math.min(255, (int) (Color.blue(c) * scale)));
            }
            list.add(Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888));
        }
        listener.result(src != null, list);
    }

    private static int cell(int i, int w, int h) {
        return i / w * GRID / h * GRID + i % w * GRID / w;
    }
}
