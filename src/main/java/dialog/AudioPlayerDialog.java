/*
 * Dialog that plays one audio item, with a play button, a seek bar and a "position / total" label.
 * onCreate binds the views, fills the label and seek bar range from the item, registers the seek,
 * prepared and completion listeners, sets the player's data source and posts a delayed start task
 * on the main-thread handler. That start task prepares and starts the MediaPlayer and begins a 100
 * ms progress tick. The tick and the seek listener share isSeeking, so the tick leaves the bar and
 * label alone while the user drags. All helper classes read binding, so it must exist before any
 * of them run.
 */
package dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import listeners.SwitchClickListener;
import com.google.android.material.textview.MaterialTextView;

import java.io.IOException;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;
import app.databinding.PlayerBinding;
import dialogs.CancelListener;
import kotlin.jvm.internal.Intrinsics;
import me.dratadex.hodhodassistant.R;
import model.AudioItem;
import util.FormatUtils;

public final class AudioPlayerDialog extends AppCompatDialog {
    public PlayerBinding binding;
    /**
     * Set true by PlayerSeekBarListener when a drag starts and false when it ends.
     * PlayerTickRunnable skips its display updates while it is true.
     */
    public boolean isSeeking;

    public final AudioItem item;
    public final MediaPlayer mediaPlayer;

    /**
     * Bound to the main looper, so every runnable posted through it, including the
     * prepare-and-start step, runs on the UI thread and may touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The mode 0 tick. This one instance reposts itself through handler every 100 ms once playback
     * starts.
     */
    public final PlayerTickRunnable progressRunnable = new PlayerTickRunnable(this, 0);

    public AudioPlayerDialog(Context themeContext, AudioItem audioItem) {
        super(themeContext, 0);
        Intrinsics.checkNotNullParameter(themeContext, "context");
        this.item = audioItem;
        // The player exists from construction, but it only gets its data source and listeners in
        // onCreate.
        this.mediaPlayer = new MediaPlayer();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same pattern as a generated binding: missingId tracks the id being checked so a missing view is
        // named in the exception.
        View rootView = getLayoutInflater().inflate(R.layout.dialog_player, null, false);
        int missingId = R.id.btnPlay;
        MaterialCardView playButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.btnPlay);
        if (playButton != null) {
            missingId = R.id.imgPlay;
            AppCompatImageView playIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imgPlay);
            if (playIcon != null) {
                missingId = R.id.seekbar;
                AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, R.id.seekbar);
                if (seekBar != null) {
                    missingId = R.id.txtAudioName;
                    MaterialTextView nameText = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txtAudioName);
                    if (nameText != null) {
                        missingId = R.id.txtDuration;
                        MaterialTextView durationText = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txtDuration);
                        if (durationText != null) {
                            // Built only when all five children were found. Any null lookup falls
                            // through to the exception at the end.
                            this.binding = new PlayerBinding((MaterialCardView) rootView, playButton, playIcon, seekBar, nameText, durationText);
                            Window window = getWindow();
                            Intrinsics.checkNotNull(window);
                            // Clears the not-focusable flags so the dialog window can take
                            // input focus and the soft keyboard.
                            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                            Window backgroundWindow = getWindow();
                            Intrinsics.checkNotNull(backgroundWindow);
                            backgroundWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            PlayerBinding contentBinding = this.binding;
                            if (contentBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            setContentView(contentBinding.getRoot());
                            PlayerBinding nameBinding = this.binding;
                            if (nameBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            nameBinding.txtAudioName.setText(this.item.name);
                            PlayerBinding durationBinding = this.binding;
                            if (durationBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            durationBinding.txtDuration.setText("00:00 / " + FormatUtils.formatTime(this.item.duration));
                            PlayerBinding seekMaxBinding = this.binding;
                            if (seekMaxBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The seek bar runs in the same unit as MediaPlayer positions, because
                            // the tick sets its progress from getCurrentPosition. item.duration
                            // therefore has to use that unit for the bar to end where playback
                            // ends. The (int) cast narrows the value.
                            seekMaxBinding.seekbar.setMax((int) this.item.duration);
                            PlayerBinding playClickBinding = this.binding;
                            if (playClickBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            playClickBinding.btnPlay.setOnClickListener(new SwitchClickListener(17, this));
                            PlayerBinding seekListenerBinding = this.binding;
                            if (seekListenerBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            seekListenerBinding.seekbar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this));
                            try {
                                // A failing setDataSource rethrows its IOException unchanged out
                                // of onCreate, so creating the dialog fails with that IOException.
                                this.mediaPlayer.setDataSource(this.item.path);
                            } catch (IOException e) {
                                // sneakyThrow never returns. The throw in front lets the compiler
                                // treat this branch as ending.
                                throw sneakyThrow(e);
                            }
                            // Both listeners are registered after binding exists, because each
                            // writes to it when the player calls back.
                            this.mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
                            this.mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
                            // Playback starts 300 ms later, after the dialog is shown; the prepare
                            // step itself begins the progress tick. It goes through this.handler
                            // so a cancel before then removes it too.
                            this.handler.postDelayed(new PlayerTickRunnable(this, 1), 300L);
                            setOnCancelListener(new CancelListener(this, 1));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns missingId into the
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    // Rethrows the checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as it is. The
        // declared RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
