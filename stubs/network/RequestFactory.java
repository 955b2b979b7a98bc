// Stand-in for Fast Android Networking's AndroidNetworking (not served), on OkHttp.
package network;

import okhttp3.OkHttpClient;
import request.RequestBuilder;

public class RequestFactory {
    private static OkHttpClient client;

    public static RequestBuilder create(String url) { return new RequestBuilder(url); }

    public static synchronized void initialize(OkHttpClient c) { client = c; }

    /** Cancels the queued and running requests built with this tag (AndroidNetworking.cancel). */
    public static void cancel(Object tag) {
        for (okhttp3.Call c : getClient().dispatcher().queuedCalls()) if (tag.equals(c.request().tag(Object.class))) c.cancel();
        for (okhttp3.Call c : getClient().dispatcher().runningCalls()) if (tag.equals(c.request().tag(Object.class))) c.cancel();
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }
}
