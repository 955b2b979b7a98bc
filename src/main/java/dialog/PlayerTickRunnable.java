/*
 * Runnable for AudioPlayerDialog whose mode selects one of two jobs, both run on the dialog's
 * main-thread handler. Any mode other than 0 (the dialog posts mode 1 once, 300 ms after onCreate)
 * prepares and starts the MediaPlayer and schedules the first tick. Mode 0, the dialog's shared
 * progressRunnable, refreshes the label and seek bar from the current position and reposts itself
 * every 100 ms.
 */
package dialog;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.google.android.material.textview.MaterialTextView;

import app.databinding.PlayerBinding;
import kotlin.jvm.internal.Intrinsics;
import util.FormatUtils;

public final class PlayerTickRunnable implements Runnable {
    public final int mode;
    public final AudioPlayerDialog owner;

    public PlayerTickRunnable(AudioPlayerDialog audioPlayerDialog, int mode) {
        this.mode = mode;
        this.owner = audioPlayerDialog;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                // While the user drags, the display is left to the seek bar listener. The repost
                // below still runs, so updates resume on release.
                if (!this.owner.isSeeking) {
                    PlayerBinding timeBinding = this.owner.binding;
                    if (timeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MaterialTextView durationText = timeBinding.txtDuration;
                    MediaPlayer mediaPlayer = this.owner.mediaPlayer;
                    durationText.setText(FormatUtils.formatTime(mediaPlayer.getCurrentPosition()) + " / " + FormatUtils.formatTime(this.owner.item.duration));
                    PlayerBinding progressBinding = this.owner.binding;
                    if (progressBinding != null) {
                        // setProgress fires onProgressChanged, which writes the label again from
                        // the bar's value.
                        progressBinding.seekbar.setProgress(mediaPlayer.getCurrentPosition());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Runs on every tick whatever isSeeking is, so this runnable keeps itself alive,
                // and nothing here ends the loop.
                this.owner.handler.postDelayed(this.owner.progressRunnable, 100L);
                return;
            default:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                MediaPlayer preparingPlayer = this.owner.mediaPlayer;
                try {
                    // prepare is synchronous here. Any exception from prepare or start cancels the
                    // dialog and shows a short toast instead of starting the tick.
                    preparingPlayer.prepare();
                    preparingPlayer.start();
                    this.owner.handler.postDelayed(this.owner.progressRunnable, 100L);
                    return;
                } catch (Exception e) {
                    this.owner.cancel();
                    Toast.makeText(this.owner.getContext(), "پخش کننده با مشکل مواجه شد", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                    return;
                }
        }
    }
}
