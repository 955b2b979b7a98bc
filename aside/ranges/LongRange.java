package ranges;

public final class LongRange extends LongProgression {

    static {
        new LongRange(1L, 0L);
    }

    public LongRange(long j, long j2) {
        super(j, j2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LongRange) {
            long j = this.first;
            long j2 = this.last;
            // Every empty range (first > last) equals every other empty one, whatever its bounds.
            if (j > j2) {
                LongRange longRange = (LongRange) obj;
                if (longRange.first > longRange.last) {
                    return true;
                }
            }
            LongRange longRange2 = (LongRange) obj;
            if (j != longRange2.first || j2 != longRange2.last) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.first;
        long j2 = this.last;
        // Empty ranges share -1 so equal empties hash alike. Otherwise each long is folded high
        // half XOR low half. For example, 0..1 gives 0*31 + 1 = 1.
        if (j > j2) {
            return -1;
        }
        return (int) ((j2 >>> 32) ^ j2) + (((int) (j ^ (j >>> 32))) * 31);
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
