/*
 * Builds, once at class load, descriptors for options, eventType and errorCode with tags 1 to 3
 * and exposes one shared encoder instance.
 */
package app.barcode;

public final class OptionsEncoder implements z7.d_2 {
    public static final OptionsEncoder INSTANCE = new OptionsEncoder();

    // field descriptors with their protobuf tags
    static {
        a6.f7_2 options = z7.c_2.a("options");
        d.k_2 optionsTag = new d.k_2(4);
        optionsTag.V = 1;
        // Each q call chains the next field name onto the previous tag and descriptor, keeping tag
        // order 1, 2, 3.
        a6.f7_2 eventType = i.i0_2.q(optionsTag, options, "eventType");
        d.k_2 eventTypeTag = new d.k_2(4);
        eventTypeTag.V = 2;
        a6.f7_2 errorCode = i.i0_2.q(eventTypeTag, eventType, "errorCode");
        d.k_2 errorCodeTag = new d.k_2(4);
        errorCodeTag.V = 3;
        i.i0_2.x(errorCodeTag, errorCode);
    }

    @Override
    public final void a(Object value, Object context) {
        a3.g_2.x(value);
        z7.e_2 encoderContext = (z7.e_2) context;
        throw null;
    }
}
