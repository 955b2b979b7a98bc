/*
 * Shows a full-screen dialog for editing one safety record. It fills the form from a ModelSafety
 * held in a public field: officer name and phone, a danger-rank slider with its label, a
 * description, on/off switches for each section, and checkboxes for each section's items. Callers
 * configure the fragment through public fields. onCreateDialog styles a non-cancelable window.
 * onCreateView inflates the layout, checks that every required child exists, and builds the
 * binding and a LoadingDialog. onViewCreated then loads the record into the widgets and attaches
 * listeners, each built with this fragment and a distinct integer, so the widgets share state only
 * through the fragment's fields.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.internal.Ref.LongRef;
import app.databinding.DialogEditSafetyBinding;
import app.dialogs.LoadingDialog;
import kotlin.jvm.functions.Function1;
import app.support.PhoneMaskManager;
import listeners.ClickHandler;
import listeners.SwitchClickListener;
import app.support.AppHelpers;
import app.tabs.TabSelectedHandler;
import watchers.ErrorClearingWatcher;

import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.models.ModelSafety;

/**
 * Callers configure this fragment through public fields rather than arguments. Set safety and
 * title before the view is created, because onViewCreated dereferences safety and shows title
 * without checking either for null.
 */
public final class EditSafetyFragment extends DialogFragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Assigned in onCreateView only after every required child view has been found. It is
     * therefore non-null by the time onViewCreated reads it.
     */
    public DialogEditSafetyBinding binding;
    /**
     * Supplies every initial widget value in onViewCreated. Each section getter (getArea,
     * getBoiler, getTurnOffFire and so on) is dereferenced as well, so a null record or a null
     * section ends in a NullPointerException during setup.
     */
    public ModelSafety safety;
    /**
     * Built with requireContext() just before onCreateView returns. Each rebuild of the view
     * replaces the previous instance.
     */
    public LoadingDialog progressDialog;
    public String subtitle;
    /**
     * Put into txtCompanyName as is. TextView shows a null text as empty.
     */
    public String title;
    public Function1 callback;

    /**
     * Ignores the supplied inflater and container and inflates with the fragment's own layout
     * inflater, with no parent and attachToRoot false. It returns the binding root on success and
     * throws if any required child is absent.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.dialog_edit_safety, null, false);
        // Each lookup writes its ID here before searching. When a lookup breaks out, this variable
        // therefore names exactly the view that was not found.
        int id;
        // Every required child view must be present; the first missing one is reported below.
        missingId:
        {
            // findChildViewById is generic, and its result is cast to the declared local type on
            // assignment. A view with this ID but a different class throws ClassCastException
            // here, not the NullPointerException below.
            id = R.id.areaE1;
            AppCompatCheckBox areaE1 = ViewBindings.findChildViewById(view, id);
            if (areaE1 == null) break missingId;
            id = R.id.areaE2;
            AppCompatCheckBox areaE2 = ViewBindings.findChildViewById(view, id);
            if (areaE2 == null) break missingId;
            id = R.id.areaE3;
            AppCompatCheckBox areaE3 = ViewBindings.findChildViewById(view, id);
            if (areaE3 == null) break missingId;
            id = R.id.areaE4;
            AppCompatCheckBox areaE4 = ViewBindings.findChildViewById(view, id);
            if (areaE4 == null) break missingId;
            id = R.id.areaE5;
            AppCompatCheckBox areaE5 = ViewBindings.findChildViewById(view, id);
            if (areaE5 == null) break missingId;
            id = R.id.boilerE1;
            AppCompatCheckBox boilerE1 = ViewBindings.findChildViewById(view, id);
            if (boilerE1 == null) break missingId;
            id = R.id.boilerE2;
            AppCompatCheckBox boilerE2 = ViewBindings.findChildViewById(view, id);
            if (boilerE2 == null) break missingId;
            id = R.id.boilerE3;
            AppCompatCheckBox boilerE3 = ViewBindings.findChildViewById(view, id);
            if (boilerE3 == null) break missingId;
            id = R.id.buildingE1;
            AppCompatCheckBox buildingE1 = ViewBindings.findChildViewById(view, id);
            if (buildingE1 == null) break missingId;
            id = R.id.buildingE2;
            AppCompatCheckBox buildingE2 = ViewBindings.findChildViewById(view, id);
            if (buildingE2 == null) break missingId;
            id = R.id.buildingE3;
            AppCompatCheckBox buildingE3 = ViewBindings.findChildViewById(view, id);
            if (buildingE3 == null) break missingId;
            id = R.id.buildingE4;
            AppCompatCheckBox buildingE4 = ViewBindings.findChildViewById(view, id);
            if (buildingE4 == null) break missingId;
            id = R.id.chipDone;
            Chip chipDone = ViewBindings.findChildViewById(view, id);
            if (chipDone == null) break missingId;
            id = R.id.editDesc;
            TextInputEditText editDesc = ViewBindings.findChildViewById(view, id);
            if (editDesc == null) break missingId;
            id = R.id.editOfficerName;
            TextInputEditText editOfficerName = ViewBindings.findChildViewById(view, id);
            if (editOfficerName == null) break missingId;
            id = R.id.editOfficerPhone;
            TextInputEditText editOfficerPhone = ViewBindings.findChildViewById(view, id);
            if (editOfficerPhone == null) break missingId;
            id = R.id.energyE1;
            AppCompatCheckBox energyE1 = ViewBindings.findChildViewById(view, id);
            if (energyE1 == null) break missingId;
            id = R.id.energyE2;
            AppCompatCheckBox energyE2 = ViewBindings.findChildViewById(view, id);
            if (energyE2 == null) break missingId;
            id = R.id.envE1;
            AppCompatCheckBox envE1 = ViewBindings.findChildViewById(view, id);
            if (envE1 == null) break missingId;
            id = R.id.envE2;
            AppCompatCheckBox envE2 = ViewBindings.findChildViewById(view, id);
            if (envE2 == null) break missingId;
            id = R.id.envE3;
            AppCompatCheckBox envE3 = ViewBindings.findChildViewById(view, id);
            if (envE3 == null) break missingId;
            id = R.id.envE4;
            AppCompatCheckBox envE4 = ViewBindings.findChildViewById(view, id);
            if (envE4 == null) break missingId;
            id = R.id.generatorE1;
            AppCompatCheckBox generatorE1 = ViewBindings.findChildViewById(view, id);
            if (generatorE1 == null) break missingId;
            id = R.id.generatorE2;
            AppCompatCheckBox generatorE2 = ViewBindings.findChildViewById(view, id);
            if (generatorE2 == null) break missingId;
            id = R.id.hygieneE1;
            AppCompatCheckBox hygieneE1 = ViewBindings.findChildViewById(view, id);
            if (hygieneE1 == null) break missingId;
            id = R.id.hygieneE2;
            AppCompatCheckBox hygieneE2 = ViewBindings.findChildViewById(view, id);
            if (hygieneE2 == null) break missingId;
            id = R.id.inputDesc;
            // inputDesc and inputOfficerName are only checked for presence. Neither result is kept
            // or passed to the binding constructor.
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.inputOfficerName;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.inputOfficerPhone;
            TextInputLayout inputOfficerPhone = ViewBindings.findChildViewById(view, id);
            if (inputOfficerPhone == null) break missingId;
            id = R.id.laboratoryE1;
            AppCompatCheckBox laboratoryE1 = ViewBindings.findChildViewById(view, id);
            if (laboratoryE1 == null) break missingId;
            id = R.id.laboratoryE2;
            AppCompatCheckBox laboratoryE2 = ViewBindings.findChildViewById(view, id);
            if (laboratoryE2 == null) break missingId;
            id = R.id.layArea;
            LinearLayoutCompat layArea = ViewBindings.findChildViewById(view, id);
            if (layArea == null) break missingId;
            id = R.id.layBasicInfo;
            LinearLayoutCompat layBasicInfo = ViewBindings.findChildViewById(view, id);
            if (layBasicInfo == null) break missingId;
            id = R.id.layBoiler;
            LinearLayoutCompat layBoiler = ViewBindings.findChildViewById(view, id);
            if (layBoiler == null) break missingId;
            id = R.id.layBuilding;
            LinearLayoutCompat layBuilding = ViewBindings.findChildViewById(view, id);
            if (layBuilding == null) break missingId;
            id = R.id.layEnvironment;
            LinearLayoutCompat layEnvironment = ViewBindings.findChildViewById(view, id);
            if (layEnvironment == null) break missingId;
            id = R.id.layForm;
            LinearLayoutCompat layForm = ViewBindings.findChildViewById(view, id);
            if (layForm == null) break missingId;
            id = R.id.layGenerator;
            LinearLayoutCompat layGenerator = ViewBindings.findChildViewById(view, id);
            if (layGenerator == null) break missingId;
            id = R.id.layLaboratory;
            LinearLayoutCompat layLaboratory = ViewBindings.findChildViewById(view, id);
            if (layLaboratory == null) break missingId;
            id = R.id.layStore;
            LinearLayoutCompat layStore = ViewBindings.findChildViewById(view, id);
            if (layStore == null) break missingId;
            id = R.id.layWorkshop;
            LinearLayoutCompat layWorkshop = ViewBindings.findChildViewById(view, id);
            if (layWorkshop == null) break missingId;
            id = R.id.nestedScroll;
            // nestedScroll is likewise only required to exist and is not handed to the binding.
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.pHallE1;
            AppCompatCheckBox pHallE1 = ViewBindings.findChildViewById(view, id);
            if (pHallE1 == null) break missingId;
            id = R.id.pHallE2;
            AppCompatCheckBox pHallE2 = ViewBindings.findChildViewById(view, id);
            if (pHallE2 == null) break missingId;
            id = R.id.pHallE3;
            AppCompatCheckBox pHallE3 = ViewBindings.findChildViewById(view, id);
            if (pHallE3 == null) break missingId;
            id = R.id.pHallE4;
            AppCompatCheckBox pHallE4 = ViewBindings.findChildViewById(view, id);
            if (pHallE4 == null) break missingId;
            id = R.id.pHallE5;
            AppCompatCheckBox pHallE5 = ViewBindings.findChildViewById(view, id);
            if (pHallE5 == null) break missingId;
            id = R.id.pHallE6;
            AppCompatCheckBox pHallE6 = ViewBindings.findChildViewById(view, id);
            if (pHallE6 == null) break missingId;
            id = R.id.pHallE7;
            AppCompatCheckBox pHallE7 = ViewBindings.findChildViewById(view, id);
            if (pHallE7 == null) break missingId;
            id = R.id.pHallE8;
            AppCompatCheckBox pHallE8 = ViewBindings.findChildViewById(view, id);
            if (pHallE8 == null) break missingId;
            id = R.id.powerBoardE1;
            AppCompatCheckBox powerBoardE1 = ViewBindings.findChildViewById(view, id);
            if (powerBoardE1 == null) break missingId;
            id = R.id.powerBoardE2;
            AppCompatCheckBox powerBoardE2 = ViewBindings.findChildViewById(view, id);
            if (powerBoardE2 == null) break missingId;
            id = R.id.powerBoardE3;
            AppCompatCheckBox powerBoardE3 = ViewBindings.findChildViewById(view, id);
            if (powerBoardE3 == null) break missingId;
            id = R.id.powerBoardE4;
            AppCompatCheckBox powerBoardE4 = ViewBindings.findChildViewById(view, id);
            if (powerBoardE4 == null) break missingId;
            id = R.id.sliderDangerRank;
            Slider sliderDangerRank = ViewBindings.findChildViewById(view, id);
            if (sliderDangerRank == null) break missingId;
            id = R.id.storeE1;
            AppCompatCheckBox storeE1 = ViewBindings.findChildViewById(view, id);
            if (storeE1 == null) break missingId;
            id = R.id.storeE2;
            AppCompatCheckBox storeE2 = ViewBindings.findChildViewById(view, id);
            if (storeE2 == null) break missingId;
            id = R.id.storeE3;
            AppCompatCheckBox storeE3 = ViewBindings.findChildViewById(view, id);
            if (storeE3 == null) break missingId;
            id = R.id.storeE4;
            AppCompatCheckBox storeE4 = ViewBindings.findChildViewById(view, id);
            if (storeE4 == null) break missingId;
            id = R.id.switchArea;
            MaterialSwitch switchArea = ViewBindings.findChildViewById(view, id);
            if (switchArea == null) break missingId;
            id = R.id.switchBoiler;
            MaterialSwitch switchBoiler = ViewBindings.findChildViewById(view, id);
            if (switchBoiler == null) break missingId;
            id = R.id.switchBuilding;
            MaterialSwitch switchBuilding = ViewBindings.findChildViewById(view, id);
            if (switchBuilding == null) break missingId;
            id = R.id.switchEnv;
            MaterialSwitch switchEnv = ViewBindings.findChildViewById(view, id);
            if (switchEnv == null) break missingId;
            id = R.id.switchGenerator;
            MaterialSwitch switchGenerator = ViewBindings.findChildViewById(view, id);
            if (switchGenerator == null) break missingId;
            id = R.id.switchLaboratory;
            MaterialSwitch switchLaboratory = ViewBindings.findChildViewById(view, id);
            if (switchLaboratory == null) break missingId;
            id = R.id.switchStore;
            MaterialSwitch switchStore = ViewBindings.findChildViewById(view, id);
            if (switchStore == null) break missingId;
            id = R.id.switchWorkshop;
            MaterialSwitch switchWorkshop = ViewBindings.findChildViewById(view, id);
            if (switchWorkshop == null) break missingId;
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
            if (tabLayout == null) break missingId;
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) break missingId;
            id = R.id.turnOffE1;
            AppCompatCheckBox turnOffE1 = ViewBindings.findChildViewById(view, id);
            if (turnOffE1 == null) break missingId;
            id = R.id.turnOffE2;
            AppCompatCheckBox turnOffE2 = ViewBindings.findChildViewById(view, id);
            if (turnOffE2 == null) break missingId;
            id = R.id.turnOffE3;
            AppCompatCheckBox turnOffE3 = ViewBindings.findChildViewById(view, id);
            if (turnOffE3 == null) break missingId;
            id = R.id.turnOffE4;
            AppCompatCheckBox turnOffE4 = ViewBindings.findChildViewById(view, id);
            if (turnOffE4 == null) break missingId;
            id = R.id.txtCompanyName;
            MaterialTextView txtCompanyName = ViewBindings.findChildViewById(view, id);
            if (txtCompanyName == null) break missingId;
            id = R.id.txtDangerRank;
            MaterialTextView txtDangerRank = ViewBindings.findChildViewById(view, id);
            if (txtDangerRank == null) break missingId;
            id = R.id.workshopE1;
            AppCompatCheckBox workshopE1 = ViewBindings.findChildViewById(view, id);
            if (workshopE1 == null) break missingId;
            // Arguments are positional and must follow DialogEditSafetyBinding's parameter order,
            // so swapping two views of the same type would compile but bind them to the wrong
            // fields. Casting the root throws ClassCastException if the layout's root is not a
            // CoordinatorLayout.
            this.binding = new DialogEditSafetyBinding(
                    (CoordinatorLayout) view, areaE1, areaE2, areaE3, areaE4, areaE5,
                    boilerE1, boilerE2, boilerE3, buildingE1, buildingE2, buildingE3, buildingE4,
                    chipDone, editDesc, editOfficerName, editOfficerPhone, energyE1, energyE2,
                    envE1, envE2, envE3, envE4, generatorE1, generatorE2, hygieneE1, hygieneE2,
                    inputOfficerPhone, laboratoryE1, laboratoryE2, layArea, layBasicInfo,
                    layBoiler, layBuilding, layEnvironment, layForm, layGenerator,
                    layLaboratory, layStore, layWorkshop, pHallE1, pHallE2, pHallE3, pHallE4,
                    pHallE5, pHallE6, pHallE7, pHallE8, powerBoardE1, powerBoardE2, powerBoardE3,
                    powerBoardE4, sliderDangerRank, storeE1, storeE2, storeE3, storeE4,
                    switchArea, switchBoiler, switchBuilding, switchEnv, switchGenerator,
                    switchLaboratory, switchStore, switchWorkshop, tabLayout, toolbar, turnOffE1,
                    turnOffE2, turnOffE3, turnOffE4, txtCompanyName, txtDangerRank, workshopE1
            );
            // Created only once every view has been found. If a view is missing, the exception
            // below is thrown first and progressDialog stays null.
            progressDialog = new LoadingDialog(requireContext());
            // rootView is the inflated view itself, so the fragment's view is the whole layout.
            return binding.rootView;
        }
        // Reached only through a break out of the labeled block. getResourceName turns the numeric
        // ID into its package:type/entry name for the message.
        String resourceName = view.getResources().getResourceName(id);
        // Throwing here stops view creation before binding and progressDialog are assigned on this
        // pass.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs after onCreateView has returned the root, so binding is set. It wires the tabs, the
     * phone input and the buttons first, then loads the safety record and attaches change
     * listeners. Whether a listener fires during loading depends on whether it is attached before
     * or after the matching setChecked or setValue call.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        TabSelectedHandler tabSelectedHandler = new TabSelectedHandler(2, this);
        binding.tabLayout.addOnTabSelectedListener(tabSelectedHandler);
        TextInputLayout inputOfficerPhone = binding.inputOfficerPhone;
        TextView editOfficerPhone = binding.editOfficerPhone;
        // Added before the stored phone number is written below. That setText call therefore
        // passes through this watcher during loading.
        editOfficerPhone.addTextChangedListener(new ErrorClearingWatcher(inputOfficerPhone, 1));
        // The mask has eleven digit slots grouped 4-3-4; with its two spaces, the masked text is
        // 13 characters long.
        PhoneMaskManager phoneMask = new PhoneMaskManager(11);
        phoneMask.mask = "#### ### ####";
        // Attached before the stored phone number is put into the field, so the initial text is
        // entered with the mask watcher already in place.
        phoneMask.attachMaskWatcher(binding.editOfficerPhone);
        View chipDone = binding.chipDone;
        SafetySubmitAction onClick = new SafetySubmitAction(this, 1);
        // A fresh holder for each view creation, so the click guard's state does not carry over
        // when the view is rebuilt.
        LongRef clickGuard = new LongRef();
        // The done action runs through a debouncing ClickHandler rather than being set as the listener
        // directly.
        chipDone.setOnClickListener(new ClickHandler(clickGuard, 0, onClick));
        binding.txtCompanyName.setText(title);
        SwitchClickListener navigationListener = new SwitchClickListener(13, this);
        // The toolbar's navigation icon runs a SwitchClickListener built with code 13 and this
        // fragment.
        binding.toolbar.setNavigationOnClickListener(navigationListener);
        // Read once into a local, so reassigning the field later does not change what is loaded
        // here.
        ModelSafety safety = this.safety;
        binding.editOfficerName.setText(safety.getOfficerName());
        binding.editOfficerPhone.setText(safety.getOfficerPhone());
        // Material's Slider rejects, with IllegalStateException when it validates its
        // configuration, a value outside its valueFrom to valueTo range or off its step grid. The
        // stored rank must fit the range the layout defines.
        binding.sliderDangerRank.setValue(safety.getDangerRank());
        // The label is String.valueOf of the same getter, so it shows the value in the getter's
        // own type rather than the slider's float.
        binding.txtDangerRank.setText(String.valueOf(safety.getDangerRank()));
        binding.editDesc.setText(safety.getDescription());
        // Added after setValue, so loading the stored rank does not notify it; only later changes
        // by the user do.
        binding.sliderDangerRank.addOnChangeListener(new DangerRankListener(this));
        // Switch listeners are attached before the stored enable flags are applied. The setChecked
        // calls below therefore notify a switch's listener whenever the stored flag differs from
        // the switch's current state.
        binding.switchArea.setOnCheckedChangeListener(new SwitchCheckedListener(15, this));
        binding.switchBoiler.setOnCheckedChangeListener(new SwitchCheckedListener(16, this));
        binding.switchBuilding.setOnCheckedChangeListener(new SwitchCheckedListener(17, this));
        binding.switchEnv.setOnCheckedChangeListener(new SwitchCheckedListener(18, this));
        binding.switchGenerator.setOnCheckedChangeListener(new SwitchCheckedListener(19, this));
        binding.switchLaboratory.setOnCheckedChangeListener(new SwitchCheckedListener(20, this));
        binding.switchStore.setOnCheckedChangeListener(new SwitchCheckedListener(21, this));
        binding.switchWorkshop.setOnCheckedChangeListener(new SwitchCheckedListener(22, this));
        // OnCheckedChangeListener is called only on an actual change. A switch that already
        // matches its stored flag stays silent during loading.
        binding.switchArea.setChecked(safety.getArea().getEnable());
        binding.switchBoiler.setChecked(safety.getBoiler().getEnable());
        binding.switchBuilding.setChecked(safety.getBuilding().getEnable());
        binding.switchEnv.setChecked(safety.getEnvironment().getEnable());
        binding.switchGenerator.setChecked(safety.getGenerator().getEnable());
        binding.switchLaboratory.setChecked(safety.getLaboratory().getEnable());
        binding.switchStore.setChecked(safety.getStore().getEnable());
        binding.switchWorkshop.setChecked(safety.getWorkshop().getEnable());
        // Unlike the switches, every checkbox gets its stored value before its listener is
        // attached, so loading the checkboxes notifies no handler.
        binding.turnOffE1.setChecked(safety.getTurnOffFire().getE1());
        // Each SwitchCheckListener gets its own integer, 0 to 29 across this method, with none
        // repeated. Each SwitchCheckedListener likewise gets its own, 0 to 22. Reusing a number
        // would give two widgets the same handling, so pick an unused value for a new item.
        binding.turnOffE1.setOnCheckedChangeListener(new SwitchCheckListener(this, 0));
        binding.turnOffE2.setChecked(safety.getTurnOffFire().getE2());
        // The first three turn-off items take SwitchCheckListener codes 0, 11 and 22. The other
        // items fill in the codes around them, so codes do not follow widget order.
        binding.turnOffE2.setOnCheckedChangeListener(new SwitchCheckListener(this, 11));
        binding.turnOffE3.setChecked(safety.getTurnOffFire().getE3());
        binding.turnOffE3.setOnCheckedChangeListener(new SwitchCheckListener(this, 22));
        binding.turnOffE4.setChecked(safety.getTurnOffFire().getE4());
        // This item uses SwitchCheckedListener rather than SwitchCheckListener, like the other items
        // whose numbers would otherwise clash. Its number, 3, is unique among the
        // SwitchCheckedListener values.
        binding.turnOffE4.setOnCheckedChangeListener(new SwitchCheckedListener(3, this));
        binding.pHallE1.setChecked(safety.getProductionHall().getE1());
        // The production-hall items continue the SwitchCheckedListener codes at 9 to 14, after 0
        // to 8, which are spread among items further down.
        binding.pHallE1.setOnCheckedChangeListener(new SwitchCheckedListener(9, this));
        binding.pHallE2.setChecked(safety.getProductionHall().getE2());
        binding.pHallE2.setOnCheckedChangeListener(new SwitchCheckedListener(10, this));
        binding.pHallE3.setChecked(safety.getProductionHall().getE3());
        binding.pHallE3.setOnCheckedChangeListener(new SwitchCheckedListener(11, this));
        binding.pHallE4.setChecked(safety.getProductionHall().getE4());
        binding.pHallE4.setOnCheckedChangeListener(new SwitchCheckedListener(12, this));
        binding.pHallE5.setChecked(safety.getProductionHall().getE5());
        binding.pHallE5.setOnCheckedChangeListener(new SwitchCheckedListener(13, this));
        binding.pHallE6.setChecked(safety.getProductionHall().getE6());
        binding.pHallE6.setOnCheckedChangeListener(new SwitchCheckedListener(14, this));
        binding.pHallE7.setChecked(safety.getProductionHall().getE7());
        // Another SwitchCheckedListener here would need code 15, which switchArea already uses.
        // The last two production-hall items therefore take SwitchCheckListener codes 1 and 2.
        binding.pHallE7.setOnCheckedChangeListener(new SwitchCheckListener(this, 1));
        binding.pHallE8.setChecked(safety.getProductionHall().getE8());
        binding.pHallE8.setOnCheckedChangeListener(new SwitchCheckListener(this, 2));
        binding.powerBoardE1.setChecked(safety.getPowerBoard().getE1());
        // Power-board items take SwitchCheckListener codes 3 to 6 in order.
        binding.powerBoardE1.setOnCheckedChangeListener(new SwitchCheckListener(this, 3));
        binding.powerBoardE2.setChecked(safety.getPowerBoard().getE2());
        binding.powerBoardE2.setOnCheckedChangeListener(new SwitchCheckListener(this, 4));
        binding.powerBoardE3.setChecked(safety.getPowerBoard().getE3());
        binding.powerBoardE3.setOnCheckedChangeListener(new SwitchCheckListener(this, 5));
        binding.powerBoardE4.setChecked(safety.getPowerBoard().getE4());
        binding.powerBoardE4.setOnCheckedChangeListener(new SwitchCheckListener(this, 6));
        binding.hygieneE1.setChecked(safety.getHygiene().getE1());
        // Hygiene items take 7 and 8, and energy items below take 9 and 10.
        binding.hygieneE1.setOnCheckedChangeListener(new SwitchCheckListener(this, 7));
        binding.hygieneE2.setChecked(safety.getHygiene().getE2());
        binding.hygieneE2.setOnCheckedChangeListener(new SwitchCheckListener(this, 8));
        binding.energyE1.setChecked(safety.getEnergy().getE1());
        binding.energyE1.setOnCheckedChangeListener(new SwitchCheckListener(this, 9));
        binding.energyE2.setChecked(safety.getEnergy().getE2());
        binding.energyE2.setOnCheckedChangeListener(new SwitchCheckListener(this, 10));
        binding.areaE1.setChecked(safety.getArea().getE1());
        // The area items start at 12, skipping 11, which turnOffE2 holds. They run to 16.
        binding.areaE1.setOnCheckedChangeListener(new SwitchCheckListener(this, 12));
        binding.areaE2.setChecked(safety.getArea().getE2());
        binding.areaE2.setOnCheckedChangeListener(new SwitchCheckListener(this, 13));
        binding.areaE3.setChecked(safety.getArea().getE3());
        binding.areaE3.setOnCheckedChangeListener(new SwitchCheckListener(this, 14));
        binding.areaE4.setChecked(safety.getArea().getE4());
        binding.areaE4.setOnCheckedChangeListener(new SwitchCheckListener(this, 15));
        binding.areaE5.setChecked(safety.getArea().getE5());
        binding.areaE5.setOnCheckedChangeListener(new SwitchCheckListener(this, 16));
        binding.buildingE1.setChecked(safety.getBuilding().getE1());
        // Building items take 17 to 20, and storeE1 takes 21.
        binding.buildingE1.setOnCheckedChangeListener(new SwitchCheckListener(this, 17));
        binding.buildingE2.setChecked(safety.getBuilding().getE2());
        binding.buildingE2.setOnCheckedChangeListener(new SwitchCheckListener(this, 18));
        binding.buildingE3.setChecked(safety.getBuilding().getE3());
        binding.buildingE3.setOnCheckedChangeListener(new SwitchCheckListener(this, 19));
        binding.buildingE4.setChecked(safety.getBuilding().getE4());
        binding.buildingE4.setOnCheckedChangeListener(new SwitchCheckListener(this, 20));
        binding.storeE1.setChecked(safety.getStore().getE1());
        binding.storeE1.setOnCheckedChangeListener(new SwitchCheckListener(this, 21));
        binding.storeE2.setChecked(safety.getStore().getE2());
        // storeE2 jumps to 23 because turnOffE3 holds 22. The store items then run to 25.
        binding.storeE2.setOnCheckedChangeListener(new SwitchCheckListener(this, 23));
        binding.storeE3.setChecked(safety.getStore().getE3());
        binding.storeE3.setOnCheckedChangeListener(new SwitchCheckListener(this, 24));
        binding.storeE4.setChecked(safety.getStore().getE4());
        binding.storeE4.setOnCheckedChangeListener(new SwitchCheckListener(this, 25));
        binding.boilerE1.setChecked(safety.getBoiler().getE1());
        // Boiler items take 26 to 28, and laboratoryE1 takes 29, the highest SwitchCheckListener
        // code.
        binding.boilerE1.setOnCheckedChangeListener(new SwitchCheckListener(this, 26));
        binding.boilerE2.setChecked(safety.getBoiler().getE2());
        binding.boilerE2.setOnCheckedChangeListener(new SwitchCheckListener(this, 27));
        binding.boilerE3.setChecked(safety.getBoiler().getE3());
        binding.boilerE3.setOnCheckedChangeListener(new SwitchCheckListener(this, 28));
        binding.laboratoryE1.setChecked(safety.getLaboratory().getE1());
        binding.laboratoryE1.setOnCheckedChangeListener(new SwitchCheckListener(this, 29));
        binding.laboratoryE2.setChecked(safety.getLaboratory().getE2());
        // From here on the items switch to SwitchCheckedListener, with numbers that do not overlap
        // the switches' 15 to 22 or the production-hall items' 9 to 14.
        binding.laboratoryE2.setOnCheckedChangeListener(new SwitchCheckedListener(0, this));
        binding.generatorE1.setChecked(safety.getGenerator().getE1());
        binding.generatorE1.setOnCheckedChangeListener(new SwitchCheckedListener(1, this));
        binding.generatorE2.setChecked(safety.getGenerator().getE2());
        binding.generatorE2.setOnCheckedChangeListener(new SwitchCheckedListener(2, this));
        binding.workshopE1.setChecked(safety.getWorkshop().getE1());
        // workshopE1 takes 4, skipping 3, which turnOffE4 holds.
        binding.workshopE1.setOnCheckedChangeListener(new SwitchCheckedListener(4, this));
        binding.envE1.setChecked(safety.getEnvironment().getE1());
        // The environment items take 5 to 8. This completes the SwitchCheckedListener codes 0 to 8
        // used by item checkboxes.
        binding.envE1.setOnCheckedChangeListener(new SwitchCheckedListener(5, this));
        binding.envE2.setChecked(safety.getEnvironment().getE2());
        binding.envE2.setOnCheckedChangeListener(new SwitchCheckedListener(6, this));
        binding.envE3.setChecked(safety.getEnvironment().getE3());
        binding.envE3.setOnCheckedChangeListener(new SwitchCheckedListener(7, this));
        binding.envE4.setChecked(safety.getEnvironment().getE4());
        binding.envE4.setOnCheckedChangeListener(new SwitchCheckedListener(8, this));
    }

    /**
     * DialogFragment asks for its dialog when the fragment's layout inflater is first requested.
     * This runs before onCreateView inflates the layout, and that layout is then shown inside the
     * dialog returned here.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // DialogFullTheme is the dialog's theme, so the views inflated later take their styling
        // from it.
        Dialog dialog = new Dialog(requireContext(), R.style.DialogFullTheme);
        Window window = dialog.getWindow();
        int i = R.style.DialogAnimations;
        // The DialogAnimations style supplies the window's enter and exit animations.
        window.setWindowAnimations(i);
        // Applies to the dialog the fragment shows. Back presses and touches outside do not
        // dismiss it, so closing has to come from code, such as the handlers attached in
        // onViewCreated.
        setCancelable(false);
        window = dialog.getWindow();
        if (window != null) {
            Window statusBarWindow = dialog.getWindow();
            androidx.fragment.app.FragmentActivity context = requireActivity();
            int i2 = R.attr.colorPrimaryDark3;
            // Colors are resolved from theme attributes of the activity, not of the dialog theme.
            // requireActivity throws IllegalStateException if the fragment is not attached.
            int c = AppHelpers.resolveThemeColor(context, i2);
            statusBarWindow.setStatusBarColor(c);
            Window navBarWindow = dialog.getWindow();
            // The navigation bar uses colorPrimaryDark, while the status bar above uses
            // colorPrimaryDark3.
            c = AppHelpers.resolveThemeColor(requireActivity(), R.attr.colorPrimaryDark);
            navBarWindow.setNavigationBarColor(c);
            // Clearing both flags makes the window focusable and lets the soft keyboard attach to
            // its text fields, which the officer and description inputs rely on.
            Window flagsWindow = dialog.getWindow();
            // FLAG_ALT_FOCUSABLE_IM | FLAG_NOT_FOCUSABLE
            flagsWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        // Returned whether or not it has a window; the styling above is applied only when
        // getWindow is non-null.
        return dialog;
    }
}
