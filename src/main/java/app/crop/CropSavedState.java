/*
 * Saved view state for the crop view, covering source and output URIs, image size and rotation,
 * crop rectangle and aspect settings, guide and overlay modes, flips, scale, handles and output
 * encoding. writeToParcel writes every field after the base state in one fixed order, and any
 * reader must consume them in exactly that order, so adding or moving a field means changing both
 * sides. The Parcel constructor shown restores only the base state.
 */
package app.crop;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import parcel.SavedStateCreator;

public final class CropSavedState extends View.BaseSavedState {

    /**
     * Kind 8 of SavedStateCreator builds instances of this state from a parcel.
     */
    public static final Creator CREATOR = new SavedStateCreator(8);

    public Uri sourceUri;
    public Uri outputUri;

    public int imageWidth;
    public int imageHeight;
    public int rotation;

    public int maxOutputWidth;
    public int maxOutputHeight;
    public float minScale;
    public float scale;
    public GuideVisibility guidelinesMode;
    public GuideVisibility overlayMode;
    public boolean flipHorizontal;
    public boolean flipVertical;
    public int cropMode;
    public int frameMarginX;
    public int frameMarginY;
    public boolean autoZoomEnabled;

    public int dragOffsetX;
    public int dragOffsetY;
    public AspectRatio cropShape;
    public int handleMode;
    public int handleSize;
    public int borderWidth;
    public boolean multiTouchEnabled;

    public int aspectRatioX;
    public int aspectRatioY;
    public float cropLeft;
    public float cropTop;
    public float cropRight;
    public float cropBottom;
    public float minCropRatio;
    public boolean fixAspectRatio;
    public boolean cropCircle;

    public int outputWidth;
    public int outputHeight;
    /**
     * Written with writeSerializable like the enum fields, so it may be null.
     */
    public android.graphics.Bitmap.CompressFormat outputFormat;
    public int outputQuality;

    public CropSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public CropSavedState(Parcel in) {
        super(in);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The order here differs from the field declarations, and it is the write order, not the
        // declaration order, that a reader must follow.
        dest.writeSerializable(this.cropShape);
        dest.writeInt(this.imageWidth);
        dest.writeInt(this.imageHeight);
        dest.writeInt(this.rotation);
        dest.writeSerializable(this.guidelinesMode);
        dest.writeSerializable(this.overlayMode);
        // Booleans are written as the ints 1 or 0.
        dest.writeInt(this.fixAspectRatio ? 1 : 0);
        dest.writeInt(this.cropCircle ? 1 : 0);
        dest.writeInt(this.aspectRatioX);
        dest.writeInt(this.aspectRatioY);
        dest.writeFloat(this.cropLeft);
        dest.writeFloat(this.cropTop);
        dest.writeFloat(this.cropRight);
        dest.writeFloat(this.cropBottom);
        dest.writeFloat(this.minCropRatio);
        dest.writeInt(this.flipHorizontal ? 1 : 0);
        dest.writeInt(this.outputWidth);
        dest.writeInt(this.outputHeight);
        dest.writeFloat(this.scale);
        dest.writeFloat(this.minScale);
        dest.writeInt(this.flipVertical ? 1 : 0);
        dest.writeInt(this.maxOutputWidth);
        dest.writeInt(this.maxOutputHeight);
        // Both URIs are written as Parcelables with the same flags as the base state.
        dest.writeParcelable(this.sourceUri, flags);
        dest.writeParcelable(this.outputUri, flags);
        dest.writeSerializable(this.outputFormat);
        dest.writeInt(this.outputQuality);
        dest.writeInt(this.autoZoomEnabled ? 1 : 0);
        dest.writeInt(this.cropMode);
        dest.writeInt(this.frameMarginX);
        dest.writeInt(this.frameMarginY);
        dest.writeInt(this.borderWidth);
        dest.writeInt(this.multiTouchEnabled ? 1 : 0);
        dest.writeInt(this.dragOffsetX);
        dest.writeInt(this.dragOffsetY);
        dest.writeInt(this.handleSize);
        dest.writeInt(this.handleMode);
    }
}
