/*
 * Parcelable barcode result carrying the raw and display values, format codes, corner points, raw
 * bytes, an inversion flag, a confidence and optional typed payloads such as email, Wi-Fi or
 * contact data. writeToParcel writes every field under a numbered SafeParcel id inside one object
 * header, and CREATOR builds instances from a parcel.
 */
package app.barcode;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import app.internal.SafeParcelWriter;
import app.safeparcel.AbstractSafeParcelable;
import app.support.ParcelCreator;

public final class BarcodeResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BarcodeResult> CREATOR = new ParcelCreator(24);
    public DriverLicense driverLicense;
    public CalendarEvent calendarEvent;
    public byte[] rawBytes;
    public boolean isInverted;
    public double confidence;
    public int formatVersion;
    public String rawValue;
    public String displayValue;
    public int valueFormat;
    public Point[] cornerPoints;
    public Email email;
    public Phone phone;
    public Sms sms;
    public UrlBookmark url;
    public Wifi wifi;
    public GeoPoint geoPoint;
    public ContactInfo contactInfo;

    public BarcodeResult() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // start is the position of the header; finishObjectHeader uses it at the end to record the
        // written length, so all field writes must fall between the two calls.
        final int start = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        // Primitive fields first write their id and byte size, 4 for ints and 8 for the double,
        // then the raw value.
        SafeParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.formatVersion);
        SafeParcelWriter.writeString(parcel, 3, this.rawValue);
        SafeParcelWriter.writeString(parcel, 4, this.displayValue);
        SafeParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.valueFormat);
        SafeParcelWriter.writeTypedArray(parcel, 6, this.cornerPoints, flags);
        SafeParcelWriter.writeParcelable(parcel, 7, this.email, flags);
        SafeParcelWriter.writeParcelable(parcel, 8, this.phone, flags);
        SafeParcelWriter.writeParcelable(parcel, 9, this.sms, flags);
        SafeParcelWriter.writeParcelable(parcel, 10, this.url, flags);
        SafeParcelWriter.writeParcelable(parcel, 11, this.wifi, flags);
        SafeParcelWriter.writeParcelable(parcel, 12, this.geoPoint, flags);
        SafeParcelWriter.writeParcelable(parcel, 13, this.contactInfo, flags);
        SafeParcelWriter.writeParcelable(parcel, 14, this.driverLicense, flags);
        SafeParcelWriter.writeParcelable(parcel, 15, this.calendarEvent, flags);
        SafeParcelWriter.writeByteArray(parcel, 16, this.rawBytes);
        SafeParcelWriter.writeHeader(parcel, 17, 4);
        // The boolean travels as an int: 1 for true and 0 for false.
        parcel.writeInt(this.isInverted ? 1 : 0);
        SafeParcelWriter.writeHeader(parcel, 18, 8);
        parcel.writeDouble(this.confidence);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
