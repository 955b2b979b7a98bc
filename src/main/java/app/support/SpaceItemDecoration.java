/*
 * Gives every RecyclerView item the same spacing, in pixels, on all four sides. Two neighboring
 * items are therefore separated by twice the spacing, while the list edges get it once: a spacing
 * of 8 gives 16 pixels between items and 8 at the border.
 */
package app.support;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing; // in pixels

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        outRect.right = spacing;
        outRect.bottom = spacing;
        outRect.top = spacing;
        outRect.left = spacing;
    }
}
