/*
 * Error reactions for land removal. Both modes first clear the "removeLand" loading state on the
 * hosting LandsManageActivity. Mode 0 then uses the adapter's confirm dialog, and other modes show
 * a short toast, each with fixed Persian text.
 */
package app.adapters;

import android.widget.Toast;

import kotlin.jvm.internal.Lambda;

import me.dratadex.hodhodassistant.activities.LandsManageActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

// mode 0 reports the access restriction, any other mode reports a connection failure
public final class LandErrorHandler extends Lambda implements Function0 {
    public final int mode;
    public final MultiViewAdapter landsAdapter;

    public LandErrorHandler(MultiViewAdapter landsAdapter, int mode) {
        super(0);
        this.mode = mode;
        this.landsAdapter = landsAdapter;
    }

    @Override
    public final Object invoke() {
        // Only a default branch exists, so every mode goes through showError and returns Unit.
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            default: {
                this.showError();
                return unit;
            }
        }
    }

    public final void showError() {
        MultiViewAdapter multiViewAdapter;
        switch (this.mode) {
            case 0: {
                multiViewAdapter = this.landsAdapter;
                ((LandsManageActivity) multiViewAdapter.extra).setLoading("removeLand", false);
                // Title and message are fixed strings, passed with the adapter to its static
                // dialog helper.
                MultiViewAdapter.showConfirmDialog(multiViewAdapter, "محدودیت دسترسی !!!", "در زمان انجام مجمع (انتخابات) دسترسی به ویرایش و افزودن قرارداد بسته است");
                return;
            }
            default: {
                multiViewAdapter = this.landsAdapter;
                ((LandsManageActivity) multiViewAdapter.extra).setLoading("removeLand", false);
                // The activity held in extra also serves as the toast's context.
                Toast.makeText(((LandsManageActivity) multiViewAdapter.extra), "عدم ارتباط با سرور", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
