/*
 * Holds a zero DEFAULT_VALUE; class initialization also fetches and discards its class loader.
 */
package app.barcode;

public abstract class VisionConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        VisionConstants.class.getClassLoader();
    }
}
