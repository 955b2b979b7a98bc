package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import app.databinding.ConfirmPhotoBinding;
import app.crop.ImageLoadTask;
import listeners.SwitchClickListener;
import com.google.android.material.textview.MaterialTextView;

import java.io.File;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import me.dratadex.hodhodassistant.R;
import me.dratadex.picker.crop.CropImageView;
import model.PhotoItem;
import app.picker.PickerResultHandler;
import app.picker.PickerState;
import util.FormatUtils;

/**
 * Full-screen dialog that shows a picked photo for cropping, with its path, resolution and size,
 * and reports the result through callback.
 */
public final class PhotoConfirmDialog extends DialogFragment {
    public ConfirmPhotoBinding binding;

    public final PhotoItem photoItem;

    public final Function1 callback;

    public PhotoConfirmDialog(PhotoItem cropResult, PickerResultHandler pickerResultHandler) {
        Intrinsics.checkNotNullParameter(cropResult, "photoItem");
        this.photoItem = cropResult;
        this.callback = pickerResultHandler;
    }

    /**
     * Binds each required child by hand; missingId always holds the id being checked, so the exception
     * names the first missing view.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View rootView = getLayoutInflater().inflate(R.layout.dialog_confirm_photo, null, false);
        int missingId = R.id.btnConfirm;
        MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btnConfirm);
        if (confirmButton != null) {
            missingId = R.id.cropView;
            CropImageView cropImageView = (CropImageView) ViewBindings.findChildViewById(rootView, R.id.cropView);
            if (cropImageView != null) {
                missingId = R.id.layBottom;
                MaterialCardView bottomCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.layBottom);
                if (bottomCard != null) {
                    missingId = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
                    if (progressBar != null) {
                        missingId = R.id.txtPath;
                        MaterialTextView pathText = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txtPath);
                        if (pathText != null) {
                            missingId = R.id.txtResolution;
                            MaterialTextView resolutionText = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txtResolution);
                            if (resolutionText != null) {
                                missingId = R.id.txtSize;
                                MaterialTextView sizeText = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txtSize);
                                if (sizeText != null) {
                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                                    // binding must be set here before onViewCreated runs, because every later
                                    // access fails if it is still null.
                                    this.binding = new ConfirmPhotoBinding(coordinatorLayout, confirmButton, cropImageView, bottomCard, progressBar, pathText, resolutionText, sizeText);
                                    Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.root");
                                    return coordinatorLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ConfirmPhotoBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        viewBinding.btnConfirm.setText(PickerState.confirmLabel);
        ConfirmPhotoBinding viewBinding2 = this.binding;
        if (viewBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        viewBinding2.txtPath.setText(this.photoItem.path);
        ConfirmPhotoBinding viewBinding3 = this.binding;
        if (viewBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        viewBinding3.txtResolution.setText(this.photoItem.width + "x" + this.photoItem.height);
        ConfirmPhotoBinding viewBinding4 = this.binding;
        if (viewBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        viewBinding4.txtSize.setText(FormatUtils.formatSize(this.photoItem.size));
        // The extension is what follows the last dot of the file name; with no dot the whole name
        // is kept as the "extension".
        String extension = new File(this.photoItem.path).getName();
        Intrinsics.checkNotNullExpressionValue(extension, "photoItem.path");
        int indexOf = extension.lastIndexOf(".");
        if (indexOf != -1) {
            extension = extension.substring(indexOf + 1, extension.length());
            Intrinsics.checkNotNullExpressionValue(extension, "substring(...)");
        }
        ConfirmPhotoBinding viewBinding5 = this.binding;
        if (viewBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        viewBinding5.cropView.setCompressQuality(80);
        ConfirmPhotoBinding viewBinding6 = this.binding;
        if (viewBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CropImageView cropImageView = viewBinding6.cropView;
        String lowerCase = extension.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // Only a lowercase-equal "png" keeps PNG; everything else, including a path with no dot,
        // is saved as JPEG at quality 80.
        cropImageView.setCompressFormat(Intrinsics.areEqual(lowerCase, "png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
        ConfirmPhotoBinding viewBinding7 = this.binding;
        if (viewBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        viewBinding7.cropView.setCropMode(PickerState.cropMode);
        // Crops are written under the app cache. Old crops are cleared only when a new one is
        // confirmed (by the confirm button's listener), so a crop already handed out as a cover stays
        // while the dialog is opened and cancelled.
        File file = new File(requireContext().getCacheDir() + "/crops");
        file.mkdirs();
        ConfirmPhotoBinding viewBinding8 = this.binding;
        if (viewBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CropImageView loadView = viewBinding8.cropView;
        Uri uriFromFile = Uri.fromFile(new File(this.photoItem.path));
        CropLoadCallback callback = new CropLoadCallback(this);
        // A scale of 0 is set before loading, so it applies to the image that is about to load.
        loadView.setInitialFrameScale(0.0f);
        ImageLoadTask loadTask = new ImageLoadTask(loadView, uriFromFile, null, false, callback);
        // Loading runs on the crop view's executor, so the UI thread does not block; failures come
        // back through CropLoadCallback.
        loadView.executor.submit(loadTask);
        ConfirmPhotoBinding viewBinding9 = this.binding;
        if (viewBinding9 != null) {
            viewBinding9.btnConfirm.setOnClickListener(new SwitchClickListener(16, this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(requireContext(), R.style.DialogFullTheme);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setWindowAnimations(R.style.DialogAnimations);
        Window window2 = dialog.getWindow();
        Intrinsics.checkNotNull(window2);
        Context context = requireActivity();
        TypedValue typedValue = new TypedValue();
        // The theme colour is read separately for the status bar and the navigation bar, so both
        // match colorPrimaryDark.
        context.getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
        window2.setStatusBarColor(typedValue.data);
        Window window3 = dialog.getWindow();
        Intrinsics.checkNotNull(window3);
        Context context2 = requireActivity();
        TypedValue typedValue2 = new TypedValue();
        context2.getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue2, true);
        window3.setNavigationBarColor(typedValue2.data);
        dialog.setCancelable(false);
        return dialog;
    }
}
