/*
 * Turns raw API responses into callback calls for three kinds, chosen by the constructor used. The
 * three callback fields change role with kind: receiver is a Context in kind 0, a VoteCheckAction
 * in kind 1 and a CompanyCreateResult in kind 2, while successCallback and failureCallback hold
 * the matching handlers. onSuccess parses the body with Gson or org.json and passes the result on.
 * onError turns known error phrases into callback calls or into the shared session-expiry flag. In
 * kind 0 an error never reaches a callback directly; it schedules a SessionCheckRetry that gets
 * the same context and callbacks.
 */
package app.api.callbacks;

import android.content.Context;

import actions.ConnectionFailedAction;

import app.actions.CompanyCreateResult;
import app.errors.ErrorResponse;
import app.network.ResponseCallback;

import app.actions.PollRegLogoutAction;
import app.actions.PollRegHandler;
import app.actions.VoteCheckAction;

import app.support.AppHelpers;

import app.tasks.SessionCheckRetry;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import me.dratadex.hodhodassistant.models.ModelCompany;
import me.dratadex.hodhodassistant.models.ModelServiceUser;
import me.dratadex.hodhodassistant.models.ModelSurvey;

import com.google.gson.Gson;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class ParsingCallback implements ResponseCallback {
    /**
     * Cast to Context, VoteCheckAction or Function1 depending on kind, so it must always be stored
     * together with the matching kind, as each constructor does.
     */
    public final Object receiver;
    /**
     * Runs on the invalid-session body in kind 0, on unrecognised error bodies in kind 1 and on
     * the duplicate company name in kind 2.
     */
    public final Function0 failureCallback;
    /**
     * Receives the parsed ModelServiceUser or ModelCompany on success in kinds 0 and 2, and the
     * fixed message strings for known errors in kind 1.
     */
    public final Function1 successCallback;
    public final int kind;

    /**
     * In this kind 0 constructor, the failure callback comes before the success callback in the
     * parameter list.
     */
    public ParsingCallback(Context context, Function0 failure, Function1 success) {
        this.kind = 0;
        this.failureCallback = failure;
        this.successCallback = success;
        this.receiver = context;
    }

    @Override
    public final void onError(ErrorResponse apiError) {
        ErrorResponse p0 = apiError;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(p0, "p0");
                // These locals are what SessionCheckRetry receives, with the success callback
                // placed before the failure callback, the reverse of this constructor's order.
                final Context context = (Context) this.receiver;
                final Function0 function0 = this.failureCallback;
                final Function1 function1 = this.successCallback;
                // Kind 0 ignores the error body and schedules a SessionCheckRetry with the same
                // context and callbacks after 2000 ms.
                AppHelpers.postDelayedOnMain(new SessionCheckRetry(context, function1, function0, 11), 2000L);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(p0, "p0");
                String errorBody = p0.errorBody;
                Intrinsics.checkNotNullExpressionValue(errorBody, "getErrorBody(...)");
                // Session expiry is tested first and only sets NetworkSetup.sessionExpiry to TRUE; no
                // callback runs. An error body matching several phrases takes the first branch.
                if (StringsKt.contains(errorBody, "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                } else {
                    String errorBody2 = p0.errorBody;
                    Intrinsics.checkNotNullExpressionValue(errorBody2, "getErrorBody(...)");
                    // Each test is a case-sensitive substring match, so a phrase inside a longer
                    // body still counts.
                    if (StringsKt.contains(errorBody2, "poll not found", false)) {
                        // In kind 1, each known error body sends a fixed message through
                        // successCallback, which holds the PollRegHandler.
                        this.successCallback.invoke("\u0645\u062c\u0645\u0639 \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f");
                    } else {
                        String errorBody3 = p0.errorBody;
                        Intrinsics.checkNotNullExpressionValue(errorBody3, "getErrorBody(...)");
                        if (StringsKt.contains(errorBody3, "this poll canceled", false)) {
                            this.successCallback.invoke("\u0627\u0646\u062a\u062e\u0627\u0628\u0627\u062a \u0645\u062c\u0645\u0639 \u0644\u063a\u0648 \u0634\u062f\u0647 \u0627\u0633\u062a");
                        } else {
                            String errorBody4 = p0.errorBody;
                            Intrinsics.checkNotNullExpressionValue(errorBody4, "getErrorBody(...)");
                            if (StringsKt.contains(errorBody4, "this poll has been finished", false)) {
                                this.successCallback.invoke("\u0627\u0646\u062a\u062e\u0627\u0628\u0627\u062a \u0645\u062c\u0645\u0639 \u0628\u0647 \u067e\u0627\u06cc\u0627\u0646 \u0631\u0633\u06cc\u062f\u0647 \u0627\u0633\u062a");
                            } else {
                                String errorBody5 = p0.errorBody;
                                Intrinsics.checkNotNullExpressionValue(errorBody5, "getErrorBody(...)");
                                if (StringsKt.contains(errorBody5, "land not exist", false)) {
                                    this.successCallback.invoke("\u0642\u0631\u0627\u0631\u062f\u0627\u062f\u06cc \u0628\u0627 \u0627\u06cc\u0646 \u0634\u0646\u0627\u0633\u0647 \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f");
                                } else {
                                    String errorBody6 = p0.errorBody;
                                    Intrinsics.checkNotNullExpressionValue(errorBody6, "getErrorBody(...)");
                                    if (StringsKt.contains(errorBody6, "this land not have permission reg to this poll", false)) {
                                        this.successCallback.invoke("\u0642\u0631\u0627\u0631\u062f\u0627\u062f \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0627\u06cc\u0646 \u0645\u062c\u0645\u0639 \u0631\u0627 \u0646\u062f\u0627\u0631\u062f");
                                    } else {
                                        // Only unrecognised bodies reach the PollRegLogoutAction held in
                                        // failureCallback.
                                        this.failureCallback.invoke();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            default:
                // Runs for kind 2, the only other value any constructor sets.
                Intrinsics.checkNotNullParameter(p0, "p0");
                String errorBody7 = p0.errorBody;
                Intrinsics.checkNotNullExpressionValue(errorBody7, "getErrorBody(...)");
                if (StringsKt.contains(errorBody7, "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                } else {
                    String errorBody8 = p0.errorBody;
                    Intrinsics.checkNotNullExpressionValue(errorBody8, "getErrorBody(...)");
                    Function1 messageCallback;
                    String message;
                    // Every branch except session expiry and the duplicate name ends at the single
                    // messageCallback call below, each with its own fixed string.
                    if (StringsKt.contains(errorBody8, "this land not found for this town", false)) {
                        // In kind 2, receiver holds a CompanyCreateResult that serves as the message
                        // callback.
                        messageCallback = (Function1) this.receiver;
                        message = "\u0632\u0645\u06cc\u0646 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f";
                    } else {
                        String errorBody9 = p0.errorBody;
                        Intrinsics.checkNotNullExpressionValue(errorBody9, "getErrorBody(...)");
                        if (StringsKt.contains(errorBody9, "company name already exist", false)) {
                            // A duplicate company name is the only case that calls
                            // failureCallback, and it sends no message.
                            this.failureCallback.invoke();
                            return;
                        }
                        String errorBody10 = p0.errorBody;
                        Intrinsics.checkNotNullExpressionValue(errorBody10, "getErrorBody(...)");
                        if (StringsKt.contains(errorBody10, "this land already used by another company", false)) {
                            messageCallback = (Function1) this.receiver;
                            message = "\u0627\u06cc\u0646 \u0632\u0645\u06cc\u0646 \u0642\u0628\u0644\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u0627\u0633\u062a";
                        } else {
                            String errorBody11 = p0.errorBody;
                            Intrinsics.checkNotNullExpressionValue(errorBody11, "getErrorBody(...)");
                            // A body matching no phrase still sends a message: the alternative
                            // string chosen when townMissing is false.
                            boolean townMissing = StringsKt.contains(errorBody11, "town not exist", false);
                            messageCallback = (Function1) this.receiver;
                            message = townMissing ? "\u0634\u0647\u0631\u06a9 \u0635\u0646\u0639\u062a\u06cc \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f"
                                    : "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631";
                        }
                    }
                    messageCallback.invoke(message);
                }
                break;
        }
    }

    @Override
    public final void onSuccess(String str) {
        // org.json throws JSONException, a checked exception. The catch passes it on unchanged
        // through rethrow, since onSuccess declares none.
        try {
            String p0 = str;
            switch (this.kind) {
                case 0:
                    Intrinsics.checkNotNullParameter(p0, "p0");
                    // Checked before parsing, so an invalid-session body is never handed to Gson.
                    if (StringsKt.contains(p0, "invalid account session", false)) {
                        this.failureCallback.invoke();
                    } else {
                        // Any other body is parsed into ModelServiceUser.
                        Object objFromJson = new Gson().fromJson(p0, ModelServiceUser.class);
                        // A null result from fromJson throws here, before successCallback is
                        // called.
                        Intrinsics.checkNotNullExpressionValue(objFromJson, "fromJson(...)");
                        this.successCallback.invoke(objFromJson);
                    }
                    return;
                case 1:
                    Intrinsics.checkNotNullParameter(p0, "p0");
                    // All five fields are required. A missing key or a non-numeric pollDate makes
                    // org.json throw JSONException, which leaves through the catch below without
                    // calling showResult.
                    JSONObject jSONObject = new JSONObject(p0);
                    String string3 = jSONObject.getString("landOwnerName");
                    String string4 = jSONObject.getString("landCodeId");
                    String string2 = jSONObject.getString("townId");
                    long pollDate = jSONObject.getLong("pollDate");
                    String string = jSONObject.getString("state");
                    // A surveys value that reads back as the text null passes a null survey list.
                    // Any other value is parsed by AppHelpers.fromJsonList into ModelSurvey items.
                    if (Intrinsics.areEqual(jSONObject.getString("surveys").toString(), "null")) {
                        VoteCheckAction voteCheckAction = (VoteCheckAction) this.receiver;
                        // Registration is an exact string comparison on state, unlike the
                        // substring tests used on error bodies.
                        boolean registered = Intrinsics.areEqual(string, "this land already registered to poll");
                        Intrinsics.checkNotNull(string2);
                        Intrinsics.checkNotNull(string3);
                        Intrinsics.checkNotNull(string4);
                        voteCheckAction.showResult(registered, Long.valueOf(pollDate), string2, string3, string4, null);
                        return;
                    }
                    // This branch repeats the call above with the same arguments except for the
                    // survey list.
                    ArrayList listFromJsonList = AppHelpers.fromJsonList(jSONObject.getString("surveys"), ModelSurvey.class);
                    VoteCheckAction voteCheckAction = (VoteCheckAction) this.receiver;
                    boolean registered = Intrinsics.areEqual(string, "this land already registered to poll");
                    Long lValueOf = Long.valueOf(pollDate);
                    Intrinsics.checkNotNull(string2);
                    Intrinsics.checkNotNull(string3);
                    Intrinsics.checkNotNull(string4);
                    voteCheckAction.showResult(registered, lValueOf, string2, string3, string4, listFromJsonList);
                    return;
                default:
                    Intrinsics.checkNotNullParameter(p0, "p0");
                    // The body must be a JSON object whose data field holds the company JSON as
                    // text; Gson parses that text into ModelCompany.
                    JSONObject jSONObject2 = new JSONObject(p0);
                    Object objFromJson2 = new Gson().fromJson(jSONObject2.getString("data"), ModelCompany.class);
                    Intrinsics.checkNotNullExpressionValue(objFromJson2, "fromJson(...)");
                    this.successCallback.invoke(objFromJson2);
                    return;
            }
        } catch (Throwable th) {
            // Exceptions thrown by the callbacks themselves are also caught and passed on
            // unchanged in the same way.
            throw rethrow(th);
        }
    }

    /**
     * Kind 2: the same CompanyCreateResult type fills both successCallback and receiver.
     */
    public ParsingCallback(CompanyCreateResult resultAction, CompanyCreateResult messageAction, ConnectionFailedAction nameTakenAction) {
        // resultAction receives the parsed ModelCompany, messageAction the fixed error messages,
        // and nameTakenAction the duplicate-name case.
        this.kind = 2;
        this.successCallback = resultAction;
        this.receiver = messageAction;
        this.failureCallback = nameTakenAction;
    }

    /**
     * Kind 1: messages go to the PollRegHandler, and other failures go to the PollRegLogoutAction.
     */
    public ParsingCallback(VoteCheckAction voteCheckAction, PollRegHandler pollRegHandler, PollRegLogoutAction logoutAction) {
        // voteCheckAction is used only by onSuccess, where showResult receives the parsed poll
        // fields.
        this.kind = 1;
        this.receiver = voteCheckAction;
        this.successCallback = pollRegHandler;
        this.failureCallback = logoutAction;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast makes the compiler treat the throw as type T, so a checked exception
        // needs no throws clause at the call site. The method never returns normally.
        throw (T) thrown;
    }
}
