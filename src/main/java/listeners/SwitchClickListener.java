/*
 * Dispatches a click by the kind fixed at construction and casts target to the type that kind
 * expects. A kind outside the handled set does nothing. Most cases dismiss a dialog or fragment or
 * toggle a view. Kind 15 builds a category chooser dialog on the fly, and kind 16 starts an
 * asynchronous crop whose result goes to ResultAction.
 */
package listeners;

import android.view.View;

import app.ui.dialogs.CreateLandDialog;
import app.ui.dialogs.EditSafetyFragment;

import ui.fragments.SafetyFragment;
import androidx.fragment.app.DialogFragment;
import java.io.File;
import app.adapters.ExitBillViewHolder;
import app.actions.ResultAction;
import dialog.AnimatorVisibilityListener;
import dialog.AudioPlayerDialog;
import dialog.PhotoConfirmDialog;
import me.dratadex.hodhodassistant.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.ItemAdapter;
import app.support.TownsAndCategories;
import app.company.register.RegStateFragment;
import app.ui.dialogs.CreateCompanyDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import java.util.ArrayList;
import me.dratadex.hodhodassistant.models.ModelTC;

/**
 * Click listener by kind; kind picks the action and the type target is cast to. Kind 5 opens or
 * closes an exit bill row's details; kind 10 closes the
 * create-company dialog; 11 closes the land form; kind 12 closes the news dialog; 13 closes the
 * safety form; 14 opens the safety search; kind 15 opens the category chooser of the company state
 * page. Kind 16: the photo confirm button crops the photo into cacheDir/crops (clearing earlier
 * crops first) and reports through ResultAction. Kind 17: the player's play/pause button.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Its type must match kind, or the cast in onClick throws ClassCastException when the view is
     * clicked.
     */
    public final Object target;

    public SwitchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5: {
                ExitBillViewHolder holder = (ExitBillViewHolder) target;
                holder.binding.expandInfo.toggle();
                return;
            }
            case 10:
                ((CreateCompanyDialog) target).dismiss();
                break;
            case 11:
                ((CreateLandDialog) target).dismiss();
                return;
            case 12:
                ((DialogFragment) target).dismiss();
                return;
            case 13:
                ((EditSafetyFragment) target).dismiss();
                return;
            case 14: {
                SafetyFragment fragment = (SafetyFragment) target;
                fragment.setFilterState("search");
                fragment.applyFilterState();
                return;
            }
            case 15: {
                RegStateFragment fragment = (RegStateFragment) target;
                // The ids of the current selection seed the chooser; the same list is given to
                // ItemAdapter and read again by the confirm button.
                ArrayList<String> selectedIds = new ArrayList<>();
                for (Object c : fragment.selectedCategories) selectedIds.add(((ModelTC) c).get_id());
                RecyclerView list = new RecyclerView(fragment.requireContext());
                list.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
                list.setAdapter(new ItemAdapter(TownsAndCategories.allCategories, selectedIds));
                // Closing the dialog without pressing confirm leaves selectedCategories unchanged.
                new MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle("دسته بندی ها")
                        .setView(list)
                        .setPositiveButton("تایید", (d, w) -> {
                            ArrayList selected = new ArrayList<>();
                            // The new selection is rebuilt in allCategories order, keeping only
                            // the entries whose id is in selectedIds, so it holds category objects
                            // rather than ids.
                            for (ModelTC c : TownsAndCategories.allCategories) if (selectedIds.contains(c.get_id())) selected.add(c);
                            fragment.selectedCategories = selected;
                            fragment.updateCategoryList();
                        })
                        .show();
                return;
            }
            case 16: {
                PhotoConfirmDialog dialog = (PhotoConfirmDialog) target;
                // Disabling the button first keeps a second tap from starting another crop while
                // this one runs.
                dialog.binding.btnConfirm.setEnabled(false);
                dialog.binding.btnConfirm.animate().alpha(0f).setDuration(150).setListener(new AnimatorVisibilityListener(dialog, 0));
                // The progress bar starts fully transparent, so it fades in over the same 150 ms
                // in which the button fades out.
                dialog.binding.progressBar.setAlpha(0f);
                dialog.binding.progressBar.animate().alpha(1f).setDuration(150).setListener(new AnimatorVisibilityListener(dialog, 1));
                File dir = new File(dialog.requireContext().getCacheDir() + "/crops");
                // listFiles returns null when the crops folder does not exist yet; then nothing is
                // deleted, and mkdirs creates the folder.
                File[] old = dir.listFiles();
                if (old != null) {
                    for (File file : old) file.delete();
                }
                dir.mkdirs();
                // The extension follows the crop view's compress format: PNG gives .png and any
                // other format gives .jpg. The millisecond timestamp keeps names apart, as in
                // crop_<millis>.jpg.
                boolean png = dialog.binding.cropView.compressFormat == android.graphics.Bitmap.CompressFormat.PNG;
                String out = new File(dir, "crop_" + System.currentTimeMillis() + (png ? ".png" : ".jpg")).getAbsolutePath();
                dialog.binding.cropView.cropAndSave(out, new ResultAction(1, dialog));
                return;
            }
            case 17: {
                AudioPlayerDialog player = (AudioPlayerDialog) target;
                // The icon shows the opposite action: pausing sets the play icon and starting sets
                // the pause icon.
                if (player.mediaPlayer.isPlaying()) {
                    player.mediaPlayer.pause();
                    player.binding.imgPlay.setImageResource(R.drawable.ic_play);
                } else {
                    player.mediaPlayer.start();
                    player.binding.imgPlay.setImageResource(R.drawable.ic_pause);
                }
                return;
            }
            default:
        }
    }
}
