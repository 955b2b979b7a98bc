/*
 * Holds a source sequence and a non-negative count, and hands both to c_2 for iteration.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import o9.c_2;

public final class TakeSequence implements Sequence {
    public final int count;
    public final Sequence sequence;

    public TakeSequence(Sequence sequence, int count) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.sequence = sequence;
        this.count = count;
        // Zero is accepted. A negative count throws IllegalArgumentException naming the value,
        // after both fields were already set.
        if (count < 0) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + count + ".").toString());
        }
    }

    @Override
    public final Iterator iterator() {
        return new c_2(this);
    }
}
