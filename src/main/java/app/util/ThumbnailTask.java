/*
 * Loads path into a MediaMetadataRetriever on whatever thread calls run and turns any embedded
 * picture into a BitmapDrawable. When there is no picture or reading fails, the audio mime icon is
 * used instead. The result is always delivered through a main-looper Handler, so callback may
 * touch views.
 */
package app.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import app.picker.DrawableUtils;
import kotlin.jvm.functions.Function1;
import me.dratadex.hodhodassistant.R;

/** Reads an audio file's embedded art (or the audio icon) and hands it to callback on the main thread. */
public final class ThumbnailTask implements Runnable {
    public final String path;
    public final Context context;
    public final Function1 callback;
    public final int kind;

    public ThumbnailTask(String path, Context context, Function1 callback, int kind) {
        this.path = path;
        this.context = context;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Drawable drawable = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // A path the retriever cannot open throws a RuntimeException, which is swallowed here so
        // that the fallback icon is used.
        try {
            retriever.setDataSource(path);
            byte[] art = retriever.getEmbeddedPicture();
            if (art != null) {
                drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeByteArray(art, 0, art.length));
            }
        } catch (RuntimeException ignored) {
        } finally {
            // release runs even after a failure, and its own exceptions are ignored so they cannot
            // stop the icon from being delivered.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        Drawable result = drawable != null ? drawable : DrawableUtils.getDrawable(context, R.drawable.ic_mime_audio);
        new Handler(Looper.getMainLooper()).post(() -> callback.invoke(result));
    }
}
