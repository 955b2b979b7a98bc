/*
 * Supplies DiffUtil with the sizes of an old and a new list and compares their rows by position,
 * with type choosing the comparison mode. Item identity uses equals for type 0 and hash codes for
 * every other type. Content equality compares only the runtime classes of the two rows, whatever
 * the type.
 */
package app.support;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * The type chooses how rows are compared: 0 for plain values, 1 for other rows, anything else
 * for PhotoItem rows.
 */
public final class MultiTypeDiffCallback extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;
    public final int type;

    /**
     * The passed lists are held as given, so changing them while DiffUtil runs changes what it
     * compares.
     */
    public MultiTypeDiffCallback(ArrayList oldList, List newList, int type) {
        this.type = type;
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        Intrinsics.checkNotNullParameter(newList, "newList");
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }

    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        Object oldItem;
        Object newItem;
        switch (this.type) {
            case 0:
                Object oldValue = this.oldList.get(oldPosition);
                Object newValue = this.newList.get(newPosition);
                // areEqual is null-safe, so two null rows count as the same item.
                return Intrinsics.areEqual(oldValue, newValue);
            case 1:
                oldItem = this.oldList.get(oldPosition);
                newItem = this.newList.get(newPosition);
                break;
            default:
                oldItem = this.oldList.get(oldPosition);
                newItem = this.newList.get(newPosition);
                break;
        }
        // Two different rows with equal hashCode values count as the same item. A null row throws
        // NullPointerException here.
        return oldItem.hashCode() == newItem.hashCode();
    }

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        // Every branch compares only classes, so a row whose fields changed but whose class did
        // not is reported unchanged. For example, two String rows with different text compare
        // true. Null rows throw at getClass.
        switch (this.type) {
            case 0:
                Object oldItem = this.oldList.get(oldPosition);
                Object newItem = this.newList.get(newPosition);
                return Intrinsics.areEqual(oldItem.getClass(), newItem.getClass());
            case 1:
                Object oldEntry = this.oldList.get(oldPosition);
                Object newEntry = this.newList.get(newPosition);
                return Intrinsics.areEqual(oldEntry.getClass(), newEntry.getClass());
            default:
                // Any type other than 0 or 1 is assumed to hold PhotoItem rows.
                Object cropResult = this.oldList.get(oldPosition);
                Object cropResult2 = this.newList.get(newPosition);
                return Intrinsics.areEqual(cropResult.getClass(), cropResult2.getClass());
        }
    }
}
