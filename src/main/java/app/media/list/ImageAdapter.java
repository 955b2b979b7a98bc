/*
 * The holder only looks up the image view. Each bind loads the thumbnail with Glide from the
 * photo's path and decides whether that row can be picked, using the shared static limits in
 * PickerState. context, images and listener are public fields the owner sets, and context must be
 * set before binding because Glide uses it.
 */
package app.media.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Locale;

import app.picker.PickerState;
import kotlin.jvm.functions.Function1;
import me.dratadex.hodhodassistant.R;
import model.PhotoItem;

/** The photo grid: a thumbnail per photo; photos outside PickerState's types or size are dimmed and not clickable. */
public final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.PhotoHolder> {
    public Context context;
    public ArrayList<PhotoItem> images = new ArrayList<>();
    public Function1 listener;

    public static final class PhotoHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView image;

        public PhotoHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imgView);
        }
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        PhotoItem photo = images.get(position);
        Glide.with(context).load(photo.path).centerCrop().into(holder.image);
        int dot = photo.path.lastIndexOf('.');
        // The extension keeps its leading dot, so "IMG.JPG" gives ".jpg". A path with no dot gives
        // an empty string.
        String extension = dot < 0 ? "" : photo.path.substring(dot).toLowerCase(Locale.ROOT);
        // An empty extension list allows every type, but the size limit always applies. For
        // example, a 5 MB photo is dimmed when maxSize is 2 MB.
        boolean allowed = (PickerState.extensions.isEmpty() || PickerState.extensions.contains(extension))
                && photo.size <= PickerState.maxSize;
        holder.itemView.setAlpha(allowed ? 1f : 0.4f);
        holder.itemView.setEnabled(allowed);
        // The click listener is set or cleared on every bind because holders are recycled;
        // otherwise a dimmed row could keep the click of an earlier photo.
        holder.itemView.setOnClickListener(allowed ? v -> listener.invoke(photo) : null);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
