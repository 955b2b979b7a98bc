/*
 * Lists the towns in a bottom sheet whose RecyclerView is built in code and filled by a
 * MultiViewAdapter. The town to mark is read from the hosting activity when the view is created. A
 * tap passes the town to onPicked and then dismisses the sheet.
 */
package app.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import app.adapters.MultiViewAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.dratadex.hodhodassistant.activities.LandsManageActivity;
import me.dratadex.hodhodassistant.models.ModelTC;

/** Bottom sheet listing the towns; a tap hands the town to onPicked and closes the sheet. */
public final class TownPickerSheet extends BottomSheetDialogFragment {
    public final ArrayList<ModelTC> towns;
    public final Function1 onPicked;

    public TownPickerSheet(ArrayList<ModelTC> towns, Function1 onPicked) {
        this.towns = towns;
        this.onPicked = onPicked;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The mark comes from LandsManageActivity.selectedTownId only when that activity hosts the
        // sheet; any other host passes an empty string.
        String lastId = requireActivity() instanceof LandsManageActivity ? ((LandsManageActivity) requireActivity()).selectedTownId : "";
        list.setAdapter(new MultiViewAdapter(towns, lastId, town -> {
            onPicked.invoke(town);
            dismiss();
            return Unit.INSTANCE;
        }));
        return list;
    }
}
