/*
 * Supplies a view outline from the ShapeableImageView given at construction, and reuses one Rect
 * for the bounds on every call.
 */
package ui.outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import shape.ShapedDrawable;

// Builds the outline from the view's shape, creating the backing drawable on first use.
public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView view;
    public final Rect bounds;

    public ShapeOutlineProvider(ShapeableImageView view) {
        super();
        this.bounds = new Rect();
        this.view = view;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // The view argument is not read; the stored view supplies both the shape and the bounds.
        ShapeableImageView imageView = this.view;
        if(imageView.j0 == null) {
            // With j0 null the outline is left unchanged.
            return;
        }

        if(imageView.i0 == null) {
            imageView.i0 = new ShapedDrawable(imageView.j0);
        }

        imageView.c0.round(bounds);
        imageView.i0.setBounds(bounds);
        imageView.i0.getOutline(outline);
    }
}
