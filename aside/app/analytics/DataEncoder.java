/*
 * Stateless DataEncoderBase implementation whose shared INSTANCE is created once when the class
 * loads.
 */
package app.analytics;

import app.base.DataEncoderBase;

public final class DataEncoder implements DataEncoderBase {
    public static final DataEncoder INSTANCE;

    static {
        INSTANCE = new DataEncoder();
    }

    public DataEncoder() {
    }
}
