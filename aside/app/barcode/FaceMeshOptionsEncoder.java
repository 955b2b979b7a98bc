/*
 * Builds, once at class load, descriptors for isFaceMeshEnabled (tag 1) and useCase (tag 2) and
 * exposes one shared encoder instance.
 */
package app.barcode;

public final class FaceMeshOptionsEncoder implements z7.d_2 {
    public static final FaceMeshOptionsEncoder INSTANCE = new FaceMeshOptionsEncoder();

    // field descriptors with their protobuf tags
    static {
        a6.f7_2 isFaceMeshEnabled = z7.c_2.a("isFaceMeshEnabled");
        d.k_2 isFaceMeshEnabledTag = new d.k_2(4);
        isFaceMeshEnabledTag.V = 1;
        // The first field's tag and descriptor are passed along with "useCase", chaining the
        // second field in tag order.
        a6.f7_2 useCase = i.i0_2.q(isFaceMeshEnabledTag, isFaceMeshEnabled, "useCase");
        d.k_2 useCaseTag = new d.k_2(4);
        useCaseTag.V = 2;
        i.i0_2.x(useCaseTag, useCase);
    }

    @Override
    public final void a(Object value, Object context) {
        a3.g_2.x(value);
        z7.e_2 encoderContext = (z7.e_2) context;
        throw null;
    }
}
