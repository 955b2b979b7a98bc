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

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import network.RequestFactory;

import request.RequestBuilder;

/**
 * Runnable run when a camera or file task is ready; kind picks the work. Kind 12 asks for the news
 * list again after a failed load. Kind 11: the camera
 * provider of a QrScannerDialog is ready, so bind the preview and the ML Kit barcode analysis to
 * the dialog and hand the first code read to the dialog's qrAnalyzer.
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
        switch (kind) {
            case 12: {
                RequestBuilder request = RequestFactory.create(ApiClient.getInstance().getNews().getRead());
                request.method = 4;
                request.build().enqueue(new ServiceListCallback((Function1) source, (Function0) target, 5));
                return;
            }
            default:
                bindQrScanner((ListenableFuture<ProcessCameraProvider>) source, (QrScannerDialog) target);
        }
    }

    private static void bindQrScanner(ListenableFuture<ProcessCameraProvider> future, QrScannerDialog dialog) {
        if (dialog.binding == null || !dialog.isAdded()) {
            return;
        }
        try {
            ProcessCameraProvider provider = future.get();
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(dialog.binding.previewView.getSurfaceProvider());

            int[] formats = dialog.colorValues == null || dialog.colorValues.length == 0
                    ? new int[]{Barcode.FORMAT_QR_CODE} : dialog.colorValues;
            BarcodeScanner scanner = BarcodeScanning.getClient(new BarcodeScannerOptions.Builder()
                    .setBarcodeFormats(formats[0], Arrays.copyOfRange(formats, 1, formats.length))
                    .build());
            boolean[] delivered = {false};
            ImageAnalysis analysis = new ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build();
            analysis.setAnalyzer(dialog.analysisExecutor, imageProxy -> {
                Image image = imageProxy.getImage();
                if (image == null || delivered[0]) {
                    imageProxy.close();
                    return;
                }
                InputImage input = InputImage.fromMediaImage(image, imageProxy.getImageInfo().getRotationDegrees());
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

            provider.unbindAll();
            Camera camera = provider.bindToLifecycle(dialog.getViewLifecycleOwner(), CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis);
            dialog.binding.btnLight.setOnClickListener(view -> {
                dialog.lightOn = !dialog.lightOn;
                camera.getCameraControl().enableTorch(dialog.lightOn);
            });
        } catch (Exception e) {
            dialog.showCameraError();
        }
    }
}
