/*
 * Shows the given folders in a RecyclerView built in code and marks selectedId through the
 * adapter's selectedPath. The folders, the id and the callback are held from the constructor until
 * onCreateView wires them into a FolderAdapter. A tapped folder goes to onPick first, and the
 * dialog is dismissed after that, so the callback runs while the dialog is still attached.
 */
package app.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.list.FolderAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model.PhotoFolder;

/** The picker's folder chooser: the folders with their cover and count; a pick goes to onPick and closes it. */
public final class PhotoFolderDialog extends DialogFragment {
    public final PhotoFolder[] folders;
    public final String selectedId;
    public final Function1 onPick;

    public PhotoFolderDialog(PhotoFolder[] folders, String selectedId, Function1 onPick) {
        this.folders = folders;
        this.selectedId = selectedId;
        this.onPick = onPick;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        FolderAdapter adapter = new FolderAdapter();
        adapter.context = requireContext();
        adapter.folders = folders;
        adapter.selectedPath = selectedId;
        // The adapter's listener is a Kotlin Function1, so the lambda has to return Unit.INSTANCE.
        adapter.listener = folder -> {
            onPick.invoke(folder);
            dismiss();
            return Unit.INSTANCE;
        };
        list.setAdapter(adapter);
        return list;
    }
}
