/*
 * Collects a sequence into a list whose container depends on the element count.
 */
package app.sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import o9.q_2;

import app.barcode.IntegerUtils;

public abstract class SequencesKt extends SequenceBase {
    /**
     * Empty input returns the shared q_2.V, and one element returns the result of
     * IntegerUtils.singletonList. Only two or more elements produce a new ArrayList.
     */
    public static List toList(Sequence sequence) {
        Iterator it = sequence.iterator();
        if (!it.hasNext()) {
            return q_2.V;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return IntegerUtils.singletonList(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
