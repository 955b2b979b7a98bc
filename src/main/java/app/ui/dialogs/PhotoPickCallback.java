/*
 * Receives a photo chosen in the picker and makes it the news cover. Large files are compressed
 * first.
 */
package app.ui.dialogs;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import app.databinding.DialogCreateNewsBinding;
import app.util.ImageLoader;
import kotlinx.coroutines.Dispatchers;
import model.PhotoItem;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.jvm.internal.Intrinsics;
import app.picker.PhotoResultCallback;
import app.support.CompressImageTask;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.io.File;

public final class PhotoPickCallback implements PhotoResultCallback {
    public final CreateNewsDialog fragment;

    public PhotoPickCallback(CreateNewsDialog fragment) {
        this.fragment = fragment;
    }

    /**
     * hash is only null-checked and not used otherwise.
     */
    public final void onPhotoPicked(PhotoItem photoItem, String hash) {
        Intrinsics.checkNotNullParameter(photoItem, "photoItem");
        Intrinsics.checkNotNullParameter(hash, "hash");
        // size is in bytes; 409600 is 400 × 1024, and a file of exactly that size is used without
        // compression.
        final long size = photoItem.size;
        final CreateNewsDialog fragment = this.fragment;
        // Images over 400 KB are compressed before use
        if (size > 409600L) {
            final Context context = fragment.requireContext();
            final String path = photoItem.path;
            Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
            final CreateNewsHandler onCompressed = new CreateNewsHandler(fragment, 2);
            // Compression runs as a coroutine on the IO dispatcher. Its result goes to an index 2
            // handler, which stores the compressed file as coverFile and displays it.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CompressImageTask(context, path, onCompressed, null));
        }
        else {
            // Smaller files are used in place, with no copy, and are displayed right away.
            fragment.coverFile = new File(photoItem.path);
            final DialogCreateNewsBinding binding = fragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final AppCompatImageView imgCover = (AppCompatImageView) binding.imgCover;
            Intrinsics.checkNotNullExpressionValue(imgCover, "imgCover");
            final File file = fragment.coverFile;
            Intrinsics.checkNotNull(file);
            final String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
            ImageLoader.loadPlainImage(imgCover, absolutePath);
        }
    }
}
