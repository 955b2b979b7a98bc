/*
 * Wraps one LinearLayoutCompat root, holds no child views, and can inflate row_loading into that
 * form.
 */
package me.dratadex.hodhodassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.dratadex.hodhodassistant.R;

/** View binding of R.layout.row_loading. */
public final class LoadingRowBinding implements ViewBinding {
    public final LinearLayoutCompat root;

    public LoadingRowBinding(LinearLayoutCompat root) {
        this.root = root;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }

    public static LoadingRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false the parent supplies layout params but the view is not added to
        // it. The cast throws ClassCastException if the inflated root is not a LinearLayoutCompat.
        View view = inflater.inflate(R.layout.row_loading, parent, false);
        return new LoadingRowBinding((LinearLayoutCompat) view);
    }
}
