/*
 * Zero-argument actions for the poll voting dialog, chosen by variant: 0 sends the current
 * survey's vote, 1 and any variant from 3 up dismiss the dialog, and 2 enables the vote button
 * only while localVotes has entries. Variant 0 gives the request SurveyCallbacks variants 3 and 4
 * for success and failure.
 */
package app.ui.dialogs;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashMap;

import api.ApiClient;
import app.api.callbacks.PollVoteCallback;
import app.dialogs.LoadingDialog;
import network.RequestFactory;
import request.RequestBuilder;
import kotlin.jvm.internal.Intrinsics;
import me.dratadex.hodhodassistant.databinding.PollVotingBinding;

public final class SurveyVoteAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    // Selects which of the bundled actions this instance runs
    public final int variant;
    public final PollVotingDialog owner;

    public SurveyVoteAction(PollVotingDialog pollVotingDialog, int variant) {
        super(0);
        this.variant = variant;
        this.owner = pollVotingDialog;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Every case calls perform, so which code runs is decided only by perform's own switch.
        switch (this.variant) {
            case 0:
                perform();
                return unit;
            case 1:
                perform();
                return unit;
            case 2:
                perform();
                return unit;
            default:
                perform();
                return unit;
        }
    }

    public final void perform() {
        switch (this.variant) {
            case 0:
                LoadingDialog loadingDialog = this.owner.progressDialog;
                if (loadingDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                    throw null;
                }
                // SurveyCallbacks variants 3 and 4 hide this with the same 'voteSurvey' tag.
                loadingDialog.show("voteSurvey");
                PollVotingDialog pollVotingDialog = this.owner;
                // The vote goes to the survey that is current when the user confirms.
                String surveyId = String.valueOf(pollVotingDialog.currentSurvey.get_id());
                ArrayList voteOptions = pollVotingDialog.localVotes;
                SurveyCallbacks onVoted = new SurveyCallbacks(pollVotingDialog, 3);
                SurveyCallbacks onVoteFailed = new SurveyCallbacks(pollVotingDialog, 4);
                String pollId = pollVotingDialog.pollId;
                Intrinsics.checkNotNullParameter(pollId, "pollId");
                String landId = pollVotingDialog.landId;
                Intrinsics.checkNotNullParameter(landId, "landId");
                Intrinsics.checkNotNullParameter(voteOptions, "voteOptions");
                RequestBuilder request = RequestFactory.create(ApiClient.getInstance().getPollReg().getVoteSurvey());
                HashMap voteParams = request.params;
                voteParams.put("pollId", pollId);
                voteParams.put("surveyId", surveyId);
                voteParams.put("landId", landId);
                // localVotes is sent as a Gson JSON array; an empty list becomes '[]'.
                voteParams.put("voteOptions", new com.google.gson.Gson().toJson(voteOptions));
                request.method = 4;
                request.build().enqueue(new PollVoteCallback(onVoted, onVoteFailed));
                return;
            case 1:
                this.owner.dismiss();
                return;
            case 2:
                // Variant 2: one or more local votes enable the vote button, and none disable it.
                PollVotingBinding pollVotingBinding = this.owner.binding;
                if (pollVotingBinding != null) {
                    ((MaterialButton) pollVotingBinding.btnVote).setEnabled(!this.owner.localVotes.isEmpty());
                    return;
                }
                // Throws as a Kotlin lateinit read would if the binding is not yet set.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                // Variants 3 and above, like 1, just close the dialog.
                this.owner.dismiss();
                return;
        }
    }
}
