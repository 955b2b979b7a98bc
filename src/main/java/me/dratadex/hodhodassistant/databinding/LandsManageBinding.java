/*
 * Inflates activity_lands_manage and finds its ten named child views by id, storing them with the
 * root in final fields. The private constructor makes inflate the only way to get an instance, so
 * each binding comes from a freshly inflated tree. It does not implement ViewBinding.
 */
package me.dratadex.hodhodassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import me.dratadex.hodhodassistant.R;

/** View binding of activity_lands_manage. */
public final class LandsManageBinding {
    public final View root;
    public final AppBarLayout appbarLayout;
    public final MaterialCardView card;
    public final MaterialTextView txtTownName;
    public final AppCompatImageButton btnLogout;
    public final MaterialButton btnAccount;
    public final TextInputEditText editSearch;
    public final AppCompatImageButton btnBack;
    public final RecyclerView listLands;
    public final LinearLayoutCompat layEmpty;
    public final ExtendedFloatingActionButton fabAdd;

    /**
     * findViewById returns null when no view has the id, so a field is simply left null here. A
     * view of the wrong type throws ClassCastException at its assignment.
     */
    private LandsManageBinding(View root) {
        this.root = root;
        this.appbarLayout = root.findViewById(R.id.appbarLayout);
        this.card = root.findViewById(R.id.card);
        this.txtTownName = root.findViewById(R.id.txtTownName);
        this.btnLogout = root.findViewById(R.id.btnLogout);
        this.btnAccount = root.findViewById(R.id.btnAccount);
        this.editSearch = root.findViewById(R.id.editSearch);
        this.btnBack = root.findViewById(R.id.btnBack);
        this.listLands = root.findViewById(R.id.listLands);
        this.layEmpty = root.findViewById(R.id.layEmpty);
        this.fabAdd = root.findViewById(R.id.fabAdd);
    }

    /**
     * Passes a null parent with attachToRoot false, so the root's layout params are not resolved
     * against any parent. The caller must attach root itself.
     */
    public static LandsManageBinding inflate(LayoutInflater inflater) {
        return new LandsManageBinding(inflater.inflate(R.layout.activity_lands_manage, null, false));
    }
}
