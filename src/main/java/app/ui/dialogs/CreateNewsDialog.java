/*
 * Shows a non-cancelable dialog that either displays an existing news item read-only or lets the
 * user compose a new one with a cover image, a title and a description. onCreateView binds every
 * view by id and creates the loading dialog. onViewCreated then picks the mode from whether news
 * has an id, and onCreateDialog styles the window. In compose mode, clicks on the cover card and
 * the done chip go to CreateNewsHandler instances. Those handlers and PhotoPickCallback fill
 * coverFile, validate the input and upload it, and on success they pass the model to onSaved and
 * dismiss the dialog. The fields are public so those helper classes can read and write this shared
 * state.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.io.File;

import app.databinding.DialogCreateNewsBinding;
import listeners.SwitchClickListener;
import app.util.ImageLoader;
import androidx.viewbinding.ViewBindings;
import app.dialogs.LoadingDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import app.support.AppHelpers;
import listeners.ClickHandler;
import watchers.ErrorClearingWatcher;
import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.models.ModelNews;

/**
 * Holds the state shared with CreateNewsHandler and PhotoPickCallback. news must be set before the
 * view is created, because onViewCreated dereferences it to choose the mode.
 */
public final class CreateNewsDialog extends DialogFragment {
    /**
     * Assigned once in onCreateView. Every later access still checks it for null and throws
     * Kotlin's uninitialized-property error if it is unset.
     */
    public DialogCreateNewsBinding binding;
    /**
     * Created in onCreateView from the fragment context. The submit path shows it and the success
     * path hides it, both under the tag addNews.
     */
    public LoadingDialog loadingDialog;
    /**
     * Stays null until a cover is picked, and the submit check refuses to upload while it is null.
     * It holds either the picked file itself or the compressed copy produced for large images.
     */
    public File coverFile;
    /**
     * A non-null id puts the dialog in read-only view mode, and a null id puts it in compose mode.
     */
    public ModelNews news;
    /**
     * Invoked by the index 0 handler with the ModelNews it receives on a successful upload, just
     * before the dialog dismisses.
     */
    public Function1 onSaved;

    /**
     * Inflates the layout with no parent and looks up each required child in turn, nesting each
     * lookup inside the success of the previous one. The binding is built only when all ten
     * lookups succeed. Any failed lookup drops out of the nesting to the throw at the end.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = getLayoutInflater().inflate(R.layout.dialog_create_news, null, false);
        // i always holds the id currently being looked up, so the error message can name the first
        // view that is missing.
        int i = R.id.appbarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appbarLayout);
        if (appBarLayout != null) {
            i = R.id.cardCover;
            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.cardCover);
            if (materialCardView != null) {
                i = R.id.chipDone;
                Chip chip = (Chip) ViewBindings.findChildViewById(rootView, R.id.chipDone);
                if (chip != null) {
                    i = R.id.editDesc;
                    TextInputEditText descEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.editDesc);
                    if (descEdit != null) {
                        i = R.id.editTitle;
                        TextInputEditText titleEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.editTitle);
                        if (titleEdit != null) {
                            i = R.id.imgCover;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imgCover);
                            if (appCompatImageView != null) {
                                i = R.id.inputTitle;
                                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.inputTitle);
                                if (textInputLayout != null) {
                                    i = R.id.layEmptyCover;
                                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.layEmptyCover);
                                    if (linearLayoutCompat != null) {
                                        i = R.id.toolbar;
                                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                        if (materialToolbar != null) {
                                            i = R.id.txtTitle;
                                            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.txtTitle);
                                            if (materialTextView != null) {
                                                // The layout root must be a CoordinatorLayout, or
                                                // this cast throws ClassCastException.
                                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                                                DialogCreateNewsBinding newsBinding = new DialogCreateNewsBinding();
                                                newsBinding.root = coordinatorLayout;
                                                newsBinding.appbarLayout = appBarLayout;
                                                newsBinding.cardCover = materialCardView;
                                                newsBinding.chipDone = chip;
                                                newsBinding.editDesc = descEdit;
                                                newsBinding.editTitle = titleEdit;
                                                newsBinding.imgCover = appCompatImageView;
                                                newsBinding.inputTitle = textInputLayout;
                                                newsBinding.layEmptyCover = linearLayoutCompat;
                                                newsBinding.toolbar = materialToolbar;
                                                newsBinding.txtTitle = materialTextView;
                                                this.binding = newsBinding;
                                                // requireContext throws if the fragment is not
                                                // attached, so the loading dialog is only ever built
                                                // for an attached fragment.
                                                Context context = requireContext();
                                                this.loadingDialog = new LoadingDialog(context);
                                                DialogCreateNewsBinding createdBinding = this.binding;
                                                if (createdBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                CoordinatorLayout root = (CoordinatorLayout) createdBinding.root;
                                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. For example, if the chip is missing, i equals
        // R.id.chipDone and the message ends with that resource's name.
        String concat = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(i));
        throw new NullPointerException(concat);
    }

    /**
     * Wires the toolbar and the title watcher for both modes, then branches on news id to fill
     * read-only fields or to attach the compose click handlers.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        DialogCreateNewsBinding createdBinding = this.binding;
        if (createdBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MaterialToolbar) createdBinding.toolbar).setNavigationOnClickListener(new SwitchClickListener(12, this));
        createdBinding = this.binding;
        if (createdBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The submit handler sets its minimum-length title error on this layout, which is also the
        // layout handed to the watcher below.
        final TextInputLayout inputTitle = (TextInputLayout) createdBinding.inputTitle;
        Intrinsics.checkNotNullExpressionValue(inputTitle, "inputTitle");
        createdBinding = this.binding;
        if (createdBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final TextView editTitle = (TextInputEditText) createdBinding.editTitle;
        Intrinsics.checkNotNullExpressionValue(editTitle, "editTitle");
        // Attached before the mode branch, so the title field carries this watcher in both modes.
        editTitle.addTextChangedListener(new ErrorClearingWatcher(inputTitle, 1));
        final ModelNews news = this.news;
        // An existing news item is shown read-only
        if (news.get_id() != null) {
            createdBinding = this.binding;
            if (createdBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final AppCompatImageView imgCover = (AppCompatImageView) createdBinding.imgCover;
            Intrinsics.checkNotNullExpressionValue(imgCover, "imgCover");
            // The stored cover is loaded through ImageLoader.loadImage, while compose mode shows
            // local files through loadPlainImage.
            ImageLoader.loadImage(imgCover, news.getCover());
            createdBinding = this.binding;
            if (createdBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final View layEmptyCover = (LinearLayoutCompat) createdBinding.layEmptyCover;
            Intrinsics.checkNotNullExpressionValue(layEmptyCover, "layEmptyCover");
            // The placeholder is hidden because the model already supplies a cover.
            layEmptyCover.setVisibility(View.GONE);
            createdBinding = this.binding;
            if (createdBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextInputEditText) createdBinding.editTitle).setText(news.getTitle());
            createdBinding = this.binding;
            if (createdBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextInputEditText) createdBinding.editDesc).setText(news.getDescription());
            // Sets a fixed heading text for view mode, which differs from the one used in compose
            // mode.
            createdBinding = this.binding;
            if (createdBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((MaterialTextView) createdBinding.txtTitle).setText("\u0645\u0634\u0627\u0647\u062f\u0647 \u062e\u0628\u0631");
            // The title is disabled through its TextInputLayout and the description through its
            // edit text. The cover card gets no click listener in this branch, so neither the
            // cover nor the text can be changed.
            createdBinding = this.binding;
            if (createdBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextInputLayout) createdBinding.inputTitle).setEnabled(false);
            createdBinding = this.binding;
            if (createdBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextInputEditText) createdBinding.editDesc).setEnabled(false);
            createdBinding = this.binding;
            if (createdBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final View chipDone = (Chip) createdBinding.chipDone;
            Intrinsics.checkNotNullExpressionValue(chipDone, "chipDone");
            // With the done chip gone there is no submit action in view mode.
            chipDone.setVisibility(View.GONE);
        }
        else {
            createdBinding = this.binding;
            if (createdBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final View layEmptyCover = (LinearLayoutCompat) createdBinding.layEmptyCover;
            Intrinsics.checkNotNullExpressionValue(layEmptyCover, "layEmptyCover");
            // The empty-cover placeholder is shown, because no cover exists until the user picks
            // one.
            layEmptyCover.setVisibility(View.VISIBLE);
            createdBinding = this.binding;
            if (createdBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((MaterialTextView) createdBinding.txtTitle)
                    .setText("\u0627\u0641\u0632\u0648\u062f\u0646 \u062e\u0628\u0631 \u062c\u062f\u06cc\u062f");
            createdBinding = this.binding;
            if (createdBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final View cardCover = (MaterialCardView) createdBinding.cardCover;
            Intrinsics.checkNotNullExpressionValue(cardCover, "cardCover");
            // Index 4 matches no explicit case, so both invoke and onClick take their default
            // branch, which requests image read permission and then leads to the picker.
            final CreateNewsHandler pickCoverHandler = new CreateNewsHandler(this, 4);
            // Each button gets its own click guard, so the guards do not share state
            // between the two buttons.
            final Ref.LongRef coverClickGuard = new Ref.LongRef();
            cardCover.setOnClickListener(new ClickHandler(coverClickGuard, 0, pickCoverHandler));
            createdBinding = this.binding;
            if (createdBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final View chipDone = (Chip) createdBinding.chipDone;
            Intrinsics.checkNotNullExpressionValue(chipDone, "chipDone");
            // Index 1 validates cover, title and description, then uploads the news.
            final CreateNewsHandler submitHandler = new CreateNewsHandler(this, 1);
            final Ref.LongRef doneClickGuard = new Ref.LongRef();
            chipDone.setOnClickListener(new ClickHandler(doneClickGuard, 0, submitHandler));
        }
    }

    /**
     * Builds a plain Dialog with DialogFullTheme and the DialogAnimations window animations
     * instead of the default fragment dialog.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(this.requireContext(), R.style.DialogFullTheme);
        final Window window = dialog.getWindow();
        // Throws if the new dialog has no window, before any styling is applied.
        Intrinsics.checkNotNull(window);
        window.setWindowAnimations(R.style.DialogAnimations);
        // Back presses and outside touches do not close the dialog, so it closes through an
        // explicit dismiss, as in the success handler.
        setCancelable(false);
        if (dialog.getWindow() != null) {
            final Window statusBarWindow = dialog.getWindow();
            Intrinsics.checkNotNull(statusBarWindow);
            // Both bar colors are resolved from theme attributes against the host activity, which
            // must be attached or requireActivity throws.
            statusBarWindow.setStatusBarColor(AppHelpers.resolveThemeColor(this.requireActivity(), R.attr.colorPrimaryDark3));
            final Window navBarWindow = dialog.getWindow();
            Intrinsics.checkNotNull(navBarWindow);
            navBarWindow.setNavigationBarColor(AppHelpers.resolveThemeColor(this.requireActivity(), R.attr.colorPrimaryDark));
            final Window flagsWindow = dialog.getWindow();
            Intrinsics.checkNotNull(flagsWindow);
            // Clears FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM so the keyboard can open
            flagsWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        return dialog;
    }
}
