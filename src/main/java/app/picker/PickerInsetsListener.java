/*
 * Serves as both the window-insets listener and the capture-result callback for a PickerActivity.
 * On each inset change it records the system-bar top and bottom in barInsets. It then pads the app
 * bar, list and bottom bar so content clears the bars, adding 140dp to the list while the bottom
 * bar is showing. On a successful capture it reads the saved photo's size without decoding it,
 * builds a PhotoItem and opens a confirm dialog whose result goes to PickerResultHandler type 8.
 */
package app.picker;

import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import app.databinding.PickerBinding;

import dialog.PhotoConfirmDialog;

import util.DimenUtils;

import androidx.core.graphics.Insets;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import me.dratadex.picker.PickerActivity;

import model.PhotoItem;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class PickerInsetsListener implements ActivityResultCallback, OnApplyWindowInsetsListener {
    public final PickerActivity activity;

    public PickerInsetsListener(PickerActivity pickerActivity) {
        this.activity = pickerActivity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        PickerActivity pickerActivity = this.activity;
        Intrinsics.checkNotNullParameter(pickerActivity, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        // systemBars() combines the status bar, navigation bar and caption bar insets into one
        // value.
        Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        Intrinsics.checkNotNullExpressionValue(systemBars, "windowInsets.getInsets(W\u2026Compat.Type.systemBars())");
        int top = systemBars.top;
        int bottom = systemBars.bottom;
        // Index 0 holds the top inset and index 1 the bottom one.
        pickerActivity.barInsets[0] = top;
        pickerActivity.barInsets[1] = bottom;
        PickerBinding binding = pickerActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View appbarLayout = binding.appbarLayout;
        Intrinsics.checkNotNullExpressionValue(appbarLayout, "binding.appbarLayout");
        // Each padding is set to an absolute value rather than added to, so repeated inset passes
        // don't stack; here only the top changes.
        appbarLayout.setPaddingRelative(appbarLayout.getPaddingStart(), top, appbarLayout.getPaddingEnd(), appbarLayout.getPaddingBottom());
        // bottomBarShown is set by PickerResultHandler type 3 when the first audio item is picked;
        // from then on the list also needs room for the bar.
        if (pickerActivity.bottomBarShown) {
            PickerBinding shownBarListBinding = pickerActivity.binding;
            if (shownBarListBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View list = shownBarListBinding.list;
            Intrinsics.checkNotNullExpressionValue(list, "binding.list");
            // COMPLEX_UNIT_DIP converts dp to pixels; for example, at density 2.0 and a 48px inset the
            // padding becomes 280 + 48 = 328.
            list.setPaddingRelative(list.getPaddingStart(), list.getPaddingTop(), list.getPaddingEnd(), ((int) DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140)) + bottom);
        } else {
            PickerBinding listBinding = pickerActivity.binding;
            if (listBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View list = listBinding.list;
            Intrinsics.checkNotNullExpressionValue(list, "binding.list");
            // Without the bottom bar, the list only has to clear the bottom system-bar inset.
            list.setPaddingRelative(list.getPaddingStart(), list.getPaddingTop(), list.getPaddingEnd(), bottom);
        }
        PickerBinding bottomBarBinding = pickerActivity.binding;
        if (bottomBarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View layoutBottom = bottomBarBinding.layoutBottom;
        Intrinsics.checkNotNullExpressionValue(layoutBottom, "binding.layoutBottom");
        layoutBottom.setPaddingRelative(layoutBottom.getPaddingStart(), layoutBottom.getPaddingTop(), layoutBottom.getPaddingEnd(), bottom);
        // Returning CONSUMED stops these insets from being dispatched further to the view's
        // children.
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public final void onActivityResult(Object captureResult) {
        boolean captured = (Boolean) captureResult;
        PickerActivity pickerActivity = this.activity;
        Intrinsics.checkNotNullParameter(pickerActivity, "this$0");
        // When the capture is cancelled or fails, nothing is shown.
        if (captured) {
            File file = new File(pickerActivity.capturePath);
            // Reads only the image size, without decoding the pixels
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            long width = options.outWidth;
            long height = options.outHeight;
            // File size in bytes, passed to PhotoItem along with the decoded width and height.
            long length = file.length();
            PhotoItem photo = new PhotoItem(0, file.getName(), pickerActivity.capturePath, length, 0L, width, height);
            // The dialog's handler is PickerResultHandler type 8. Its invoke and onPhotoSelected
            // both fall to their default branches, which start a PickerCallback of type 1 on a new
            // thread when a result callback is set.
            new PhotoConfirmDialog(photo, new PickerResultHandler(pickerActivity, 8)).show(pickerActivity.getSupportFragmentManager(), "cph");
        }
    }
}
