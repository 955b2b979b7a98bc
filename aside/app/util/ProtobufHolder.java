/*
 * Holds a SchemaConfig given at construction in a final field.
 */
package app.util;

import config.SchemaConfig;

public final class ProtobufHolder {
    public final SchemaConfig config;

    public ProtobufHolder(final SchemaConfig config) {
        this.config = config;
    }
}
