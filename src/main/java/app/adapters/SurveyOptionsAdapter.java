/*
 * Shows a survey's options as selectable cards. onCreateViewHolder inflates each card, and
 * onBindViewHolder fills in the title, an optional company name and the chosen styling, then
 * attaches a RowClickListener for that row. The chosen state comes from the survey's recorded vote
 * when one exists and otherwise from the local votes list, and rows are disabled once a vote is
 * recorded. The fields are public and nothing here assigns them, so options, votes and survey must
 * be set before the RecyclerView binds.
 */
package app.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.models.ModelOption;
import me.dratadex.hodhodassistant.models.ModelSurvey;

import util.DimenUtils;
import me.dratadex.hodhodassistant.databinding.RowSurveyOptionsBinding;

public final class SurveyOptionsAdapter extends RecyclerView.Adapter {
    /**
     * Holds ModelOption elements; getItemCount and onBindViewHolder both read it.
     */
    public ArrayList options;
    /**
     * Option _id values used for the chosen state only while the survey has no recorded vote.
     */
    public ArrayList votes;
    public Function0 listener;
    public ModelSurvey survey;
    public Context context;

    /**
     * Inflates row_survey_options and looks up its four required views. missingId always holds the ID
     * being looked up, so the exception names the first view that is missing.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View optionRow = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_survey_options, recyclerView, false);
        int missingId = R.id.layVoted;
        FrameLayout votedLayer = (FrameLayout) ViewBindings.findChildViewById(optionRow, R.id.layVoted);
        if (votedLayer != null) {
            missingId = R.id.radioButton;
            MaterialRadioButton choiceButton = (MaterialRadioButton) ViewBindings.findChildViewById(optionRow, R.id.radioButton);
            if (choiceButton != null) {
                missingId = R.id.txtCompanyName;
                MaterialTextView companyNameView = (MaterialTextView) ViewBindings.findChildViewById(optionRow, R.id.txtCompanyName);
                if (companyNameView != null) {
                    missingId = R.id.txtTitle;
                    MaterialTextView titleView = (MaterialTextView) ViewBindings.findChildViewById(optionRow, R.id.txtTitle);
                    if (titleView != null) {
                        RowSurveyOptionsBinding optionBinding = new RowSurveyOptionsBinding((MaterialCardView) optionRow, votedLayer, choiceButton, companyNameView, titleView);
                        SurveyOptionHolder optionHolder = new SurveyOptionHolder(optionBinding.getRoot());
                        optionHolder.binding = optionBinding;
                        return optionHolder;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(optionRow.getResources().getResourceName(missingId)));
    }

    @Override
    public final int getItemCount() {
        // Throws NullPointerException if options was never assigned.
        return this.options.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String optionText;
        RowSurveyOptionsBinding optionBinding = ((SurveyOptionHolder) viewHolder).binding;
        // Cards accept taps only while getVoted() is null; once a vote is recorded, every row is
        // disabled.
        optionBinding.getRoot().setEnabled(this.survey.getVoted() == null);
        MaterialTextView titleText = optionBinding.txtTitle;
        int type = this.survey.getType();
        ArrayList arrayList = this.options;
        // Types other than 0 and 2 hold amounts, shown grouped with the rial sign
        if (type != 0 && type != 2) {
            // Throws NumberFormatException if the name is not a whole number; "1500000" becomes
            // "1,500,000" followed by a space and the rial sign.
            long parsed = Long.parseLong(((ModelOption) arrayList.get(i)).getName());
            // English symbols keep the comma grouping and ASCII digits no matter what the device
            // locale is.
            String format = new DecimalFormat("#,###", new DecimalFormatSymbols(Locale.ENGLISH)).format(parsed);
            Intrinsics.checkNotNullExpressionValue(format, "decimalFormat.format(this)");
            optionText = format.concat(" \ufdfc");
        } else {
            optionText = ((ModelOption) arrayList.get(i)).getName();
        }
        titleText.setText(optionText);
        // A null company name hides the view, so a recycled row never shows another option's
        // company.
        if (((ModelOption) arrayList.get(i)).getCompanyName() != null) {
            optionBinding.txtCompanyName.setVisibility(View.VISIBLE);
            optionBinding.txtCompanyName.setText(String.valueOf(((ModelOption) arrayList.get(i)).getCompanyName()));
        } else {
            optionBinding.txtCompanyName.setVisibility(View.GONE);
        }
        ModelSurvey modelSurvey = this.survey;
        // A recorded vote takes priority over the local selection.
        ArrayList votes = modelSurvey.getVoted() == null ? this.votes : modelSurvey.getVoted().getVotes();
        // A row counts as chosen when that list contains the option's _id.
        if (CollectionsKt.contains(votes, ((ModelOption) arrayList.get(i)).get_id())) {
            optionBinding.layVoted.setVisibility(View.VISIBLE);
            ((MaterialRadioButton) optionBinding.radioButton).setChecked(true);
            // A chosen row gets a 2 dp stroke and 12 elevation.
            optionBinding.getRoot().setStrokeWidth((int) DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2));
            MaterialCardView c = optionBinding.getRoot();
                ViewCompat.setElevation(c, 12.0f);
        } else {
            optionBinding.layVoted.setVisibility(View.GONE);
            ((MaterialRadioButton) optionBinding.radioButton).setChecked(false);
            // Resetting the stroke and elevation matters because holders are recycled, and a
            // chosen row's styling would otherwise carry over to the next row shown in that
            // holder.
            optionBinding.getRoot().setStrokeWidth(0);
            MaterialCardView c2 = optionBinding.getRoot();
                ViewCompat.setElevation(c2, 0.0f);
        }
        // A new listener is created on each bind and captures the position i as it is at bind
        // time.
        optionBinding.getRoot().setOnClickListener(new RowClickListener(this, i, 4));
    }
}
