package dialogs;

import android.content.DialogInterface;

import dialog.AudioPlayerDialog;

/** Cancel listener of the audio player: it stops its tick and releases its MediaPlayer. */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final Object target;
    public final int kind;

    public CancelListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        switch (kind) {
            default: {
                AudioPlayerDialog player = (AudioPlayerDialog) target;
                // Pending ticks are removed first, so none runs against the released player.
                player.handler.removeCallbacksAndMessages(null);
                // A released MediaPlayer cannot be used again.
                player.mediaPlayer.release();
            }
        }
    }
}
