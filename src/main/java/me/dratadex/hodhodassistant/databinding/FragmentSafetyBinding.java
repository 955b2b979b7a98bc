package me.dratadex.hodhodassistant.databinding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

/** View binding of fragment_safety: first to fourth are the search button, search field, list and tabs. */
public final class FragmentSafetyBinding {
    public final LinearLayoutCompat root;
    public final AppCompatImageButton first;
    public final TextInputEditText second;
    public final RecyclerView third;
    public final TabLayout fourth;

    public FragmentSafetyBinding(LinearLayoutCompat root, AppCompatImageButton first, TextInputEditText second, RecyclerView third, TabLayout fourth) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
