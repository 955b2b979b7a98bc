/*
 * Carries a frame's rotation, size, format and timestamp through an Android Parcel, writing each
 * value as a numbered field inside one enclosing block.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

public final class FrameMetadata extends b5.a_2 {
    public static final Parcelable.Creator<FrameMetadata> CREATOR = new a5.m0_2(21);
    public final long timestampMs;
    public final int format;
    public int rotation;
    public final int width;
    public final int height;

    /**
     * The argument order here (rotation, width, height, format, timestampMs) differs from the
     * write order, in which timestampMs comes before format.
     */
    public FrameMetadata(int rotation, int width, int height, int format, long timestampMs) {
        this.rotation = rotation;
        this.width = width;
        this.height = height;
        this.timestampMs = timestampMs;
        this.format = format;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here is passed to z after the last field, so every field write must
        // stay between these two calls.
        int start = s5.y_2.v(parcel, 20293);
        int currentRotation = this.rotation;
        // Field ids start at 2, and the third argument of each B call matches the byte width of
        // the following write: 4 for each int, 8 for the long timestamp.
        s5.y_2.B(parcel, 2, 4);
        parcel.writeInt(currentRotation);
        s5.y_2.B(parcel, 3, 4);
        parcel.writeInt(this.width);
        s5.y_2.B(parcel, 4, 4);
        parcel.writeInt(this.height);
        s5.y_2.B(parcel, 5, 8);
        parcel.writeLong(this.timestampMs);
        s5.y_2.B(parcel, 6, 4);
        parcel.writeInt(this.format);
        s5.y_2.z(parcel, start);
    }
}
