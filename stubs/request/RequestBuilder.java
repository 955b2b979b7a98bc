// Stand-in for Fast Android Networking's ANRequest.PostRequestBuilder (not served), on OkHttp.
package request;

import app.network.ApiRequest;
import java.util.HashMap;

public class RequestBuilder {
    public final HashMap<String, String> params = new HashMap<>();
    public int method;
    public String tag;
    private final String url;

    public RequestBuilder(String url) { this.url = url; }

    public ApiRequest build() {
        ApiRequest r = new ApiRequest();
        r.url = url;
        r.bodyParameters = params;
        r.method = 1;
        r.priority = method;
        r.tag = tag;
        return r;
    }
}
