// Stand-in for Fast Android Networking's MultipartFileBody (not served), on OkHttp.
package me.dratadex.config.internet.model;

import java.io.File;

public class MultipartFileBody {
    public final File file;
    public final String contentType;

    public MultipartFileBody(File file, String contentType) {
        this.file = file;
        this.contentType = contentType;
    }
}
