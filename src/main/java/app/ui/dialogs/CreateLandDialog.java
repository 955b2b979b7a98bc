/*
 * Builds and runs a full-screen form for adding or editing a land contract, with a small map
 * preview of the land's saved position. onCreateView inflates the layout and looks up each
 * required view by hand, storing them in binding. onViewCreated then reads land to fill the title,
 * the town name and, in edit mode, the fields, before it wires the click handlers, the phone mask
 * and the error-clearing watchers. onCreateDialog sets up the window that hosts the form.
 * onMapReady stores the map in map and turns it into a fixed preview centred on the land's
 * location. binding, land and map are shared across these calls; onCreateView must run before
 * onViewCreated, and land must be set before either onViewCreated or onMapReady runs.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.Iterator;

import app.support.TownsAndCategories;
import app.dialogs.AlertDialog;
import app.support.AppHelpers;
import app.tasks.TaskRunnable;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import me.dratadex.hodhodassistant.databinding.DialogCreateLandBinding;
import kotlin.jvm.functions.Function1;
import mapmodel.MapStyle;
import app.support.PhoneMaskManager;
import androidx.viewbinding.ViewBindings;
import app.util.ViewUtils;
import watchers.ErrorClearingWatcher;
import listeners.SwitchClickListener;

import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.activities.LandsManageActivity;
import me.dratadex.hodhodassistant.models.ModelLand;
import me.dratadex.hodhodassistant.models.ModelTC;

/**
 * A full-screen dialog used both to create a contract and to edit one for a land. Whether it
 * creates or edits depends on whether land has an id. land must be set before the view is created,
 * because onViewCreated and onMapReady read it without a null check. It also acts as the map-ready
 * callback that shows the land's saved position.
 */
public final class CreateLandDialog extends androidx.fragment.app.DialogFragment implements OnMapReadyCallback {

    /**
     * Set only in onCreateView. Every later read checks it for null and throws an
     * uninitialized-property exception, so reading it before the view exists fails loudly rather
     * than with a bare NullPointerException.
     */
    public DialogCreateLandBinding binding;
    /**
     * Read in onViewCreated together with the land's saved location. The location button gets the
     * highlight colour only when both of them are absent.
     */
    public LatLng selectedLocation;
    /**
     * Assigned in onMapReady. Each use after that re-checks it for null in the same way binding is
     * checked.
     */
    public GoogleMap map;
    public ModelLand land;
    public Function1 onSaved;

    // Tells the user that adding or editing contracts is currently locked
    public static final void showAccessDenied(CreateLandDialog dialog) {
        ((LandsManageActivity) dialog.requireActivity()).setLoading("createOrUpLand", false);
        // The host activity's "createOrUpLand" loading state is cleared before the alert appears.
        // The cast requires the dialog to sit in a LandsManageActivity; any other host throws
        // ClassCastException here.
        AlertDialog alertDialog = new AlertDialog(dialog.requireContext(), new LandActionLambda(dialog, 7));
        // The alert cannot be cancelled, so the only way out is the confirm button, which runs
        // LandActionLambda kind 7.
        alertDialog.cancelable = false;
        // The title, message and button label are fixed literals written straight into the alert's
        // fields before it is shown.
        alertDialog.title = "محدودیت دسترسی !!!";
        alertDialog.message = "در زمان انجام مجمع (انتخابات) دسترسی به ویرایش و افزودن قرارداد بسته است";
        alertDialog.confirmText = "تایید";
        // GONE removes the negative button from the layout entirely, leaving the single confirm
        // button.
        alertDialog.negativeButtonVisibility = View.GONE;
        // Shown only after every field above is assigned, so the alert is built with the final
        // title, message and button settings.
        alertDialog.showDialog();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflater is checked for null. The layout is then inflated with the fragment's own
        // getLayoutInflater, so the passed inflater is not used for inflation.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // It is inflated with no parent and attachToRoot false, so no layout params from container
        // are applied to the root.
        View inflate = getLayoutInflater().inflate(R.layout.dialog_create_land, null, false);
        // i always holds the id of the view being looked up at that moment. If a lookup returns
        // null, control falls out of the whole nest and reaches the throw with i still naming that
        // missing view.
        int i = R.id.appbarLayout;
        // appbarLayout is only checked for presence and is not kept in the binding. The same holds
        // for inputElectricity, inputGas and inputWater below.
        if (((AppBarLayout) ViewBindings.findChildViewById(inflate, R.id.appbarLayout)) != null) {
            i = R.id.btnChangeLocation;
            LinearLayoutCompat btnChangeLocation = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, R.id.btnChangeLocation);
            if (btnChangeLocation != null) {
                i = R.id.chipDone;
                Chip chipDone = (Chip) ViewBindings.findChildViewById(inflate, R.id.chipDone);
                if (chipDone != null) {
                    i = R.id.editCodeId;
                    TextInputEditText editCodeId = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.editCodeId);
                    if (editCodeId != null) {
                        i = R.id.editElectricity;
                        TextInputEditText editElectricity = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.editElectricity);
                        if (editElectricity != null) {
                            i = R.id.editGas;
                            TextInputEditText editGas = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.editGas);
                            if (editGas != null) {
                                i = R.id.editMeterage;
                                TextInputEditText editMeterage = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.editMeterage);
                                if (editMeterage != null) {
                                    i = R.id.editName;
                                    TextInputEditText editName = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.editName);
                                    if (editName != null) {
                                        i = R.id.editPhone;
                                        TextInputEditText editPhone = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.editPhone);
                                        if (editPhone != null) {
                                            i = R.id.editWater;
                                            TextInputEditText editWater = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.editWater);
                                            if (editWater != null) {
                                                i = R.id.inputCodeId;
                                                TextInputLayout inputCodeId = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.inputCodeId);
                                                if (inputCodeId != null) {
                                                    i = R.id.inputElectricity;
                                                    if (((TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.inputElectricity)) != null) {
                                                        i = R.id.inputGas;
                                                        if (((TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.inputGas)) != null) {
                                                            i = R.id.inputMeterage;
                                                            TextInputLayout inputMeterage = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.inputMeterage);
                                                            if (inputMeterage != null) {
                                                                i = R.id.inputName;
                                                                TextInputLayout inputName = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.inputName);
                                                                if (inputName != null) {
                                                                    i = R.id.inputPhone;
                                                                    TextInputLayout inputPhone = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.inputPhone);
                                                                    if (inputPhone != null) {
                                                                        i = R.id.inputWater;
                                                                        if (((TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.inputWater)) != null) {
                                                                            i = R.id.toolbar;
                                                                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                                                            if (toolbar != null) {
                                                                                i = R.id.txtTitle;
                                                                                MaterialTextView txtTitle = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.txtTitle);
                                                                                if (txtTitle != null) {
                                                                                    i = R.id.txtTownName;
                                                                                    MaterialTextView txtTownName = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.txtTownName);
                                                                                    if (txtTownName != null) {
                                                                                        // The binding is built from the root plus 16 child
                                                                                        // views, in the order its constructor expects. It is
                                                                                        // created only when every lookup above has
                                                                                        // succeeded.
                                                                                        this.binding = new DialogCreateLandBinding((LinearLayoutCompat) inflate, btnChangeLocation, chipDone, editCodeId, editElectricity, editGas, editMeterage, editName, editPhone, editWater, inputCodeId, inputMeterage, inputName, inputPhone, toolbar, txtTitle, txtTownName);
                                                                                        // The cast assumes the layout's root element is a
                                                                                        // LinearLayoutCompat; any other root type throws
                                                                                        // ClassCastException.
                                                                                        LinearLayoutCompat root = (LinearLayoutCompat) inflate;
                                                                                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                                                        return root;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if editGas were absent, i would
        // still equal R.id.editGas, and the message would end with that id's full resource name in
        // package:type/entry form.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ModelTC modelTC;
        Intrinsics.checkNotNullParameter(view, "view");
        // Schedules task kind 10 with this dialog on the main thread 600 ms later, so it runs well
        // after this method has returned.
        AppHelpers.postDelayedOnMain(new TaskRunnable(10, this), 600L);
        DialogCreateLandBinding dialogCreateLandBinding = this.binding;
        // num stays null unless the empty-location case below sets it; null chooses the
        // translucent button colour.
        Integer num = null;
        if (dialogCreateLandBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Toolbar navigation clicks are routed to SwitchClickListener kind 11 with this dialog.
        dialogCreateLandBinding.toolbar.setNavigationOnClickListener(new SwitchClickListener(11, this));
        DialogCreateLandBinding dialogCreateLandBinding2 = this.binding;
        if (dialogCreateLandBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The town list must be loaded before this dialog opens; if it is not, this throws an
        // uninitialized-property exception.
        Iterable iterable = TownsAndCategories.allTowns;
        if (iterable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("allTowns");
            throw null;
        }
        // A linear search for the first town whose id equals the land's townId. areEqual is
        // null-safe, so two null ids would also match. When nothing matches, modelTC ends as null.
        Iterator it = iterable.iterator();
        while (true) {
            if (!it.hasNext()) {
                modelTC = null;
                break;
            }
            modelTC = (ModelTC) it.next();
            if (Intrinsics.areEqual(modelTC.get_id(), this.land.getTownId())) {
                break;
            }
        }
        ModelTC modelTC2 = modelTC;
        // With no matching town the text is set to null, which a TextView shows as empty.
        dialogCreateLandBinding2.txtTownName.setText(modelTC2 != null ? modelTC2.getName() : null);
        // A null id selects create mode. In that case only the title is set, and the fields keep
        // whatever the layout gives them.
        if (this.land.get_id() == null) {
            DialogCreateLandBinding dialogCreateLandBinding3 = this.binding;
            if (dialogCreateLandBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            dialogCreateLandBinding3.txtTitle.setText("افزودن قرارداد");
        } else {
            DialogCreateLandBinding dialogCreateLandBinding4 = this.binding;
            if (dialogCreateLandBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            dialogCreateLandBinding4.txtTitle.setText("ویرایش قرارداد");
            DialogCreateLandBinding dialogCreateLandBinding5 = this.binding;
            if (dialogCreateLandBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Edit mode copies the land's stored values into the fields. This happens before any
            // watchers are attached, so these setText calls do not trigger them.
            dialogCreateLandBinding5.editName.setText(this.land.getOwnerName());
            DialogCreateLandBinding dialogCreateLandBinding6 = this.binding;
            if (dialogCreateLandBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            dialogCreateLandBinding6.editPhone.setText(this.land.getOwnerPhone());
            DialogCreateLandBinding dialogCreateLandBinding7 = this.binding;
            if (dialogCreateLandBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            dialogCreateLandBinding7.editMeterage.setText(String.valueOf(this.land.getMeterage()));
            DialogCreateLandBinding dialogCreateLandBinding8 = this.binding;
            if (dialogCreateLandBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Only the last six characters of the code are shown. For example, "ABCD123456"
            // becomes "123456"; a code shorter than six characters is shown whole.
            dialogCreateLandBinding8.editCodeId.setText(StringsKt.takeLast(this.land.getCodeId(), 6));
            DialogCreateLandBinding dialogCreateLandBinding9 = this.binding;
            if (dialogCreateLandBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // A stored value of exactly 0 is shown as an empty field, not as a number. The same
            // rule applies to water and gas below.
            dialogCreateLandBinding9.editElectricity.setText(this.land.getEnergy().getElectricity() == 0.0d ? "" : String.valueOf(this.land.getEnergy().getElectricity()));
            DialogCreateLandBinding dialogCreateLandBinding10 = this.binding;
            if (dialogCreateLandBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            dialogCreateLandBinding10.editWater.setText(this.land.getEnergy().getWater() == 0.0d ? "" : String.valueOf(this.land.getEnergy().getWater()));
            DialogCreateLandBinding dialogCreateLandBinding11 = this.binding;
            if (dialogCreateLandBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            dialogCreateLandBinding11.editGas.setText(this.land.getEnergy().getGas() == 0.0d ? "" : String.valueOf(this.land.getEnergy().getGas()));
        }
        DialogCreateLandBinding dialogCreateLandBinding12 = this.binding;
        if (dialogCreateLandBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The dark highlight colour marks the button only when the land has no saved coordinates
        // and none has been chosen here.
        if (this.land.getLocation().isEmpty() && this.selectedLocation == null) {
            num = Integer.valueOf(Color.parseColor("#0C2949"));
        }
        // Both colours use the ARGB form. #33000000 is black at alpha 0x33 (51 of 255, about 20%
        // opacity), and the six-digit #0C2949 is fully opaque.
        dialogCreateLandBinding12.btnChangeLocation.setBackgroundColor(num != null ? num.intValue() : Color.parseColor("#33000000"));
        DialogCreateLandBinding dialogCreateLandBinding13 = this.binding;
        if (dialogCreateLandBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LinearLayoutCompat btnChangeLocation = dialogCreateLandBinding13.btnChangeLocation;
        Intrinsics.checkNotNullExpressionValue(btnChangeLocation, "btnChangeLocation");
        // Clicks on the location button run LandFormLambda kind 3 with this dialog.
        ViewUtils.setOnClick(btnChangeLocation, new LandFormLambda(this, 3));
        PhoneMaskManager phoneMask = new PhoneMaskManager(11);
        // The mask contains 11 '#' placeholders (4 + 3 + 4), the same count passed to the
        // constructor. The spaces between the groups are the mask's own characters.
        phoneMask.mask = "#### ### ####";
        DialogCreateLandBinding dialogCreateLandBinding14 = this.binding;
        if (dialogCreateLandBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The mask watcher is attached only after the phone field may already have been filled in
        // edit mode, so that prefilled text was set before the watcher existed.
        phoneMask.attachMaskWatcher(dialogCreateLandBinding14.editPhone);
        DialogCreateLandBinding dialogCreateLandBinding15 = this.binding;
        if (dialogCreateLandBinding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextInputLayout inputName = dialogCreateLandBinding15.inputName;
        Intrinsics.checkNotNullExpressionValue(inputName, "inputName");
        DialogCreateLandBinding dialogCreateLandBinding16 = this.binding;
        if (dialogCreateLandBinding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextInputEditText editName = dialogCreateLandBinding16.editName;
        Intrinsics.checkNotNullExpressionValue(editName, "editName");
        // Only the name, phone, meterage and code fields get an ErrorClearingWatcher, each tied to
        // its own TextInputLayout. The electricity, water and gas fields get none.
        editName.addTextChangedListener(new ErrorClearingWatcher(inputName, 1));
        DialogCreateLandBinding dialogCreateLandBinding17 = this.binding;
        if (dialogCreateLandBinding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextInputLayout inputPhone = dialogCreateLandBinding17.inputPhone;
        Intrinsics.checkNotNullExpressionValue(inputPhone, "inputPhone");
        DialogCreateLandBinding dialogCreateLandBinding18 = this.binding;
        if (dialogCreateLandBinding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextInputEditText editPhone = dialogCreateLandBinding18.editPhone;
        Intrinsics.checkNotNullExpressionValue(editPhone, "editPhone");
        editPhone.addTextChangedListener(new ErrorClearingWatcher(inputPhone, 1));
        DialogCreateLandBinding dialogCreateLandBinding19 = this.binding;
        if (dialogCreateLandBinding19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextInputLayout inputMeterage = dialogCreateLandBinding19.inputMeterage;
        Intrinsics.checkNotNullExpressionValue(inputMeterage, "inputMeterage");
        DialogCreateLandBinding dialogCreateLandBinding20 = this.binding;
        if (dialogCreateLandBinding20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextInputEditText editMeterage = dialogCreateLandBinding20.editMeterage;
        Intrinsics.checkNotNullExpressionValue(editMeterage, "editMeterage");
        editMeterage.addTextChangedListener(new ErrorClearingWatcher(inputMeterage, 1));
        DialogCreateLandBinding dialogCreateLandBinding21 = this.binding;
        if (dialogCreateLandBinding21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextInputLayout inputCodeId = dialogCreateLandBinding21.inputCodeId;
        Intrinsics.checkNotNullExpressionValue(inputCodeId, "inputCodeId");
        DialogCreateLandBinding dialogCreateLandBinding22 = this.binding;
        if (dialogCreateLandBinding22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextInputEditText editCodeId = dialogCreateLandBinding22.editCodeId;
        Intrinsics.checkNotNullExpressionValue(editCodeId, "editCodeId");
        editCodeId.addTextChangedListener(new ErrorClearingWatcher(inputCodeId, 1));
        DialogCreateLandBinding dialogCreateLandBinding23 = this.binding;
        if (dialogCreateLandBinding23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Chip chipDone = dialogCreateLandBinding23.chipDone;
        Intrinsics.checkNotNullExpressionValue(chipDone, "chipDone");
        // The done chip's handler is registered last, after all fields are filled and every
        // watcher is in place. It runs LandFormLambda kind 4 with this dialog.
        ViewUtils.setOnClick(chipDone, new LandFormLambda(this, 4));
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The dialog uses DialogFullTheme and is not the default fragment dialog. The forced
        // non-null window check below throws if the dialog has no window.
        Dialog dialog = new Dialog(requireContext(), R.style.DialogFullTheme);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setWindowAnimations(R.style.DialogAnimations);
        // Makes the fragment non-cancelable, so back presses and outside touches do not dismiss
        // it.
        setCancelable(false);
        if (dialog.getWindow() != null) {
            Window statusBarWindow = dialog.getWindow();
            Intrinsics.checkNotNull(statusBarWindow);
            // The status bar takes colorPrimaryDark2 and the navigation bar takes
            // colorPrimaryDark, both resolved from the hosting activity's theme.
            statusBarWindow.setStatusBarColor(AppHelpers.resolveThemeColor(requireActivity(), R.attr.colorPrimaryDark2));
            Window navBarWindow = dialog.getWindow();
            Intrinsics.checkNotNull(navBarWindow);
            navBarWindow.setNavigationBarColor(AppHelpers.resolveThemeColor(requireActivity(), R.attr.colorPrimaryDark));
            Window flagsWindow = dialog.getWindow();
            Intrinsics.checkNotNull(flagsWindow);
            // Clearing both flags lets the window take focus and lets the soft keyboard work with
            // the text fields.
            flagsWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        return dialog;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // The map is stored before use, and clear() removes any markers or shapes left on it
        // before the preview is rebuilt.
        this.map = googleMap;
        googleMap.clear();
        GoogleMap mMap = this.map;
        if (mMap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            throw null;
        }
        // The toolbar is turned off first; then scroll and zoom gestures and the zoom buttons, so
        // the map is a still preview.
        mMap.getUiSettings().setMapToolbarEnabled(false);
        GoogleMap mMap2 = this.map;
        if (mMap2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            throw null;
        }
        // With scrolling and zooming both off, the user cannot move the preview away from the
        // land.
        mMap2.getUiSettings().setScrollGesturesEnabled(false);
        GoogleMap mMap3 = this.map;
        if (mMap3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            throw null;
        }
        mMap3.getUiSettings().setZoomGesturesEnabled(false);
        GoogleMap mMap4 = this.map;
        if (mMap4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            throw null;
        }
        mMap4.getUiSettings().setZoomControlsEnabled(false);
        GoogleMap mMap5 = this.map;
        if (mMap5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            throw null;
        }
        // The style is loaded from the current context. requireContext() throws if the fragment is
        // no longer attached.
        mMap5.setMapStyle(MapStyle.load(requireContext()));
        ModelLand modelLand = this.land;
        // An empty location list leaves the camera at the map's default position, with no marker.
        if (!modelLand.getLocation().isEmpty()) {
            GoogleMap mMap6 = this.map;
            if (mMap6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMap");
                throw null;
            }
            // Index 0 is read as latitude and index 1 as longitude, so a non-empty list needs at
            // least two entries or this throws. For example, [35.7, 51.4] centres on LatLng(35.7,
            // 51.4) at zoom 15. Casting to Number accepts any boxed numeric type.
            mMap6.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(((Number) modelLand.getLocation().get(0)).doubleValue(), ((Number) modelLand.getLocation().get(1)).doubleValue()), 15.0f));
            GoogleMap mMap7 = this.map;
            if (mMap7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mMap");
                throw null;
            }
            MarkerOptions marker = new MarkerOptions();
            // The marker uses the same two entries as the camera, so it sits at the centre of the
            // preview.
            marker.position(new LatLng(((Number) modelLand.getLocation().get(0)).doubleValue(), ((Number) modelLand.getLocation().get(1)).doubleValue()));
            mMap7.addMarker(marker);
        }
    }
}
