/*
 * Rebuilds the land-list request from the values saved for the failed try and enqueues it. The new
 * LandListCallback holds the same skip, town, keyword and callback.
 */
package app.tasks;

import api.ApiClient;

import app.api.callbacks.LandListCallback;

import kotlin.jvm.functions.Function1;

import network.RequestFactory;

import request.RequestBuilder;

/** Sends a page of the town's lands again after a failed try. */
public final class RetryTask implements Runnable {
    public final String townId;
    public final String keyword;
    public final int skip;
    public final Function1 callback;
    public final int kind;

    public RetryTask(String townId, String keyword, int skip, Function1 callback, int kind) {
        this.townId = townId;
        this.keyword = keyword;
        this.skip = skip;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        RequestBuilder request = RequestFactory.create(ApiClient.getInstance().getLands().getReadLands());
        request.params.put("townId", townId);
        request.params.put("searchKeyword", keyword);
        request.params.put("skip", String.valueOf(skip));
        // The page size is fixed at 50, while skip is the value saved from the failed try.
        request.params.put("limit", "50");
        request.method = 4;
        request.build().enqueue(new LandListCallback(skip, townId, keyword, callback));
    }
}
