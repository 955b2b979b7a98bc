/*
 * Carries seven view references in public final fields, set once by the constructor and never
 * reassigned. It finds no views itself, so whoever builds it must already hold each view. It does
 * not implement ViewBinding, so it has no getRoot and cannot be passed where that interface is
 * expected.
 */
package me.dratadex.hodhodassistant.databinding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import me.dratadex.hodhodassistant.components.ExpandableLayout;

/** View binding of fragment_guard. */
public final class FragmentGuardBinding {
    public final LinearLayoutCompat root;
    public final TextInputEditText editSearch;
    public final LinearLayoutCompat layEmpty;
    public final ExpandableLayout laySearch;
    public final RecyclerView list;
    public final SwipeRefreshLayout swipeRefresh;
    public final TabLayout tabLayout;

    /**
     * Stores each argument unchecked, so a null argument leaves that field null for the life of
     * the object.
     */
    public FragmentGuardBinding(LinearLayoutCompat root, TextInputEditText editSearch, LinearLayoutCompat layEmpty,
                                ExpandableLayout laySearch, RecyclerView list, SwipeRefreshLayout swipeRefresh,
                                TabLayout tabLayout) {
        this.root = root;
        this.editSearch = editSearch;
        this.layEmpty = layEmpty;
        this.laySearch = laySearch;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
    }
}
