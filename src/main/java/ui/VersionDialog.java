package ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import me.dratadex.hodhodassistant.models.ModelUpdate;

/** Lists the newer versions of the app; start-up stays here until the app is updated. */
public final class VersionDialog extends DialogFragment {
    public ArrayList versions = new ArrayList();
    public Function0 listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        StringBuilder text = new StringBuilder();
        // Each version adds its name line, its features and a blank line. trim drops the trailing
        // blank lines.
        for (Object item : versions) {
            ModelUpdate version = (ModelUpdate) item;
            text.append("نسخه ").append(version.getVersionName()).append("\n").append(version.getFeatures()).append("\n\n");
        }
        // Not cancelable: back presses and outside touches leave the dialog open.
        setCancelable(false);
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle("نسخه جدید برنامه")
                .setMessage(text.toString().trim())
                .setPositiveButton("به روز رسانی", null)
                .create();
    }

    /**
     * AlertDialog creates its buttons when shown, so getButton works here rather than in
     * onCreateDialog. The listener set here replaces the default one, which dismisses.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The dialog stays open after the button, so start-up does not go on past an old version.
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> listener.invoke());
    }
}
