package app.adapters;

import android.content.Context;

import androidx.lifecycle.n0_2;

import app.api.callbacks.ErrorDispatchCallback;
import network.RequestFactory;
import request.RequestBuilder;
import ranges.ApiClient;

import java.io.IOException;
import java.util.List;

import me.dratadex.hodhodassistant.App;

/**
 * Its job depends on the constructor used. Mode 0 sends an accept request for an exit bill and
 * removes its row when the request finishes. Mode 1 cancels the stream resultTag on a connection
 * and forgets it.
 */
public final class DeferredAction extends aa.i_2 implements z9.a_2 {
    public final Object action;
    public final int mode;
    public final int resultTag;
    public final Object results;

    public DeferredAction(ItemListAdapter itemListAdapter, String str, int i) {
        super(0);
        this.mode = 0;
        this.action = itemListAdapter;
        this.results = str;
        this.resultTag = i;
    }

    public DeferredAction(oc.u_2 connection, int i, List list) {
        super(0);
        this.mode = 1;
        this.action = connection;
        this.resultTag = i;
        this.results = list;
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
                ItemListAdapter itemListAdapter = (ItemListAdapter) this.action;
                // This loading flag is cleared again by both RemoveItemTask modes 0 and 1.
                itemListAdapter.getActivity().setLoading("acceptEB", true);
                String str = (String) this.results;
                v5.b_2.g(str, "billId");
                // Both tasks remove the same row at resultTag, and only mode 1 adds the toast.
                // ErrorDispatchCallback decides which of them runs.
                RemoveItemTask removeItemTask = new RemoveItemTask(itemListAdapter, this.resultTag, 0);
                RemoveItemTask removeItemTask2 = new RemoveItemTask(itemListAdapter, this.resultTag, 1);
                n0_2 switchLambda = new n0_2(2, itemListAdapter);
                Context context = App.appContext;
                RequestBuilder r = RequestFactory.newRequest(ApiClient.getUrls().getExitBill().getAcceptExitBill());
                r.bodyParams.put("billId", str);
                r.requestType = 4;
                r.build().enqueue(new ErrorDispatchCallback(removeItemTask, removeItemTask2, switchLambda, 1));
                return;
            default:
                oc.u_2 connection = (oc.u_2) this.action;
                List list = (List) this.results;
                connection.g0.getClass();
                v5.b_2.g(list, "requestHeaders");
                oc.u_2 connection2 = (oc.u_2) this.action;
                int i = this.resultTag;
                try {
                    // The cancel is sent before the id leaves v0. The removal holds the
                    // connection's lock.
                    connection2.t0.O(i, oc.b_2.CANCEL);
                    synchronized (connection2) {
                        connection2.v0.remove(Integer.valueOf(i));
                    }
                    return;
                } catch (IOException unused) {
                    return;
                }
        }
    }
}
