/*
 * Intercepts keys on the poll voting dialog: a back-key release opens a confirmation alert built
 * with SurveyVoteAction variant 1, whose perform dismisses that dialog.
 */
package app.ui.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.dialogs.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    /**
     * Dialog that the back key guards and whose activity hosts the alert.
     */
    public final PollVotingDialog owner;

    public BackKeyListener(PollVotingDialog pollVotingDialog) {
        this.owner = pollVotingDialog;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        PollVotingDialog pollVotingDialog = this.owner;
        Intrinsics.checkNotNullParameter(pollVotingDialog, "this$0");
        // Only reacts when the back key is released
        if (keyCode != 4 || keyEvent.getAction() != 1) {
            // Returning false leaves other keys and the back press-down to normal handling.
            return false;
        }
        AlertDialog alertDialog = new AlertDialog(pollVotingDialog.requireActivity(), new SurveyVoteAction(pollVotingDialog, 1));
        alertDialog.title = "خروج از رای گیری";
        alertDialog.message = "آیا مطمئن به خروج هستید ؟";
        alertDialog.confirmText = "خروج";
        alertDialog.showDialog();
        // Returning true consumes the release, so the default back handling does not run.
        return true;
    }
}
