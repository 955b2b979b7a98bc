/*
 * Builds, once at class load, a descriptor for the "confidence" field paired with tag 1 and
 * exposes one shared encoder instance.
 */
package app.barcode;

public final class ConfidenceEncoder implements z7.d_2 {
    /**
     * The class holds no per-instance state, so this single instance can be shared by every
     * caller.
     */
    public static final ConfidenceEncoder INSTANCE = new ConfidenceEncoder();

    // field descriptor with its protobuf tag
    static {
        a6.f7_2 confidence = z7.c_2.a("confidence");
        d.k_2 confidenceTag = new d.k_2(4);
        confidenceTag.V = 1;
        i.i0_2.x(confidenceTag, confidence);
    }

    @Override
    public final void a(Object value, Object context) {
        a3.g_2.x(value);
        z7.e_2 encoderContext = (z7.e_2) context;
        throw null;
    }
}
