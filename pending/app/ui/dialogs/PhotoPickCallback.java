package app.ui.dialogs;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import app.barcode.DialogCreateNewsBinding;
import app.barcode.ImageLoader;
import app.coroutines.WorkerDispatchers;
import app.photos.CropResult;
import app.requests.RequestFactory;
import app.runtime.RuntimeSupport;
import app.support.CompressImageTask;

import java.io.File;

/**
 * Receives the photo chosen in the picker and sets it as the news cover, compressing large files
 * first.
 */
public final class PhotoPickCallback {
    public final CreateNewsDialog fragment;

    public PhotoPickCallback(CreateNewsDialog fragment) {
        this.fragment = fragment;
    }

    public final void onPhotoPicked(CropResult photoItem, String hash) {
        RuntimeSupport.checkNotNullParameter((Object) photoItem, "photoItem");
        RuntimeSupport.checkNotNullParameter((Object) hash, "hash");
        final long size = photoItem.size;
        final CreateNewsDialog fragment = this.fragment;
        // Images over 400 KB are compressed before use
        if (size > 409600L) {
            final Context context = fragment.requireContext();
            final String path = photoItem.path;
            RuntimeSupport.checkNotNullExpressionValue((Object) path, "getPath(...)");
            final CreateNewsHandler onCompressed = new CreateNewsHandler(fragment, 2);
            // Compression runs on a background dispatcher, and the result comes back to a handler
            // with index 2, which sets coverFile. Until then coverFile keeps its old value.
            RuntimeSupport.launch(RequestFactory.create(WorkerDispatchers.background), new CompressImageTask(context, path, onCompressed, null));
        }
        else {
            // Small files are used straight from the picker path with no copy.
            fragment.coverFile = new File(photoItem.path);
            final DialogCreateNewsBinding binding = fragment.binding;
            if (binding == null) {
                RuntimeSupport.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final AppCompatImageView imgCover = (AppCompatImageView) binding.imgCover;
            RuntimeSupport.checkNotNullExpressionValue((Object) imgCover, "imgCover");
            final File file = fragment.coverFile;
            RuntimeSupport.checkNotNull((Object) file);
            final String absolutePath = file.getAbsolutePath();
            RuntimeSupport.checkNotNullExpressionValue((Object) absolutePath, "getAbsolutePath(...)");
            ImageLoader.loadPlainImage(imgCover, absolutePath);
        }
    }
}
