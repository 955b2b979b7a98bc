package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.model.land.TextViewHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import me.dratadex.hodhodassistant.R;

import util.DimenUtils;

/**
 * One adapter for three row kinds, fixed by mode. Mode 0 shows device rows, 1 shows badge chips,
 * and any other value shows path segments. Elements must be ModelDevice in mode 0 and CharSequence
 * otherwise, or the casts in i() fail.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int mode;
    public ArrayList arrayList;

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.arrayList.size();
            case 1:
                return this.arrayList.size();
            default:
                return this.arrayList.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Each cast must match the holder j() built for the same mode. mode is final, so the two
        // cannot drift apart.
        switch (this.mode) {
            default:
                TextViewHolder textViewHolder = (TextViewHolder) viewHolder;
                MaterialTextView materialTextView = textViewHolder.textView;
                CharSequence charSequence = (CharSequence) this.arrayList.get(i);
                materialTextView.setText(charSequence);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        switch (this.mode) {
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                // The chip view is built in code rather than inflated, with 8 units of padding on
                // every side. -1 is the ARGB int 0xFFFFFFFF, opaque white.
                MaterialTextView materialTextView5 = new MaterialTextView(recyclerView.getContext(), null);
                float f = 8;
                materialTextView5.setPaddingRelative((int) DimenUtils.applyDimension(1, f), (int) DimenUtils.applyDimension(1, f), (int) DimenUtils.applyDimension(1, f), (int) DimenUtils.applyDimension(1, f));
                materialTextView5.setTextColor(-1);
                Context context2 = recyclerView.getContext();
                materialTextView5.setBackgroundDrawable(ContextCompat.getDrawable(context2, R.drawable.shape_tag_badge));
                materialTextView5.setBackgroundTintList(ColorStateList.valueOf(-1));
                TextViewHolder textViewHolder = new TextViewHolder(materialTextView5);
                textViewHolder.textView = materialTextView5;
                return textViewHolder;
        }
    }

    /**
     * The caller's list is kept by reference, so later changes the caller makes to it appear in
     * this adapter.
     */
    public CategoryAdapter(ArrayList arrayList, int i) {
        this.mode = i;
        if (i != 1) {
            Intrinsics.checkNotNullParameter(arrayList, "arrayList");
            this.arrayList = arrayList;
        } else {
            Intrinsics.checkNotNullParameter(arrayList, "arrayList");
            this.arrayList = arrayList;
        }
    }
}
