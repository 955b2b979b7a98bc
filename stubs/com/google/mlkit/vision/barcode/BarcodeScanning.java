// Stand-in for ML Kit's BarcodeScanning (com.google.mlkit:barcode-scanning, whose native reader
// does not load here): hands out the ZXing-backed BarcodeScanner stand-in. On a device ML Kit's
// content provider starts the ML Kit context when the app starts; this host starts no content
// providers, so the first client starts it, with the components the manifest's
// MlKitComponentDiscoveryService names (InputImage's needs them).
package com.google.mlkit.vision.barcode;

import android.app.ActivityThread;

import com.google.mlkit.common.sdkinternal.MlKitContext;

public final class BarcodeScanning {
    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        MlKitContext.initializeIfNeeded(ActivityThread.currentApplication());
        return new BarcodeScanner(options);
    }
}
