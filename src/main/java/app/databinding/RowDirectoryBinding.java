/*
 * Holds a folder row's views: the layout root and the text showing the folder's path, both given
 * to the constructor.
 */
package app.databinding;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

/** View binding of row_directory. */
public final class RowDirectoryBinding {
    public final LinearLayoutCompat root;
    public final MaterialTextView txtPath;

    public RowDirectoryBinding(LinearLayoutCompat root, MaterialTextView txtPath) {
        this.root = root;
        this.txtPath = txtPath;
    }
}
