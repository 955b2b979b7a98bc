/*
 * Handles clicks and vote results for the poll voting dialog, with the variant field choosing the
 * role. Variants 0 to 2 are click handlers that run through handleClick: 0 asks for vote
 * confirmation, 1 steps to the next survey and 2 to the previous one. Each step updates
 * currentIndex and currentSurvey together before refreshStep. Variant 3 takes a successful vote,
 * records it on the current survey and, once every survey has a vote, shows a closing alert; any
 * higher variant reports a failed vote.
 */
package app.ui.dialogs;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.dialogs.AlertDialog;
import app.dialogs.LoadingDialog;
import kotlin.jvm.internal.Intrinsics;

import me.dratadex.hodhodassistant.models.ModelSurvey;
import me.dratadex.hodhodassistant.models.ModelVote;

public final class SurveyCallbacks extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    // Selects which of the bundled actions this instance runs
    public final int variant;
    /**
     * Dialog whose surveys, index, current survey and loading dialog these callbacks read and
     * change.
     */
    public final PollVotingDialog owner;

    public SurveyCallbacks(PollVotingDialog pollVotingDialog, int variant) {
        // Arity 1: each variant receives one argument, a view or a result.
        super(1);
        this.variant = variant;
        this.owner = pollVotingDialog;
    }

    /**
     * invoke calls this only for variants 0 to 2, so its default branch serves variant 2.
     */
    public final void handleClick(View view) {
        int variant = this.variant;
        PollVotingDialog pollVotingDialog = this.owner;
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "it");
                // Confirming runs SurveyVoteAction variant 0, which sends the vote.
                AlertDialog alertDialog = new AlertDialog(pollVotingDialog.requireActivity(), new SurveyVoteAction(pollVotingDialog, 0));
                alertDialog.title = "ثبت رای !!!";
                alertDialog.message = "آیا مطمئن به ثبت رای در این انتخابات هستید ؟";
                alertDialog.confirmText = "ثبت رای";
                alertDialog.showDialog();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(view, "it");
                // The index moves before the lookup; with three surveys and currentIndex 2, get(3)
                // throws, so a next survey must exist.
                int nextIndex = pollVotingDialog.currentIndex + 1;
                pollVotingDialog.currentIndex = nextIndex;
                Object nextSurvey = pollVotingDialog.surveys.get(nextIndex);
                Intrinsics.checkNotNullExpressionValue(nextSurvey, "get(...)");
                pollVotingDialog.currentSurvey = (ModelSurvey) nextSurvey;
                pollVotingDialog.refreshStep();
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "it");
                // From index 0 this asks for get(-1) and throws, so a previous survey must exist.
                int previousIndex = pollVotingDialog.currentIndex - 1;
                pollVotingDialog.currentIndex = previousIndex;
                Object previousSurvey = pollVotingDialog.surveys.get(previousIndex);
                Intrinsics.checkNotNullExpressionValue(previousSurvey, "get(...)");
                pollVotingDialog.currentSurvey = (ModelSurvey) previousSurvey;
                pollVotingDialog.refreshStep();
                return;
        }
    }

    @Override
    public final Object invoke(Object arg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int variant = this.variant;
        PollVotingDialog pollVotingDialog = this.owner;
        switch (variant) {
            case 0:
                handleClick((View) arg);
                return unit;
            case 1:
                handleClick((View) arg);
                return unit;
            case 2:
                handleClick((View) arg);
                return unit;
            case 3:
                ModelVote modelVote = (ModelVote) arg;
                // Variant 3 receives the vote the server stored.
                Intrinsics.checkNotNullParameter(modelVote, "it");
                LoadingDialog loadingDialog = pollVotingDialog.progressDialog;
                if (loadingDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                    throw null;
                }
                // Matches the 'voteSurvey' tag shown by SurveyVoteAction variant 0.
                loadingDialog.hide("voteSurvey");
                // Recorded on whichever survey is current when the response arrives.
                pollVotingDialog.currentSurvey.setVoted(modelVote);
                pollVotingDialog.refreshStep();
                ArrayList surveys = pollVotingDialog.surveys;
                // Stop here while any survey is still without a vote
                if (!(surveys instanceof Collection) || !surveys.isEmpty()) {
                    // An empty survey list skips this loop and goes straight to the closing alert.
                    Iterator iterator = surveys.iterator();
                    while (iterator.hasNext()) {
                        if (((ModelSurvey) iterator.next()).getVoted() == null) {
                            return unit;
                        }
                    }
                }
                // With cancelable off and the negative button gone, the confirm action,
                // SurveyVoteAction variant 3, is left as the way out; it dismisses the voting
                // dialog.
                AlertDialog alertDialog = new AlertDialog(pollVotingDialog.requireActivity(), new SurveyVoteAction(pollVotingDialog, 3));
                alertDialog.cancelable = false;
                alertDialog.title = "اتمام رای گیری";
                alertDialog.message = "رای گیری شما تکمیل شده است";
                alertDialog.confirmText = "خروج از رای گیری";
                alertDialog.negativeButtonVisibility = View.GONE;
                alertDialog.showDialog();
                return unit;
            default:
                // The failure path receives the error text, which is shown unchanged as the alert
                // message.
                String errorMessage = (String) arg;
                Intrinsics.checkNotNullParameter(errorMessage, "it");
                LoadingDialog voteLoading = pollVotingDialog.progressDialog;
                if (voteLoading == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                    throw null;
                }
                voteLoading.hide("voteSurvey");
                AlertDialog voteErrorDialog = new AlertDialog(pollVotingDialog.requireActivity(), SimpleUnitLambda.SECOND);
                voteErrorDialog.title = "مشکلی در ثبت رای وجود دارد";
                voteErrorDialog.message = errorMessage;
                voteErrorDialog.confirmText = "تایید";
                voteErrorDialog.negativeButtonVisibility = View.GONE;
                voteErrorDialog.showDialog();
                return unit;
        }
    }
}
