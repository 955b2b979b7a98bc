/*
 * Animator listener for PhotoConfirmDialog whose mode picks which view it changes: mode 0 hides
 * the confirm button when an animation ends, and mode 1 shows the progress bar when an animation
 * starts. Every other mode and callback pair falls back to AnimatorListenerAdapter's empty
 * defaults, so a mode-0 listener does nothing on start and a mode-1 listener does nothing on end.
 * Both paths read the dialog's binding and throw if onCreateView has not set it yet.
 */
package dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;
import app.databinding.ConfirmPhotoBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatorVisibilityListener extends AnimatorListenerAdapter {
    public final int mode;
    public final PhotoConfirmDialog dialog;

    public AnimatorVisibilityListener(PhotoConfirmDialog photoConfirmDialog, int mode) {
        this.mode = mode;
        this.dialog = photoConfirmDialog;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Only mode 0 reacts here, and the animator parameter is null-checked only on this path.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                ConfirmPhotoBinding viewBinding = this.dialog.binding;
                if (viewBinding != null) {
                    MaterialButton confirmButton = viewBinding.btnConfirm;
                    Intrinsics.checkNotNullExpressionValue(confirmButton, "binding.btnConfirm");
                    // GONE, so the button also stops taking up layout space.
                    confirmButton.setVisibility(View.GONE);
                    return;
                } else {
                    // Throws UninitializedPropertyAccessException. The throw null after it only
                    // satisfies the compiler's flow check.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 1:
                Intrinsics.checkNotNullParameter(animator, "animation");
                ConfirmPhotoBinding viewBinding = this.dialog.binding;
                if (viewBinding != null) {
                    ProgressBar progressBar = viewBinding.progressBar;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                    // VISIBLE as soon as the animation begins, not after it ends.
                    progressBar.setVisibility(View.VISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
