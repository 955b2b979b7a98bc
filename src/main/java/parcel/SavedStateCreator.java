/*
 * Rebuilds the crop view's saved state by passing the Parcel straight to CropSavedState's
 * constructor, and gives the framework CropSavedState arrays of the requested size.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.crop.CropSavedState;

/** The Parcelable creator of the crop view's saved state. */
public final class SavedStateCreator implements Parcelable.Creator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return new CropSavedState(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new CropSavedState[size];
    }
}
