/*
 * Prepared listener for AudioPlayerDialog whose only effect is to switch the play button icon to
 * pause. It reads the dialog's binding, which onCreate sets before registering this listener.
 */
package dialog;

import android.media.MediaPlayer;

import app.databinding.PlayerBinding;
import kotlin.jvm.internal.Intrinsics;
import me.dratadex.hodhodassistant.R;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioPlayerDialog owner;

    public PlayerPreparedListener(AudioPlayerDialog audioPlayerDialog) {
        this.owner = audioPlayerDialog;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        PlayerBinding playerBinding = this.owner.binding;
        if (playerBinding != null) {
            playerBinding.imgPlay.setImageResource(R.drawable.ic_pause);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
