/*
 * Steps through an int arithmetic sequence from first to last by step, handing out one value per
 * call; hasMore and nextValue are its only mutable state, and next boxes what nextInt returns.
 */
package ranges;

import markers.ProgressionType;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator, ProgressionType {

    public final int step;

    public final int end;

    public boolean hasMore;

    public int nextValue;

    public IntProgressionIterator(int first, int last, int stepSize) {
        this.step = stepSize;
        boolean nonEmpty = true;
        this.end = last;
        // A positive step starting above last, or a non-positive step starting below it, gives no
        // elements: nextValue becomes last with hasMore false, so the first nextInt throws.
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
        return Integer.valueOf(nextInt());
    }

    public final int nextInt() {
        int current = this.nextValue;
        // The end is found by equality, so last must be first plus a whole number of steps; for
        // (1, 5, 2) calls return 1, 3, 5, then a fourth throws.
        if (current == this.end) {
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
