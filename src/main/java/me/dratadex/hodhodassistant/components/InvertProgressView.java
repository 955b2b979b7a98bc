/*
 * Draws a horizontal progress bar inside a rounded clip, with a centred label whose colour flips
 * where the filled part ends. Setters keep each public colour field and its Paint in step and call
 * invalidate, so onDraw only reads the paints and fields. onSizeChanged rebuilds the rounded clip
 * path from cornerRadius. onDraw then splits the width at width*progress/maxProgress into a filled
 * rect on the left and a background rect on the right. The constructor sets defaults and then
 * overrides them from XML attributes, setting the maximum before the progress because each setter
 * checks against the other bound.
 */
package me.dratadex.hodhodassistant.components;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import util.DimenUtils;

import kotlin.jvm.internal.Intrinsics;

import me.dratadex.hodhodassistant.R;

public final class InvertProgressView extends View {
    public final Paint backPaint;
    public final Paint baseProgressTextPaint;
    public final Paint baseBackTextPaint;
    public final Paint progressPaint;
    /**
     * Rounded-rectangle outline used as the clip for both bars. It is only rebuilt in
     * onSizeChanged, so a new cornerRadius takes effect on the next size change.
     */
    public final Path clipPath;
    /**
     * Must stay above zero and above progress, because onDraw divides by it. setMaxProgress
     * rejects any value that is not greater than the current progress.
     */
    public int maxProgress;
    public int progress;
    public int backColor;
    public int progressColor;
    public int textColorBaseBack;
    public int textColorBaseProgress;
    public String text;
    public float textSize;
    public float cornerRadius;

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        canvas.save();
        canvas.clipPath(this.clipPath);
        // Integer arithmetic, multiplied before dividing so small ratios don't truncate to 0. With
        // width 300, progress 40 and max 100, the split falls at 300*40/100 = 120, so the back
        // rect spans 120..300 and the progress rect spans 0..120.
        Rect backRect = new Rect(this.getWidth() * this.progress / this.maxProgress, 0, this.getWidth(), this.getHeight());
        canvas.drawRect(backRect, this.backPaint);
        Rect progressRect = new Rect(0, 0, this.getWidth() * this.progress / this.maxProgress, this.getHeight());
        canvas.drawRect(progressRect, this.progressPaint);
        // Both text paints use Paint.Align.CENTER, so x is the middle of the label rather than its
        // left edge. width/2 is integer division done before the float cast.
        float textX = (float)(this.getWidth() / 2);
        float textY = (float)(this.getHeight() / 2);

        float baseline;
        float textHeight;
        // ascent is negative and descent positive, so the sum is usually negative. For example,
        // ascent -20 and descent 5 give -15, half is -7.5, and the baseline lands 7.5 px below the
        // centre line, which centres the glyph box vertically.
        baseline = this.baseProgressTextPaint.descent() + this.baseProgressTextPaint.ascent();
        textHeight = baseline / (float)2;
        float[] textPosition = new float[]{textX, textY - textHeight};
        // The text is drawn once per side, each clipped to its own rect, so its colour flips at the progress edge.
        canvas.clipRect(progressRect);
        canvas.drawText(this.text, textPosition[0], textPosition[1], this.baseProgressTextPaint);
        // restore undoes both the rounded clipPath and the progress clip, so the second text pass
        // is clipped to backRect only.
        canvas.restore();
        canvas.clipRect(backRect);
        canvas.drawText(this.text, textPosition[0], textPosition[1], this.baseBackTextPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        // Reset first so repeated size changes don't stack several rounded rects into one path.
        this.clipPath.reset();
        this.clipPath.addRoundRect(new RectF(0.0F, 0.0F, (float)w, (float)h), this.cornerRadius, this.cornerRadius, Path.Direction.CW);
        super.onSizeChanged(w, h, oldW, oldH);
    }

    public final int getMaxProgress() {
        return this.maxProgress;
    }

    /**
     * Values not above the current progress are dropped silently, with no redraw. For example,
     * with progress 40, setMaxProgress(30) leaves maxProgress at 100.
     */
    public final void setMaxProgress(int value) {
        if (value > this.progress) {
            this.maxProgress = value;
            this.invalidate();
        }

    }

    public final int getProgress() {
        return this.progress;
    }

    /**
     * Accepts 0 through maxProgress inclusive. Anything else is ignored and the view is not
     * redrawn.
     */
    public final void setProgress(int value) {
        if (value <= this.maxProgress && value >= 0) {
            this.progress = value;
            this.invalidate();
        }

    }

    public final int getBackColor() {
        return this.backColor;
    }

    public final void setBackColor(int value) {
        this.backColor = value;
        this.backPaint.setColor(value);
        this.invalidate();
    }

    public final int getProgressColor() {
        return this.progressColor;
    }

    public final void setProgressColor(int value) {
        this.progressColor = value;
        this.progressPaint.setColor(value);
        this.invalidate();
    }

    public final int getTextColorBaseBack() {
        return this.textColorBaseBack;
    }

    public final void setTextColorBaseBack(int value) {
        this.textColorBaseBack = value;
        this.baseBackTextPaint.setColor(value);
        this.invalidate();
    }

    public final int getTextColorBaseProgress() {
        return this.textColorBaseProgress;
    }

    public final void setTextColorBaseProgress(int value) {
        this.textColorBaseProgress = value;
        this.baseProgressTextPaint.setColor(value);
        this.invalidate();
    }

    public final String getText() {
        return this.text;
    }

    /**
     * A null value fails the Kotlin intrinsic check with an exception before the field changes.
     */
    public final void setText(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.text = value;
        this.invalidate();
    }

    /**
     * Applies the size to both text paints so the two passes of the label match. Unlike the public
     * setters it doesn't call invalidate, and the constructor is its only caller.
     */
    private final void setTextSize(float value) {
        this.textSize = value;
        this.baseProgressTextPaint.setTextSize(value);
        this.baseBackTextPaint.setTextSize(this.textSize);
    }

    public InvertProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.baseProgressTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.baseBackTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.clipPath = new Path();
        this.maxProgress = 100;
        this.progress = 40;
        this.backColor = Color.WHITE;
        this.progressColor = Color.BLACK;
        this.textColorBaseBack = Color.BLACK;
        this.textColorBaseProgress = Color.WHITE;
        this.text = "0%";
        // These field defaults go through DimenUtils in dip units. The XML path below replaces
        // textSize and cornerRadius with pixel values.
        this.textSize = DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0F);
        this.cornerRadius = DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0F);
        this.baseProgressTextPaint.setTextAlign(Paint.Align.CENTER);
        this.baseBackTextPaint.setTextAlign(Paint.Align.CENTER);
        this.setClipToOutline(true);
        if (attrs != null) {
            Intrinsics.checkNotNull(context);
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InvertProgressView);
            // Max is set before progress because setProgress checks against maxProgress. With XML
            // max 200 and progress 150, setting max first (200 > default progress 40) lets 150
            // pass. The reverse order would reject 150 against the default max of 100.
            this.setMaxProgress(typedArray.getInt(R.styleable.InvertProgressView_maxProgress, 100));
            this.setProgress(typedArray.getInt(R.styleable.InvertProgressView_progressAmount, 40));
            this.setBackColor(typedArray.getColor(R.styleable.InvertProgressView_backColor, Color.WHITE));
            this.setProgressColor(typedArray.getColor(R.styleable.InvertProgressView_progressColor, Color.BLACK));
            this.setTextColorBaseBack(typedArray.getColor(R.styleable.InvertProgressView_textColorBaseBack, Color.BLACK));
            this.setTextColorBaseProgress(typedArray.getColor(R.styleable.InvertProgressView_textColorBaseProgress, Color.WHITE));
            if (typedArray.hasValue(R.styleable.InvertProgressView_text)) {
                String value = typedArray.getString(R.styleable.InvertProgressView_text);
                Intrinsics.checkNotNull(value);
                this.setText(value);
            }

            // getDimensionPixelSize returns the fallback 20 unchanged, so without these attributes
            // the text size and radius are 20 px, not the 20 dip of the field defaults. This runs
            // before the first onSizeChanged, so the clip path uses the radius read here.
            this.setTextSize((float)typedArray.getDimensionPixelSize(R.styleable.InvertProgressView_textSize, 20));
            int result = typedArray.getDimensionPixelSize(R.styleable.InvertProgressView_progressRadius, 20);
            this.cornerRadius = (float)result;
            result = typedArray.getResourceId(R.styleable.InvertProgressView_android_fontFamily, 0);
            // A resource id of 0 means the attribute is absent. Fonts are not loaded in the layout
            // editor preview, where isInEditMode is true.
            if (result > 0 && !this.isInEditMode()) {
                this.baseBackTextPaint.setTypeface(ResourcesCompat.getFont(context, result));
                this.baseProgressTextPaint.setTypeface(ResourcesCompat.getFont(context, result));
            }

            // The TypedArray is recycled only after every attribute has been read; no reads follow
            // this.
            typedArray.recycle();
        }

    }
}
