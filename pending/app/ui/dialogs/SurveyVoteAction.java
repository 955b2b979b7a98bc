package app.ui.dialogs;

import android.content.Context;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashMap;

import api.ApiClient;
import app.api.callbacks.PollVoteCallback;
import app.dialogs.LoadingDialog;
import network.RequestFactory;
import requests.RequestBuilder;
import v5.b_2;
import viewbinding.PollVotingBinding;

import me.dratadex.hodhodassistant.App;

/**
 * Zero-argument action on a voting dialog: 0 sends the current survey's votes, 2 enables submit
 * only when votes exist, 1 and 3 close the dialog.
 */
public final class SurveyVoteAction extends aa.i_2 implements z9.a_2 {
    // Selects which of the bundled actions this instance runs
    public final int variant;
    public final PollVotingDialog owner;

    public SurveyVoteAction(PollVotingDialog pollVotingDialog, int variant) {
        super(0);
        this.variant = variant;
        this.owner = pollVotingDialog;
    }

    @Override
    public final Object a() {
        n9.i_2 unit = n9.i_2.a;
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
                LoadingDialog loadingDialog = this.owner.votesHelper;
                if (loadingDialog == null) {
                    b_2.y("loadingDialog");
                    throw null;
                }
                // The "voteSurvey" key must match the hide calls in SurveyCallbacks variants 3 and
                // 4, which handle success and failure.
                loadingDialog.show("voteSurvey");
                PollVotingDialog pollVotingDialog = this.owner;
                String surveyId = String.valueOf(pollVotingDialog.currentSurvey.get_id());
                ArrayList voteOptions = pollVotingDialog.localVotes;
                SurveyCallbacks surveyCallbacks = new SurveyCallbacks(pollVotingDialog, 3);
                SurveyCallbacks surveyCallbacks2 = new SurveyCallbacks(pollVotingDialog, 4);
                String pollId = pollVotingDialog.meetingCode;
                b_2.g(pollId, "pollId");
                String landId = pollVotingDialog.surveyCode;
                b_2.g(landId, "landId");
                b_2.g(voteOptions, "voteOptions");
                Context context = App.appContext;
                RequestBuilder request = RequestFactory.newRequest(ApiClient.endpoints().getPollReg().getVoteSurvey());
                HashMap hashMap = request.params;
                hashMap.put("pollId", pollId);
                hashMap.put("surveyId", surveyId);
                hashMap.put("landId", landId);
                // The vote list is serialized to a string here, so the server receives it as one
                // text parameter.
                hashMap.put("voteOptions", new p8.n_2().f(voteOptions));
                request.method = 4;
                request.build().enqueue(new PollVoteCallback(surveyCallbacks, surveyCallbacks2));
                return;
            case 1:
                this.owner.b0(false, false);
                return;
            case 2:
                PollVotingBinding pollVotingBinding = this.owner.binding;
                if (pollVotingBinding != null) {
                    ((MaterialButton) pollVotingBinding.btnSubmit).setEnabled(!this.owner.localVotes.isEmpty());
                    return;
                }
                b_2.y("binding");
                throw null;
            default:
                this.owner.b0(false, false);
                return;
        }
    }
}
