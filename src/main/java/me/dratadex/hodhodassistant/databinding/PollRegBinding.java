/*
 * Inflates or binds a layout whose root is a CoordinatorLayout, looking up an app bar and three
 * buttons by id and throwing if any is missing. The public constructor also lets a caller build an
 * instance from views it already holds, which skips those checks.
 */
package me.dratadex.hodhodassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import me.dratadex.hodhodassistant.R;

/** View binding of R.layout.activity_poll_reg (PollRegActivity). */
public final class PollRegBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appbarLayout;
    public final MaterialButton btnAccount;
    public final MaterialButton btnLogout;
    public final MaterialButton btnScan;

    public PollRegBinding(CoordinatorLayout root, AppBarLayout appbarLayout, MaterialButton btnAccount, MaterialButton btnLogout, MaterialButton btnScan) {
        this.root = root;
        this.appbarLayout = appbarLayout;
        this.btnAccount = btnAccount;
        this.btnLogout = btnLogout;
        this.btnScan = btnScan;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    public static PollRegBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and with attachToRoot false, then runs the same checks as
        // bind.
        return bind(inflater.inflate(R.layout.activity_poll_reg, null, false));
    }

    public static PollRegBinding bind(View view) {
        // Lookups run in field order and id tracks the current one, so the error names the first
        // absent view. If btnLogout is missing, for instance, id ends as R.id.btnLogout.
        int id = R.id.appbarLayout;
        AppBarLayout appbarLayout = ViewBindings.findChildViewById(view, id);
        if (appbarLayout != null) {
            id = R.id.btnAccount;
            MaterialButton btnAccount = ViewBindings.findChildViewById(view, id);
            if (btnAccount != null) {
                id = R.id.btnLogout;
                MaterialButton btnLogout = ViewBindings.findChildViewById(view, id);
                if (btnLogout != null) {
                    id = R.id.btnScan;
                    MaterialButton btnScan = ViewBindings.findChildViewById(view, id);
                    if (btnScan != null) {
                        // The cast to CoordinatorLayout throws ClassCastException when the root
                        // has another type, before the constructor runs.
                        return new PollRegBinding((CoordinatorLayout) view, appbarLayout, btnAccount, btnLogout, btnScan);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
