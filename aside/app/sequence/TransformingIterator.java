/*
 * Iterates the source of a kind 1 GeneratorSequence lazily. It runs the parent's transformer once
 * per next() call and never from hasNext(), and it refuses removal.
 */
package app.sequence;

import java.util.Iterator;

public final class TransformingIterator implements Iterator, ba.a_2 {
    public final Iterator iterator;
    public final GeneratorSequence parent;

    public TransformingIterator(GeneratorSequence generatorSequence) {
        this.parent = generatorSequence;
        // The cast needs source to be a Sequence, which only the kind 1 constructor stores.
        this.iterator = ((Sequence) generatorSequence.source).iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        return this.parent.transformer.invoke(this.iterator.next());
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
