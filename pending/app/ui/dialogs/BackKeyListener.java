package app.ui.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.dialogs.AlertDialog;
import v5.b_2;

/**
 * Asks for confirmation before leaving the voting dialog when back is pressed.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final PollVotingDialog owner;

    public BackKeyListener(PollVotingDialog pollVotingDialog) {
        this.owner = pollVotingDialog;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        PollVotingDialog pollVotingDialog = this.owner;
        b_2.g(pollVotingDialog, "this$0");
        // Only reacts when the back key is released
        if (keyCode != 4 || keyEvent.getAction() != 1) {
            return false;
        }
        // Variant 1 of SurveyVoteAction closes the voting dialog once the user confirms.
        AlertDialog alertDialog = new AlertDialog(pollVotingDialog.V(), new SurveyVoteAction(pollVotingDialog, 1));
        alertDialog.title = "خروج از رای گیری";
        alertDialog.message = "آیا مطمئن به خروج هستید ؟";
        alertDialog.positiveButtonText = "خروج";
        alertDialog.show();
        // Returning true consumes the key, so the dialog does not close by itself.
        return true;
    }
}
