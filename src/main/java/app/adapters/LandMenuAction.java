/*
 * Handles two callbacks for a land row of a MultiViewAdapter, chosen by type: type 0 receives an
 * updated ModelLand and puts it into the list at position, and any other type receives a chosen
 * MenuItem. The edit item asks for coarse and fine location permission before running a LandAction
 * for the row, and any other item opens a confirmation dialog built around another LandAction for
 * the same position.
 */
package app.adapters;

import android.view.MenuItem;

import kotlin.Unit;
import app.dialogs.AlertDialog;
import kotlin.jvm.functions.Function1;
import app.support.DispatchAction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.PermissionHelper;

import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.activities.LandsManageActivity;
import me.dratadex.hodhodassistant.models.ModelLand;

public final class LandMenuAction extends Lambda implements Function1 {

    public final int type;
    public final MultiViewAdapter adapter;
    public final int position;

    public LandMenuAction(MultiViewAdapter multiViewAdapter, int position, int type) {
        super(1);
        this.type = type;
        this.adapter = multiViewAdapter;
        this.position = position;
    }

    @Override
    public Object invoke(Object object) {
        switch (type) {
            case 0: {
                ModelLand modelLand = (ModelLand) object;
                Intrinsics.checkNotNullParameter(modelLand, "updatedModel");
                // The model is replaced at the same index and only that row is rebound.
                adapter.getItems().set(position, modelLand);
                adapter.notifyItemChanged(position);
                break;
            }
            default: {
                MenuItem menuItem = (MenuItem) object;
                Intrinsics.checkNotNullParameter(menuItem, "menuItem");
                if (menuItem.getItemId() == R.id.edit) {
                    // The adapter's extra must be a LandsManageActivity here and in the dialog
                    // below, or the cast fails.
                    LandsManageActivity landsManageActivity = (LandsManageActivity) adapter.extra;
                    LandAction landAction = new LandAction(adapter, position, 0);
                    Intrinsics.checkNotNullParameter(landsManageActivity, "baseActivity");
                    // The edit action is passed wrapped in a DispatchAction, with null as the
                    // third argument.
                    PermissionHelper.request(landsManageActivity, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, null, new DispatchAction(landAction, 2));
                } else {
                    AlertDialog alertDialog = new AlertDialog((LandsManageActivity) adapter.extra, new LandAction(adapter, position, 1));
                    // The dialog fields are filled before showDialog, so the dialog opens with
                    // these texts.
                    alertDialog.title = "حذف قرارداد !!!";
                    alertDialog.message = "آیا مطمئن به حذف قرارداد هستید ؟";
                    alertDialog.confirmText = "حذف کن";
                    alertDialog.showDialog();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
