/*
 * Inflates activity_main and finds four views by id next to the root, keeping them in final
 * fields. The private constructor makes inflate the only way in. It does not implement
 * ViewBinding.
 */
package me.dratadex.hodhodassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import me.dratadex.hodhodassistant.R;

/** View binding of activity_main. */
public final class MainBinding {
    public final View root;
    public final AppBarLayout appbarLayout;
    public final TabLayout tabLayout;
    public final AppCompatImageButton btnLogout;
    public final MaterialButton btnAccount;

    /**
     * Lookups are not null-checked, so a missing id leaves its field null instead of failing here.
     */
    private MainBinding(View root) {
        this.root = root;
        this.appbarLayout = root.findViewById(R.id.appbarLayout);
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.btnLogout = root.findViewById(R.id.btnLogout);
        this.btnAccount = root.findViewById(R.id.btnAccount);
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return new MainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
