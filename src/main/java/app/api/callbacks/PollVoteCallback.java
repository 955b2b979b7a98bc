/*
 * Handles two requests, a service-user lookup and a poll vote, chosen by which constructor built
 * the object. The two fields swap roles between them: for the lookup, target is a Function2 taking
 * the account and a main-account flag and callback takes an Integer; for the vote, callback takes
 * the parsed ModelVote and target is a Function1 taking a message string. Known vote errors are
 * matched by phrase in a fixed order, each passing its own fixed message to target; an unknown
 * error shows a short toast instead.
 */
package app.api.callbacks;

import android.widget.Toast;

import app.ui.dialogs.SurveyCallbacks;

import app.actions.LoginAction;
import app.actions.UserLoginAction;
import kotlin.text.StringsKt;

import api.ApiClient;

import me.dratadex.hodhodassistant.models.ModelServiceUser;
import me.dratadex.hodhodassistant.models.ModelVote;

import org.json.JSONObject;

import com.google.gson.Gson;
import app.errors.ErrorResponse;
import app.network.ResponseCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Function;

public final class PollVoteCallback implements ResponseCallback {
    // 0: service user lookup, 1: poll vote
    public final int type;
    /**
     * Receives 1 or 0 on a failed lookup, or the ModelVote on a successful vote.
     */
    public final Function1 callback;
    /**
     * A Function2 for the lookup result or a Function1 for vote error messages; it is cast at each
     * use.
     */
    public final Function target;

    /**
     * Type 0: onUserFound is stored in target and onLookupFailed in callback.
     */
    public PollVoteCallback(UserLoginAction onUserFound, LoginAction onLookupFailed) {
        this.type = 0;
        this.target = onUserFound;
        this.callback = onLookupFailed;
    }

    /**
     * Type 1: onVoted goes to callback and onVoteFailed to target, the reverse slots of the type 0
     * constructor.
     */
    public PollVoteCallback(SurveyCallbacks onVoted, SurveyCallbacks onVoteFailed) {
        this.type = 1;
        this.callback = onVoted;
        this.target = onVoteFailed;
    }

    @Override // ResponseCallback
    public final void onError(ErrorResponse errorResponse) {
        boolean contains;
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(errorResponse, "p0");
                // String.valueOf turns a null body into "null", so the check after it never fails
                // and such a body gives 0.
                String errorBody = String.valueOf(errorResponse.errorBody);
                Intrinsics.checkNotNullExpressionValue(errorBody, "getErrorBody(...)");
                contains = StringsKt.contains(errorBody, "this phone not found in services", false);
                // For example a body holding "this phone not found in services" gives Integer 1;
                // any other body gives 0.
                this.callback.invoke(Integer.valueOf(contains ? 1 : 0));
                return;
            default:
                // The vote branch throws on a null response or body.
                Intrinsics.checkNotNullParameter(errorResponse, "p0");
                String expiryBody = errorResponse.errorBody;
                Intrinsics.checkNotNullExpressionValue(expiryBody, "getErrorBody(...)");
                // Session expiry is tested first and only sets the shared flag.
                if (StringsKt.contains(expiryBody, "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                    return;
                }
                String pollMissingBody = errorResponse.errorBody;
                Intrinsics.checkNotNullExpressionValue(pollMissingBody, "getErrorBody(...)");
                // The phrases below are tested in turn; a body holding two of them gets the
                // message of the earlier test.
                if (StringsKt.contains(pollMissingBody, "poll not found", false)) {
                    ((Function1) this.target).invoke("\u0645\u062c\u0645\u0639 \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f");
                    return;
                }
                String canceledBody = errorResponse.errorBody;
                Intrinsics.checkNotNullExpressionValue(canceledBody, "getErrorBody(...)");
                if (StringsKt.contains(canceledBody, "this poll canceled", false)) {
                    ((Function1) this.target).invoke("\u0627\u0646\u062a\u062e\u0627\u0628\u0627\u062a \u0645\u062c\u0645\u0639 \u0644\u063a\u0648 \u0634\u062f\u0647 \u0627\u0633\u062a");
                    return;
                }
                String noAccessBody = errorResponse.errorBody;
                Intrinsics.checkNotNullExpressionValue(noAccessBody, "getErrorBody(...)");
                if (StringsKt.contains(noAccessBody, "this poll not have voting access", false)) {
                    ((Function1) this.target).invoke("\u0645\u062c\u0645\u0639 \u062f\u0633\u062a\u0631\u0633\u06cc \u0631\u0627\u06cc \u06af\u06cc\u0631\u06cc \u0631\u0627 \u0646\u062f\u0627\u0631\u062f");
                    return;
                }
                String finishedBody = errorResponse.errorBody;
                Intrinsics.checkNotNullExpressionValue(finishedBody, "getErrorBody(...)");
                if (StringsKt.contains(finishedBody, "this poll has been finished", false)) {
                    ((Function1) this.target).invoke("\u0627\u0646\u062a\u062e\u0627\u0628\u0627\u062a \u0645\u062c\u0645\u0639 \u0628\u0647 \u067e\u0627\u06cc\u0627\u0646 \u0631\u0633\u06cc\u062f\u0647 \u0627\u0633\u062a");
                    return;
                }
                String unregisteredBody = errorResponse.errorBody;
                Intrinsics.checkNotNullExpressionValue(unregisteredBody, "getErrorBody(...)");
                if (StringsKt.contains(unregisteredBody, "this land is not register to this poll", false)) {
                    ((Function1) this.target).invoke("\u0634\u0645\u0627 \u062f\u0631 \u0627\u06cc\u0646 \u0645\u062c\u0645\u0639 \u0627\u062d\u0631\u0627\u0632 \u0647\u0648\u06cc\u062a \u0646\u0634\u062f\u0647 \u0627\u06cc\u062f");
                    return;
                }
                String alreadyVotedBody = errorResponse.errorBody;
                Intrinsics.checkNotNullExpressionValue(alreadyVotedBody, "getErrorBody(...)");
                if (StringsKt.contains(alreadyVotedBody, "this land already voted this survey", false)) {
                    ((Function1) this.target).invoke("\u0631\u0627\u06cc \u0634\u0645\u0627 \u062f\u0631 \u0627\u06cc\u0646 \u0627\u0646\u062a\u062e\u0627\u0628\u0627\u062a \u0642\u0628\u0644\u0627 \u062b\u0628\u062a \u0634\u062f\u0647 \u0627\u0633\u062a");
                    return;
                }
                // No phrase matched: a short toast with a fixed text is shown through the
                // ApiClient context, and neither callback runs.
                Toast.makeText(ApiClient.getContext(), "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631", Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override // ResponseCallback
    public final void onSuccess(String str) {
        ModelServiceUser serviceUser;
        // Any exception from parsing, including JSONException from a missing key, is rethrown
        // unchanged through sneakyThrow.
        try {
            switch (this.type) {
                case 0:
                    Intrinsics.checkNotNullParameter(str, "p0");
                    JSONObject jSONObject = new JSONObject(str);
                    // The body must hold a boolean hasMainAccount and an account value; the
                    // account is read with getString and parsed on its own with Gson.
                    boolean mainAccountExists = jSONObject.getBoolean("hasMainAccount");
                    serviceUser = (ModelServiceUser) new Gson().fromJson(jSONObject.getString("account"), ModelServiceUser.class);
                    Function2 accountCallback = (Function2) this.target;
                    // Throws if Gson returned null for the account text.
                    Intrinsics.checkNotNull(serviceUser);
                    accountCallback.invoke(serviceUser, Boolean.valueOf(mainAccountExists));
                    return;
                default:
                    Intrinsics.checkNotNullParameter(str, "p0");
                    // Only the data member of the body is parsed into ModelVote.
                    Object voteResult = new Gson().fromJson(new JSONObject(str).getString("data"), ModelVote.class);
                    Intrinsics.checkNotNullExpressionValue(voteResult, "fromJson(...)");
                    this.callback.invoke(voteResult);
                    return;
            }
        } catch (Throwable throwable) {
            // sneakyThrow throws before it can return, so this throw only ends the method for
            // Java's flow rules.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
