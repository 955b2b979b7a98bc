/*
 * Writes Java values to an OutputStream in protocol buffer wire format, keying each field by the
 * number read from its descriptor's annotation. encodeValue picks the encoding by runtime type.
 * Strings and byte arrays become length-delimited bytes, and doubles and floats become fixed
 * little-endian words. Other numbers and booleans go to encodeInt or encodeLong, whose annotation
 * format selects plain varint, zigzag or fixed width; collections repeat the field, and maps
 * become nested entry messages. Any other object goes to a class-registered object encoder, a
 * value encoder, enum numbering or the fallback encoder, and those encoders call back through the
 * ObjectEncoderContext methods. Nested messages pass through encodeNested, which swaps the shared
 * output field to measure the length prefix before writing for real.
 */
package app.protobuf;

import analytics.FieldDescriptor;

import barcode.ByteCounter;
import app.barcode.EncoderContext;

import app.concurrent.ProtoBuilder;

import encoding.BaseEncoder;
import encoding.Descriptors;
import encoding.EncodingException;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import encoding.ValueEncoder;

import json.BuiltinEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import support.FieldDescriptors;

public final class ProtobufEncoder implements ObjectEncoderContext {
    /**
     * Strings are encoded as UTF-8, and the prefix is the byte count, not the char count, so a
     * two-byte character adds 2 to the length.
     */
    public static final Charset UTF_8;
    /**
     * KEY_DESCRIPTOR and VALUE_DESCRIPTOR give fields named key and value the tags 1 and 2, the
     * field numbers protobuf uses inside a map entry.
     */
    public static final Descriptors KEY_DESCRIPTOR;
    public static final Descriptors VALUE_DESCRIPTOR;
    public static final BuiltinEncoder MAP_ENTRY_ENCODER;
    /**
     * Not final because encodeNested temporarily points it at a byte counter; every write method
     * goes through this field, so the swap redirects nested writes as well.
     */
    public OutputStream output;
    /**
     * Looked up by the value's exact runtime class, so a subclass of a registered class does not
     * match and falls through to the later checks.
     */
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    /**
     * One context is reused for every value-encoder call, and encodeValue resets its fields before
     * each use.
     */
    public final EncoderContext valueContext;

    public ProtobufEncoder(final ByteArrayOutputStream output, final Map objectEncoders, final Map valueEncoders, final ObjectEncoder fallbackEncoder) {
        this.valueContext = new EncoderContext(this, 2);
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Throws EncodingException when the field carries no annotation, so any tagged write fails at
     * once on an unannotated descriptor.
     */
    public static int getFieldNumber(final Descriptors descriptors) {
        final AppScope annotation = (AppScope)descriptors.getAnnotation((Class)AppScope.class);
        if (annotation != null) {
            return ((ProtobufConfig)annotation).tag;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    /**
     * When omitDefault is true a zero value is skipped entirely. Collection elements pass false, so zeros
     * there are still written.
     */
    public final void encodeInt(final Descriptors descriptors, final int fieldValue, final boolean omitDefault) throws IOException {
        if (omitDefault && fieldValue == 0) {
            return;
        }
        final AppScope annotation = (AppScope)descriptors.getAnnotation((Class)AppScope.class);
        if (annotation != null) {
            final ProtobufConfig protobufConfig = (ProtobufConfig)annotation;
            // Ordinal 0 writes a plain varint, 1 a zigzag varint and 2 a little-endian fixed 4
            // bytes; any other ordinal writes nothing and returns normally.
            final int ordinal = protobufConfig.format.ordinal();
            final int tag = protobufConfig.tag;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        // Wire type 5 marks a fixed 32-bit field; for tag 3 the key is 3 << 3 | 5
                        // = 29.
                        this.writeVarint32(tag << 3 | 0x5);
                        this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(fieldValue).array());
                    }
                }
                else {
                    // zigzag encoding for signed values
                    this.writeVarint32(tag << 3);
                    // Maps -1 to 1, 1 to 2 and -2 to 3 so small negatives stay short: for -2, -2
                    // >> 31 is -1, -2 << 1 is -4, and -1 ^ -4 = 3.
                    this.writeVarint32(fieldValue >> 31 ^ fieldValue << 1);
                }
            }
            else {
                this.writeVarint32(tag << 3);
                // A negative int is written as its 32-bit pattern, so writeVarint32 emits five
                // bytes for it.
                this.writeVarint32(fieldValue);
            }
            return;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    public final void encodeLong(final Descriptors descriptors, final long fieldValue, final boolean omitDefault) throws IOException {
        if (omitDefault && fieldValue == 0L) {
            return;
        }
        final AppScope annotation = (AppScope)descriptors.getAnnotation((Class)AppScope.class);
        if (annotation != null) {
            final ProtobufConfig protobufConfig = (ProtobufConfig)annotation;
            // Same format choice as encodeInt, but the fixed form uses wire type 1 with 8 bytes
            // and the varints go through writeVarint64.
            final int ordinal = protobufConfig.format.ordinal();
            final int tag = protobufConfig.tag;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        this.writeVarint32(tag << 3 | 0x1);
                        this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(fieldValue).array());
                    }
                }
                else {
                    // zigzag encoding for signed values
                    this.writeVarint32(tag << 3);
                    // The arithmetic shift by 63 gives all ones for negatives and zero otherwise,
                    // so -1 becomes 1 and 3 becomes 6.
                    this.writeVarint64(fieldValue >> 63 ^ fieldValue << 1);
                }
            }
            else {
                this.writeVarint32(tag << 3);
                this.writeVarint64(fieldValue);
            }
            return;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    /**
     * These entry points are used by object encoders calling back into this context; all three
     * skip default values and return this so calls can be chained.
     */
    @Override
    public final ObjectEncoderContext encodeObject(final Descriptors fieldName, final Object fieldValue) throws IOException {
        this.encodeValue(fieldName, fieldValue, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext encodeLongValue(final Descriptors fieldName, final long fieldValue) throws IOException {
        this.encodeLong(fieldName, fieldValue, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext encodeIntValue(final Descriptors fieldName, final int fieldValue) throws IOException {
        this.encodeInt(fieldName, fieldValue, true);
        return this;
    }

    /**
     * Branch order matters: Double and Float are tested before Number so they keep their fixed 8-
     * and 4-byte encodings, while every other Number, Integer included, goes through encodeLong
     * with the field's configured format.
     */
    public final void encodeValue(final Descriptors descriptors, final Object fieldValue, final boolean omitDefault) throws IOException {
        if (fieldValue == null) {
            return;
        }
        // Null writes nothing. Empty collections and maps write nothing whatever omitDefault is.
        if (fieldValue instanceof CharSequence) {
            final CharSequence charSequence = (CharSequence)fieldValue;
            if (omitDefault && charSequence.length() == 0) {
                return;
            }
            this.writeVarint32(getFieldNumber(descriptors) << 3 | 0x2);
            final byte[] bytes = charSequence.toString().getBytes(UTF_8);
            this.writeVarint32(bytes.length);
            this.output.write(bytes);
        }
        else if (fieldValue instanceof Collection) {
            final Iterator iterator = ((Collection)fieldValue).iterator();
            while (iterator.hasNext()) {
                // Each element is written as its own occurrence of the same field, with
                // omitDefault false so an empty string or a zero element still appears.
                this.encodeValue(descriptors, iterator.next(), false);
            }
        }
        else if (fieldValue instanceof Map) {
            for (final Object next : ((Map)fieldValue).entrySet()) {
                // Each entry becomes a length-delimited nested message under the map's field
                // number; omitDefault false keeps an entry even when it encodes to zero bytes.
                this.encodeNested(MAP_ENTRY_ENCODER, descriptors, next, false);
            }
        }
        else if (fieldValue instanceof Double) {
            final double doubleValue = (double)fieldValue;
            // -0.0 compares equal to 0.0 and is skipped too, while NaN is always written.
            if (!omitDefault || doubleValue != 0.0) {
                this.writeVarint32(getFieldNumber(descriptors) << 3 | 0x1);
                this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
            }
        }
        else if (fieldValue instanceof Float) {
            final float floatValue = (float)fieldValue;
            if (!omitDefault || floatValue != 0.0f) {
                this.writeVarint32(getFieldNumber(descriptors) << 3 | 0x5);
                this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            }
        }
        else if (fieldValue instanceof Number) {
            this.encodeLong(descriptors, ((Number)fieldValue).longValue(), omitDefault);
        }
        else if (fieldValue instanceof Boolean) {
            // Booleans become varint 1 or 0 under the field's format, so false is dropped when
            // defaults are omitted.
            this.encodeInt(descriptors, ((Boolean)fieldValue) ? 1 : 0, omitDefault);
        }
        else if (fieldValue instanceof byte[]) {
            final byte[] array = (byte[])fieldValue;
            if (omitDefault && array.length == 0) {
                return;
            }
            this.writeVarint32(getFieldNumber(descriptors) << 3 | 0x2);
            this.writeVarint32(array.length);
            this.output.write(array);
        }
        else {
            final Class<?> runtimeClass = fieldValue.getClass();
            final ObjectEncoder objectEncoderForClass = (ObjectEncoder)this.objectEncoders.get(runtimeClass);
            if (objectEncoderForClass != null) {
                this.encodeNested(objectEncoderForClass, descriptors, fieldValue, omitDefault);
            }
            else {
                final BaseEncoder valueEncoderForClass = (ValueEncoder)this.valueEncoders.get(fieldValue.getClass());
                if (valueEncoderForClass != null) {
                    // Resetting the shared context keeps a previous value's state from carrying
                    // into this call.
                    valueContext.hasValue = false;
                    valueContext.fieldName = descriptors;
                    valueContext.skipDefault = omitDefault;
                    valueEncoderForClass.encode(fieldValue, valueContext);
                }
                else if (fieldValue instanceof ProtoEnum) {
                    // Enums pass true whatever omitDefault is, so a constant numbered 0 is dropped
                    // even inside a collection.
                    this.encodeInt(descriptors, ((ProtoEnum)fieldValue).getNumber(), true);
                }
                else if (fieldValue instanceof Enum) {
                    // Plain enums use their declaration ordinal as the field value.
                    this.encodeInt(descriptors, ((Enum)fieldValue).ordinal(), true);
                }
                else {
                    // Anything unmatched is handed to the fallback encoder and written as a nested
                    // message.
                    this.encodeNested(this.fallbackEncoder, descriptors, fieldValue, omitDefault);
                }
            }
        }
    }

    /**
     * Encodes fieldValue twice: once into a counter to get the length prefix, then for real. The encoder
     * must produce identical bytes both times or the prefix will not match.
     */
    public final void encodeNested(final ObjectEncoder objectEncoder, final Descriptors descriptors, final Object fieldValue, final boolean omitDefault) throws IOException {
        final long count;
        // first pass only measures the encoded length of the nested message
        try (final ByteCounter counter = new ByteCounter(2)) {
            // The real stream is saved here, and the finally block restores it even if the encoder
            // throws, so writes never stay pointed at the counter.
            final OutputStream output = this.output;
            this.output = counter;
            try {
                objectEncoder.encode(fieldValue, this);
            }
            finally {
                this.output = output;
            }
            count = counter.count;
        }
        // An empty nested message is left out only when defaults are omitted; otherwise a key and
        // a zero length are written.
        if (omitDefault && count == 0L) {
            return;
        }
        // Example: a nested value measuring 3 bytes under field 4 is written as key 0x22, length
        // 0x03, then the 3 bytes from the second encode.
        this.writeVarint32(getFieldNumber(descriptors) << 3 | 0x2);
        this.writeVarint64(count);
        objectEncoder.encode(fieldValue, this);
    }

    /**
     * Writes seven bits per byte, low bits first, and sets the high bit on every byte but the
     * last; the unsigned shift makes negative inputs end. Example: 300 gives 0xAC then 0x02.
     */
    public final void writeVarint32(int unsignedValue) throws IOException {
        while ((unsignedValue & 0xFFFFFF80) != 0x0L) {
            this.output.write((unsignedValue & 0x7F) | 0x80);
            unsignedValue >>>= 7;
        }
        this.output.write(unsignedValue & 0x7F);
    }

    /**
     * Same scheme for 64 bits; a negative long always takes ten bytes.
     */
    public final void writeVarint64(long unsignedValue) throws IOException {
        while ((0xFFFFFFFFFFFFFF80L & unsignedValue) != 0x0L) {
            this.output.write((int)(unsignedValue & 0x7FL) | 0x80);
            unsignedValue >>>= 7;
        }
        this.output.write((int)unsignedValue & 0x7F);
    }
    
    static {
        UTF_8 = Charset.forName("UTF-8");
        final FieldDescriptor keyBuilder = Descriptors.of("key");
        final ProtoBuilder keyTag = ProtoBuilder.builder();
        keyTag.tag = 1;
        KEY_DESCRIPTOR = FieldDescriptors.withTag(keyTag, keyBuilder);
        final FieldDescriptor valueBuilder = Descriptors.of("value");
        final ProtoBuilder valueTag = ProtoBuilder.builder();
        valueTag.tag = 2;
        VALUE_DESCRIPTOR = FieldDescriptors.withTag(valueTag, valueBuilder);
        // MAP_ENTRY_ENCODER is the encoder encodeValue applies to each Map.Entry.
        MAP_ENTRY_ENCODER = new BuiltinEncoder(1);
    }
}
