/*
 * A one-argument Kotlin function, as super(1) declares, that returns Unit. The position is
 * captured at construction, so the thumbnail goes to whatever MediaItem sits at that index in
 * adapter.items when the drawable arrives.
 */
package app.media.list;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.media.model.MediaItem;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

// Stores the loaded drawable on the item and shows it in the image view.
public final class DrawableLoadedListener extends Lambda implements Function1 {
    public final MediaAdapter adapter;
    public final int position;
    public final AppCompatImageView imageView;

    public DrawableLoadedListener(MediaAdapter adapter, int position, ShapeableImageView imageView) {
        super(1);
        this.adapter = adapter;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    public Object invoke(Object value) {
        Drawable drawable = (Drawable)value;
        // A null drawable fails this check before anything is stored.
        Intrinsics.checkNotNullParameter(drawable, "it");
        ((MediaItem)this.adapter.items.get(this.position)).thumbnail = drawable;
        // Glide loads into the image view captured at construction, using the adapter's context.
        Glide.with(this.adapter.context).load(drawable).into(this.imageView);
        return Unit.INSTANCE;
    }
}
