/*
 * Holds one deferred step whose work is fixed by which constructor built it, and a() runs
 * execute() and returns the same value in both branches. In mode 0, execute turns on the
 * "acceptEB" loading state, builds an accept request carrying the bill id and hands three
 * follow-up actions to ErrorDispatchCallback, which runs them later. In mode 1 it issues CANCEL
 * for the stream id through the connection and then drops that id from a collection while holding
 * the connection's lock.
 */
package app.adapters;

import android.content.Context;

import androidx.lifecycle.SwitchLambda;

import app.api.callbacks.ErrorDispatchCallback;
import network.RequestFactory;
import request.RequestBuilder;
import api.ApiClient;

import java.io.IOException;
import java.util.List;

import me.dratadex.hodhodassistant.App;

/**
 * Its job depends on the constructor used. Mode 0 sends an accept request for an exit bill and
 * removes its row when the request finishes. Mode 1 cancels the stream index on a connection
 * and forgets it.
 */
public final class DeferredAction extends aa.i_2 implements z9.a_2 {
    /**
     * ItemListAdapter in mode 0 and the connection in mode 1; payload is the bill id String or the
     * header List, and index is the row position or the stream id.
     */
    public final Object target;
    public final int mode;
    public final int index;
    public final Object payload;

    public DeferredAction(ItemListAdapter itemListAdapter, String exitBillId, int position) {
        super(0);
        this.mode = 0;
        this.target = itemListAdapter;
        this.payload = exitBillId;
        this.index = position;
    }

    public DeferredAction(oc.u_2 connection, int streamId, List headers) {
        super(0);
        this.mode = 1;
        this.target = connection;
        this.index = streamId;
        this.payload = headers;
    }

    @Override
    public final Object a() {
        n9.i_2 unit = n9.i_2.a;
        switch (this.mode) {
            case 0:
                execute();
                return unit;
            default:
                execute();
                return unit;
        }
    }

    public final void execute() {
        switch (this.mode) {
            case 0:
                ItemListAdapter itemListAdapter = (ItemListAdapter) this.target;
                // The flag stays on until RemoveItemTask in mode 0 or 1 clears it.
                itemListAdapter.getActivity().setLoading("acceptEB", true);
                String acceptedBillId = (String) this.payload;
                v5.b_2.g(acceptedBillId, "billId");
                // Both tasks remove the same row at index, and only mode 1 adds the toast.
                // ErrorDispatchCallback decides which of them runs.
                RemoveItemTask removeAcceptedRow = new RemoveItemTask(itemListAdapter, this.index, 0);
                RemoveItemTask removeExpiredRow = new RemoveItemTask(itemListAdapter, this.index, 1);
                SwitchLambda failedAction = new SwitchLambda(2, itemListAdapter);
                Context context = App.appContext;
                RequestBuilder acceptRequest = RequestFactory.create(ApiClient.getInstance().getExitBill().getAcceptExitBill());
                acceptRequest.params.put("billId", acceptedBillId);
                acceptRequest.method = 4;
                acceptRequest.build().enqueue(new ErrorDispatchCallback(removeAcceptedRow, removeExpiredRow, failedAction, 1));
                return;
            default:
                oc.u_2 connection = (oc.u_2) this.target;
                List headerList = (List) this.payload;
                // Throws NullPointerException here if g0 is null, before any cancel is sent.
                connection.g0.getClass();
                v5.b_2.g(headerList, "requestHeaders");
                int streamId = this.index;
                try {
                    connection.t0.O(streamId, oc.b_2.CANCEL);
                    // Removal is done under the connection's monitor so it is serialized with
                    // other code that locks the connection.
                    synchronized (connection) {
                        connection.v0.remove(Integer.valueOf(streamId));
                    }
                    return;
                } catch (IOException unused) {
                    return;
                }
        }
    }
}
