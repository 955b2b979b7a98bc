/*
 * Generic row holder for any view binding; binding stays null until a caller assigns it.
 */
package app.media.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class MediaHolder extends RecyclerView.ViewHolder {
    public ViewBinding binding;

    public MediaHolder(View view) {
        super(view);
    }
}
