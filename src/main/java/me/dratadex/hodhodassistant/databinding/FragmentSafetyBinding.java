/*
 * Holds five views in final fields set by the constructor: a search button, a search text field, a
 * RecyclerView and a TabLayout under an outer LinearLayoutCompat. It does not implement
 * ViewBinding and has no getRoot, so callers read root directly.
 */
package me.dratadex.hodhodassistant.databinding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

/** View binding of fragment_safety. */
public final class FragmentSafetyBinding {
    public final LinearLayoutCompat root;
    public final AppCompatImageButton btnSearch;
    public final TextInputEditText editSearch;
    public final RecyclerView list;
    public final TabLayout tabLayout;

    public FragmentSafetyBinding(LinearLayoutCompat root, AppCompatImageButton btnSearch, TextInputEditText editSearch, RecyclerView list, TabLayout tabLayout) {
        this.root = root;
        this.btnSearch = btnSearch;
        this.editSearch = editSearch;
        this.list = list;
        this.tabLayout = tabLayout;
    }
}
