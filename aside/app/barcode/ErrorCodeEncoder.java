/*
 * ObjectEncoder for an event with a single field, errorCode under tag 1; the static block builds
 * its descriptor, and INSTANCE is the shared encoder.
 */
package app.barcode;

import app.checks.Casts;
import app.descriptors.TagBuilder;
import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.proto.ProtoBuilder;
import app.util.ProtoEncoderHelper;

public final class ErrorCodeEncoder implements ObjectEncoder {
    public static final ErrorCodeEncoder INSTANCE;

    // Field descriptors with their proto tags.
    static {
        INSTANCE = new ErrorCodeEncoder();
        ProtoBuilder errorCode = FieldDescriptor.builder("errorCode");
        TagBuilder errorCodeTag = new TagBuilder(4);
        errorCodeTag.tag = 1;
        ProtoEncoderHelper.lastField(errorCodeTag, errorCode);
    }

    @Override 
    public final void encode(Object value, Object rawContext) {
        // The value check runs before the context is cast, so a context that is not an
        // ObjectEncoderContext raises ClassCastException only after it.
        Casts.check(value);
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        // Encoding is not supported for this event.
        throw null;
    }
}
