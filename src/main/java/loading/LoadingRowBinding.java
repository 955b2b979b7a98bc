package loading;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import me.dratadex.hodhodassistant.R;

/** View binding of row_loading, the list's loading row. */
public final class LoadingRowBinding {
    public final LinearLayoutCompat root;

    private LoadingRowBinding(LinearLayoutCompat root) {
        this.root = root;
    }

    public static LoadingRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new LoadingRowBinding((LinearLayoutCompat) inflater.inflate(R.layout.row_loading, parent, false));
    }
}
