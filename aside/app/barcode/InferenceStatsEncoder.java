/*
 * Builds, once at class load, descriptors for logEventKey, eventCount and inferenceDurationStats
 * with tags 1 to 3 and exposes one shared encoder instance.
 */
package app.barcode;

public final class InferenceStatsEncoder implements z7.d_2 {

    public static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();

    // field descriptors with their protobuf tags
    static {
        a6.f7_2 logEventKey = z7.c_2.a("logEventKey");
        d.k_2 logEventKeyTag = new d.k_2(4);
        logEventKeyTag.V = 1;
        // Each q call takes the previous field's tag and descriptor plus the next field name,
        // chaining the three fields in tag order 1, 2, 3.
        a6.f7_2 eventCount = i.i0_2.q(logEventKeyTag, logEventKey, "eventCount");
        d.k_2 eventCountTag = new d.k_2(4);
        eventCountTag.V = 2;
        a6.f7_2 inferenceDurationStats = i.i0_2.q(eventCountTag, eventCount, "inferenceDurationStats");
        d.k_2 inferenceDurationStatsTag = new d.k_2(4);
        inferenceDurationStatsTag.V = 3;
        i.i0_2.x(inferenceDurationStatsTag, inferenceDurationStats);
    }

    @Override
    public final void a(Object value, Object context) {
        a3.g_2.x(value);
        z7.e_2 encoderContext = (z7.e_2) context;
        throw null;
    }
}
