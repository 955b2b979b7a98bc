/*
 * Completion listener for AudioPlayerDialog that returns the player to its start. The icon goes
 * back to play, the seek bar goes to 0, and the MediaPlayer is sought to 0 so the next start plays
 * from the beginning. Setting progress to 0 also fires PlayerSeekBarListener.onProgressChanged,
 * which rewrites the label to position zero over the total.
 */
package dialog;

import android.media.MediaPlayer;

import app.databinding.PlayerBinding;
import kotlin.jvm.internal.Intrinsics;
import me.dratadex.hodhodassistant.R;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayerDialog owner;

    public PlayerCompletionListener(AudioPlayerDialog audioPlayerDialog) {
        this.owner = audioPlayerDialog;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        PlayerBinding iconBinding = this.owner.binding;
        if (iconBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        iconBinding.imgPlay.setImageResource(R.drawable.ic_play);
        PlayerBinding seekBinding = this.owner.binding;
        if (seekBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        seekBinding.seekbar.setProgress(0);
        this.owner.mediaPlayer.seekTo(0);
    }
}
