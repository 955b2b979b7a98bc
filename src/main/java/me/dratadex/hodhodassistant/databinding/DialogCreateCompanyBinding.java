/*
 * Holds the create-company dialog's views: a coordinator root with a toolbar, a title, a
 * company-name text, tabs and a ViewPager2 pager. The constructor only stores them, and getRoot
 * returns the CoordinatorLayout.
 */
package me.dratadex.hodhodassistant.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/** View binding of R.layout.dialog_create_company. */
public final class DialogCreateCompanyBinding implements ViewBinding {
    public final CoordinatorLayout root;
    /**
     * pager and tabLayout are bound side by side; keeping tabs and pages in step is left to
     * whoever uses the binding.
     */
    public final ViewPager2 pager;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;
    public final MaterialTextView txtCName;
    public final MaterialTextView txtTitle;

    public DialogCreateCompanyBinding(CoordinatorLayout root, ViewPager2 pager, TabLayout tabLayout, MaterialToolbar toolbar, MaterialTextView txtCName, MaterialTextView txtTitle) {
        this.root = root;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.txtCName = txtCName;
        this.txtTitle = txtTitle;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
