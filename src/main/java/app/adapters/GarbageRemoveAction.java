/*
 * Deletes one garbage row in two steps: an instance with a nonzero type sends the delete request,
 * and a type-0 instance, handed to the request callback, updates the list afterwards. Both types
 * go through invoke to perform, which switches on type; the adapter's activity, items, userId and
 * onChanged fields are the state they share.
 */
package app.adapters;

import kotlin.Unit;
import app.api.callbacks.ErrorDispatchCallback;
import api.ApiClient;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import request.RequestBuilder;
import network.RequestFactory;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;

import me.dratadex.hodhodassistant.models.ModelGarbage;

public final class GarbageRemoveAction extends Lambda implements Function0 {

    public final int type;
    public final GarbageAdapter adapter;
    public final int position;

    public GarbageRemoveAction(GarbageAdapter garbageAdapter, int position, int type) {
        super(0);
        this.type = type;
        this.adapter = garbageAdapter;
        this.position = position;
    }

    @Override
    public Object invoke() {
        switch (type) {
            default: {
                perform();
                return Unit.INSTANCE;
            }
            case 0:
                perform();
                return Unit.INSTANCE;
        }
    }

    public final void perform() {
        final int n;
        switch (this.type) {
            default: {
                this.adapter.activity.setLoading("removeItem", true);
                // The item id is read at the stored position when the request starts, so that
                // position must still point at the intended row.
                final String itemId = String.valueOf(((ModelGarbage) this.adapter.items.get(this.position)).get_id());
                final GarbageRemoveAction removeRow = new GarbageRemoveAction(this.adapter, this.position, 0);
                final GarbageToastAction noPermission = new GarbageToastAction(this.adapter, 0);
                final GarbageToastAction connectionFailure = new GarbageToastAction(this.adapter, 1);
                final String userId = this.adapter.userId;
                // A null userId fails here, before any request is built.
                Intrinsics.checkNotNullParameter(userId, "userId");
                RequestBuilder request = RequestFactory.create(ApiClient.getInstance().getGarbage().getDelete());
                HashMap params = request.params;
                params.put("userId", userId);
                params.put("itemId", itemId);
                request.method = 4;
                // The callback receives one removal action and two toast actions, and each of them
                // turns the removeItem loading flag off when it runs.
                request.build().enqueue(new ErrorDispatchCallback(removeRow, noPermission, connectionFailure, 2));
                break;
            }
            case 0: {
                this.adapter.activity.setLoading("removeItem", false);
                ArrayList items = this.adapter.items;
                items.remove(this.position);
                this.adapter.notifyItemRemoved(this.position);
                n = this.position;
                // Rows after the removed one shift up, and their click actions captured their old
                // positions at bind time, so they are rebound; for example, removing position 1
                // from 5 items leaves 4 and refreshes positions 1 to 3.
                this.adapter.notifyItemRangeChanged(n, items.size() - n);
                this.adapter.onChanged.invoke();
                break;
            }
        }
    }
}
