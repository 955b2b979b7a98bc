/*
 * Receives a string produced for a picked photo, passes the photo and that string to
 * PickerState.resultCallback, then closes the picker activity together with its task. Every value
 * of type leads to the same steps, so the switch only keeps the two callers apart. invoke casts
 * its argument to String and always returns Unit.
 */
package app.picker;

import android.app.Activity;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import me.dratadex.picker.PickerActivity;

import model.PhotoItem;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class PickerCallback extends Lambda implements Function1 {
    public final int type;
    public final PhotoItem photoItem;
    public final PickerActivity activity;

    public PickerCallback(PhotoItem pickedPhoto, PickerActivity pickerActivity, int type) {
        super(1);
        this.type = type;
        this.photoItem = pickedPhoto;
        this.activity = pickerActivity;
    }

    public final void deliverResult(String result) {
        Activity activity = this.activity;
        PhotoItem photoItem = this.photoItem;
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(result, "it");
                PhotoResultCallback photoPickCallback = PickerState.resultCallback;
                // Throws if no callback is registered when the string arrives; PickerResultHandler
                // checks for one only before it starts the thread.
                Intrinsics.checkNotNull(photoPickCallback);
                photoPickCallback.onPhotoPicked(photoItem, result);
                // Also removes the task from recents, so the picker doesn't stay behind the
                // caller.
                activity.finishAndRemoveTask();
                break;
            default:
                Intrinsics.checkNotNullParameter(result, "it");
                PhotoResultCallback registeredCallback = PickerState.resultCallback;
                Intrinsics.checkNotNull(registeredCallback);
                registeredCallback.onPhotoPicked(photoItem, result);
                activity.finishAndRemoveTask();
                break;
        }
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        String hash = (String) value;
        switch (this.type) {
            case 0:
                deliverResult(hash);
                break;
            default:
                deliverResult(hash);
                break;
        }
        return unit;
    }
}
