/*
 * Dims the whole view with a translucent dark paint except for a rounded window at frameRect.
 * frameRect starts empty and is rebuilt into framePath on every draw. The constructor also posts a
 * task to the main thread after 300 ms.
 */
package me.dratadex.hodhodassistant.components;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import app.support.AppHelpers;

import app.tasks.TaskRunnable;

import kotlin.jvm.internal.Intrinsics;

public final class QrScannerOverlay extends View {
    public QrScannerOverlay(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        overlayPaint = new Paint();
        overlayPaint.setAntiAlias(true);
        // ARGB colour string whose leading byte is the alpha of the dimming layer.
        overlayPaint.setColor(Color.parseColor("#e6051322"));
        frameRect = new RectF();
        framePath = new Path();
        AppHelpers.postDelayedOnMain(new TaskRunnable(7, this), 300L);
    }


    public final Paint overlayPaint;
    public final RectF frameRect;
    public final Path framePath;
    public float cornerRadius;

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        framePath.reset();
        // The corner radius is 16 scaled by the system display density, i.e. 16 dp, recomputed on
        // each draw.
        framePath.addRoundRect(frameRect, 16 * Resources.getSystem().getDisplayMetrics().density, 16 * Resources.getSystem().getDisplayMetrics().density, Path.Direction.CW);
        // Everything outside the frame is dimmed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutPath(framePath);
        } else {
            canvas.clipPath(framePath, Region.Op.DIFFERENCE);
        }

        // With the frame clipped out, this full-view rect paints only the area around the window.
        canvas.drawRect(0.0F, 0.0F, (float)this.getWidth(), (float)this.getHeight(), this.overlayPaint);
    }
}
