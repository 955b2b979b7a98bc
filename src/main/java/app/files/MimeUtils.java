/*
 * Takes the text after the last dot, lower-cases it and looks it up in Android's MimeTypeMap. If
 * the name has no dot or the map has no match, it falls back to URLConnection's guess from the
 * name, which may still be null.
 */
package app.files;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.net.URLConnection;
import java.util.Locale;

import app.mime.MimeData;

/** The MIME type of a file, from its extension. */
public final class MimeUtils {
    public static MimeData getMimeData(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = null;
        if (dot >= 0) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        }
        if (type == null) type = URLConnection.guessContentTypeFromName(name);
        return new MimeData(type);
    }
}
