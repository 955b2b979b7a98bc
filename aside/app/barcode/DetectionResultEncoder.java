/*
 * Builds, once at class load, descriptors for three fields (errorCode, imageInfo, isColdCall) with
 * tags 1 to 3 and exposes one shared encoder instance.
 */
package app.barcode;

public final class DetectionResultEncoder implements z7.d_2 {
    public static final DetectionResultEncoder INSTANCE = new DetectionResultEncoder();

    // field descriptors with their protobuf tags
    static {
        a6.f7_2 errorCode = z7.c_2.a("errorCode");
        d.k_2 errorCodeTag = new d.k_2(4);
        errorCodeTag.V = 1;
        // Each q call receives the previous field's tag and descriptor together with the next
        // field name, so the fields are chained in tag order 1, 2, 3.
        a6.f7_2 imageInfo = i.i0_2.q(errorCodeTag, errorCode, "imageInfo");
        d.k_2 imageInfoTag = new d.k_2(4);
        imageInfoTag.V = 2;
        a6.f7_2 isColdCall = i.i0_2.q(imageInfoTag, imageInfo, "isColdCall");
        d.k_2 isColdCallTag = new d.k_2(4);
        isColdCallTag.V = 3;
        i.i0_2.x(isColdCallTag, isColdCall);
    }

    @Override
    public final void a(Object value, Object context) {
        a3.g_2.x(value);
        z7.e_2 encoderContext = (z7.e_2) context;
        throw null;
    }
}
