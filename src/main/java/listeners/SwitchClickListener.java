package listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ItemAdapter;
import app.barcode.CategoryHolder;
import app.model.land.RegStateFragment;
import app.ui.dialogs.CreateCompanyDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

import me.dratadex.hodhodassistant.models.ModelTC;

/**
 * Click listener shared by several screens; kind picks the action on target: 10 closes the
 * create-company dialog, 15 opens the category chooser of the company state page.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SwitchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 10:
                ((CreateCompanyDialog) target).dismiss();
                break;
            default: {
                RegStateFragment fragment = (RegStateFragment) target;
                ArrayList<String> selectedIds = new ArrayList<>();
                for (Object c : fragment.selectedCategories) selectedIds.add(((ModelTC) c).get_id());
                RecyclerView list = new RecyclerView(fragment.requireContext());
                list.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
                list.setAdapter(new ItemAdapter(CategoryHolder.allCategories, selectedIds));
                new MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle("دسته بندی ها")
                        .setView(list)
                        .setPositiveButton("تایید", (d, w) -> {
                            ArrayList selected = new ArrayList<>();
                            for (ModelTC c : CategoryHolder.allCategories) if (selectedIds.contains(c.get_id())) selected.add(c);
                            fragment.selectedCategories = selected;
                            fragment.updateCategoryList();
                        })
                        .show();
            }
        }
    }
}
