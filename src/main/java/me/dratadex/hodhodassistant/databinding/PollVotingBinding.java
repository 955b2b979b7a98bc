/*
 * Holds twelve view references in public, non-final fields with no constructor, so each one starts
 * null. Code must assign every field it later reads, and any field can be reassigned afterwards.
 */
package me.dratadex.hodhodassistant.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/** View binding of R.layout.dialog_poll_voting; PollVotingDialog fills it after looking up each view. */
public final class PollVotingBinding implements ViewBinding {
    public LinearLayoutCompat root;
    public AppBarLayout appbarLayout;
    public MaterialButton btnNext;
    public MaterialButton btnPrevious;
    public MaterialButton btnVote;
    public MaterialCardView layVoted;
    public RecyclerView listOptions;
    public LinearProgressIndicator progressStep;
    public MaterialTextView txtOwnerNameAndCode;
    public MaterialTextView txtSteps;
    public MaterialTextView txtTitle;
    public MaterialTextView txtTitleSurvey;

    @Override
    public View getRoot() {
        return root;
    }
}
