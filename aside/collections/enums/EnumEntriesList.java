/*
 * Presents an array of enum constants as a read-only list. Membership and index queries take
 * constant time, because they assume each constant sits at the index equal to its ordinal and
 * check that by identity.
 */
package collections.enums;

import collections.AbstractList;
import collections.ArrayUtils;

import helpers.Preconditions;

import intrinsics.Intrinsics;

import java.io.Serializable;

public final class EnumEntriesList extends AbstractList implements Serializable {
    public final Enum[] entries;

    public EnumEntriesList(Enum[] entries) {
        this.entries = entries;
    }

    @Override
    public final int getSize() {
        return this.entries.length;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        Enum entry = (Enum) element;
        Intrinsics.checkNotNullParameter(entry, "element");
        // Looks up the slot at the element's ordinal and compares by identity, so a constant of
        // another enum type with the same ordinal is not counted as present.
        return ((Enum) ArrayUtils.getOrNull(entry.ordinal(), this.entries)) == entry;
    }

    @Override
    public final Object get(int index) {
        int length = this.entries.length;
        // An index of 3 on three entries fails here, as does any negative index.
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException(Preconditions.concat("index: ", index, ", size: ", length));
        }
        return this.entries[index];
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum entry = (Enum) element;
        Intrinsics.checkNotNullParameter(entry, "element");
        int ordinal = entry.ordinal();
        return ((Enum) ArrayUtils.getOrNull(ordinal, this.entries)) == entry ? ordinal : -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum entry = (Enum) element;
        Intrinsics.checkNotNullParameter(entry, "element");
        // A constant can match only one slot, its ordinal, so the last index equals the first.
        return indexOf(entry);
    }
}
