/*
 * ObjectEncoder for an event with errorCode, imageInfo and isColdCall under tags 1, 2 and 3; the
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

public final class ImageInfoEventEncoder implements ObjectEncoder {
    public static final ImageInfoEventEncoder INSTANCE;

    // Field descriptors with their proto tags.
    static {
        INSTANCE = new ImageInfoEventEncoder();
        ProtoBuilder errorCode = FieldDescriptor.builder("errorCode");
        TagBuilder errorCodeTag = new TagBuilder(4);
        errorCodeTag.tag = 1;
        ProtoBuilder imageInfo = ProtoEncoderHelper.nextField(errorCodeTag, errorCode, "imageInfo");
        TagBuilder imageInfoTag = new TagBuilder(4);
        imageInfoTag.tag = 2;
        // Each step hands the previous field's tag and builder to ProtoEncoderHelper and gets back
        // a builder for the next name; lastField closes the chain with the final tag, and its
        // result is not kept.
        ProtoBuilder isColdCall = ProtoEncoderHelper.nextField(imageInfoTag, imageInfo, "isColdCall");
        TagBuilder isColdCallTag = new TagBuilder(4);
        isColdCallTag.tag = 3;
        ProtoEncoderHelper.lastField(isColdCallTag, isColdCall);
    }

    public ImageInfoEventEncoder() {
    }

    @Override 
    public final void encode(Object value, Object rawContext) {
        Casts.check(value);
        ObjectEncoderContext context = (ObjectEncoderContext) rawContext;
        // Encoding is not supported for this event.
        throw null;
    }
}
