/*
 * Holds a card root, a FrameLayout, a radio button and two text views in final fields, with
 * getRoot returning the card for ViewBinding. It only stores the views it is given.
 */
package me.dratadex.hodhodassistant.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

/** View binding of R.layout.row_survey_options. */
public final class RowSurveyOptionsBinding implements ViewBinding {
    public final MaterialCardView root;
    public final FrameLayout layVoted;
    /**
     * The radio button is held on its own, with no RadioGroup in this binding, so any
     * single-choice rule across rows must come from the code that uses it.
     */
    public final MaterialRadioButton radioButton;
    public final MaterialTextView txtCompanyName;
    public final MaterialTextView txtTitle;

    public RowSurveyOptionsBinding(MaterialCardView root, FrameLayout layVoted, MaterialRadioButton radioButton,
            MaterialTextView txtCompanyName, MaterialTextView txtTitle) {
        this.root = root;
        this.layVoted = layVoted;
        this.radioButton = radioButton;
        this.txtCompanyName = txtCompanyName;
        this.txtTitle = txtTitle;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
