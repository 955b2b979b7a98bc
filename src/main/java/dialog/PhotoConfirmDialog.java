/*
 * Full-screen fragment dialog that shows one picked photo in a crop view, with its path,
 * resolution, file size and a confirm button. onCreateDialog builds the themed window, and
 * onCreateView inflates the layout and sets binding. onViewCreated, which the framework calls
 * after onCreateView, fills the labels, configures the crop view from the file extension and
 * PickerState, and starts loading the image through the crop view's executor. A load failure
 * reaches CropLoadCallback, which dismisses the dialog. AnimatorVisibilityListener reads the same
 * binding to hide the confirm button or show the progress bar.
 */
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

public final class PhotoConfirmDialog extends DialogFragment {
    /**
     * Set only in onCreateView. Every later read throws UninitializedPropertyAccessException if it
     * is still null.
     */
    public ConfirmPhotoBinding binding;

    public final PhotoItem photoItem;

    /**
     * Holds the PickerResultHandler, so that type has to implement Function1 for the constructor's
     * assignment to compile.
     */
    public final Function1 callback;

    public PhotoConfirmDialog(PhotoItem pickedPhoto, PickerResultHandler pickerResultHandler) {
        Intrinsics.checkNotNullParameter(pickedPhoto, "photoItem");
        this.photoItem = pickedPhoto;
        this.callback = pickerResultHandler;
    }

    /**
     * Binds each required child by hand; missingId always holds the id being checked, so the exception
     * names the first missing view.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The inflater parameter is only null-checked. Inflation uses the fragment's own
        // getLayoutInflater, with no parent and no attach.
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
                                    // The layout's root must be a CoordinatorLayout, or this cast
                                    // throws ClassCastException.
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
        ConfirmPhotoBinding labelBinding = this.binding;
        if (labelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The button label comes from PickerState's static confirmLabel, the same value for every
        // dialog instance.
        labelBinding.btnConfirm.setText(PickerState.confirmLabel);
        ConfirmPhotoBinding pathBinding = this.binding;
        if (pathBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        pathBinding.txtPath.setText(this.photoItem.path);
        ConfirmPhotoBinding resolutionBinding = this.binding;
        if (resolutionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Resolution reads as width, an x, then height, so 1920 and 1080 show as "1920x1080".
        resolutionBinding.txtResolution.setText(this.photoItem.width + "x" + this.photoItem.height);
        ConfirmPhotoBinding sizeBinding = this.binding;
        if (sizeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        sizeBinding.txtSize.setText(FormatUtils.formatSize(this.photoItem.size));
        // The extension is what follows the last dot of the file name; with no dot the whole name
        // is kept as the "extension".
        String extension = new File(this.photoItem.path).getName();
        Intrinsics.checkNotNullExpressionValue(extension, "photoItem.path");
        int dotIndex = extension.lastIndexOf(".");
        if (dotIndex != -1) {
            extension = extension.substring(dotIndex + 1, extension.length());
            Intrinsics.checkNotNullExpressionValue(extension, "substring(...)");
        }
        ConfirmPhotoBinding qualityBinding = this.binding;
        if (qualityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Quality 80 affects JPEG output. Bitmap.compress ignores the quality value for PNG.
        qualityBinding.cropView.setCompressQuality(80);
        ConfirmPhotoBinding formatBinding = this.binding;
        if (formatBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CropImageView cropImageView = formatBinding.cropView;
        String lowerExtension = extension.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerExtension, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // Only a png extension, in any case, keeps PNG; everything else falls back to JPEG. For
        // example, "IMG.Final.PNG" gives "PNG", which is lowered to "png", so the format is PNG.
        // "scan.webp" and the dotless "photo" both give JPEG.
        cropImageView.setCompressFormat(Intrinsics.areEqual(lowerExtension, "png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
        ConfirmPhotoBinding cropModeBinding = this.binding;
        if (cropModeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Crop mode is read from PickerState once, when the view is created, so a later change
        // there does not reach an already open dialog.
        cropModeBinding.cropView.setCropMode(PickerState.cropMode);
        // Crops are written under the app cache. Old crops are cleared only when a new one is
        // confirmed (by the confirm button's listener), so a crop already handed out as a cover stays
        // while the dialog is opened and cancelled.
        File file = new File(requireContext().getCacheDir() + "/crops");
        // mkdirs also creates missing parents, and does nothing when the folder already exists.
        file.mkdirs();
        ConfirmPhotoBinding loadBinding = this.binding;
        if (loadBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CropImageView loadView = loadBinding.cropView;
        Uri photoUri = Uri.fromFile(new File(this.photoItem.path));
        CropLoadCallback callback = new CropLoadCallback(this);
        loadView.setInitialFrameScale(0.0f);
        ImageLoadTask loadTask = new ImageLoadTask(loadView, photoUri, null, false, callback);
        // The load is handed to the crop view's own executor instead of running inline. On
        // failure, the CropLoadCallback's onLoadFailed dismisses this dialog and shows a toast.
        loadView.executor.submit(loadTask);
        ConfirmPhotoBinding clickBinding = this.binding;
        if (clickBinding != null) {
            // The click listener is set last, after the load has been submitted, so the button is
            // live while the image may still be loading.
            clickBinding.btnConfirm.setOnClickListener(new SwitchClickListener(16, this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Full-screen theme with custom window animations. The system bar colors come from the
        // hosting activity's theme, not the dialog's.
        Dialog dialog = new Dialog(requireContext(), R.style.DialogFullTheme);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setWindowAnimations(R.style.DialogAnimations);
        Window statusBarWindow = dialog.getWindow();
        Intrinsics.checkNotNull(statusBarWindow);
        Context statusBarContext = requireActivity();
        TypedValue statusBarColor = new TypedValue();
        // With resolveRefs true, a color reference is followed, so data holds the final color
        // value rather than a resource id.
        statusBarContext.getTheme().resolveAttribute(R.attr.colorPrimaryDark, statusBarColor, true);
        statusBarWindow.setStatusBarColor(statusBarColor.data);
        Window navigationBarWindow = dialog.getWindow();
        Intrinsics.checkNotNull(navigationBarWindow);
        Context navigationBarContext = requireActivity();
        TypedValue navigationBarColor = new TypedValue();
        navigationBarContext.getTheme().resolveAttribute(R.attr.colorPrimaryDark, navigationBarColor, true);
        navigationBarWindow.setNavigationBarColor(navigationBarColor.data);
        dialog.setCancelable(false);
        return dialog;
    }
}
