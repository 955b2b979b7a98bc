/*
 * Base for read-only collections: every mutator throws UnsupportedOperationException, and toArray
 * fills arrays through copyElements, or copies a slice of a backing array when a subclass exposes
 * one.
 */
package app.barcode;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    @Override
    public final boolean add(Object item) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public abstract boolean contains(Object item);

    /**
     * Writes the elements into target starting at offset; toArray always passes 0.
     */
    public abstract int copyElements(int offset, Object[] target);

    public int getEndIndex() {
        throw new UnsupportedOperationException();
    }

    public int getStartIndex() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returning null makes toArray fall back to copyElements. A subclass that returns an array
     * must also override getStartIndex and getEndIndex, or toArray throws.
     */
    public Object[] getBackingArray() {
        return null;
    }

    @Override
    public final boolean remove(Object item) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] target) {
        // Makes a null target throw NullPointerException before any other work.
        target.getClass();
        int size = size();
        int length = target.length;
        if (length < size) {
            Object[] backingArray = getBackingArray();
            if (backingArray != null) {
                // For example, size 3 with start 2 and end 5 returns a new length-3 array, typed
                // like target, holding backing[2..4].
                return Arrays.copyOfRange(backingArray, getStartIndex(), getEndIndex(), target.getClass());
            }
            if (length != 0) {
                target = Arrays.copyOf(target, 0);
            }
            // Builds a fresh array of exactly size elements with target's component type; for
            // example, length 2 and size 5 gives a length-5 array.
            target = Arrays.copyOf(target, size);
        } else if (length > size) {
            // When target is longer than needed, the slot after the last element is nulled; for
            // example, length 5 and size 3 sets target[3].
            target[size] = null;
        }
        copyElements(0, target);
        return target;
    }
}
