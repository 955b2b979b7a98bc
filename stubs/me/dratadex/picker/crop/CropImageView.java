// Stand-in for SimpleCropView's CropImageView (isseiaoki, not served by Maven Central), which the
// picker's crop view copies: shows the image with a crop frame of the chosen ratio that can be
// dragged, loads and saves on its own executor through the app/crop helpers.
package me.dratadex.picker.crop;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.crop.AspectRatio;
import app.crop.CropAnimationUpdater;
import app.crop.CropRequest;
import app.crop.CropResultTask;
import app.crop.CropSavedState;
import delivery.CropDelivery;
import kotlin.jvm.functions.Function2;

/**
 * Shows a bitmap fitted into the padded view, dimming the area outside a crop frame of the chosen
 * ratio. Unlike SimpleCropView, the frame can only be dragged, never resized by handles, zoomed or
 * rotated. Images load through decodeSource and are shown through applyDrawable. cropAndSave cuts
 * the frame's region on the single-thread executor and passes the result to the app's
 * CropResultTask on the main thread.
 */
public class CropImageView extends AppCompatImageView {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** The crop frame in view coordinates. */
    public RectF frameRect = new RectF();
    public boolean isAnimating;
    public boolean dirty;
    /** Rotation of the image shown (previous / from EXIF); always 0 here. */
    public int previousImage;
    public int defaultImage;

    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    public int compressQuality = 100;
    public AspectRatio cropMode = AspectRatio.FREE;
    public float initialFrameScale = 1f;
    public Uri sourceUri;

    private Bitmap bitmap;
    private final RectF imageRect = new RectF();
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        overlayPaint.setColor(0xBB000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setCompressQuality(int quality) {
        compressQuality = quality;
    }

    public void setCompressFormat(Bitmap.CompressFormat format) {
        compressFormat = format;
    }

    /** A scale outside 0.01..1 means the default, 1 (as SimpleCropView). */
    public void setInitialFrameScale(float scale) {
        initialFrameScale = scale >= 0.01f && scale <= 1f ? scale : 1f;
    }

    public void setCropMode(AspectRatio mode) {
        cropMode = mode;
        if (bitmap == null || imageRect.isEmpty()) return;
        RectF target = initialFrame();
        RectF start = new RectF(frameRect);
        CropAnimationUpdater updater = new CropAnimationUpdater(this, start, target.left - start.left, target.top - start.top,
                target.right - start.right, target.bottom - start.bottom, target);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(100);
        animator.addUpdateListener(a -> updater.onAnimationUpdate((Float) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                updater.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                updater.onAnimationEnd();
            }
        });
        animator.start();
    }

    /** Decodes the image of uri, scaled down to at most 2048 px a side; null when it cannot be read. */
    public Bitmap decodeSource(Uri uri) {
        sourceUri = uri;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > 2048) options.inSampleSize *= 2;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** SimpleCropView's setImageDrawableInternal: shows the drawable and puts the frame at its start. */
    public static void applyDrawable(CropImageView view, Drawable drawable) {
        view.bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        view.setImageDrawable(drawable);
        view.layoutFrame();
    }

    /** Crops the image in the frame on the executor and saves it to outputPath; callback(success, PhotoItem). */
    public void cropAndSave(String outputPath, Function2 callback) {
        // The crop is cut from the bitmap on screen, which decodeSource may have sampled down by a
        // power of two, whereas SimpleCropView decodes the region again from the source uri at
        // full size.
        Bitmap source = bitmap;
        RectF crop = frameOnBitmap();
        Handler main = new Handler(Looper.getMainLooper());
        executor.submit(() -> {
            Bitmap cropped;
            try {
                cropped = Bitmap.createBitmap(source, Math.round(crop.left), Math.round(crop.top),
                        Math.max(1, Math.round(crop.width())), Math.max(1, Math.round(crop.height())));
            } catch (Exception e) {
                main.post(() -> callback.invoke(Boolean.FALSE, null));
                return;
            }
            main.post(new CropResultTask(new CropDelivery(new CropRequest(outputPath, this, callback), this), cropped, 0));
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame();
    }

    private void layoutFrame() {
        if (bitmap == null) return;
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            // Not laid out yet: work in bitmap coordinates until it is.
            imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        } else {
            float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            float iw = bitmap.getWidth() * scale;
            float ih = bitmap.getHeight() * scale;
            float left = getPaddingLeft() + (w - iw) / 2f;
            float top = getPaddingTop() + (h - ih) / 2f;
            imageRect.set(left, top, left + iw, top + ih);
        }
        frameRect = initialFrame();
        dirty = true;
        invalidate();
    }

    /** The largest frame of the crop ratio centred in the image, times the initial scale. */
    private RectF initialFrame() {
        float iw = imageRect.width();
        float ih = imageRect.height();
        float fw = iw;
        float fh = ih;
        // A ratio with a non-positive side keeps the whole image. For example, an 800x400 image at
        // 1:1 gives iw/ih = 2 > 1, so fw becomes 400 and the frame is a centred 400x400 square.
        if (cropMode.ratioX > 0 && cropMode.ratioY > 0) {
            float ratio = (float) cropMode.ratioX / cropMode.ratioY;
            if (iw / ih > ratio) fw = ih * ratio; else fh = iw / ratio;
        }
        fw *= initialFrameScale;
        fh *= initialFrameScale;
        float cx = imageRect.centerX();
        float cy = imageRect.centerY();
        return new RectF(cx - fw / 2f, cy - fh / 2f, cx + fw / 2f, cy + fh / 2f);
    }

    private RectF frameOnBitmap() {
        float scale = bitmap.getWidth() / imageRect.width();
        RectF r = new RectF((frameRect.left - imageRect.left) * scale, (frameRect.top - imageRect.top) * scale,
                (frameRect.right - imageRect.left) * scale, (frameRect.bottom - imageRect.top) * scale);
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return r;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || isAnimating) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The move is clamped so the frame stays inside imageRect: with the frame's left
                // edge 10 px right of the image's, a drag of -30 px becomes -10.
                float dx = Math.max(imageRect.left - frameRect.left, Math.min(imageRect.right - frameRect.right, event.getX() - lastX));
                float dy = Math.max(imageRect.top - frameRect.top, Math.min(imageRect.bottom - frameRect.bottom, event.getY() - lastY));
                frameRect.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        Path outside = new Path();
        outside.addRect(imageRect, Path.Direction.CW);
        outside.addRect(frameRect, Path.Direction.CCW);
        canvas.drawPath(outside, overlayPaint);
        canvas.drawRect(frameRect, framePaint);
        dirty = false;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        CropSavedState state = new CropSavedState(super.onSaveInstanceState());
        state.cropShape = cropMode;
        state.sourceUri = sourceUri;
        state.outputFormat = compressFormat;
        state.outputQuality = compressQuality;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only the superclass state is restored. The crop mode, source uri and output settings
        // saved above are dropped, unlike SimpleCropView, which restores them.
        super.onRestoreInstanceState(state instanceof CropSavedState ? ((CropSavedState) state).getSuperState() : state);
    }
}
