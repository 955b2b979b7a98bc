/*
 * Builds the OkHttpClient given to RequestFactory and holds the session-expiry signal shared by
 * the response callbacks. The client takes an authenticator, a one-request-per-host dispatcher and
 * two interceptors, and gets a disk cache when it has none.
 */
package app.api.callbacks;

import android.content.Context;
import android.os.StrictMode;

import app.net.VpnCheckInterceptor;
import app.support.SequencedLiveData;

import java.io.File;

import network.RequestFactory;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public abstract class NetworkSetup {
    /**
     * ApiCallback and LandResponseHandler set this to TRUE when an error body contains "session
     * expired".
     */
    public static final SequencedLiveData sessionExpiry = new SequencedLiveData();

    public static void initHttpClient(Context context) {
        Dispatcher dispatcher = new Dispatcher();
        // Only one request per host runs at a time, and later enqueued calls to that host wait in
        // the dispatcher queue.
        dispatcher.setMaxRequestsPerHost(1);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp calls the authenticator when a response asks for authentication.
        builder.authenticator(new CredentialAuthenticator());
        builder.dispatcher(dispatcher);
        // OkHttp will not silently repeat a call after a connection failure; repeats happen in
        // callers such as ApiCallback and DelayedTask.
        builder.retryOnConnectionFailure(false);
        VpnCheckInterceptor vpnInterceptor = new VpnCheckInterceptor(context);
        // Application interceptors run in the order added: the VPN check first, then the session
        // header.
        builder.addInterceptor(vpnInterceptor);
        SessionHeaderInterceptor sessionInterceptor = new SessionHeaderInterceptor(context);
        builder.addInterceptor(sessionInterceptor);
        OkHttpClient httpClient = builder.build();
        // Add a 10 MB disk cache when the client has none.
        if (httpClient.cache() == null) {
            OkHttpClient.Builder cacheBuilder = httpClient.newBuilder();
            Context applicationContext = context.getApplicationContext();
            cacheBuilder.cache(new Cache(new File(applicationContext.getCacheDir(), "cache_an"), 10485760));
            httpClient = cacheBuilder.build();
        }
        RequestFactory.initialize(httpClient);
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }
}
