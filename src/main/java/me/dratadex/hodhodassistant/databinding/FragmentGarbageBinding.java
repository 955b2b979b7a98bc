/*
 * Holds a list screen's views: a coordinator root, an extended add button, an empty-state layout,
 * the list and a circular progress indicator. It keeps no state beyond these final fields.
 */
package me.dratadex.hodhodassistant.databinding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** View binding of fragment_garbage and fragment_reporter: the same four views. */
public final class FragmentGarbageBinding {
    public final CoordinatorLayout root;
    public final ExtendedFloatingActionButton fabAdd;
    public final LinearLayoutCompat layEmpty;
    public final RecyclerView list;
    public final CircularProgressIndicator progressBar;

    /**
     * Stores the five views as given, without checks, so both layouts must supply every one of
     * them.
     */
    public FragmentGarbageBinding(CoordinatorLayout root, ExtendedFloatingActionButton fabAdd, LinearLayoutCompat layEmpty,
                                  RecyclerView list, CircularProgressIndicator progressBar) {
        this.root = root;
        this.fabAdd = fabAdd;
        this.layEmpty = layEmpty;
        this.list = list;
        this.progressBar = progressBar;
    }
}
