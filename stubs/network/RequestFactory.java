// Stand-in for Fast Android Networking's AndroidNetworking (not served), on OkHttp.
package network;

import okhttp3.OkHttpClient;
import request.RequestBuilder;

public class RequestFactory {
    private static OkHttpClient client;

    public static RequestBuilder create(String url) { return new RequestBuilder(url); }

    public static synchronized void initialize(OkHttpClient c) { client = c; }

    public static synchronized OkHttpClient getClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }
}
