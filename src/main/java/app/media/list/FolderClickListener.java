/*
 * Handles taps on a folder card or its radio button. When the tapped row is not already selected,
 * it unchecks the previous button, animates the previous card's stroke down to zero, makes the
 * tapped row the adapter's selection and animates its stroke up to 2 dip. It then checks the row's
 * button and passes the folder to the adapter's listener. All selection state lives in the adapter
 * fields that onBindViewHolder also writes.
 */
package app.media.list;

import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;

import animation.UpdateListener;
import model.PhotoFolder;
import util.DimenUtils;

import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.internal.Intrinsics;

public final class FolderClickListener implements View.OnClickListener {
    /**
     * Only case 0 is written out, and it shares its body with default, so every mode value runs
     * the same selection logic.
     */
    public final int mode;
    public final FolderAdapter adapter;
    public final FolderViewHolder holder;
    public final PhotoFolder model;

    @Override
    public final void onClick(View view) {
        final int index = mode;

        FolderAdapter ownerAdapter;
        FolderViewHolder rowHolder;
        PhotoFolder selectedFolder;

        switch (index) {

            case 0:
            default:

                ownerAdapter = adapter;
                rowHolder = holder;
                selectedFolder = model;
                Intrinsics.checkNotNullParameter(ownerAdapter, "this$0");
                Intrinsics.checkNotNullParameter(rowHolder, "$holder");
                Intrinsics.checkNotNullParameter(selectedFolder, "$model");

                // The buttons are compared by reference. A second tap on the row that is already
                // selected therefore changes nothing and does not call the listener again.
                if (!Intrinsics.areEqual(ownerAdapter.selectedButton, rowHolder.binding.radioButton)) {
                    CompoundButton previousButton = adapter.selectedButton;

                    // selectedButton is null until the first selection, so in that case there is
                    // no previous card to shrink.
                    if (previousButton != null) {
                        previousButton.setChecked(false);
                        MaterialCardView previousCard = adapter.selectedCard;
                        // Throws if the card is missing while the button is set; onBindViewHolder
                        // and this method always assign the two together.
                        Intrinsics.checkNotNull(previousCard);
                        int strokeWidth = previousCard.getStrokeWidth();
                        // The shrink starts from the card's current width rather than a fixed 2
                        // dip, so a stroke that is still growing shrinks from where it is.
                        ValueAnimator shrinkAnimator = ValueAnimator.ofInt(strokeWidth, 0);
                        shrinkAnimator.addUpdateListener(new UpdateListener(5, previousCard));
                        // Both the shrink and the grow last 130 ms.
                        shrinkAnimator.setDuration(130);
                        shrinkAnimator.start();
                    }

                    adapter.selectedButton = rowHolder.binding.radioButton;
                    adapter.selectedCard = rowHolder.binding.getRoot();
                    // Rebinding checks rows against selectedPath, so it follows the selection too
                    // (else two rows look selected after scrolling).
                    adapter.selectedPath = selectedFolder.id;

                    MaterialCardView clickedCard = rowHolder.binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(clickedCard, "holder.binding.root");

                    double strokePx = DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2);
                    ValueAnimator growAnimator = ValueAnimator.ofInt(0, (int) strokePx);
                    growAnimator.addUpdateListener(new UpdateListener(5, clickedCard));
                    growAnimator.setDuration(130);
                    growAnimator.start();

                    rowHolder.binding.radioButton.setChecked(true);
                    // Called last, so a listener that reads the adapter's fields sees the new
                    // selection.
                    adapter.listener.invoke(selectedFolder);

                }
                break;
        }
    }

    public FolderClickListener(FolderAdapter folderAdapter, FolderViewHolder folderHolder, PhotoFolder folder, int index) {
        this.mode = index;
        adapter = folderAdapter;
        holder = folderHolder;
        model = folder;

    }
}
