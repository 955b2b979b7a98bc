/*
 * Base for inclusive long sequences with a fixed step of 1; first, last and step are set once at
 * construction, and each iterator call builds a fresh LongProgressionIterator.
 */
package ranges;

import markers.ProgressionType;

import java.util.Iterator;

public abstract class LongProgression implements Iterable<Long>, ProgressionType {

    public final long first;

    public final long last;

    public final long step;

    public LongProgression(long start, long endInclusive) {
        boolean startAfterEnd = false;
        if (start > endInclusive) {
            startAfterEnd = true;
        }
        this.first = start;
        this.step = 1;
        long endRemainder = endInclusive % 1L;
        long endModulo = endRemainder < 0 ? endRemainder + 1 : endRemainder;
        long startRemainder = start % 1L;
        // With the step fixed at 1, every remainder modulo 1 is 0, so the trim below subtracts 0
        // and last equals endInclusive.
        long difference = (endModulo - (startRemainder < 0 ? startRemainder + 1 : startRemainder)) % 1L;
        if (!startAfterEnd) {
            endInclusive -= difference < 0 ? difference + 1 : difference;
        }
        this.last = endInclusive;
    }

    @Override // java.lang.Iterable
    public final Iterator<Long> iterator() {
        return new LongProgressionIterator(this.first, this.last, this.step);
    }
}
