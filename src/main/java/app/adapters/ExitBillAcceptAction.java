/*
 * Runs as a Kotlin Function0, where invoke calls execute and returns Unit. execute turns the
 * "acceptEB" loading flag on, posts the bill id, and hands two RemoveItemTask instances and a
 * ConnectionFailedAction to ErrorDispatchCallback to run later. RemoveItemTask in modes 0 and 1
 * turns the flag back off.
 */
package app.adapters;

import actions.ConnectionFailedAction;

import app.api.callbacks.ErrorDispatchCallback;
import network.RequestFactory;
import request.RequestBuilder;
import api.ApiClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Sends the accept request for an exit bill and removes its row when the request finishes.
 */
public final class ExitBillAcceptAction extends Lambda implements Function0 {
    public final Object adapter;
    public final int mode;
    /**
     * Row index captured at construction; the tasks remove the row at this index even if earlier
     * rows have since moved.
     */
    public final int position;
    public final Object billId;

    public ExitBillAcceptAction(ItemListAdapter itemListAdapter, String billId, int position) {
        super(0);
        this.mode = 0;
        this.adapter = itemListAdapter;
        this.billId = billId;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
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
                ItemListAdapter itemListAdapter = (ItemListAdapter) this.adapter;
                itemListAdapter.getActivity().setLoading("acceptEB", true);
                String acceptedBillId = (String) this.billId;
                // Fails before any request is built if the bill id is null.
                Intrinsics.checkNotNullParameter(acceptedBillId, "billId");
                // Both tasks remove the same row at position, and only mode 1 adds the toast.
                // ErrorDispatchCallback decides which of them runs.
                RemoveItemTask removeAcceptedRow = new RemoveItemTask(itemListAdapter, this.position, 0);
                RemoveItemTask removeExpiredRow = new RemoveItemTask(itemListAdapter, this.position, 1);
                ConnectionFailedAction failedAction = new ConnectionFailedAction(2, itemListAdapter);
                // The endpoint comes from the shared ApiClient instance; the bill id goes in
                // params under the key "billId".
                RequestBuilder acceptRequest = RequestFactory.create(ApiClient.getInstance().getExitBill().getAcceptExitBill());
                acceptRequest.params.put("billId", acceptedBillId);
                acceptRequest.method = 4;
                // enqueue returns at once, so the loading flag stays on until
                // ErrorDispatchCallback runs one of the actions.
                acceptRequest.build().enqueue(new ErrorDispatchCallback(removeAcceptedRow, removeExpiredRow, failedAction, 1));
                return;
        }
    }
}
