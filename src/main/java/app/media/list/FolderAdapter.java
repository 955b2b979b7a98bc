/*
 * Shows an array of photo folders as selectable cards, each with a Glide-loaded cover, the folder
 * name, a photo count and a radio button. The selection is kept by folder id in selectedPath.
 * onBindViewHolder compares each row with that id to set the check mark and card stroke, and
 * stores the matching row's button and card in selectedButton and selectedCard.
 * FolderClickListener uses those two fields to uncheck and shrink the old selection when another
 * row is tapped. onViewRecycled cancels the row's pending Glide load.
 */
package app.media.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.databinding.RowPhotoFoldersBinding;
import model.PhotoFolder;
import util.DimenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;


import kotlin.jvm.internal.Intrinsics;

import me.dratadex.hodhodassistant.R;

import kotlin.jvm.functions.Function1;

public final class FolderAdapter extends RecyclerView.Adapter<FolderViewHolder> {
    /**
     * Used as the Glide context both when binding and when clearing recycled rows.
     */
    public Context context;
    /**
     * Called by FolderClickListener with the newly selected PhotoFolder, after the selection
     * fields have been updated.
     */
    public Function1 listener;
    /**
     * Source of every row; getItemCount returns its length, so it must be set before the list is
     * laid out.
     */
    public PhotoFolder[] folders;
    /**
     * Written in onCreateViewHolder from the image view's width, and used as both the width and
     * the height of every cover load, so covers are requested as squares.
     */
    public int thumbSize;

    /**
     * Card of the currently selected row; FolderClickListener animates its stroke back to zero
     * when the selection moves.
     */
    public MaterialCardView selectedCard;
    public MaterialRadioButton selectedButton;
    /**
     * Id of the selected folder; while it is null no row binds as selected.
     */
    public String selectedPath;

    @Override
    public final void onBindViewHolder(FolderViewHolder viewHolder, int position) {
        final PhotoFolder folder;
        final FolderViewHolder holder;

        holder = viewHolder;
        folder = folders[position];
        RequestManager requestManager = Glide.with(context);
        String cover = folder.cover;

        // The cover string is handed straight to Glide; its override makes the decoded image
        // thumbSize by thumbSize.
        RequestBuilder request = requestManager.asDrawable().load(cover);
        int folderSize = thumbSize;
        ((RequestBuilder) request.override(folderSize, folderSize)).into(holder.binding.imgView);

        holder.binding.txtFolderName.setText(folder.name);
        // The count is the size of the folder's photo list, e.g. 12 entries gives "12 photos".
        holder.binding.txtSizeFolder.setText(folder.photos.size() + " photos");

        String folderPath = folder.id;
        MaterialCardView card;

        // areEqual is a null-safe equality test, so a null selectedPath matches no folder id. The
        // else branch resets the check and the stroke because a recycled card may still show a
        // previous selection.
        if (Intrinsics.areEqual(selectedPath, folderPath)) {
            // The selection references are re-pointed to this row because the view that showed the
            // selection before may now hold another folder.
            selectedButton = holder.binding.radioButton;
            selectedCard = holder.binding.getRoot();
            holder.binding.radioButton.setChecked(true);

            card = holder.binding.getRoot();
            double selectedStroke = DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2);
            card.setStrokeWidth((int) selectedStroke);
        } else {
            holder.binding.radioButton.setChecked(false);
            card = holder.binding.getRoot();
            double plainStroke = DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0);
            card.setStrokeWidth((int) plainStroke);
        }

        // Listeners are rebuilt on each bind so that they capture this row's current holder and
        // folder. The card and the radio button get separate instances with modes 0 and 1.
        holder.binding.getRoot().setOnClickListener(new FolderClickListener(this, holder, folder, 0));
        holder.binding.radioButton.setOnClickListener(new FolderClickListener(this, holder, folder, 1));
    }

    @Override
    public final FolderViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_photo_folders, parent, false);

        int missingId = R.id.imgView;

        AppCompatImageView img = (AppCompatImageView) ViewBindings.findChildViewById(rowView, R.id.imgView);

        if (img != null) {
            missingId = R.id.radioButton;
            MaterialRadioButton radioBtn = (MaterialRadioButton) ViewBindings.findChildViewById(rowView, R.id.radioButton);

            if (radioBtn != null) {
                missingId = R.id.txtFolderName;
                MaterialTextView txtFolderName = (MaterialTextView) ViewBindings.findChildViewById(rowView, R.id.txtFolderName);

                if (txtFolderName != null) {
                    missingId = R.id.txtSizeFolder;
                    MaterialTextView txtSize = (MaterialTextView) ViewBindings.findChildViewById(rowView, R.id.txtSizeFolder);
                    if (txtSize != null) {
                        // The layout's root must be a MaterialCardView, because the cast here
                        // would fail otherwise.
                        RowPhotoFoldersBinding rowBinding = new RowPhotoFoldersBinding((MaterialCardView) rowView, img, radioBtn, txtFolderName, txtSize);
                        // Read when the holder is created, and shared by all rows; each new holder
                        // overwrites the value.
                        thumbSize = img.getWidth();

                        FolderViewHolder folderHolder = new FolderViewHolder(rowBinding.getRoot());
                        folderHolder.binding = rowBinding;

                        return folderHolder;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rowView.getResources().getResourceName(missingId)));
    }

    @Override
    public final int getItemCount() {
        return folders.length;
    }

    @Override
    public final void onViewRecycled(FolderViewHolder viewHolder) {
        FolderViewHolder holder = viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Uses the same context as onBindViewHolder, so the clear targets the same Glide request
        // manager.
        RequestManager requestManager = Glide.with(context);

        // Stop any pending thumbnail load for the recycled row
        AppCompatImageView imageView = holder.binding.imgView;
        requestManager.clear(imageView);
    }
}
