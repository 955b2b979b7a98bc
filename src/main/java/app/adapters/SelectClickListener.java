/*
 * Handles clicks on category rows of a mode-0 ItemAdapter. Each click toggles the category's id in
 * the shared selection list in adapter.source and sets the row's radio button directly, without
 * notifying the adapter. The position and holder are fixed at bind time.
 */
package app.adapters;

import android.view.View;

import com.google.android.material.radiobutton.MaterialRadioButton;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import me.dratadex.hodhodassistant.models.ModelTC;

public final class SelectClickListener implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final int position;
    public final CategoryHolder holder;

    public SelectClickListener(ItemAdapter adapter, int position, CategoryHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        ItemAdapter adapter = this.adapter;
        int pos = this.position;
        CategoryHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // Toggles the category's id in the selection list
        if (((ArrayList) adapter.source).contains(((ModelTC) adapter.items.get(pos)).get_id())) {
            ((ArrayList) adapter.source).remove(((ModelTC) adapter.items.get(pos)).get_id());
            ((MaterialRadioButton) holder.binding.radioButton).setChecked(false);
        } else {
            ((ArrayList) adapter.source).add(((ModelTC) adapter.items.get(pos)).get_id());
            ((MaterialRadioButton) holder.binding.radioButton).setChecked(true);
        }
    }
}
