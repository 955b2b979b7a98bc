/*
 * Handles clicks on an audio row's card and radio button, chosen by type: 0 for the card and any
 * other value for the radio button, with both running the same steps. If the clicked audio is not
 * already selected, it unchecks the previous radio and animates the previous card's stroke to
 * zero. It then records the clicked row in the adapter's selection fields, animates that card's
 * stroke up to 2 dip over 130 ms and checks its radio. The adapter, audio and holder are fixed
 * when the row is bound.
 */
package app.media.list;

import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.View;

import animation.UpdateListener;

import app.databinding.RowAudioBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;

import util.DimenUtils;

import model.AudioItem;

import kotlin.jvm.internal.Intrinsics;

public final class AudioRowClickListener implements View.OnClickListener {
    public final int type;
    public final AudioListAdapter adapter;
    public final AudioItem audio;
    public final AudioViewHolder holder;

    public AudioRowClickListener(AudioListAdapter audioListAdapter, AudioItem audioItem, AudioViewHolder audioViewHolder, int type) {
        this.type = type;
        this.adapter = audioListAdapter;
        this.audio = audioItem;
        this.holder = audioViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch(this.type) {
            // Row card clicked - selects the row and passes the audio to the adapter's listener
            case 0: {
                AudioListAdapter adapter = this.adapter;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                AudioItem audio = this.audio;
                Intrinsics.checkNotNullParameter(audio, "$audio");
                AudioViewHolder holder = this.holder;
                // These checks throw if a captured reference is null.
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // selectedAudioId holds an audio id, not an adapter position. Clicking the row
                // that is already selected does nothing and does not call the listener again.
                if(adapter.selectedAudioId != audio.id) {
                    MaterialRadioButton previousRadio = adapter.selectedRadio;
                    // previousRadio is null before the first selection, so nothing is shrunk then.
                    if(previousRadio != null) {
                        previousRadio.setChecked(false);
                        int[] strokeWidths = new int[2];
                        MaterialCardView previousCard = adapter.selectedCard;
                        // selectedCard is always assigned together with selectedRadio, so it is
                        // non-null here.
                        Intrinsics.checkNotNull(previousCard);
                        // The shrink starts from the card's current width rather than a fixed 2
                        // dip, so a card that is still growing shrinks from where it is.
                        strokeWidths[0] = previousCard.getStrokeWidth();
                        strokeWidths[1] = 0;

                        ValueAnimator shrinkAnimation = ValueAnimator.ofInt(strokeWidths);
                        shrinkAnimation.addUpdateListener(new UpdateListener(5, previousCard));
                        // Both animations last 130 ms, so the old stroke fades out while the new
                        // one grows.
                        shrinkAnimation.setDuration(130L);
                        shrinkAnimation.start();
                    }

                    RowAudioBinding rowBinding = holder.binding;
                    adapter.selectedRadio = rowBinding.radioButton;
                    adapter.selectedCard = rowBinding.getCardView();
                    // The selection is stored before the listener runs, so listener code that
                    // reads the adapter sees the new audio as selected.
                    adapter.selectedAudioId = audio.id;

                    MaterialCardView clickedCard = rowBinding.getCardView();
                    Intrinsics.checkNotNullExpressionValue(clickedCard, "holder.binding.root");

                    // The end width equals the 2 dip width that onBindViewHolder gives a selected
                    // card, so a later rebind shows the same stroke.
                    ValueAnimator growAnimation = ValueAnimator.ofInt(0, (int) DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2));
                    growAnimation.addUpdateListener(new UpdateListener(5, clickedCard));
                    growAnimation.setDuration(130L);
                    growAnimation.start();

                    MaterialRadioButton clickedRadio = rowBinding.radioButton;
                    clickedRadio.setChecked(true);

                    // The listener receives the AudioItem itself, once for each change of
                    // selection.
                    adapter.listener.invoke(audio);
                }
                return;
            }
            // Radio button clicked - same selection handling as the row card
            default: {
                // This branch matches case 0 line for line, so a change to one branch has to be
                // made in the other as well.
                AudioListAdapter adapter2 = this.adapter;
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                AudioItem audio2 = this.audio;
                Intrinsics.checkNotNullParameter(audio2, "$audio");
                AudioViewHolder holder2 = this.holder;
                Intrinsics.checkNotNullParameter(holder2, "$holder");
                if(adapter2.selectedAudioId != audio2.id) {
                    MaterialRadioButton previousRadio = adapter2.selectedRadio;
                    if(previousRadio != null) {
                        previousRadio.setChecked(false);
                        int[] strokeWidths = new int[2];
                        MaterialCardView previousCard = adapter2.selectedCard;
                        Intrinsics.checkNotNull(previousCard);
                        strokeWidths[0] = previousCard.getStrokeWidth();
                        strokeWidths[1] = 0;

                        ValueAnimator shrinkAnimation = ValueAnimator.ofInt(strokeWidths);
                        shrinkAnimation.addUpdateListener(new UpdateListener(5, previousCard));
                        shrinkAnimation.setDuration(130L);
                        shrinkAnimation.start();
                    }

                    RowAudioBinding rowBinding = holder2.binding;
                    adapter2.selectedRadio = rowBinding.radioButton;
                    adapter2.selectedCard = rowBinding.getCardView();
                    adapter2.selectedAudioId = audio2.id;

                    MaterialCardView clickedCard = rowBinding.getCardView();
                    Intrinsics.checkNotNullExpressionValue(clickedCard, "holder.binding.root");

                    ValueAnimator growAnimation = ValueAnimator.ofInt(0, (int) DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2));
                    growAnimation.addUpdateListener(new UpdateListener(5, clickedCard));
                    growAnimation.setDuration(130L);
                    growAnimation.start();

                    MaterialRadioButton clickedRadio = rowBinding.radioButton;
                    clickedRadio.setChecked(true);

                    adapter2.listener.invoke(audio2);
                }
            }
        }
    }
}
