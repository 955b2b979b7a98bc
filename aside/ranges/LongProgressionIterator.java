/*
 * Long counterpart of the int progression iterator, walking first to last by step with the same
 * end-by-equality rule, but nextElement does the stepping itself and returns a boxed Long.
 */
package ranges;

import markers.ProgressionType;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LongProgressionIterator implements Iterator, ProgressionType {

    public final long step;

    public final long end;

    public boolean hasMore;

    public long nextValue;

    public LongProgressionIterator(long first, long last, long stepSize) {
        this.step = stepSize;
        boolean nonEmpty = true;
        this.end = last;
        // Empty when a positive step starts past last or a non-positive step starts below it; then
        // hasMore is false and the first call throws.
        if (stepSize > 0 ? first > last : first < last) {
            nonEmpty = false;
        }
        this.hasMore = nonEmpty;
        this.nextValue = !nonEmpty ? last : first;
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
        long current = this.nextValue;
        if (current == this.end) {
            // The value equal to end is returned once, clearing hasMore; any later call throws
            // NoSuchElementException.
            if (this.hasMore) {
                this.hasMore = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.nextValue = this.step + current;
        }
        return current;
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
