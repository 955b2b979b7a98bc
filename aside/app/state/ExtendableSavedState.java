/*
 * Saved state that carries a map from string keys to Bundles alongside a parent Parcelable, and
 * stores it in a Parcel. writeToParcel writes V, then the entry count, then a String array and a
 * Bundle array of that length. The Parcel constructor reads the count and both arrays in the same
 * order and pairs entry i of each, so the two sides must change together.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.support.StateCreator;

import n0.k_2;

import p1.b_2;

public final class ExtendableSavedState extends b_2 {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new StateCreator(11);
    public final k_2 states;

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int size = parcel.readInt();
        String[] keyArray = new String[size];
        parcel.readStringArray(keyArray);
        Bundle[] bundleArray = new Bundle[size];
        parcel.readTypedArray(bundleArray, Bundle.CREATOR);
        this.states = new k_2(size);
        for (int i = 0; i < size; i++) {
            this.states.put(keyArray[i], bundleArray[i]);
        }
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.V, flags);
        k_2 arrayMap = this.states;
        int size = arrayMap.X;
        dest.writeInt(size);
        String[] keyArray = new String[size];
        Bundle[] bundleArray = new Bundle[size];
        for (int i = 0; i < size; i++) {
            keyArray[i] = (String) arrayMap.h(i);
            bundleArray[i] = (Bundle) arrayMap.l(i);
        }
        dest.writeStringArray(keyArray);
        dest.writeTypedArray(bundleArray, 0);
    }

    /**
     * Starts with an empty map when built from a Parcelable instead of a Parcel.
     */
    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new k_2();
    }
}
