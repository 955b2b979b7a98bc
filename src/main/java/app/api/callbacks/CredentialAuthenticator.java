/*
 * Plugs into OkHttp as its authenticator: when a server challenges a request, this retries it with
 * App.credential as the Authorization header, or gives up.
 */
package app.api.callbacks;

import me.dratadex.hodhodassistant.App;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/** Answers a server's authentication challenge once with the app's Basic credential. */
public final class CredentialAuthenticator implements Authenticator {
    @Override
    public Request authenticate(Route route, Response response) {
        // Returning null makes OkHttp stop and deliver the challenge response. A request that
        // already carried Authorization has failed with it, so retrying would loop.
        if (App.credential == null || response.request().header("Authorization") != null) {
            return null;
        }
        return response.request().newBuilder().header("Authorization", App.credential).build();
    }
}
