/*
 * Handles deletion of one news row in an ItemListAdapter, at an index fixed at construction. Modes
 * other than 0 mark "removeNews" as loading and send a delete request with the item's id and cover
 * path. That request uses a mode-0 NewsActionHandler for the same index as its success handler and
 * a ConnectionFailedAction as the fallback. Mode 0 then clears loading and takes the row out of
 * the list.
 */
package app.adapters;

import network.RequestFactory;

import actions.ConnectionFailedAction;

import app.api.callbacks.OtpSendCallback;

import java.util.HashMap;

import me.dratadex.hodhodassistant.models.ModelNews;

import kotlin.Unit;

import request.RequestBuilder;

import api.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// mode 0 drops the item from the list, any other mode sends the delete request
public final class NewsActionHandler extends Lambda implements Function0 {
    public final int mode;
    public final ItemListAdapter newsAdapter;
    public final int position;

    public NewsActionHandler(ItemListAdapter newsAdapter, int position, int mode) {
        super(0);
        this.mode = mode;
        this.newsAdapter = newsAdapter;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        // The switch has only a default branch, so every mode goes through dispatch.
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            default: {
                this.dispatch();
                return unit;
            }
        }
    }

    public final void dispatch() {
        ItemListAdapter itemListAdapter;
        switch (this.mode) {
            case 0: {
                itemListAdapter = this.newsAdapter;
                int n2 = this.position;
                itemListAdapter.getActivity().setLoading("removeNews", false);
                // Removes by the index captured at construction, so the list must still hold this
                // news item at that index when the response arrives.
                itemListAdapter.getItems().remove(n2);
                itemListAdapter.notifyItemRemoved(n2);
                // Rebinds rows from the removed index on; e.g. removing index 1 of 3 passes (1,
                // 1).
                itemListAdapter.notifyItemRangeChanged(n2, itemListAdapter.getItems().size() - n2);
                return;
            }
            default: {
                itemListAdapter = this.newsAdapter;
                int n3 = this.position;
                itemListAdapter.getActivity().setLoading("removeNews", true);
                // Id and cover are read from the same row that the success handler will later
                // remove.
                String removedNewsId = ((ModelNews) itemListAdapter.getItems().get(n3)).get_id();
                // A missing id throws here, and a missing cover path throws below, both before the
                // request is built.
                Intrinsics.checkNotNull(removedNewsId);
                String coverPath = ((ModelNews) itemListAdapter.getItems().get(n3)).getCover();
                NewsActionHandler newsActionHandler = new NewsActionHandler(itemListAdapter, n3, 0);
                ConnectionFailedAction fallbackAction = new ConnectionFailedAction(3, itemListAdapter);

                Intrinsics.checkNotNullParameter(coverPath, "newsCover");
                RequestBuilder requestBuilder = RequestFactory.create(ApiClient.getInstance().getNews().getDelete());
                HashMap params = requestBuilder.params;
                params.put("newsId", removedNewsId);
                params.put("newsCover", coverPath);
                requestBuilder.method = 4;
                requestBuilder.build().enqueue(new OtpSendCallback(newsActionHandler, fallbackAction, 1));
            }
        }
    }
}
