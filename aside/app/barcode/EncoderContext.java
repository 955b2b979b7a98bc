/*
 * Writes a single value, either a boolean or a string, for one named field by forwarding it to one
 * of three wrapped encoder types chosen by kind. A second value call on the same instance throws
 * z7.b_2. The public fieldName and skipDefault fields are read at each call and passed along with
 * the value, so they must hold the intended values before b or a is called.
 */
package app.barcode;

import java.io.IOException;

public final class EncoderContext implements z7.g_2 {
    public z7.c_2 fieldName;
    /**
     * Selects the target type: 0 forwards to d1_2, 1 to u5.f_2, and any other number to c8.e_2.
     * The encoder must be of that type, or the cast throws ClassCastException.
     */
    public final int kind;
    /**
     * Becomes true on the first value call and is never reset in this class, so each instance
     * accepts exactly one value.
     */
    public boolean hasValue = false;
    public boolean skipDefault = false;
    public final z7.e_2 encoder;

    public EncoderContext(z7.e_2 encoder, int kind) {
        this.encoder = encoder;
        this.kind = kind;
    }

    // kind selects which encoder context implementation receives the value
    @Override
    public final z7.g_2 b(boolean value) throws IOException {
        int currentKind = this.kind;
        z7.e_2 objectEncoderContext = this.encoder;
        // In every branch true is forwarded as 1 and false as 0.
        switch (currentKind) {
            case 0:
                if (this.hasValue) {
                    throw new z7.b_2("Cannot encode a second value in the ValueEncoderContext");
                }
                // The flag is set before forwarding, so if the write throws IOException this
                // context still counts as used.
                this.hasValue = true;
                ((d1_2) objectEncoderContext).b(this.fieldName, value ? 1 : 0, this.skipDefault);
                return this;
            case 1:
                if (this.hasValue) {
                    throw new z7.b_2("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((u5.f_2) objectEncoderContext).b(this.fieldName, value ? 1 : 0, this.skipDefault);
                return this;
            default:
                if (this.hasValue) {
                    throw new z7.b_2("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((c8.e_2) objectEncoderContext).a(this.fieldName, value ? 1 : 0, this.skipDefault);
                return this;
        }
    }

    /**
     * Follows the same one-value rule as b but forwards the string unchanged; the c8.e_2 branch
     * calls f rather than a.
     */
    @Override
    public final z7.g_2 a(String text) throws IOException {
        int currentKind = this.kind;
        z7.e_2 objectEncoderContext = this.encoder;
        switch (currentKind) {
            case 0:
                if (this.hasValue) {
                    throw new z7.b_2("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((d1_2) objectEncoderContext).a(this.fieldName, text, this.skipDefault);
                return this;
            case 1:
                if (this.hasValue) {
                    throw new z7.b_2("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((u5.f_2) objectEncoderContext).a(this.fieldName, text, this.skipDefault);
                return this;
            default:
                if (this.hasValue) {
                    throw new z7.b_2("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((c8.e_2) objectEncoderContext).f(this.fieldName, text, this.skipDefault);
                return this;
        }
    }
}
