/*
 * Shows the bitmap through two matrices. setImageBitmap and onSizeChanged set mBitmapChanged, so
 * the next getImageViewMatrix recomputes base once the view has a width. Base scales the bitmap to
 * cover the crop frame, and pinch and scroll post-multiply mSuppMatrix on top of it.
 * getCroppedImage inverts the combined matrix, maps the frame back into bitmap pixels and clamps
 * the result to the bitmap bounds.
 */
package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Replacement for the crop view library's ImageCropView, which no registry serves. It shows a
 * bitmap scaled to cover a crop frame of aspect ratio mAspectRatioWidth:mAspectRatioHeight centred
 * in the view; touch pans (scroll) and zooms (pinch) the user matrix mSuppMatrix on top of that fit,
 * and getCroppedImage returns the bitmap pixels under the frame. The fields are the library's that
 * the app writes: the aspect ratio width/height, mTargetAspectRatio (height / width),
 * mBitmapChanged and the user (supplementary) matrix; zoomTo(scale) zooms to an absolute scale.
 */
public class ImageCropView extends ImageView {
    public int mAspectRatioWidth = 1;
    public int mAspectRatioHeight = 1;
    public float mTargetAspectRatio = 1f;
    public boolean mBitmapChanged;
    public Matrix mSuppMatrix = new Matrix();
    private final Matrix base = new Matrix();
    private final Matrix display = new Matrix();
    private Bitmap bitmap;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector panDetector;

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mSuppMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(getImageViewMatrix());
                return true;
            }
        });
        panDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(getImageViewMatrix());
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        mBitmapChanged = true;
        super.setImageBitmap(bm);
        setImageMatrix(getImageViewMatrix());
    }

    /** The crop frame: the largest rectangle of ratio mTargetAspectRatio centred in the view. */
    private RectF cropFrame() {
        float width = getWidth();
        float height = getHeight();
        float frameWidth = Math.min(width, height / mTargetAspectRatio);
        float frameHeight = frameWidth * mTargetAspectRatio;
        return new RectF((width - frameWidth) / 2f, (height - frameHeight) / 2f, (width + frameWidth) / 2f, (height + frameHeight) / 2f);
    }

    /** The fit (bitmap covering the crop frame) followed by the user's pan and zoom. */
    public Matrix getImageViewMatrix() {
        if (mBitmapChanged && bitmap != null && getWidth() > 0) {
            RectF frame = cropFrame();
            float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
            base.setScale(scale, scale);
            base.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2f, frame.centerY() - bitmap.getHeight() * scale / 2f);
            mBitmapChanged = false;
        }
        display.set(base);
        display.postConcat(mSuppMatrix);
        return display;
    }

    /** Zooms the user matrix to the given absolute scale about the view's centre. */
    public void zoomTo(float scale) {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        float factor = scale / values[Matrix.MSCALE_X];
        mSuppMatrix.postScale(factor, factor, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(getImageViewMatrix());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mBitmapChanged = true;
        setImageMatrix(getImageViewMatrix());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        panDetector.onTouchEvent(event);
        return true;
    }

    /** The part of the bitmap under the crop frame; IllegalArgumentException when none is. */
    public Bitmap getCroppedImage() {
        Matrix inverse = new Matrix();
        getImageViewMatrix().invert(inverse);
        RectF area = cropFrame();
        inverse.mapRect(area);
        int left = Math.max(0, Math.round(area.left));
        int top = Math.max(0, Math.round(area.top));
        int right = Math.min(bitmap.getWidth(), Math.round(area.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(area.bottom));
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
