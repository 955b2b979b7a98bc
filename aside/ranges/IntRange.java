/*
 * Closed int range over the inherited first and last, with equality, hashing and text form that
 * look only at the two bounds.
 */
package ranges;

public final class IntRange extends IntProgression {

    /**
     * Shared empty range, since first 1 lies above last 0.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int start, int endInclusive, int stepSize) {
        super(start, endInclusive, stepSize);
    }

    public final boolean contains(int value) {
        return this.first <= value && value <= this.last;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // Any two empty ranges are equal whatever their bounds, which agrees with every empty
            // range hashing to -1.
            if (isEmpty() && ((IntRange) obj).isEmpty()) {
                return true;
            }
            IntRange otherRange = (IntRange) obj;
            if (this.first != otherRange.first || this.last != otherRange.last) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // For 2..5 the hash is 2 * 31 + 5 = 67.
        return (this.first * 31) + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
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
