/*
 * ObjectEncoder for an event with language under tag 1 and inferenceCommonLogEvent under tag 2;
 * the static block builds the descriptors, and INSTANCE is the shared encoder.
 */
package app.barcode;

import app.checks.Casts;
import app.descriptors.TagBuilder;
import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.proto.ProtoBuilder;
import app.util.ProtoEncoderHelper;

public final class LanguageEventEncoder implements ObjectEncoder {
    public static final LanguageEventEncoder INSTANCE;

    // Field descriptors with their proto tags.
    static {
        INSTANCE = new LanguageEventEncoder();
        ProtoBuilder language = FieldDescriptor.builder("language");
        TagBuilder languageTag = new TagBuilder(4);
        languageTag.tag = 1;
        // Tag 1 is set on languageTag before nextField receives it, and the returned builder
        // carries the second name into lastField with tag 2.
        ProtoBuilder inferenceCommonLogEvent = ProtoEncoderHelper.nextField(languageTag, language, "inferenceCommonLogEvent");
        TagBuilder inferenceCommonLogEventTag = new TagBuilder(4);
        inferenceCommonLogEventTag.tag = 2;
        ProtoEncoderHelper.lastField(inferenceCommonLogEventTag, inferenceCommonLogEvent);
    }

    public LanguageEventEncoder() {
    }

    @Override 
    public final void encode(Object value, Object rawContext) {
        // Casts.check sees the value before the context cast is attempted.
        Casts.check(value);
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        // Encoding is not supported for this event.
        throw null;
    }
}
