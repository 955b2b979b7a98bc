/*
 * Full-screen dialog that walks the user through a list of surveys one at a time. Each step shows
 * the current survey's options in a list, plus either a vote button or a voted card. onCreateView
 * binds the layout's views by hand and fails fast if any is missing. onViewCreated then picks the
 * first unvoted survey, fills the header texts, wires the options adapter to the shared localVotes
 * list and calls refreshStep. refreshStep is the one place that redraws a step, so surveys,
 * localVotes and the header fields must be set before the view is created.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ItemAnimator;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Objects;

import app.ui.BaseActivity;
import app.adapters.SurveyOptionsAdapter;
import me.dratadex.hodhodassistant.databinding.PollVotingBinding;
import kotlin.jvm.internal.Ref.LongRef;
import utils.DateFormatter;
import app.support.MultiTypeDiffCallback;
import listeners.ClickHandler;
import app.dialogs.LoadingDialog;

import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.models.ModelOption;
import me.dratadex.hodhodassistant.models.ModelSurvey;

public final class PollVotingDialog extends DialogFragment {
    public PollVotingBinding binding;
    public String landId, ownerCode, ownerName, assemblyName;
    /**
     * Surveys shown in order; the step counter, the progress maximum and the navigation bounds all
     * come from its size.
     */
    public ArrayList<ModelSurvey> surveys;
    public String pollId;
    public ModelSurvey currentSurvey;
    /**
     * Position of currentSurvey within surveys. refreshStep reads it to enable Previous and Next
     * and to label the step, so change both fields together and then call refreshStep.
     */
    public int currentIndex;
    public long assemblyDate;
    /**
     * Selections for the current survey. The adapter receives this same list object, so both
     * always see the same entries, and refreshStep empties it on every step change.
     */
    public ArrayList localVotes;
    public LoadingDialog progressDialog;
    public SurveyOptionsAdapter optionsAdapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent and ignores the supplied inflater and container; the layout
        // root must be a LinearLayoutCompat because it is cast to one below.
        View view = getLayoutInflater().inflate(R.layout.dialog_poll_voting, null, false);

        // look up every required child view, remembering the one being looked up for the error message
        int missingId = R.id.appbarLayout;
        AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appbarLayout);
        if (appbarLayout != null) {
            missingId = R.id.btnNext;
            MaterialButton btnNext = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnNext);
            if (btnNext != null) {
                missingId = R.id.btnPrevious;
                MaterialButton btnPrevious = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnPrevious);
                if (btnPrevious != null) {
                    missingId = R.id.btnVote;
                    MaterialButton btnVote = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnVote);
                    if (btnVote != null) {
                        missingId = R.id.layVoted;
                        MaterialCardView layVoted = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.layVoted);
                        if (layVoted != null) {
                            missingId = R.id.listOptions;
                            RecyclerView listOptions = (RecyclerView) ViewBindings.findChildViewById(view, R.id.listOptions);
                            if (listOptions != null) {
                                missingId = R.id.progressStep;
                                LinearProgressIndicator progressStep = (LinearProgressIndicator) ViewBindings
                                        .findChildViewById(view, R.id.progressStep);
                                if (progressStep != null) {
                                    missingId = R.id.txtOwnerNameAndCode;
                                    MaterialTextView txtOwnerNameAndCode = (MaterialTextView) ViewBindings
                                            .findChildViewById(view, R.id.txtOwnerNameAndCode);
                                    if (txtOwnerNameAndCode != null) {
                                        missingId = R.id.txtSteps;
                                        MaterialTextView txtSteps = (MaterialTextView) ViewBindings
                                                .findChildViewById(view, R.id.txtSteps);
                                        if (txtSteps != null) {
                                            missingId = R.id.txtTitle;
                                            MaterialTextView txtTitle = (MaterialTextView) ViewBindings
                                                    .findChildViewById(view, R.id.txtTitle);
                                            if (txtTitle != null) {
                                                missingId = R.id.txtTitleSurvey;
                                                MaterialTextView txtTitleSurvey = (MaterialTextView) ViewBindings
                                                        .findChildViewById(view, R.id.txtTitleSurvey);
                                                if (txtTitleSurvey != null) {
                                                    // Reached only when every lookup succeeded, so the
                                                    // binding never holds a null view.
                                                    PollVotingBinding newBinding = new PollVotingBinding();
                                                    newBinding.root = (LinearLayoutCompat) view;
                                                    newBinding.appbarLayout = appbarLayout;
                                                    newBinding.btnNext = btnNext;
                                                    newBinding.btnPrevious = btnPrevious;
                                                    newBinding.btnVote = btnVote;
                                                    newBinding.layVoted = layVoted;
                                                    newBinding.listOptions = listOptions;
                                                    newBinding.progressStep = progressStep;
                                                    newBinding.txtOwnerNameAndCode = txtOwnerNameAndCode;
                                                    newBinding.txtSteps = txtSteps;
                                                    newBinding.txtTitle = txtTitle;
                                                    newBinding.txtTitleSurvey = txtTitleSurvey;
                                                    binding = newBinding;

                                                    // Created here against the host activity, so it
                                                    // exists as soon as the view does.
                                                    progressDialog = new LoadingDialog(requireActivity());

                                                    return (LinearLayoutCompat) binding.root;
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
        }
        // missingId still holds the id of the first lookup that returned null, so the message
        // names exactly that view; if only the survey title is absent, it names that one.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        AppBarLayout appbarLayout = (AppBarLayout) binding.appbarLayout;
        MaterialButton btnNext = (MaterialButton) binding.btnNext, btnPrevious = (MaterialButton) binding.btnPrevious;
        RecyclerView listOptions = (RecyclerView) binding.listOptions;
        MaterialTextView txtOwnerName = (MaterialTextView) binding.txtOwnerNameAndCode,
                txtAssemblyTitle = (MaterialTextView) binding.txtTitle;
        LinearProgressIndicator progressStep = (LinearProgressIndicator) binding.progressStep;

        {
            // Pushes the app bar down by the activity's first stored screen offset and lifts the
            // root's bottom by the second, keeping controls clear of the system bars the window
            // draws under. The host activity must be a BaseActivity or the cast fails.
            appbarLayout.setPaddingRelative(appbarLayout.getPaddingStart(),
                    ((BaseActivity) requireActivity()).locationOnScreen[0],
                    appbarLayout.getPaddingEnd(),
                    appbarLayout.getPaddingBottom());
            LinearLayoutCompat root = (LinearLayoutCompat) binding.root;
            root.setPaddingRelative(root.getPaddingStart(),
                    root.getPaddingTop(),
                    root.getPaddingEnd(),
                    ((BaseActivity) requireActivity()).locationOnScreen[1]);
        }

        // set the starting survey in the current index
        {
            // Finds the first survey whose voted value is null; for voted, voted, unvoted this
            // gives index 2. If the loop runs to the end, index equals the size, which also covers
            // an empty list where 0 equals 0.
            int index = 0;
            for (ModelSurvey surveyIn : surveys) {
                if (surveyIn.getVoted() == null) {
                    break;
                }
                index++;
            }
            // every survey has already been voted
            if (index == surveys.size()) {
                index = -1;
            }
            // With nothing left to vote on, the dialog is closed instead of opening on a survey.
            if (index == -1) {
                dismiss();
            } else {
                currentSurvey = surveys.get(index);
                currentIndex = index;
            }

        }

        // init text views
        {
            // The header shows the assembly name with its date formatted by DateFormatter; the
            // owner line shows the name followed by the code in parentheses.
            txtAssemblyTitle.setText("مجمع " + assemblyName + " (" + DateFormatter.format(assemblyDate, "F Y") + ")");
            txtOwnerName.setText(ownerName + " (" + ownerCode + ")");
        }

        // set the options adapter
        {
            // The options list starts empty and is filled by the diff in refreshStep, so the first
            // step's options arrive as inserts and are animated in.
            optionsAdapter = new SurveyOptionsAdapter();
            optionsAdapter.context = requireActivity();
            optionsAdapter.survey = currentSurvey;
            optionsAdapter.votes = localVotes;
            optionsAdapter.options = new ArrayList<>();
            optionsAdapter.listener = new SurveyVoteAction(this, 2);
            listOptions.setAdapter(optionsAdapter);
            // All four animation phases use the same 120 ms, so option changes between steps look
            // uniform.
            ItemAnimator itemAnimator = new DefaultItemAnimator();
            itemAnimator.setAddDuration(120);
            itemAnimator.setChangeDuration(120);
            itemAnimator.setMoveDuration(120);
            itemAnimator.setRemoveDuration(120);
            listOptions.setItemAnimator(itemAnimator);
        }

        // change the max steps
        progressStep.setMax(surveys.size());

        // Draws the first step now that the adapter exists; refreshStep dereferences
        // optionsAdapter and currentSurvey.
        refreshStep();

        // Next and Previous share one callback class, told apart by the int argument: 1 for next,
        // 2 for previous. Each click is debounced by its own click guard.
        btnNext.setOnClickListener(new ClickHandler(new LongRef(), 0, new SurveyCallbacks(this, 1)));
        btnPrevious.setOnClickListener(new ClickHandler(new LongRef(), 0, new SurveyCallbacks(this, 2)));

    }


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Full-screen themed dialog with custom enter and exit animations; requireNonNull fails
        // fast if the dialog has no window.
        Dialog dialog = new Dialog(requireContext(), R.style.DialogFullTheme);
        Objects.requireNonNull(dialog.getWindow()).setWindowAnimations(R.style.DialogAnimations);
        // Key events, including back, go to this listener; setCancelable(false) below stops the
        // dialog closing itself on back or on an outside touch.
        dialog.setOnKeyListener(new BackKeyListener(this));

        setCancelable(false);
        if (dialog.getWindow() != null) {
            // Lets content draw under the transparent status and navigation bars. The activity's
            // screen offsets applied as padding in onViewCreated keep controls clear of them.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
            dialog.getWindow().setNavigationBarColor(Color.TRANSPARENT);
            // Clearing both flags keeps the window focusable and able to work with the soft
            // keyboard.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        }
        return dialog;
    }


    /**
     * Redraws the view for currentSurvey and currentIndex; call it after changing either one.
     * Pending selections are discarded first, so choices never carry over from one survey to the
     * next. The title is a fixed text for type 0 surveys and the survey's own description
     * otherwise.
     */
    public final void refreshStep() {
        localVotes.clear();

        // assign next steps buttons
        {
            MaterialButton btnNext = (MaterialButton) binding.btnNext, btnPrevious = (MaterialButton) binding.btnPrevious;
            MaterialTextView txtSteps = (MaterialTextView) binding.txtSteps;
            LinearProgressIndicator progressStep = (LinearProgressIndicator) binding.progressStep;

            // With 5 surveys, index 0 disables Previous, enables Next and labels the step 1 / 5.
            // Index 4 disables Next and labels it 5 / 5. Progress is index plus one out of the
            // maximum set in onViewCreated.
            btnPrevious.setEnabled(currentIndex > 0);
            btnNext.setEnabled((currentIndex + 1) < surveys.size());
            txtSteps.setText((currentIndex + 1) + " / " + surveys.size());

            progressStep.setProgressCompat(currentIndex + 1, true);

        }

        ((MaterialTextView) binding.txtTitleSurvey).setText(currentSurvey.getType() == 0
                ? "\u0627\u0646\u062a\u062e\u0627\u0628 \u0647\u06cc\u0626\u062a \u0645\u062f\u06cc\u0631\u0647"
                : currentSurvey.getDescription());

        // reset options adapters
        optionsAdapter.survey = currentSurvey;
        ArrayList<ModelOption> options = currentSurvey.getOptions();
        // This is the adapter's own list object, which is edited in place rather than replaced.
        ArrayList currentOptions = optionsAdapter.options;
        // The diff is computed while the adapter's list still holds the old options, and
        // dispatched only after the list holds the new ones. This keeps the reported changes
        // consistent with the item count the adapter then reports.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MultiTypeDiffCallback(currentOptions, options, 0));
        currentOptions.clear();
        currentOptions.addAll(options);
        diffResult.dispatchUpdatesTo(optionsAdapter);

        // assign visibilities vote layouts
        if (currentSurvey.getVoted() == null) {
            MaterialButton btnVote = (MaterialButton) binding.btnVote;
            MaterialCardView layVoted = (MaterialCardView) binding.layVoted;

            btnVote.setVisibility(View.VISIBLE);
            layVoted.setVisibility(View.GONE);

            // Enabled only when the selection list has entries. It was cleared at the top of this
            // method, so a step normally starts with voting disabled.
            btnVote.setEnabled(!localVotes.isEmpty());

            // A fresh listener replaces the previous one on each redraw; code 0 of the shared
            // callback class is the one wired to the vote button.
            btnVote.setOnClickListener(new ClickHandler(new LongRef(), 0, new SurveyCallbacks(this, 0)));
        } else {
            MaterialButton btnVote = (MaterialButton) binding.btnVote;
            MaterialCardView layVoted = (MaterialCardView) binding.layVoted;

            // Already-voted surveys show the voted card in place of the button, so they can be
            // browsed but not voted on again.
            btnVote.setVisibility(View.GONE);
            layVoted.setVisibility(View.VISIBLE);

        }

    }


}
