/*
 * Decodes barcodes from image bytes through a BarhopperV3 decoder, and builds a result object from
 * a decoded raw barcode plus a regex capture taken from its text. The constructor copies two
 * settings from the given scanner options into one RecognitionOptions, which every decode call
 * reuses. The decoder field is not assigned here. It has to be set before decode runs, because
 * decode calls into it directly.
 */
package barcode;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w_2;
import com.google.android.libraries.barhopper.BarhopperV3;
import com.google.android.libraries.barhopper.RecognitionOptions;

import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import l9.a_2;
import l9.q_2;

public final class BarcodeScanner extends w_2 {
    public static final int[] segmentLengths = {5, 7, 7, 7, 5, 5};
    public static final double[][] scaleRanges = {new double[]{0.075d, 1.0d}, new double[]{0.1d, 1.0d}, new double[]{0.125d, 1.0d}, new double[]{0.2d, 2.0d}, new double[]{0.2d, 0.5d}, new double[]{0.15d, 1.0d}, new double[]{0.2d, 1.0d}, new double[]{0.25d, 1.0d}, new double[]{0.35d, 2.0d}, new double[]{0.35d, 0.5d}, new double[]{0.35d, 3.0d}, new double[]{0.35d, 0.3333d}, new double[]{0.3d, 1.0d}, new double[]{0.4d, 1.0d}, new double[]{0.5d, 1.0d}, new double[]{0.5d, 2.0d}, new double[]{0.5d, 0.5d}, new double[]{0.5d, 3.0d}, new double[]{0.5d, 0.3333d}, new double[]{0.6d, 1.0d}, new double[]{0.8d, 1.0d}, new double[]{1.0d, 1.0d}, new double[]{0.65d, 2.0d}, new double[]{0.65d, 0.5d}, new double[]{0.65d, 3.0d}, new double[]{0.65d, 0.3333d}, new double[]{1.0d, 1.0d}, new double[]{0.8d, 2.0d}, new double[]{0.8d, 0.5d}, new double[]{0.8d, 3.0d}, new double[]{0.8d, 0.3333d}, new double[]{1.0d, 1.0d}, new double[]{0.95d, 2.0d}, new double[]{0.95d, 0.5d}, new double[]{0.95d, 3.0d}, new double[]{0.95d, 0.3333d}};
    /**
     * Public and mutable. decode reads it on every call, so replacing it switches decoders for
     * later calls.
     */
    public BarhopperV3 decoder;
    public final RecognitionOptions options;
    public final Context context;

    public BarcodeScanner(Context context, v_2 scannerOptions) {
        super("com.google.mlkit.vision.barcode.aidls.IBarcodeScanner");
        this.options = new RecognitionOptions();
        this.context = context;
        options.a(scannerOptions.V);
        options.b(scannerOptions.W);
    }

    /**
     * Hands the decoder the two frame metadata values, the bytes and the shared options, choosing
     * the byte form by buffer kind. Direct buffers go to j as they are. Heap buffers whose array
     * starts at offset 0 give p their whole backing array. Anything else, such as a read-only heap
     * buffer where hasArray is false, falls through to the copy below.
     */
    public final a_2 decode(ByteBuffer byteBuffer, b0_2 frameMetadata) {
        BarhopperV3 barhopperV3 = this.decoder;
        c_2.h(barhopperV3);
        Objects.requireNonNull(byteBuffer, "null reference");
        if (byteBuffer.isDirect()) {
            return barhopperV3.j(frameMetadata.W, frameMetadata.X, byteBuffer, this.options);
        }
        if (byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0) {
            return barhopperV3.p(frameMetadata.W, frameMetadata.X, byteBuffer.array(), this.options);
        }
        // The buffer's content has to be copied out when its backing array can't be used directly.
        byte[] bytes = new byte[byteBuffer.remaining()];
        // get(byte[]) advances the buffer's position by remaining(), so the caller's buffer has
        // nothing left to read afterwards.
        byteBuffer.get(bytes);
        return barhopperV3.p(frameMetadata.W, frameMetadata.X, bytes, this.options);
    }

    /**
     * Returns null when either the raw barcode or the text is null. Otherwise the regex is
     * compiled on each call, and its first match supplies group 1: regex "id=(\\d+)" on "a id=42
     * b" yields "42", and no match yields null. Once a match is found, the regex must define a
     * capturing group, or group(1) throws IndexOutOfBoundsException.
     */
    public static i_2 buildResult(q_2 rawBarcode, String text, String regex) {
        if (rawBarcode == null || text == null) {
            return null;
        }
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return new i_2(rawBarcode.u(), rawBarcode.s(), rawBarcode.p(), rawBarcode.q(), rawBarcode.r(), rawBarcode.t(), rawBarcode.x(), matcher.find() ? matcher.group(1) : null);
    }
}
