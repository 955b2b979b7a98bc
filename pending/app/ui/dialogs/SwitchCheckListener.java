package app.ui.dialogs;

import android.widget.CompoundButton;

import app.runtime.RuntimeSupport;

/**
 * One listener class for every switch in the safety form; caseId decides which report field the
 * switch writes.
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int caseId;
    public final EditSafetyFragment inspection;

    /**
     * caseIndex must match the switch it is attached to. A wrong value silently updates another
     * field, and any value outside 0 to 28 writes the laboratory item.
     */
    public SwitchCheckListener(EditSafetyFragment inspection, int caseIndex) {
        this.caseId = caseIndex;
        this.inspection = inspection;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final int caseId = this.caseId;
        final EditSafetyFragment inspection = this.inspection;
        // The numbering does not follow the sections in order. For example, turnOffFire items are
        // cases 0, 11 and 22, so new cases must be checked against every switch that is already
        // wired.
        switch (caseId) {
            case 0: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                // The checked state is stored directly on the shared report object, with no copy,
                // so the fragment sees the change at once.
                inspection.report.getTurnOffFire().setE1(isChecked);
                break;
            }
            case 1: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getProductionHall().setE7(isChecked);
                break;
            }
            case 2: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getProductionHall().setE8(isChecked);
                break;
            }
            case 3: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getPowerBoard().setE1(isChecked);
                break;
            }
            case 4: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getPowerBoard().setE2(isChecked);
                break;
            }
            case 5: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getPowerBoard().setE3(isChecked);
                break;
            }
            case 6: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getPowerBoard().setE4(isChecked);
                break;
            }
            case 7: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getHygiene().setE1(isChecked);
                break;
            }
            case 8: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getHygiene().setE2(isChecked);
                break;
            }
            case 9: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getEnergy().setE1(isChecked);
                break;
            }
            case 10: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getEnergy().setE2(isChecked);
                break;
            }
            case 11: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getTurnOffFire().setE2(isChecked);
                break;
            }
            case 12: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getArea().setE1(isChecked);
                break;
            }
            case 13: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getArea().setE2(isChecked);
                break;
            }
            case 14: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getArea().setE3(isChecked);
                break;
            }
            case 15: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getArea().setE4(isChecked);
                break;
            }
            case 16: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getArea().setE5(isChecked);
                break;
            }
            case 17: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getBuilding().setE1(isChecked);
                break;
            }
            case 18: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getBuilding().setE2(isChecked);
                break;
            }
            case 19: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getBuilding().setE3(isChecked);
                break;
            }
            case 20: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getBuilding().setE4(isChecked);
                break;
            }
            case 21: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getStore().setE1(isChecked);
                break;
            }
            case 22: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getTurnOffFire().setE3(isChecked);
                break;
            }
            case 23: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getStore().setE2(isChecked);
                break;
            }
            case 24: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getStore().setE3(isChecked);
                break;
            }
            case 25: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getStore().setE4(isChecked);
                break;
            }
            case 26: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getBoiler().setE1(isChecked);
                break;
            }
            case 27: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getBoiler().setE2(isChecked);
                break;
            }
            case 28: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getBoiler().setE3(isChecked);
                break;
            }
            // Every unmatched caseId lands here, so this branch also catches typos in the index.
            default: {
                RuntimeSupport.checkNotNullParameter((Object)inspection, "this$0");
                inspection.report.getLaboratory().setE1(isChecked);
                break;
            }
        }
    }
}
