/*
 * Bundles eight views in final fields: a search field with a clear button, a RecyclerView, a
 * layout, image and text named for the empty case, and an extended floating button, all under an
 * outer CoordinatorLayout. getRoot returns that outer layout for ViewBinding.
 */
package me.dratadex.hodhodassistant.databinding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/** View binding of R.layout.fragment_register. */
public final class FragmentRegisterBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final AppCompatImageButton btnClearSearch;
    public final TextInputEditText editSearch;
    public final ExtendedFloatingActionButton fabAddCompany;
    public final AppCompatImageView imgEmpty;
    public final LinearLayoutCompat layEmpty;
    public final RecyclerView listCompanies;
    public final MaterialTextView txtEmpty;

    /**
     * btnClearSearch and editSearch are separate references that the binding does not link, so
     * clearing the search text is up to the code that uses them. Arguments are stored without null
     * checks.
     */
    public FragmentRegisterBinding(CoordinatorLayout root, AppCompatImageButton btnClearSearch, TextInputEditText editSearch, ExtendedFloatingActionButton fabAddCompany, AppCompatImageView imgEmpty, LinearLayoutCompat layEmpty, RecyclerView listCompanies, MaterialTextView txtEmpty) {
        this.root = root;
        this.btnClearSearch = btnClearSearch;
        this.editSearch = editSearch;
        this.fabAddCompany = fabAddCompany;
        this.imgEmpty = imgEmpty;
        this.layEmpty = layEmpty;
        this.listCompanies = listCompanies;
        this.txtEmpty = txtEmpty;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
