/*
 * Bottom sheet showing one service user's name, phone, role labels, town and device list.
 * onCreateView inflates and binds the layout, failing with the id of the first missing view.
 * onViewCreated fills each field from the ModelServiceUser given to the constructor.
 * onCreateDialog dims the background and colors the navigation bar. The town line is hidden when
 * the town id is empty; otherwise the id must appear in TownsAndCategories.allTowns.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import me.dratadex.hodhodassistant.databinding.BottomUserInfoBinding;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.adapters.CategoryAdapter;
import app.support.TownsAndCategories;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.support.AccountRole;
import app.support.AppHelpers;
import androidx.viewbinding.ViewBindings;

import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.components.CustomCardView;
import me.dratadex.hodhodassistant.models.ModelServiceUser;
import me.dratadex.hodhodassistant.models.ModelTC;

public final class UserInfoDialog extends BottomSheetDialogFragment {
    /**
     * Non-null, checked in the constructor, and read only by onViewCreated.
     */
    public final ModelServiceUser serviceUser;

    public BottomUserInfoBinding binding;

    public UserInfoDialog(ModelServiceUser modelServiceUser) {
        Intrinsics.checkNotNullParameter(modelServiceUser, "modelServiceUser");
        this.serviceUser = modelServiceUser;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with a null parent. Each lookup sets id first, so the error below can name
        // whichever view was missing.
        View view = getLayoutInflater().inflate(R.layout.layout_bottom_user_info, null, false);
        // Tracks the view id that is currently looked up, for the error message below
        int id = R.id.layTown;
        LinearLayoutCompat layTown = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.layTown);
        if (layTown != null) {
            id = R.id.listDevices;
            RecyclerView listDevices = (RecyclerView) ViewBindings.findChildViewById(view, R.id.listDevices);
            if (listDevices != null) {
                id = R.id.txtName;
                MaterialTextView txtName = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.txtName);
                if (txtName != null) {
                    id = R.id.txtPhone;
                    MaterialTextView txtPhone = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.txtPhone);
                    if (txtPhone != null) {
                        id = R.id.txtProvince;
                        MaterialTextView txtProvince = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.txtProvince);
                        if (txtProvince != null) {
                            id = R.id.txtRole;
                            MaterialTextView txtRole = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.txtRole);
                            if (txtRole != null) {
                                id = R.id.txtTown;
                                MaterialTextView txtTown = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.txtTown);
                                if (txtTown != null) {
                                    // The layout's root must be a CustomCardView, or this cast
                                    // throws ClassCastException.
                                    CustomCardView root = (CustomCardView) view;
                                    binding = new BottomUserInfoBinding(root, layTown, listDevices, txtName, txtPhone, txtProvince,
                                            txtRole, txtTown);
                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if txtRole is absent, the chain
        // stops after txtProvince with id set to R.id.txtRole, and the exception names that
        // resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        BottomUserInfoBinding nameBinding = binding;
        BottomUserInfoBinding listBinding = null;
        if (nameBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            nameBinding = null;
        }
        ((MaterialTextView) nameBinding.txtName).setText(this.serviceUser.getName());
        BottomUserInfoBinding phoneBinding = binding;
        if (phoneBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            phoneBinding = null;
        }
        ((MaterialTextView) phoneBinding.txtPhone).setText(this.serviceUser.getPhone());
        BottomUserInfoBinding roleBinding = binding;
        if (roleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            roleBinding = null;
        }
        MaterialTextView roleView = (MaterialTextView) roleBinding.txtRole;
        // Keeps each AccountRole whose code appears in the user's role collection. Labels
        // therefore follow the enum's declaration order, not the order of the user's list, and
        // codes matching no entry are dropped.
        EnumEntries<AccountRole> roles = AccountRole.getEntries();
        ArrayList userRoles = new ArrayList();
        for (Object obj : roles) {
            if (this.serviceUser.getRole().contains(((AccountRole) obj).code)) {
                userRoles.add(obj);
            }
        }
        // Pre-sized to the number of matched roles, since one label is added per match; 10 is only
        // the fallback for non-collections.
        ArrayList roleLabels = new ArrayList(CollectionsKt.collectionSizeOrDefault(userRoles, 10));
        for (Object obj : userRoles) {
            roleLabels.add(((AccountRole) obj).label);
        }
        // Each label passes through JoinTransformLambda, and the results are joined with " - " and
        // no prefix or suffix. Limit -1 means no truncation, so "..." is never appended. For
        // example, two matched roles give "A - B"; none gives an empty string.
        roleView.setText(CollectionsKt.joinToString(roleLabels, " - ", "", "", -1, "...", JoinTransformLambda.INSTANCE));
        // A non-empty town id shows that town's name, while an empty one hides the whole town row;
        // getTownId() must not be null.
        if (this.serviceUser.getTownId().length() > 0) {
            BottomUserInfoBinding townBinding = this.binding;
            if (townBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                townBinding = null;
            }
            MaterialTextView townView = (MaterialTextView) townBinding.txtTown;
            // TownsAndCategories.allTowns must be loaded before this sheet opens, or this throws.
            List<ModelTC> list = TownsAndCategories.allTowns;
            if (list == null) {
                Intrinsics.throwUninitializedPropertyAccessException("allTowns");
                list = null;
            }
            // Linear scan for the first town whose _id equals the user's town id; town stays null
            // if nothing matches.
            Iterator<ModelTC> townIterator = list.iterator();
            ModelTC town;
            while (true) {
                if (!townIterator.hasNext()) {
                    town = null;
                    break;
                }
                ModelTC candidateTown = townIterator.next();
                if (Intrinsics.areEqual(candidateTown.get_id(), this.serviceUser.getTownId())) {
                    town = candidateTown;
                    break;
                }
            }
            // An id missing from allTowns leaves town null, and this check then throws
            // NullPointerException.
            Intrinsics.checkNotNull(town);
            townView.setText(town.getName());
        } else {
            BottomUserInfoBinding townRowBinding = binding;
            if (townRowBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                townRowBinding = null;
            }
            LinearLayoutCompat townRow = (LinearLayoutCompat) townRowBinding.layTown;
            Intrinsics.checkNotNullExpressionValue(townRow, "layTown");
            townRow.setVisibility(View.GONE);
        }
        // The device list comes straight from the user model, with no filtering here.
        CategoryAdapter categoryAdapter = new CategoryAdapter(this.serviceUser.getDevices(), 0);
        BottomUserInfoBinding devicesBinding = binding;
        if (devicesBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            listBinding = devicesBinding;
        }
        ((RecyclerView) listBinding.listDevices).setAdapter(categoryAdapter);
    }

    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        // The cast holds because BottomSheetDialogFragment.onCreateDialog returns a
        // BottomSheetDialog; the show listener receives that dialog.
        onCreateDialog.setOnShowListener(new DialogShowListener((BottomSheetDialog) onCreateDialog, 2));
        Window window = onCreateDialog.getWindow();
        Intrinsics.checkNotNull(window);
        // 0.6 darkens the content behind the sheet to 60% dim while it is shown.
        window.setDimAmount(0.6f);
        Window navBarWindow = onCreateDialog.getWindow();
        Intrinsics.checkNotNull(navBarWindow);
        // The navigation bar takes the theme's colorPrimaryDark3, which requireActivity() resolves from the
        // context, so the sheet blends into the bar.
        navBarWindow.setNavigationBarColor(AppHelpers.resolveThemeColor(requireActivity(), R.attr.colorPrimaryDark3));
        return onCreateDialog;
    }
}
