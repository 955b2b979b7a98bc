/*
 * Builds, once at class load, descriptors for the eventType field (tag 1) and the errorCode field
 * (tag 2) and exposes one shared encoder instance.
 */
package app.barcode;

public final class EventTypeEncoder implements z7.d_2 {

    public static final EventTypeEncoder INSTANCE = new EventTypeEncoder();

    // field descriptors with their protobuf tags
    static {
        a6.f7_2 eventType = z7.c_2.a("eventType");
        d.k_2 eventTypeTag = new d.k_2(4);
        eventTypeTag.V = 1;
        // The eventType tag and descriptor are passed along with the next field name, which chains
        // errorCode after it.
        a6.f7_2 errorCode = i.i0_2.q(eventTypeTag, eventType, "errorCode");
        d.k_2 errorCodeTag = new d.k_2(4);
        errorCodeTag.V = 2;
        i.i0_2.x(errorCodeTag, errorCode);
    }

    @Override
    public final void a(Object value, Object context) {
        a3.g_2.x(value);
        z7.e_2 encoderContext = (z7.e_2) context;
        throw null;
    }
}
