package tasks;

import android.media.Image;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.Arrays;

import api.ApiClient;

import app.api.callbacks.ServiceListCallback;
import app.ui.dialogs.QrScannerDialog;

import loader.DirectoryLoader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import network.RequestFactory;

import request.RequestBuilder;

/**
 * Runnable run when a camera or file task is ready; kind picks the work. Kind 12 asks for the news
 * list again after a failed load. Kind 11: the camera
 * provider of a QrScannerDialog is ready, so bind the preview and the ML Kit barcode analysis to
 * the dialog and hand the first code read to the dialog's qrAnalyzer. Kind 15: hashes a picked
 * file for the picker. Kind 16: lists a directory for the picker's file browser.
 */
public final class CameraProviderListener implements Runnable {
    public final Object source;
    public final int kind;
    public final Object target;

    public CameraProviderListener(Object source, int kind, Object target) {
        this.source = source;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Any kind other than 12, 15 or 16 is handled as the QR scanner case, with source and
        // target cast to match.
        switch (kind) {
            case 12: {
                RequestBuilder request = RequestFactory.create(ApiClient.getInstance().getNews().getRead());
                request.method = 4;
                request.build().enqueue(new ServiceListCallback((Function1) source, (Function0) target, 5));
                return;
            }
            case 15: {
                // The hash of the picked file is worked out on this thread; the result is handed
                // over on the main thread, where the picker delivers it and finishes.
                String hash = sha256((java.io.File) source);
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> ((Function1) target).invoke(hash));
                return;
            }
            case 16: {
                // Lists the directory on this thread and posts the entries to the loader's callback.
                DirectoryLoader loader = (DirectoryLoader) source;
                loader.currentDir = new java.io.File((String) target);
                java.util.ArrayList list = loader.loadEntries();
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new browser.ListUpdate(loader, list, 1));
                return;
            }
            default:
                bindQrScanner((ListenableFuture<ProcessCameraProvider>) source, (QrScannerDialog) target);
        }
    }

    /** Hex SHA-256 of the file's bytes; empty when it cannot be read. */
    private static String sha256(java.io.File file) {
        // Reads in 8192-byte chunks, so the whole file is never held in memory. The stream is
        // closed by try-with-resources.
        try (java.io.InputStream in = new java.io.FileInputStream(file)) {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) digest.update(buffer, 0, read);
            StringBuilder hex = new StringBuilder();
            // The 32 digest bytes give 64 lowercase hex characters.
            for (byte b : digest.digest()) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            // Any read or digest failure yields an empty string, and the caller receives that as
            // the hash.
            return "";
        }
    }

    private static void bindQrScanner(ListenableFuture<ProcessCameraProvider> future, QrScannerDialog dialog) {
        // The dialog may have been dismissed or lost its view before the provider future
        // completed. In that case nothing is bound.
        if (dialog.binding == null || !dialog.isAdded()) {
            return;
        }
        try {
            ProcessCameraProvider provider = future.get();
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(dialog.binding.previewView.getSurfaceProvider());

            // Null or empty formats mean QR only. Example: {QR, EAN_13} passes QR as the first
            // format and {EAN_13} as the rest.
            int[] formats = dialog.barcodeFormats == null || dialog.barcodeFormats.length == 0
                    ? new int[]{Barcode.FORMAT_QR_CODE} : dialog.barcodeFormats;
            BarcodeScanner scanner = BarcodeScanning.getClient(new BarcodeScannerOptions.Builder()
                    .setBarcodeFormats(formats[0], Arrays.copyOfRange(formats, 1, formats.length))
                    .build());
            // A one-element array so the lambdas can set it. Once a code is delivered, later
            // frames and results are ignored.
            boolean[] delivered = {false};
            // KEEP_ONLY_LATEST drops frames that arrive while another one is still being analysed.
            ImageAnalysis analysis = new ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build();
            analysis.setAnalyzer(dialog.analysisExecutor, imageProxy -> {
                Image image = imageProxy.getImage();
                // Every frame must be closed, or CameraX sends no further frames. Frames without
                // an image are closed at once.
                if (image == null || delivered[0]) {
                    imageProxy.close();
                    return;
                }
                InputImage input = InputImage.fromMediaImage(image, imageProxy.getImageInfo().getRotationDegrees());
                // The frame stays open until ML Kit finishes, and it is closed on success and
                // failure alike.
                scanner.process(input)
                        .addOnSuccessListener(barcodes -> {
                            for (Barcode barcode : barcodes) {
                                String raw = barcode.getRawValue();
                                if (raw != null && !delivered[0]) {
                                    delivered[0] = true;
                                    dialog.dismiss();
                                    dialog.qrAnalyzer.invoke(raw);
                                    return;
                                }
                            }
                        })
                        .addOnCompleteListener(task -> imageProxy.close());
            });

            // Releases the use cases bound earlier, then binds preview and analysis to the
            // dialog's view lifecycle, so the camera stops with that view.
            provider.unbindAll();
            Camera camera = provider.bindToLifecycle(dialog.getViewLifecycleOwner(), CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis);
            dialog.binding.btnLight.setOnClickListener(view -> {
                dialog.lightOn = !dialog.lightOn;
                camera.getCameraControl().enableTorch(dialog.lightOn);
            });
        } catch (Exception e) {
            // Any failure, from future.get to binding, ends in the dialog's camera error state.
            dialog.showCameraError();
        }
    }
}
