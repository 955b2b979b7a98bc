/*
 * Presents the outcome of a poll check for a scanned land and poll. showResult stops the QR
 * loading indicator and turns the town id into a town name. If the surveys list holds at least one
 * survey without a vote, it opens the voting dialog. Otherwise it shows a result dialog: an
 * identity verification message when surveys is null, or an already-voted message.
 */
package app.actions;

import app.support.TownsAndCategories;
import dialogs.ResultDialog;
import app.ui.dialogs.PollVotingDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import me.dratadex.hodhodassistant.activities.PollRegActivity;
import me.dratadex.hodhodassistant.models.ModelSurvey;
import me.dratadex.hodhodassistant.models.ModelTC;

import java.util.ArrayList;
import java.util.Iterator;

public final class VoteCheckAction extends Lambda implements kotlin.Function {
    public final PollRegActivity activity;
    public final String landId;
    public final String pollId;

    /**
     * Takes the poll id before the land id, the reverse of the order checkPoll uses in the QR
     * handler.
     */
    public VoteCheckAction(PollRegActivity pollRegActivity, String scannedPollId, String scannedLandId) {
        super(6);
        this.activity = pollRegActivity;
        this.pollId = scannedPollId;
        this.landId = scannedLandId;
    }

    public final void showResult(Boolean alreadyVerified, Long assemblyDate, String townId, String ownerName, String ownerCode, ArrayList surveys) {
        boolean booleanValue = alreadyVerified;
        long longValue = assemblyDate.longValue();
        PollRegActivity pollRegActivity = this.activity;
        pollRegActivity.setLoading("validateQrContent", false);
        // The town list must already be loaded; an unset list raises an uninitialized-property
        // exception.
        Iterable list = TownsAndCategories.allTowns;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("allTowns");
            throw null;
        }
        Iterator it = list.iterator();
        Object obj;
        // Linear search for the first town whose id equals townId; with no match, obj is null and
        // so is the resulting name.
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(((ModelTC) obj).get_id(), townId)) {
                break;
            }
        }
        ModelTC modelTC = (ModelTC) obj;
        String name = modelTC != null ? modelTC.getName() : null;
        ResultDialog resultDialog = null;
        if (surveys != null) {
            // Stays true only if every survey has a non-null vote; the loop stops at the first
            // null vote. For example, [voted, unvoted, voted] sets it false at the second entry
            // and opens the voting dialog.
            boolean allVoted = true;
            if (!surveys.isEmpty()) {
                Iterator surveyIterator = surveys.iterator();
                while (true) {
                    if (!surveyIterator.hasNext()) {
                        break;
                    }
                    if ((((ModelSurvey) surveyIterator.next()).getVoted() == null)) {
                        allVoted = false;
                        break;
                    }
                }
                // the voting dialog opens only while some survey is still unvoted
                if (!allVoted) {
                    // String.valueOf turns a missing town name into the text "null".
                    String valueOf = String.valueOf(name);
                    String pollId = this.pollId;
                    Intrinsics.checkNotNullParameter(pollId, "pollId");
                    String landId = this.landId;
                    Intrinsics.checkNotNullParameter(landId, "landId");
                    PollVotingDialog pollVotingDialog = new PollVotingDialog();
                    pollVotingDialog.pollId = pollId;
                    pollVotingDialog.landId = landId;
                    pollVotingDialog.assemblyDate = longValue;
                    pollVotingDialog.assemblyName = valueOf;
                    pollVotingDialog.ownerName = ownerName;
                    pollVotingDialog.ownerCode = ownerCode;
                    pollVotingDialog.surveys = surveys;
                    // A blank survey, so the dialog starts with no current choice.
                    ModelSurvey modelSurvey = new ModelSurvey();
                    pollVotingDialog.currentSurvey = modelSurvey;
                    // localVotes starts as a new empty list for each dialog.
                    pollVotingDialog.localVotes = new ArrayList<>();
                    pollVotingDialog.show(pollRegActivity.getSupportFragmentManager(), "dv");
                    return;
                }
            }
        }
        // Reached when surveys is null, empty or fully voted. A null list gives an identity
        // verification message that says whether verification was already confirmed or has just
        // succeeded. An empty or fully voted list says the vote is already registered.
        if (surveys == null) {
            resultDialog = new ResultDialog(pollRegActivity, true, booleanValue ? "احراز هویت قبلا تایید شده بود" : "احراز هویت با موفقیت انجام شد", ownerName, ownerCode, name, Long.valueOf(longValue));
        } else {
            resultDialog = new ResultDialog(pollRegActivity, true, "رای قبلا ثبت شده است", ownerName, ownerCode, name, Long.valueOf(longValue));
        }
        resultDialog.display();
    }
}
