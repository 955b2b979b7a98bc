package app.ui;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;

import app.tasks.TaskRunnable;
import loader.DirectoryLoader;
import kotlin.jvm.internal.Intrinsics;
import me.dratadex.picker.PickerActivity;
import ui.fragments.SafetyFragment;

/**
 * The app's back callback by kind, registered with the OnBackPressedDispatcher. Kind 1 is the
 * safety tab, which leaves search mode first. Kind 2: in the picker's file mode, back goes up one
 * directory until the storage root; otherwise the picker closes.
 */
public final class AppBackCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public AppBackCallback(int kind, Object target) {
        // Enabled from creation.
        super(true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 1: {
                SafetyFragment fragment = (SafetyFragment) target;
                // The tab navigator hides other tabs' fragments: a hidden safety tab passes back on.
                if (fragment.isHidden()) {
                    // Disabled while the dispatcher runs again so it skips this callback instead
                    // of calling it back; re-enabled so the tab handles back once shown.
                    setEnabled(false);
                    fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    setEnabled(true);
                    return;
                }
                View editSearch = (TextInputEditText) fragment.binding.editSearch;
                // With the search field hidden, back finishes the task; otherwise it leaves search
                // for the tab that is selected.
                if (editSearch.getVisibility() == View.GONE) {
                    // finishAffinity also closes the activities below this one in the task.
                    fragment.requireActivity().finishAffinity();
                    return;
                }
                // Position 0 picks the first filter label; every other position picks the second.
                fragment.setFilterState(((TabLayout) fragment.binding.tabLayout).getSelectedTabPosition() == 0 ? "نیاز به بررسی" : "بررسی شده");
                fragment.applyFilterState();
                return;
            }
            default: {
                PickerActivity pickerActivity = (PickerActivity) target;
                // Only the "file" pick mode walks directories; any other or missing extra closes
                // the picker.
                if (Intrinsics.areEqual(pickerActivity.getIntent().getStringExtra("pick"), "file")) {
                    DirectoryLoader filesLoader = pickerActivity.fileLoader;
                    // An unset loader throws here; the throw null is never reached.
                    if (filesLoader == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filesLoader");
                        throw null;
                    }
                    // The root is matched by its literal absolute path; at the root, back closes
                    // the picker.
                    if (!Intrinsics.areEqual(((File) filesLoader.currentDir).getAbsolutePath(), "/storage/emulated/0")) {
                        // Going up one directory runs off the main thread, and the picker stays
                        // open.
                        new Thread(new TaskRunnable(16, filesLoader)).start();
                        return;
                    }
                }
                // The task is also removed from recents.
                pickerActivity.finishAndRemoveTask();
            }
        }
    }
}
