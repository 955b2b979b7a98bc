package me.dratadex.hodhodassistant.components;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

/** The bottom sheets' card: only its top corners are rounded, the bottom edge sits on the screen's. */
public class CustomCardView extends MaterialCardView {
    public CustomCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // toBuilder keeps the corner sizes set by attributes. Only the two bottom corners are set
        // to zero.
        setShapeAppearanceModel(getShapeAppearanceModel().toBuilder()
                .setBottomLeftCornerSize(0f)
                .setBottomRightCornerSize(0f)
                .build());
    }
}
