package ranges;

import markers.ProgressionType;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Same walk as IntProgressionIterator but with longs. End must be reachable by whole steps from
 * the start, or iteration runs past it.
 */
public final class LongProgressionIterator implements Iterator, ProgressionType {

    public final long step;

    public final long end;

    public boolean hasMore;

    public long nextValue;

    public LongProgressionIterator(long j, long j2, long j3) {
        this.step = j3;
        boolean z = true;
        this.end = j2;
        // Start beyond end in the step's direction gives an empty iterator parked on end.
        if (j3 > 0 ? j > j2 : j < j2) {
            z = false;
        }
        this.hasMore = z;
        this.nextValue = !z ? j2 : j;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override // java.util.Iterator
    public final Object next() {
        return nextElement();
    }

    public final Object nextElement() {
        long j = this.nextValue;
        // End is returned once, and then hasMore is cleared. A further call throws
        // NoSuchElementException.
        if (j == this.end) {
            if (this.hasMore) {
                this.hasMore = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.nextValue = this.step + j;
        }
        return j;
    }

    public final void throwReadOnly() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Iterator
    public final void remove() {
        throwReadOnly();
        throw null;
    }
}
