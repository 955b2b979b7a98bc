// Stand-in for Fast Android Networking's MultipartStringBody (not served), on OkHttp.
package me.dratadex.config.internet.model;

public class MultipartStringBody {
    public final String value;
    public final String contentType;

    public MultipartStringBody(String value, String contentType) {
        this.value = value;
        this.contentType = contentType;
    }
}
