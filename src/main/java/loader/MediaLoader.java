package loader;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import app.media.CursorHandler;

/** Runs a picker's MediaStore query on a worker thread and hands the rows back on the main thread. */
public final class MediaLoader {
    public static final MediaLoader instance = new MediaLoader();

    public void load(Activity activity, CursorHandler handler) {
        // One new thread per call. The query blocks, so it stays off the main thread.
        new Thread(() -> {
            // query may return null, and the handler then gets null.
            Cursor cursor = activity.getContentResolver().query(handler.getContentUri(), handler.getProjection(),
                    null, null, "date_modified DESC");
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    handler.onCursorLoaded(cursor);
                } finally {
                    if (cursor != null) cursor.close();
                }
            });
        }).start();
    }
}
