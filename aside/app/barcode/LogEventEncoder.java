/*
 * Builds, once at class load, descriptors for inferenceCommonLogEvent, options and imageInfo with
 * tags 1 to 3 and exposes one shared encoder instance.
 */
package app.barcode;

public final class LogEventEncoder implements z7.d_2 {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    // field descriptors with their protobuf tags
    static {
        a6.f7_2 inferenceCommonLogEvent = z7.c_2.a("inferenceCommonLogEvent");
        d.k_2 inferenceCommonLogEventTag = new d.k_2(4);
        inferenceCommonLogEventTag.V = 1;
        // The previous field's tag and descriptor are passed along with the next name, so options
        // follows inferenceCommonLogEvent and imageInfo follows options.
        a6.f7_2 options = i.i0_2.q(inferenceCommonLogEventTag, inferenceCommonLogEvent, "options");
        d.k_2 optionsTag = new d.k_2(4);
        optionsTag.V = 2;
        a6.f7_2 imageInfo = i.i0_2.q(optionsTag, options, "imageInfo");
        d.k_2 imageInfoTag = new d.k_2(4);
        imageInfoTag.V = 3;
        i.i0_2.x(imageInfoTag, imageInfo);
    }

    @Override
    public final void a(Object value, Object context) {
        a3.g_2.x(value);
        z7.e_2 encoderContext = (z7.e_2) context;
        throw null;
    }
}
