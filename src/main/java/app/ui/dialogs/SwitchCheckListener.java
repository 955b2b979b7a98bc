/*
 * Writes a switch's checked state into one boolean of an EditSafetyFragment's safety model, chosen
 * by caseId. Each id from 0 to 28 selects one section getter and one setter, and any other id
 * writes getLaboratory().setE1. Ids are not grouped by section: getTurnOffFire is reached from ids
 * 0, 11 and 22. The button argument is ignored, so each switch needs its own listener instance
 * with its own id.
 */
package app.ui.dialogs;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction. Two switches given the same id would write the same model value.
     */
    public final int caseId;
    public final EditSafetyFragment inspection;

    /**
     * The fragment comes first in the argument list, then the id.
     */
    public SwitchCheckListener(EditSafetyFragment inspection, int caseIndex) {
        this.caseId = caseIndex;
        this.inspection = inspection;
    }

    /**
     * Every case first requires inspection to be non-null and then writes isChecked, so unchecking
     * a switch stores false as well.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final int caseId = this.caseId;
        final EditSafetyFragment inspection = this.inspection;
        switch (caseId) {
            case 0: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getTurnOffFire().setE1(isChecked);
                break;
            }
            // Ids 1 and 2 write setE7 and setE8 of getProductionHall.
            case 1: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getProductionHall().setE7(isChecked);
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getProductionHall().setE8(isChecked);
                break;
            }
            // Ids 3 to 6 write setE1 to setE4 of getPowerBoard in that order.
            case 3: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getPowerBoard().setE1(isChecked);
                break;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getPowerBoard().setE2(isChecked);
                break;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getPowerBoard().setE3(isChecked);
                break;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getPowerBoard().setE4(isChecked);
                break;
            }
            // Ids 7 and 8 go to getHygiene, and ids 9 and 10 go to getEnergy.
            case 7: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getHygiene().setE1(isChecked);
                break;
            }
            case 8: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getHygiene().setE2(isChecked);
                break;
            }
            case 9: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getEnergy().setE1(isChecked);
                break;
            }
            case 10: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getEnergy().setE2(isChecked);
                break;
            }
            // Id 11 returns to getTurnOffFire for setE2, between the energy ids and the area ids.
            case 11: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getTurnOffFire().setE2(isChecked);
                break;
            }
            // Ids 12 to 16 write setE1 to setE5 of getArea, and ids 17 to 20 write setE1 to setE4
            // of getBuilding.
            case 12: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getArea().setE1(isChecked);
                break;
            }
            case 13: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getArea().setE2(isChecked);
                break;
            }
            case 14: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getArea().setE3(isChecked);
                break;
            }
            case 15: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getArea().setE4(isChecked);
                break;
            }
            case 16: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getArea().setE5(isChecked);
                break;
            }
            case 17: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getBuilding().setE1(isChecked);
                break;
            }
            case 18: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getBuilding().setE2(isChecked);
                break;
            }
            case 19: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getBuilding().setE3(isChecked);
                break;
            }
            case 20: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getBuilding().setE4(isChecked);
                break;
            }
            // Id 21 starts getStore with setE1, id 22 writes setE3 of getTurnOffFire, and ids 23
            // to 25 finish getStore with setE2 to setE4.
            case 21: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getStore().setE1(isChecked);
                break;
            }
            case 22: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getTurnOffFire().setE3(isChecked);
                break;
            }
            case 23: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getStore().setE2(isChecked);
                break;
            }
            case 24: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getStore().setE3(isChecked);
                break;
            }
            case 25: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getStore().setE4(isChecked);
                break;
            }
            // Ids 26 to 28 write setE1 to setE3 of getBoiler.
            case 26: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getBoiler().setE1(isChecked);
                break;
            }
            case 27: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getBoiler().setE2(isChecked);
                break;
            }
            case 28: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getBoiler().setE3(isChecked);
                break;
            }
            // Catches every id not listed above, including negative ones, so an unexpected id
            // writes this laboratory value instead of failing.
            default: {
                Intrinsics.checkNotNullParameter(inspection, "this$0");
                inspection.safety.getLaboratory().setE1(isChecked);
                break;
            }
        }
    }
}
