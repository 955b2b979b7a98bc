/*
 * Adapts a sequence to Iterable for for-each loops, passing every iterator() call to the wrapped
 * sequence.
 */
package app.sequence;

import java.util.Iterator;

import app.text.c_2;

public final class SequenceIterable implements Iterable, ba.a_2 {
    public final Sequence sequence;

    public SequenceIterable(c_2 textSequence) {
        this.sequence = textSequence;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return this.sequence.iterator();
    }
}
