package me.dratadex.hodhodassistant.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of R.layout.row_survey_options: firstView is layVoted, secondView radioButton,
 * thirdView txtCompanyName and fourthView txtTitle.
 */
public final class RowSurveyOptionsBinding implements ViewBinding {
    public final MaterialCardView root;
    public final FrameLayout firstView;
    public final MaterialRadioButton secondView;
    public final MaterialTextView thirdView;
    public final MaterialTextView fourthView;

    public RowSurveyOptionsBinding(MaterialCardView root, FrameLayout layVoted, MaterialRadioButton radioButton,
            MaterialTextView txtCompanyName, MaterialTextView txtTitle) {
        this.root = root;
        this.firstView = layVoted;
        this.secondView = radioButton;
        this.thirdView = txtCompanyName;
        this.fourthView = txtTitle;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
