// Stand-in for ML Kit's BarcodeScannerOptions: the Barcode.FORMAT_* flags to read (none: all).
package com.google.mlkit.vision.barcode;

/**
 * Keeps the OR of every Barcode.FORMAT_* flag given to the builder's setBarcodeFormats.
 */
public final class BarcodeScannerOptions {
    final int formats;

    private BarcodeScannerOptions(int formats) {
        this.formats = formats;
    }

    public static final class Builder {
        private int formats;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            formats = format;
            for (int more : moreFormats) formats |= more;
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(formats);
        }
    }
}
