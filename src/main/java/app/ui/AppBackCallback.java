package app.ui;

import androidx.activity.OnBackPressedCallback;

import java.io.File;

import app.tasks.TaskRunnable;
import files.CategoryRowBinding;
import kotlin.jvm.internal.Intrinsics;
import me.dratadex.picker.PickerActivity;

/**
 * The app's back callback by kind (the first commit inlined these bodies in its copy of
 * OnBackPressedDispatcher). Kind 2: in the picker's file mode, back goes up one directory until the
 * storage root; otherwise the picker closes.
 */
public final class AppBackCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public AppBackCallback(int kind, Object target) {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            default: {
                PickerActivity pickerActivity = (PickerActivity) target;
                if (Intrinsics.areEqual(pickerActivity.getIntent().getStringExtra("pick"), "file")) {
                    CategoryRowBinding filesLoader = pickerActivity.fileLoader;
                    if (filesLoader == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filesLoader");
                        throw null;
                    }
                    if (!Intrinsics.areEqual(((File) filesLoader.currentDir).getAbsolutePath(), "/storage/emulated/0")) {
                        new Thread(new TaskRunnable(16, filesLoader)).start();
                        return;
                    }
                }
                pickerActivity.finishAndRemoveTask();
            }
        }
    }
}
