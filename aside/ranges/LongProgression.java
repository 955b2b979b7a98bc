package ranges;

import markers.ProgressionType;

import java.util.Iterator;

public abstract class LongProgression implements Iterable<Long>, ProgressionType {

    public final long first;

    public final long last;

    public final long step;

    public LongProgression(long j, long j2) {
        boolean z = false;
        if (j > j2) {
            z = true;
        }
        this.first = j;
        // Step is always 1, so each remainder below is 0. For example, 3..7 keeps last = 7.
        this.step = 1;
        long j3 = j2 % 1L;
        long j4 = j3 < 0 ? j3 + 1 : j3;
        long j5 = j % 1L;
        long j6 = (j4 - (j5 < 0 ? j5 + 1 : j5)) % 1L;
        // A reversed pair (first > last) keeps its given last and stays empty.
        if (!z) {
            j2 -= j6 < 0 ? j6 + 1 : j6;
        }
        this.last = j2;
    }

    @Override // java.lang.Iterable
    public final Iterator<Long> iterator() {
        return new LongProgressionIterator(this.first, this.last, this.step);
    }
}
