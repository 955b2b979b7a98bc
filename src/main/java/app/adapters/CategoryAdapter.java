package app.adapters;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.databinding.RowDirectoryBinding;
import app.media.list.ContentViewHolder;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.text.StringsKt;
import me.dratadex.hodhodassistant.R;

/**
 * One adapter for three row kinds, fixed by mode. Mode 0 shows device rows, 1 shows badge chips,
 * and any other value shows path segments. Elements must be ModelDevice in mode 0 and CharSequence
 * otherwise, or the casts in i() fail.
 */
public final class CategoryAdapter extends RecyclerView.Adapter {
    public final int mode;
    public ArrayList arrayList;

    /**
     * Starts in path mode (2) with an empty list, so the list shows nothing until setPath fills
     * it.
     */
    public CategoryAdapter() {
        this.mode = 2;
        this.arrayList = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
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
                ((MaterialTextView) ((ContentViewHolder) viewHolder).binding.txtPath).setText((CharSequence) this.arrayList.get(i));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        switch (this.mode) {
            default:
                View inflate2 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_directory, recyclerView, false);
                int i3 = R.id.txtPath;
                MaterialTextView materialTextView7 = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate2, R.id.txtPath);
                if (materialTextView7 != null) {
                    RowDirectoryBinding pathRowBinding = new RowDirectoryBinding((LinearLayoutCompat) inflate2, materialTextView7);
                    ContentViewHolder contentViewHolder = new ContentViewHolder((LinearLayoutCompat) pathRowBinding.root);
                    contentViewHolder.binding = pathRowBinding;
                    return contentViewHolder;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i3)));
        }
    }

    // Splits the path on "/" and drops the leading (empty) segment
    public final void setPath(String str) {
        // remove(0) drops the first element whatever it holds, and it throws if the split returns
        // an empty list. The result is copied, so this.arrayList never shares storage with the
        // split output.
        Collection parts = (Collection) StringsKt.split(str, new String[]{"/"}, false, 0);
        ArrayList arrayList = new ArrayList(parts);
        arrayList.remove(0);
        this.arrayList = new ArrayList(arrayList);
        notifyDataSetChanged();
    }
}
