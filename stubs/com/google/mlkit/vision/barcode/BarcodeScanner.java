// Stand-in for ML Kit's BarcodeScanner (its native reader does not load here): reads the codes of
// a camera frame (an InputImage of a YUV media image, first plane the luminance) with ZXing
// (com.google.zxing:core), only in the formats the options ask for, and answers ML Kit Barcodes
// (raw and display value, raw bytes, format; no parsed value types) through a play-services Task.
package com.google.mlkit.vision.barcode;

import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Decodes the luminance plane of each frame with ZXing's multiple-barcode reader. The formats come
 * from the options, mapped through the parallel FORMATS and ZXING_FORMATS arrays, and each hit is
 * wrapped in a Barcode. Unlike ML Kit's scanner, it ignores the image's rotation and fills in no
 * bounding box, corner points or parsed values.
 */
public final class BarcodeScanner {
    private static final int[] FORMATS = {Barcode.FORMAT_CODE_128, Barcode.FORMAT_CODE_39, Barcode.FORMAT_CODE_93,
            Barcode.FORMAT_CODABAR, Barcode.FORMAT_DATA_MATRIX, Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8,
            Barcode.FORMAT_ITF, Barcode.FORMAT_QR_CODE, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E,
            Barcode.FORMAT_PDF417, Barcode.FORMAT_AZTEC};
    private static final BarcodeFormat[] ZXING_FORMATS = {BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.PDF_417, BarcodeFormat.AZTEC};

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    BarcodeScanner(BarcodeScannerOptions options) {
        List<BarcodeFormat> asked = new ArrayList<>();
        for (int i = 0; i < FORMATS.length; i++) {
            if (options.formats == Barcode.FORMAT_ALL_FORMATS || (options.formats & FORMATS[i]) != 0) asked.add(ZXING_FORMATS[i]);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, asked);
    }

    /**
     * The decoding runs on the calling thread and returns a Task that is already finished, whereas
     * ML Kit decodes in the background and completes the Task later.
     */
    public Task<List<Barcode>> process(InputImage image) {
        List<Barcode> barcodes = new ArrayList<>();
        try {
            Image.Plane luminance = image.getPlanes()[0];
            ByteBuffer buffer = luminance.getBuffer().duplicate();
            buffer.rewind();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(data,
                    luminance.getRowStride(), image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false)));
            for (Result result : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(bitmap, hints)) {
                barcodes.add(new Barcode(new Read(result)));
            }
        } catch (NotFoundException none) {
            // no code in this frame
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(barcodes);
    }

    /** One code ZXing read, as ML Kit's Barcode takes it. */
    private static final class Read implements BarcodeSource {
        private final Result result;

        Read(Result result) {
            this.result = result;
        }

        @Override public int getFormat() {
            for (int i = 0; i < FORMATS.length; i++) if (ZXING_FORMATS[i] == result.getBarcodeFormat()) return FORMATS[i];
            return Barcode.FORMAT_UNKNOWN;
        }
        @Override public int getValueType() { return Barcode.TYPE_UNKNOWN; }
        @Override public Rect getBoundingBox() { return null; }
        @Override public Barcode.CalendarEvent getCalendarEvent() { return null; }
        @Override public Barcode.ContactInfo getContactInfo() { return null; }
        @Override public Barcode.DriverLicense getDriverLicense() { return null; }
        @Override public Barcode.Email getEmail() { return null; }
        @Override public Barcode.GeoPoint getGeoPoint() { return null; }
        @Override public Barcode.Phone getPhone() { return null; }
        @Override public Barcode.Sms getSms() { return null; }
        @Override public Barcode.UrlBookmark getUrl() { return null; }
        @Override public Barcode.WiFi getWifi() { return null; }
        @Override public String getDisplayValue() { return result.getText(); }
        @Override public String getRawValue() { return result.getText(); }
        @Override public byte[] getRawBytes() { return result.getRawBytes(); }
        @Override public Point[] getCornerPoints() { return null; }
    }
}
