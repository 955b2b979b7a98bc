/*
 * Binds audio items to card rows for a single-choice picker. Each row is checked against
 * extension, size and duration limits from PickerAudioDefaults. Rows that pass get
 * AudioRowClickListener instances, which change the selection and call listener. Restricted rows
 * hide the radio button and disable the card. The selection lives in selectedAudioId together with
 * the views in selectedRadio and selectedCard. onBindViewHolder and the click listener both update
 * these fields, so recycled rows show the right state.
 */
package app.media.list;

import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.appcompat.app.AppCompatActivity;

import app.databinding.RowAudioBinding;

import androidx.core.graphics.ColorUtils;

import util.DimenUtils;

import util.FormatUtils;

import kotlin.jvm.functions.Function1;

import listeners.ClickHandler;

import java.util.ArrayList;

import model.AudioItem;

import me.dratadex.hodhodassistant.R;
import me.dratadex.picker.PickerActivity;

import app.picker.PickerAudioDefaults;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

/**
 * Tracks one selected row through selectedAudioId and holds that row's radio button and card so
 * they can be cleared on the next selection.
 */
public final class AudioListAdapter extends RecyclerView.Adapter<AudioViewHolder> {
    public final AppCompatActivity context;
    public final ArrayList<AudioItem> audios;
    public final Function1 listener;
    public final ArrayList<AudioItem> filtered;
    /**
     * Theme colorPrimary, resolved once in the constructor and applied with reduced alpha to every
     * card stroke.
     */
    public final int primaryColor;
    /**
     * Holds an audio id and is -1 until a row is selected, so no row matches unless an audio has
     * id -1.
     */
    public int selectedAudioId;
    public MaterialRadioButton selectedRadio;
    public MaterialCardView selectedCard;

    public AudioListAdapter(PickerActivity context, ArrayList<AudioItem> audios, Function1 listener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.audios = audios;
        this.listener = listener;

        filtered = new ArrayList<AudioItem>();
        // filtered starts with the same items as audios; the count and the binding below read
        // audios.
        filtered.addAll(audios);

        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, a reference is followed to its final value, so data holds the
        // color itself.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        primaryColor = typedValue.data;
        selectedAudioId = -1;
    }

    @Override
    public int getItemCount() {
        return audios.size();
    }

    @Override
    public void onBindViewHolder(AudioViewHolder holder, int position) {
        AudioItem audio = audios.get(position);
        // A path without a dot has no extension.
        String extensionFile = audio.path.lastIndexOf(".") < 0 ? "" : audio.path.substring(audio.path.lastIndexOf("."));
        // The extension keeps its leading dot, so "song.mp3" yields ".mp3", and that form is
        // looked up in PickerAudioDefaults.extensions.
        Intrinsics.checkNotNullExpressionValue(extensionFile, "this as java.lang.String).substring(startIndex)");

        // An empty extensions list allows every extension. Otherwise the extension must appear
        // in the list.
        boolean fileTypeRestriction = !PickerAudioDefaults.extensions.isEmpty() && !PickerAudioDefaults.extensions.contains(extensionFile);
        // A negative size is treated as restricted, like a size above maxSize.
        boolean fileSizeRestriction = audio.size > PickerAudioDefaults.maxSize || audio.size < 0L;
        // The duration limit is strict: a duration equal to maxDuration is allowed.
        boolean fileDurationRestriction = audio.duration > PickerAudioDefaults.maxDuration;
        RowAudioBinding rowBinding = holder.binding;

        // Views are recycled, so both branches set the check state and the stroke width. A
        // matching row also becomes selectedRadio and selectedCard again, so the next click
        // unchecks and shrinks the views that now show the selected audio.
        if(this.selectedAudioId == audio.id) {
            selectedRadio = rowBinding.radioButton;
            selectedCard = rowBinding.getCardView();
            MaterialRadioButton rowRadio = rowBinding.radioButton;
            rowRadio.setChecked(true);
            MaterialCardView rowCard = rowBinding.getCardView();
            rowCard.setStrokeWidth((int) DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2));
        }
        else {
            MaterialRadioButton rowRadio = rowBinding.radioButton;
            rowRadio.setChecked(false);
            MaterialCardView rowCard = rowBinding.getCardView();
            rowCard.setStrokeWidth((int) DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0));
        }

        // Only a row that passes all three checks can be selected. The card listener uses variant
        // 0 and the radio button uses variant 1.
        if(!fileTypeRestriction && !fileSizeRestriction && !fileDurationRestriction) {
            rowBinding.radioButton.setVisibility(View.VISIBLE);
            rowBinding.getCardView().setEnabled(true);
            rowBinding.getCardView().setOnClickListener(new AudioRowClickListener(this, audio, holder, 0));
            rowBinding.radioButton.setOnClickListener(new AudioRowClickListener(this, audio, holder, 1));
        }
        else {
            rowBinding.radioButton.setVisibility(View.GONE);
            rowBinding.getCardView().setEnabled(false);
        }
        // The play button is wired on every row, restricted or not.
        rowBinding.btnPlay.setOnClickListener(new ClickHandler(this, 3, audio));
        rowBinding.txtName.setText(audio.name); // Song title
        rowBinding.txtBitrate.setText(FormatUtils.formatSize(audio.size) + "  ●  " + FormatUtils.formatDuration(audio.duration)); // Size + duration
        // Alpha 102 out of 255 is about 40 percent opacity; the stroke width set above decides
        // whether that stroke shows.
        rowBinding.getCardView().setStrokeColor(ColorStateList.valueOf(ColorUtils.setAlphaComponent(primaryColor, 102)));
    }

    @Override
    public AudioViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_audio, parent, false);

        // resId always names the child being looked up, so when a lookup returns null the
        // exception below reports that id. For example, a missing imgPlay leaves resId at
        // R.id.imgPlay.
        int resId = R.id.btnPlay;
        MaterialCardView btnPlay = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.btnPlay);
        if(btnPlay != null) {
            resId = R.id.imgPlay;
            AppCompatImageView imgPlay = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgPlay);
            if(imgPlay != null) {
                resId = R.id.radioButton;
                MaterialRadioButton radioButton = (MaterialRadioButton) ViewBindings.findChildViewById(view, R.id.radioButton);
                if(radioButton != null) {
                    resId = R.id.txtBitrate;
                    MaterialTextView txtBitrate = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.txtBitrate);
                    if(txtBitrate != null) {
                        resId = R.id.txtName;
                        MaterialTextView name = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.txtName);
                        if(name != null) {
                            // The inflated root must be a MaterialCardView for this cast to
                            // succeed.
                            RowAudioBinding rowBinding = new RowAudioBinding((MaterialCardView) view, btnPlay, imgPlay, radioButton, txtBitrate, name);
                            AudioViewHolder holder = new AudioViewHolder(rowBinding.getCardView());
                            // binding is assigned before the holder is returned, so
                            // onBindViewHolder can read it.
                            holder.binding = rowBinding;
                            return holder;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
    }
}
