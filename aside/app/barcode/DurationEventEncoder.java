/*
 * ObjectEncoder for an event with errorCode under tag 1 and durationMs under tag 2; the static
 * block builds those field descriptors, and INSTANCE is the shared encoder.
 */
package app.barcode;

import app.checks.Casts;
import app.descriptors.TagBuilder;
import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.proto.ProtoBuilder;
import app.util.ProtoEncoderHelper;

public final class DurationEventEncoder implements ObjectEncoder {
    public static final DurationEventEncoder INSTANCE;

    // Field descriptors with their proto tags.
    static {
        INSTANCE = new DurationEventEncoder();
        ProtoBuilder errorCode = FieldDescriptor.builder("errorCode");
        TagBuilder errorCodeTag = new TagBuilder(4);
        errorCodeTag.tag = 1;
        // nextField receives the finished tag for the previous field along with its builder and
        // returns a builder for the next name, so each tag is set before it is passed on.
        ProtoBuilder durationMs = ProtoEncoderHelper.nextField(errorCodeTag, errorCode, "durationMs");
        TagBuilder durationMsTag = new TagBuilder(4);
        durationMsTag.tag = 2;
        ProtoEncoderHelper.lastField(durationMsTag, durationMs);
    }

    public DurationEventEncoder() {
    }

    @Override 
    public final void encode(Object value, Object rawContext) {
        Casts.check(value);
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        // Encoding is not supported for this event.
        throw null;
    }
}
