/*
 * Seek bar listener for AudioPlayerDialog that keeps the "position / total" label in step with the
 * bar and moves playback when a drag ends. onProgressChanged runs for user drags and for
 * programmatic setProgress calls alike, such as the tick and the completion reset, and rebuilds
 * the label from the bar's current progress. A drag is bracketed by isSeeking, so the tick leaves
 * the bar alone between touch down and release.
 */
package dialog;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.google.android.material.textview.MaterialTextView;

import app.databinding.PlayerBinding;
import kotlin.jvm.internal.Intrinsics;
import util.FormatUtils;

public final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioPlayerDialog owner;

    public PlayerSeekBarListener(AudioPlayerDialog audioPlayerDialog) {
        this.owner = audioPlayerDialog;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PlayerBinding durationBinding = this.owner.binding;
        if (durationBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        MaterialTextView durationText = durationBinding.txtDuration;
        StringBuilder sb = new StringBuilder();
        PlayerBinding progressBinding = this.owner.binding;
        if (progressBinding != null) {
            durationText.setText(sb.append(FormatUtils.formatTime(progressBinding.seekbar.getProgress())).append(" / ").append(FormatUtils.formatTime(this.owner.item.duration)).toString());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.owner.isSeeking = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The player is sought to the dropped position before isSeeking is cleared, so the tick
        // resumes its updates only after the new position has been requested.
        MediaPlayer mediaPlayer = this.owner.mediaPlayer;
        PlayerBinding seekBinding = this.owner.binding;
        if (seekBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        mediaPlayer.seekTo(seekBinding.seekbar.getProgress());
        this.owner.isSeeking = false;
    }
}
