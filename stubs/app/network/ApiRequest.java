// Stand-in for Fast Android Networking's ANRequest (not served), on OkHttp.
package app.network;

import android.os.Handler;
import android.os.Looper;
import app.errors.ErrorResponse;
import java.io.IOException;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import me.dratadex.config.internet.model.MultipartFileBody;
import me.dratadex.config.internet.model.MultipartStringBody;
import network.RequestFactory;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ApiRequest {
    public HashMap<String, List<String>> headers;
    public HashMap<String, String> bodyParameters;
    public HashMap<String, String> urlEncodedParameters;
    public HashMap<String, MultipartStringBody> multipartParameters;
    public HashMap<String, String> queryParameters;
    public HashMap<String, String> pathParameters;
    public HashMap<String, List<MultipartFileBody>> multipartFiles;
    /**
     * priority is never read in this stub, while Fast Android Networking queues requests by their
     * priority.
     */
    public int priority;
    public int method;
    public int requestType;
    public String url;
    public Object tag;
    public OkHttpClient client;

    public ApiRequest() {}

    private static <K, V> Map<K, V> orEmpty(Map<K, V> m) { return m == null ? Map.of() : m; }

    Request toOkHttpRequest() {
        String u = url;
        for (Map.Entry<String, String> e : orEmpty(pathParameters).entrySet())
            u = u.replace("{" + e.getKey() + "}", String.valueOf(e.getValue()));
        HttpUrl parsed = HttpUrl.parse(u);
        if (parsed == null) throw new IllegalArgumentException("Bad url: " + u);
        HttpUrl.Builder ub = parsed.newBuilder();
        for (Map.Entry<String, String> e : orEmpty(queryParameters).entrySet())
            ub.addQueryParameter(e.getKey(), e.getValue());
        Request.Builder rb = new Request.Builder().url(ub.build());
        for (Map.Entry<String, List<String>> e : orEmpty(headers).entrySet())
            if (e.getValue() != null) for (String v : e.getValue()) rb.addHeader(e.getKey(), v);
        if (tag != null) rb.tag(Object.class, tag);
        // This stub sends every request as a POST with this body, whatever method holds; Fast
        // Android Networking's ANRequest builds the request for its method, such as GET.
        return rb.post(body()).build();
    }

    private RequestBody body() {
        Map<String, List<MultipartFileBody>> files = orEmpty(multipartFiles);
        Map<String, MultipartStringBody> parts = orEmpty(multipartParameters);
        if (!files.isEmpty() || !parts.isEmpty()) {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, MultipartStringBody> e : parts.entrySet()) {
                MultipartStringBody p = e.getValue();
                if (p.contentType == null) mb.addFormDataPart(e.getKey(), p.value);
                else mb.addFormDataPart(e.getKey(), null, RequestBody.create(p.value, MediaType.parse(p.contentType)));
            }
            for (Map.Entry<String, List<MultipartFileBody>> e : files.entrySet()) {
                if (e.getValue() == null) continue;
                for (MultipartFileBody f : e.getValue()) {
                    String name = f.file.getName();
                    String type = f.contentType;
                    if (type == null) type = URLConnection.guessContentTypeFromName(name);
                    if (type == null) type = "application/octet-stream";
                    mb.addFormDataPart(e.getKey(), name, RequestBody.create(f.file, MediaType.parse(type)));
                }
            }
            return mb.build();
        }
        FormBody.Builder fb = new FormBody.Builder();
        for (Map.Entry<String, String> e : orEmpty(bodyParameters).entrySet()) fb.add(e.getKey(), e.getValue());
        for (Map.Entry<String, String> e : orEmpty(urlEncodedParameters).entrySet()) fb.add(e.getKey(), e.getValue());
        return fb.build();
    }

    public void enqueue(ResponseCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = toOkHttpRequest();
        } catch (RuntimeException e) {
            main.post(() -> callback.onError(new ErrorResponse(null, 0)));
            return;
        }
        OkHttpClient c = client != null ? client : RequestFactory.getClient();
        c.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(new ErrorResponse(null, 0)));
            }

            @Override public void onResponse(Call call, Response response) {
                int code = response.code();
                String text;
                try (ResponseBody b = response.body()) {
                    text = b == null ? null : b.string();
                } catch (IOException e) {
                    main.post(() -> callback.onError(new ErrorResponse(null, 0)));
                    return;
                }
                main.post(() -> {
                    if (code >= 200 && code < 300) callback.onSuccess(text);
                    else callback.onError(new ErrorResponse(text, code));
                });
            }
        });
    }
}
