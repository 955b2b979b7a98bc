/*
 * Sends the safety read-companies route with the stored user's town id and hands the parsed answer
 * to success through ApiCallback kind 0.
 */
package app.api.requests;

import api.ApiClient;

import app.api.callbacks.ApiCallback;
import app.support.PreferenceStore;

import kotlin.jvm.functions.Function1;

import me.dratadex.hodhodassistant.models.ModelServiceUser;

import network.RequestFactory;

import request.RequestBuilder;

/** Loads the signed-in user's town companies whose safety form needs review. */
public final class SafetyCompaniesRequest {
    public static void load(Function1 success) {
        RequestBuilder request = RequestFactory.create(ApiClient.getInstance().getSafety().getReadCompanies());
        // The account is read from preferences under "userAccount" with a null default, so a
        // signed-in user is required; with nothing stored, getTownId() throws.
        ModelServiceUser user = (ModelServiceUser) PreferenceStore.get("userAccount", ModelServiceUser.class, null);
        request.params.put("townId", user.getTownId());
        request.method = 4;
        request.build().enqueue(new ApiCallback(success, 0));
    }
}
