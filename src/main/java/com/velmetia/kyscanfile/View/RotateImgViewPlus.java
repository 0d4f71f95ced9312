/*
 * Each setter stores one value and calls invalidate, so onDraw rebuilds the matrix from scratch
 * out of mPercent and the three angles, and nothing builds up between draws. save() renders the
 * view at its current size into a new ARGB_8888 bitmap by way of draw().
 */
package com.velmetia.kyscanfile.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows an image at its centre, scaled and turned about X, Y and Z: the turned corners, seen in
 * perspective, give the Matrix (setPolyToPoly).
 */
public class RotateImgViewPlus extends View {
    private final Matrix mMatrix = new Matrix();
    private Bitmap mBitmap;
    /**
     * The scale in percent; 100 draws the projected image at its natural size.
     */
    private int mPercent = 100;
    /**
     * The angles are in degrees and are applied about X first, then Y, then Z.
     */
    private int mDegreeX, mDegreeY, mDegreeZ;

    public RotateImgViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImgPath(String imgPath) {
        mBitmap = BitmapFactory.decodeFile(imgPath);
        invalidate();
    }

    public void setPercent(int percent) {
        mPercent = percent;
        invalidate();
    }

    public void rotateX(int degree) {
        mDegreeX = degree;
        invalidate();
    }

    public void rotateY(int degree) {
        mDegreeY = degree;
        invalidate();
    }

    public void rotateZ(int degree) {
        mDegreeZ = degree;
        invalidate();
    }

    public Bitmap save() {
        // The view must be laid out first, because createBitmap throws for a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        int w = mBitmap.getWidth(), h = mBitmap.getHeight();
        // src lists the corners clockwise from top-left: (0,0), (w,0), (w,h), (0,h).
        float[] src = {0, 0, w, 0, w, h, 0, h}, dst = new float[8];
        double ax = Math.toRadians(mDegreeX), ay = Math.toRadians(mDegreeY), az = Math.toRadians(mDegreeZ);
        // The eye stands twice the image's size in front of it, so no corner passes behind it.
        double eye = 2 * Math.max(w, h);
        for (int i = 0; i < 8; i += 2) {
            // The coordinates are taken relative to the image centre, so every rotation turns
            // about it.
            double x = src[i] - w / 2.0, y = src[i + 1] - h / 2.0;
            // About X: z starts at 0, so depth becomes y·sin(ax) and y shrinks by cos(ax); at 90°
            // the whole height turns into depth.
            double z = y * Math.sin(ax);
            y = y * Math.cos(ax);
            // About Y, x mixes with the depth from the X step.
            double x1 = x * Math.cos(ay) + z * Math.sin(ay);
            z = z * Math.cos(ay) - x * Math.sin(ay);
            // About Z, the point turns within the screen plane.
            double x2 = x1 * Math.cos(az) - y * Math.sin(az);
            y = x1 * Math.sin(az) + y * Math.cos(az);
            // Nearer corners (negative z) grow: with w=100 and h=80, eye=200, so z=-40 scales by
            // 200/160 = 1.25 before mPercent/100 applies.
            double f = eye / (eye + z) * mPercent / 100;
            // The projected points are re-centred on the view's centre rather than the image's.
            dst[i] = (float) (getWidth() / 2.0 + x2 * f);
            dst[i + 1] = (float) (getHeight() / 2.0 + y * f);
        }
        // setPolyToPoly returns false when no matrix maps the four points, and then nothing is
        // drawn.
        if (mMatrix.setPolyToPoly(src, 0, dst, 0, 4)) {
            canvas.drawBitmap(mBitmap, mMatrix, null);
        }
    }
}
