/*
 * Full-screen dialog that shows a camera preview for scanning QR codes, with a light toggle button
 * and an invalid-code message. onCreateView binds the three required views. onViewCreated creates
 * a single-thread executor and asks CameraX for its camera provider, handing the result to a
 * listener on the main thread. Failing to get the provider shows a toast and closes the dialog.
 * onDismiss shuts the executor down.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.CameraProviderListener;
import app.tasks.TaskRunnable;
import me.dratadex.hodhodassistant.databinding.QrScannerBinding;

import kotlin.jvm.functions.Function1;

import me.dratadex.hodhodassistant.R;

public final class QrScannerDialog extends DialogFragment {
    public QrScannerBinding binding;
    public boolean lightOn;
    public Function1 qrAnalyzer;
    public int[] barcodeFormats;
    public ExecutorService analysisExecutor;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.dialog_qr_scanner, null, false);

        // look up every required child view, remembering the one being looked up for the error message
        int missingId = R.id.btnLight;
        MaterialCardView btnLight = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.btnLight);
        if (btnLight != null) {
            missingId = R.id.preview_view;
            PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(view, R.id.preview_view);
            if (previewView != null) {
                missingId = R.id.txtQrInvalid;
                MaterialTextView txtQrInvalid = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.txtQrInvalid);
                if (txtQrInvalid != null) {
                    // Reached only when all three lookups succeeded; the layout root must be a
                    // FrameLayout.
                    FrameLayout root = (FrameLayout) view;
                    binding = new QrScannerBinding(root, btnLight, previewView, txtQrInvalid);
                    return root;
                }
            }
        }
        // missingId names the first view whose lookup returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((MaterialCardView) binding.btnLight).post(new TaskRunnable(11, this));

        // One background thread, kept in a field so onDismiss can shut it down.
        analysisExecutor = Executors.newSingleThreadExecutor();

        ListenableFuture<ProcessCameraProvider> future;
        // getInstance can throw before returning a future; that path reports the error and stops
        // setup here.
        try {
            future = ProcessCameraProvider.getInstance(requireActivity());
        } catch (Exception e) {
            showCameraError();
            return;
        }

        // The listener runs on the main thread once the provider future completes, so it may touch
        // views directly.
        future.addListener(
                new CameraProviderListener(future, 11, this),
                ContextCompat.getMainExecutor(requireActivity()));
    }


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.DialogFullTheme);
        Objects.requireNonNull(dialog.getWindow()).setWindowAnimations(R.style.DialogAnimations);

        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            // Lets the preview draw under transparent system bars; clearing the two focus flags
            // keeps the window focusable for input.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
            dialog.getWindow().setNavigationBarColor(Color.TRANSPARENT);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        }
        return dialog;
    }


    /**
     * Called when the camera provider cannot be obtained: the user sees a short toast and the
     * dialog closes.
     */
    public final void showCameraError() {
        Toast.makeText(requireContext(), "Err open camera !!!", Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // shutdown accepts no new tasks but lets already queued ones finish; it does not interrupt
        // a running task.
        analysisExecutor.shutdown();
    }
}
