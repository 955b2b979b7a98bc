/*
 * Binds each switch of the safety edit form to a field of the fragment's ModelSafety, with
 * switchId picking the field across ids 0 to 22. Every case casts target to EditSafetyFragment
 * before its null check, so any other object fails with ClassCastException on the first change.
 * Changes go into the fragment's safety object in place; nothing is sent here, and
 * SafetySubmitAction later serialises that same object. An id above 22 or below 0 matches no case,
 * and the change is ignored.
 */
package app.ui.dialogs;

import android.view.View;
import android.widget.CompoundButton;

import app.databinding.DialogEditSafetyBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction, it selects one case for every change this instance handles.
     */
    public final int switchId;
    /**
     * Held as Object and cast back to EditSafetyFragment by each case.
     */
    public final Object target;

    public SwitchCheckedListener(int switchId, Object target) {
        this.switchId = switchId;
        this.target = target;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Android calls this on every change of the checked state, including when code calls
        // setChecked, so filling the form from code writes the same values into the model.
        int id = this.switchId;
        Object target = this.target;
        // Ids 0 to 14 copy the checked state into one flag of a section; 15 to 22 also show or
        // hide that section's layout.
        switch (id) {
            case 0:
                // Each case repeats the same cast, so target's type is checked only when a switch
                // actually changes.
                EditSafetyFragment editSafetyFragment = (EditSafetyFragment) target;
                // The cast runs before this check, so a wrong type throws ClassCastException and a
                // null throws here.
                Intrinsics.checkNotNullParameter(editSafetyFragment, "this$0");
                // Of the laboratory flags, only E2 is bound by a switch in this listener; id 20
                // handles the section itself.
                editSafetyFragment.safety.getLaboratory().setE2(isChecked);
                return;
            case 1:
                EditSafetyFragment editSafetyFragment2 = (EditSafetyFragment) target;
                Intrinsics.checkNotNullParameter(editSafetyFragment2, "this$0");
                // Ids 1 and 2 set generator E1 and E2 independently of id 19, so these flags keep
                // their values while the generator section is hidden.
                editSafetyFragment2.safety.getGenerator().setE1(isChecked);
                return;
            case 2:
                EditSafetyFragment editSafetyFragment3 = (EditSafetyFragment) target;
                Intrinsics.checkNotNullParameter(editSafetyFragment3, "this$0");
                editSafetyFragment3.safety.getGenerator().setE2(isChecked);
                return;
            case 3:
                EditSafetyFragment editSafetyFragment4 = (EditSafetyFragment) target;
                Intrinsics.checkNotNullParameter(editSafetyFragment4, "this$0");
                // The turn-off-fire group has no layout case among 15 to 22, so only this E4 flag
                // is written for it.
                editSafetyFragment4.safety.getTurnOffFire().setE4(isChecked);
                return;
            case 4:
                EditSafetyFragment editSafetyFragment5 = (EditSafetyFragment) target;
                Intrinsics.checkNotNullParameter(editSafetyFragment5, "this$0");
                // Hiding the workshop section through id 22 leaves this flag as last set.
                editSafetyFragment5.safety.getWorkshop().setE1(isChecked);
                return;
            case 5:
                EditSafetyFragment editSafetyFragment6 = (EditSafetyFragment) target;
                Intrinsics.checkNotNullParameter(editSafetyFragment6, "this$0");
                // Ids 5 to 8 set environment E1 to E4 in order; for example, id 7 sets E3.
                editSafetyFragment6.safety.getEnvironment().setE1(isChecked);
                return;
            case 6:
                EditSafetyFragment editSafetyFragment7 = (EditSafetyFragment) target;
                Intrinsics.checkNotNullParameter(editSafetyFragment7, "this$0");
                editSafetyFragment7.safety.getEnvironment().setE2(isChecked);
                return;
            case 7:
                EditSafetyFragment editSafetyFragment8 = (EditSafetyFragment) target;
                Intrinsics.checkNotNullParameter(editSafetyFragment8, "this$0");
                editSafetyFragment8.safety.getEnvironment().setE3(isChecked);
                return;
            case 8:
                EditSafetyFragment editSafetyFragment9 = (EditSafetyFragment) target;
                Intrinsics.checkNotNullParameter(editSafetyFragment9, "this$0");
                editSafetyFragment9.safety.getEnvironment().setE4(isChecked);
                return;
            case 9:
                EditSafetyFragment editSafetyFragment10 = (EditSafetyFragment) target;
                Intrinsics.checkNotNullParameter(editSafetyFragment10, "this$0");
                // Ids 9 to 14 map in order onto production hall E1 to E6, for example id 12 sets
                // E4; this group has no layout case.
                editSafetyFragment10.safety.getProductionHall().setE1(isChecked);
                return;
            case 10:
                EditSafetyFragment editSafetyFragment11 = (EditSafetyFragment) target;
                Intrinsics.checkNotNullParameter(editSafetyFragment11, "this$0");
                editSafetyFragment11.safety.getProductionHall().setE2(isChecked);
                return;
            case 11:
                EditSafetyFragment editSafetyFragment12 = (EditSafetyFragment) target;
                Intrinsics.checkNotNullParameter(editSafetyFragment12, "this$0");
                editSafetyFragment12.safety.getProductionHall().setE3(isChecked);
                return;
            case 12:
                EditSafetyFragment editSafetyFragment13 = (EditSafetyFragment) target;
                Intrinsics.checkNotNullParameter(editSafetyFragment13, "this$0");
                editSafetyFragment13.safety.getProductionHall().setE4(isChecked);
                return;
            case 13:
                EditSafetyFragment editSafetyFragment14 = (EditSafetyFragment) target;
                Intrinsics.checkNotNullParameter(editSafetyFragment14, "this$0");
                // E5 and E6 exist only on the production hall among the groups this listener
                // touches.
                editSafetyFragment14.safety.getProductionHall().setE5(isChecked);
                return;
            case 14:
                EditSafetyFragment editSafetyFragment15 = (EditSafetyFragment) target;
                Intrinsics.checkNotNullParameter(editSafetyFragment15, "this$0");
                editSafetyFragment15.safety.getProductionHall().setE6(isChecked);
                return;
            case 15:
                EditSafetyFragment editSafetyFragment16 = (EditSafetyFragment) target;
                Intrinsics.checkNotNullParameter(editSafetyFragment16, "this$0");
                // The layout cases read the binding first, so a null binding throws before the
                // enable flag is written.
                DialogEditSafetyBinding safetyBinding = editSafetyFragment16.binding;
                if (safetyBinding != null) {
                    View view = safetyBinding.layArea;
                    // Throws if the binding's layArea view is null.
                    Intrinsics.checkNotNullExpressionValue(view, "layArea");
                    // An unchecked switch makes the section GONE, so it frees its space rather
                    // than leaving a blank gap.
                    view.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    // Visibility and enable flag change together, so the shown section and the
                    // model agree after each toggle.
                    editSafetyFragment16.safety.getArea().setEnable(isChecked);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 16:
                EditSafetyFragment editSafetyFragment17 = (EditSafetyFragment) target;
                Intrinsics.checkNotNullParameter(editSafetyFragment17, "this$0");
                DialogEditSafetyBinding boilerBinding = editSafetyFragment17.binding;
                if (boilerBinding != null) {
                    View boilerLayout = boilerBinding.layBoiler;
                    Intrinsics.checkNotNullExpressionValue(boilerLayout, "layBoiler");
                    boilerLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    // Area, boiler and building have only this enable case; none of their inner
                    // flags are set here.
                    editSafetyFragment17.safety.getBoiler().setEnable(isChecked);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 17:
                EditSafetyFragment editSafetyFragment18 = (EditSafetyFragment) target;
                Intrinsics.checkNotNullParameter(editSafetyFragment18, "this$0");
                DialogEditSafetyBinding buildingBinding = editSafetyFragment18.binding;
                if (buildingBinding != null) {
                    View buildingLayout = buildingBinding.layBuilding;
                    Intrinsics.checkNotNullExpressionValue(buildingLayout, "layBuilding");
                    buildingLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    editSafetyFragment18.safety.getBuilding().setEnable(isChecked);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 18:
                EditSafetyFragment editSafetyFragment19 = (EditSafetyFragment) target;
                Intrinsics.checkNotNullParameter(editSafetyFragment19, "this$0");
                DialogEditSafetyBinding environmentBinding = editSafetyFragment19.binding;
                if (environmentBinding != null) {
                    View environmentLayout = environmentBinding.layEnvironment;
                    Intrinsics.checkNotNullExpressionValue(environmentLayout, "layEnvironment");
                    // Hiding the environment section leaves the E1 to E4 values from ids 5 to 8 in
                    // the model.
                    environmentLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    editSafetyFragment19.safety.getEnvironment().setEnable(isChecked);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 19:
                EditSafetyFragment editSafetyFragment20 = (EditSafetyFragment) target;
                Intrinsics.checkNotNullParameter(editSafetyFragment20, "this$0");
                DialogEditSafetyBinding generatorBinding = editSafetyFragment20.binding;
                if (generatorBinding != null) {
                    View generatorLayout = generatorBinding.layGenerator;
                    Intrinsics.checkNotNullExpressionValue(generatorLayout, "layGenerator");
                    generatorLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    editSafetyFragment20.safety.getGenerator().setEnable(isChecked);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 20:
                EditSafetyFragment editSafetyFragment21 = (EditSafetyFragment) target;
                Intrinsics.checkNotNullParameter(editSafetyFragment21, "this$0");
                DialogEditSafetyBinding laboratoryBinding = editSafetyFragment21.binding;
                if (laboratoryBinding != null) {
                    View laboratoryLayout = laboratoryBinding.layLaboratory;
                    Intrinsics.checkNotNullExpressionValue(laboratoryLayout, "layLaboratory");
                    laboratoryLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    // Turning the laboratory on again does not reset its E2; the model keeps
                    // whatever id 0 last wrote.
                    editSafetyFragment21.safety.getLaboratory().setEnable(isChecked);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 21:
                EditSafetyFragment editSafetyFragment22 = (EditSafetyFragment) target;
                Intrinsics.checkNotNullParameter(editSafetyFragment22, "this$0");
                DialogEditSafetyBinding storeBinding = editSafetyFragment22.binding;
                if (storeBinding != null) {
                    View storeLayout = storeBinding.layStore;
                    Intrinsics.checkNotNullExpressionValue(storeLayout, "layStore");
                    storeLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    // The store group has only this enable case, with no flag switches among ids 0
                    // to 14.
                    editSafetyFragment22.safety.getStore().setEnable(isChecked);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 22:
                EditSafetyFragment editSafetyFragment23 = (EditSafetyFragment) target;
                Intrinsics.checkNotNullParameter(editSafetyFragment23, "this$0");
                DialogEditSafetyBinding workshopBinding = editSafetyFragment23.binding;
                if (workshopBinding != null) {
                    View workshopLayout = workshopBinding.layWorkshop;
                    Intrinsics.checkNotNullExpressionValue(workshopLayout, "layWorkshop");
                    workshopLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    editSafetyFragment23.safety.getWorkshop().setEnable(isChecked);
                    return;
                }
                // Reached only when the binding is null, as in every layout case.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
