/*
 * Routes the responses of several request kinds, picked by the kind number. On success it parses
 * the JSON body into model lists and passes them to the stored handler. On failure it either
 * raises the shared session-expiry signal or schedules a follow-up on the main thread. Kinds 0 to
 * 2 cast the handler to a one-argument function and every other kind casts it to a no-argument
 * one, so the constructor's kind and handler must agree or the cast throws. DelayedTask does the
 * follow-up for kinds 0 to 2, and for kinds 1 and 2 it answers into a new ApiCallback with the
 * same kind.
 */
package app.api.callbacks;

import app.support.TownsAndCategories;
import app.errors.ErrorResponse;
import app.network.ResponseCallback;
import app.support.AppHelpers;
import app.tasks.TaskRunnable;

import me.dratadex.hodhodassistant.models.ModelSafetyLite;
import me.dratadex.hodhodassistant.models.ModelTC;
import me.dratadex.hodhodassistant.models.ModelUpdate;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class ApiCallback implements ResponseCallback {
    /**
     * Chooses both the parse target in onSuccess and the failure path in onError: 0 and 1 are
     * safety lists, 2 is the update list, and any other value is the towns and categories payload.
     */
    public final int kind;
    public final Function handler;

    public ApiCallback(Function handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void onError(ErrorResponse error) {
        // String.valueOf turns a null error body into the text "null", which never matches the
        // session phrase. So a missing body goes to the delayed follow-up, and the search is
        // case-sensitive because the flag is false.
        int kind = this.kind;
        Function handler = this.handler;
        switch (kind) {
            case 0:
                {
                    String body = String.valueOf(error.errorBody);
                    if (StringsKt.contains(body, "session expired", false)) {
                        NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                    } else {
                        Function1 success = (Function1) handler;
                        // After 1.5 seconds DelayedTask kind 0 reloads through
                        // SafetyCompaniesRequest with the same success handler.
                        AppHelpers.postDelayedOnMain(new DelayedTask(success, 0), 1500L);
                    }
                    return;
                }
            case 1:
                {
                    String body = String.valueOf(error.errorBody);
                    if (StringsKt.contains(body, "session expired", false)) {
                        NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                    } else {
                        Function1 success = (Function1) handler;
                        // Kind 1 waits the same 1.5 seconds, and DelayedTask then requests the
                        // safety items again into a new kind 1 callback.
                        AppHelpers.postDelayedOnMain(new DelayedTask(success, 1), 1500L);
                    }
                    return;
                }
            case 2:
                {
                    // Kind 2 never checks for session expiry; every failure schedules the update
                    // check again after 2 seconds.
                    Function1 success = (Function1) handler;
                    AppHelpers.postDelayedOnMain(new DelayedTask(success, 2), 2000L);
                    return;
                }
            default:
                {
                    // Any other kind treats the handler as a no-argument action and posts a
                    // TaskRunnable tagged 15 after 2 seconds.
                    Function0 action = (Function0) handler;
                    AppHelpers.postDelayedOnMain(new TaskRunnable(15, action), 2000L);
                    return;
                }
        }
    }

    @Override
    public final void onSuccess(String json) {
        try {
            int kind = this.kind;
            Function handler = this.handler;
            switch (kind) {
                case 0:
                    {
                        ((Function1) handler).invoke(AppHelpers.fromJsonList(json, ModelSafetyLite.class));
                        return;
                    }
                case 1:
                    {
                        ((Function1) handler).invoke(AppHelpers.fromJsonList(json, ModelSafetyLite.class));
                        return;
                    }
                case 2:
                    {
                        ((Function1) handler).invoke(AppHelpers.fromJsonList(json, ModelUpdate.class));
                        return;
                    }
                default:
                    {
                        // The body must be an object whose "towns" and "categories" fields are
                        // strings holding JSON arrays. getString throws if a key is missing, and
                        // towns are replaced before categories are read, so a missing "categories"
                        // leaves new towns beside old categories and the handler is not called.
                        JSONObject jsonObject = new JSONObject(json);
                        TownsAndCategories.allTowns = AppHelpers.fromJsonList(jsonObject.getString("towns"), ModelTC.class);
                        TownsAndCategories.allCategories = AppHelpers.fromJsonList(jsonObject.getString("categories"), ModelTC.class);
                        ((Function0) handler).invoke();
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // Any throwable, including the checked JSON exception, reaches the caller unchanged,
            // and the handler is skipped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from JSON parsing) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
