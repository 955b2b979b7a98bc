/*
 * Runs a two-step flow for safety rows in a MultiViewAdapter whose extra is a MainActivity. A row
 * click (any kind other than 0) turns on the "companySafety" loading indicator and requests the
 * safety record for that row's company id. A kind-0 handler for the same adapter and position is
 * the success callback. It turns the indicator off and opens EditSafetyFragment with the record,
 * the company id as subtitle and the company name as title. On failure, a ConnectionFailedAction
 * built with the adapter is called instead.
 */
package app.adapters;

import android.view.View;

import actions.ConnectionFailedAction;

import api.ApiClient;
import app.api.callbacks.ServiceListCallback;
import app.ui.dialogs.EditSafetyFragment;

import kotlin.jvm.functions.Function1;
import actions.ActionCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import request.RequestBuilder;
import network.RequestFactory;
import kotlin.Unit;

import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.models.ModelSafety;
import me.dratadex.hodhodassistant.models.ModelSafetyLite;

public final class SafetyActionHandler extends Lambda implements Function1 {
    public final int kind;
    /**
     * Holds the adapter, not a fragment; both its items and its extra activity are read from it.
     */
    public final MultiViewAdapter fragment;
    public final int position;

    public SafetyActionHandler(MultiViewAdapter multiViewAdapter, int position, int i) {
        super(1);
        this.kind = i;
        this.fragment = multiViewAdapter;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.position;
        MultiViewAdapter adapter = this.fragment;
        switch (this.kind) {
            case 0:
                // The company's safety record arrived: open the editor
                ModelSafety it = (ModelSafety) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                ((MainActivity) adapter.extra).setLoading("companySafety", false);
                // The company id and name are read when the response arrives, not when the row was
                // clicked.
                String companyId = ((ModelSafetyLite) adapter.getItems().get(i)).getCompanyId();
                String companyName = ((ModelSafetyLite) adapter.getItems().get(i)).getCompanyName();
                // This callback is passed to the editor as its result handler.
                ActionCallback callback = new ActionCallback(7, adapter);
                Intrinsics.checkNotNullParameter(companyId, "companyId");
                Intrinsics.checkNotNullParameter(companyName, "companyName");
                EditSafetyFragment editSafetyFragment = new EditSafetyFragment();
                editSafetyFragment.safety = it;
                editSafetyFragment.subtitle = companyId;
                editSafetyFragment.title = companyName;
                editSafetyFragment.callback = callback;
                // Shown under the tag "des" through the activity's support fragment manager.
                editSafetyFragment.show(((MainActivity) adapter.extra).getSupportFragmentManager(), "des");
                break;
            default:
                // Row clicked: fetch the company's safety record
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ((MainActivity) adapter.extra).setLoading("companySafety", true);
                String safetyCompanyId = ((ModelSafetyLite) adapter.getItems().get(i)).getCompanyId();
                // Bound to the same adapter and position, so the response is matched to the
                // clicked row.
                SafetyActionHandler onSafetyLoaded = new SafetyActionHandler(adapter, i, 0);
                ConnectionFailedAction onLoadFailed = new ConnectionFailedAction(4, adapter);
                Intrinsics.checkNotNullParameter(safetyCompanyId, "companyId");
                RequestBuilder requestBuilder = RequestFactory.create(ApiClient.getInstance().getSafety().getFindCompanySafety());
                // The row's company id is sent as the companyId parameter.
                requestBuilder.params.put("companyId", safetyCompanyId);
                requestBuilder.method = 4;
                requestBuilder.build().enqueue(new ServiceListCallback(onSafetyLoaded, onLoadFailed, 8));
                break;
        }
        return unit;
    }
}
