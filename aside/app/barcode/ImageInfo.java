/*
 * Carries image format, rotation, size, stride, quality, a mirroring flag and a text label through
 * an Android Parcel as fields 1 to 8 inside one enclosing block.
 */
package app.barcode;

import android.os.Parcel;
import android.os.Parcelable;

public final class ImageInfo extends b5.a_2 {
    public static final Parcelable.Creator<ImageInfo> CREATOR = new a5.m0_2(27);
    public final int format;
    public final int rotation;
    public final int width;
    public final int height;
    public final int stride;
    public final int quality;
    public final boolean mirrored;
    public final String label;

    /**
     * The constructor arguments follow the same order as the written field ids, 1 through 8.
     */
    public ImageInfo(int format, int rotation, int width, int height, int stride, int quality, boolean mirrored, String label) {
        this.format = format;
        this.rotation = rotation;
        this.width = width;
        this.height = height;
        this.stride = stride;
        this.quality = quality;
        this.mirrored = mirrored;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start value returned here is handed to z after label, so all eight field writes must
        // stay between these calls.
        int start = s5.y_2.v(parcel, 20293);
        s5.y_2.B(parcel, 1, 4);
        parcel.writeInt(format);
        s5.y_2.B(parcel, 2, 4);
        parcel.writeInt(rotation);
        s5.y_2.B(parcel, 3, 4);
        parcel.writeInt(width);
        s5.y_2.B(parcel, 4, 4);
        parcel.writeInt(height);
        s5.y_2.B(parcel, 5, 4);
        parcel.writeInt(stride);
        s5.y_2.B(parcel, 6, 4);
        parcel.writeInt(quality);
        s5.y_2.B(parcel, 7, 4);
        // The boolean is written as an int, 1 for true and 0 for false, in a 4-byte slot.
        parcel.writeInt(mirrored ? 1 : 0);
        // label is written through r with no width argument, unlike the fixed-width fields above.
        s5.y_2.r(parcel, 8, label);
        s5.y_2.z(parcel, start);
    }
}
