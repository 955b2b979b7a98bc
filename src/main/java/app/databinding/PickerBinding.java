/*
 * Holds the views of the picker screen: a toolbar and app bar, a search card with its text field,
 * two lists, buttons for camera, folders and confirm, and a bottom bar with audio and folder
 * labels. Every field is final and set once by the constructor, which takes them in declaration
 * order and checks none for null. There is no inflate or bind here, so whoever creates it must
 * find the views first.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/** View binding of activity_picker. */
public final class PickerBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appbarLayout;
    public final AppCompatImageButton btnCamera;
    public final MaterialButton btnConfirm;
    public final AppCompatImageButton btnFolders;
    public final MaterialCardView cardSearch;
    public final TextInputEditText editSearch;
    public final LinearLayoutCompat layoutBottom;
    /**
     * The main item list; listDirs is the separate list of folders.
     */
    public final RecyclerView list;
    public final RecyclerView listDirs;
    public final MaterialToolbar toolbar;
    public final MaterialTextView txtAudioInfo;
    public final MaterialTextView txtAudioName;
    public final MaterialTextView txtFolderName;

    /**
     * Takes fourteen views in declaration order. Swapping two arguments of the same type, such as
     * btnCamera and btnFolders, compiles but binds the wrong view.
     */
    public PickerBinding(CoordinatorLayout root, AppBarLayout appbarLayout, AppCompatImageButton btnCamera, MaterialButton btnConfirm,
                         AppCompatImageButton btnFolders, MaterialCardView cardSearch, TextInputEditText editSearch,
                         LinearLayoutCompat layoutBottom, RecyclerView list, RecyclerView listDirs, MaterialToolbar toolbar,
                         MaterialTextView txtAudioInfo, MaterialTextView txtAudioName, MaterialTextView txtFolderName) {
        this.root = root;
        this.appbarLayout = appbarLayout;
        this.btnCamera = btnCamera;
        this.btnConfirm = btnConfirm;
        this.btnFolders = btnFolders;
        this.cardSearch = cardSearch;
        this.editSearch = editSearch;
        this.layoutBottom = layoutBottom;
        this.list = list;
        this.listDirs = listDirs;
        this.toolbar = toolbar;
        this.txtAudioInfo = txtAudioInfo;
        this.txtAudioName = txtAudioName;
        this.txtFolderName = txtFolderName;
    }
}
