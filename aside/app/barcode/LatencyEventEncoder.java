/*
 * ObjectEncoder for an event with latencyMs under tag 1 and logSceneBrightness under tag 2; the
 * static block builds those descriptors, and INSTANCE is the shared encoder.
 */
package app.barcode;

import app.checks.Casts;
import app.descriptors.TagBuilder;
import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.proto.ProtoBuilder;
import app.util.ProtoEncoderHelper;

public final class LatencyEventEncoder implements ObjectEncoder {
    public static final LatencyEventEncoder INSTANCE;

    // Field descriptors with their proto tags.
    static {
        INSTANCE = new LatencyEventEncoder();
        ProtoBuilder latencyMs = FieldDescriptor.builder("latencyMs");
        TagBuilder latencyMsTag = new TagBuilder(4);
        latencyMsTag.tag = 1;
        // The builder returned here is the one lastField later pairs with tag 2; the result of
        // lastField itself is discarded.
        ProtoBuilder logSceneBrightness = ProtoEncoderHelper.nextField(latencyMsTag, latencyMs, "logSceneBrightness");
        TagBuilder logSceneBrightnessTag = new TagBuilder(4);
        logSceneBrightnessTag.tag = 2;
        ProtoEncoderHelper.lastField(logSceneBrightnessTag, logSceneBrightness);
    }

    public LatencyEventEncoder() {
    }

    @Override 
    public final void encode(Object value, Object rawContext) {
        // Casts.check runs on the value before the context cast is attempted.
        Casts.check(value);
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        // Encoding is not supported for this event.
        throw null;
    }
}
