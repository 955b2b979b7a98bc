/*
 * Closed long range with step 1, compared and hashed by its two bounds and shown as first..last.
 */
package ranges;

public final class LongRange extends LongProgression {

    static {
        new LongRange(1L, 0L);
    }

    public LongRange(long start, long endInclusive) {
        super(start, endInclusive);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LongRange) {
            long start = this.first;
            long end = this.last;
            // Any two empty ranges, with first above last, are equal regardless of bounds, and
            // every empty range hashes to -1.
            if (start > end) {
                LongRange otherRange = (LongRange) obj;
                if (otherRange.first > otherRange.last) {
                    return true;
                }
            }
            LongRange otherRange = (LongRange) obj;
            if (start != otherRange.first || end != otherRange.last) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long start = this.first;
        long end = this.last;
        if (start > end) {
            return -1;
        }
        // Each bound is folded to 32 bits by XOR of its high and low halves, as Long.hashCode
        // does, then combined as start * 31 + end; for 2..5 this gives 67.
        return (int) ((end >>> 32) ^ end) + (((int) (start ^ (start >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.first);
        sb.append("..");
        sb.append(this.last);
        return sb.toString();
    }
}
