/*
 * Runs one step of managing a land row in a lands adapter, bound to a row index fixed at
 * construction. Mode 1 sends the remove request and uses a mode-2 LandAction for the same index as
 * its success handler. Mode 2 then clears loading, takes the row out and calls the adapter's
 * callback. The adapter's extra is cast to LandsManageActivity and its callback to Function0, so
 * both must have those types.
 */
package app.adapters;

import network.RequestFactory;

import app.api.callbacks.CompanyCallback;
import app.ui.dialogs.CreateLandDialog;

import java.util.HashMap;

import me.dratadex.hodhodassistant.activities.LandsManageActivity;
import me.dratadex.hodhodassistant.models.ModelLand;

import kotlin.Unit;

import actions.ActionCallback;

import request.RequestBuilder;

import api.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// mode 0 opens the edit dialog, mode 1 sends the remove request, any other mode drops the item from the list
public final class LandAction extends Lambda implements Function0 {
    public final int mode;
    public final MultiViewAdapter landsAdapter;
    public final int position;

    public LandAction(MultiViewAdapter landsAdapter, int position, int mode) {
        super(0);
        this.mode = mode;
        this.landsAdapter = landsAdapter;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        // The switch has only a default branch, so every mode goes through dispatch and returns
        // Unit.
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            default: {
                this.dispatch();
                return unit;
            }
        }
    }

    public final void dispatch() {
        MultiViewAdapter multiViewAdapter;
        switch (this.mode) {
            case 0: {
                multiViewAdapter = this.landsAdapter;
                int n2 = this.position;
                Object object = multiViewAdapter.getItems().get(n2);
                // A null item at this index throws here, before the dialog is built.
                Intrinsics.checkNotNull(object);
                ModelLand land = (ModelLand) object;
                // Becomes the dialog's onSaved handler, built on the same adapter and index.
                LandMenuAction landMenuAction = new LandMenuAction(multiViewAdapter, n2, 0);
                CreateLandDialog createLandDialog = new CreateLandDialog();
                createLandDialog.land = land;
                createLandDialog.onSaved = landMenuAction;
                // Shown through the hosting activity's fragment manager under the tag "dcl".
                createLandDialog.show(((LandsManageActivity) multiViewAdapter.extra).getSupportFragmentManager(), "dcl");
                return;
            }
            case 1: {
                multiViewAdapter = this.landsAdapter;
                int n3 = this.position;
                Object object = multiViewAdapter.getItems().get(n3);
                Intrinsics.checkNotNull(object);
                ModelLand land = (ModelLand) object;
                ((LandsManageActivity) multiViewAdapter.extra).setLoading("removeLand", true);
                String idText = String.valueOf(land.get_id());
                String lTown = land.getTownId();
                LandAction onCreated = new LandAction(multiViewAdapter, n3, 2);
                ActionCallback onCompanyExists = new ActionCallback(6, multiViewAdapter);
                LandErrorHandler onActivePoll = new LandErrorHandler(multiViewAdapter, 0);
                LandErrorHandler onOtherError = new LandErrorHandler(multiViewAdapter, 1);

                // Throws when the land has no town id, before any request is built.
                Intrinsics.checkNotNullParameter(lTown, "townId");
                RequestBuilder requestBuilder = RequestFactory.create(ApiClient.getInstance().getLands().getRemoveLand());
                HashMap params = requestBuilder.params;
                params.put("landId", idText);
                params.put("townId", lTown);
                requestBuilder.method = 4;
                // The result reaches the four handlers built above only through CompanyCallback.
                requestBuilder.build().enqueue(new CompanyCallback(onCreated, onActivePoll, onCompanyExists, onOtherError));
                return;
            }
            default: {
                multiViewAdapter = this.landsAdapter;
                int n4 = this.position;
                ((LandsManageActivity) multiViewAdapter.extra).setLoading("removeLand", false);
                // Removes by the index captured at construction, so the list must still hold the
                // same land at that index when this runs.
                multiViewAdapter.getItems().remove(n4);
                multiViewAdapter.notifyItemRemoved(n4);
                // Rebinds rows from the removed index on so their positions shift down; e.g.
                // removing index 2 of 5 leaves 4 items and passes (2, 2).
                multiViewAdapter.notifyItemRangeChanged(n4, multiViewAdapter.getItems().size() - n4);
                ((Function0) multiViewAdapter.callback).invoke();
            }
        }
    }
}
