package actions;

import app.adapters.MultiViewAdapter;
import app.dialogs.ChoiceDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import me.dratadex.hodhodassistant.activities.LandsManageActivity;

/**
 * Result callbacks by kind. Kind 6 (on a MultiViewAdapter) tells that a land can't be deleted
 * because a company uses it (the argument is the company's name); kind 7 hands a saved safety form
 * to the adapter's own callback; kind 8: the land found by the code chooser closes it and goes on.
 */
public final class ActionCallback extends Lambda implements Function1 {
    /**
     * Any kind other than 6 or 7 takes the ChoiceDialog branch, so target must then be a
     * ChoiceDialog.
     */
    public final int kind;
    public final Object target;

    public ActionCallback(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object argument) {
        switch (kind) {
            case 6: {
                // For kind 6 the adapter's extra must be a LandsManageActivity. Loading is cleared
                // before the dialog opens.
                MultiViewAdapter adapter = (MultiViewAdapter) target;
                ((LandsManageActivity) adapter.extra).setLoading("removeLand", false);
                MultiViewAdapter.showConfirmDialog(adapter, "حذف قرارداد ممکن نیست !!!", "این قرارداد به واحد صنعتی «" + argument + "» تعلق دارد");
                break;
            }
            case 7:
                ((Function1) ((MultiViewAdapter) target).callback).invoke(argument);
                break;
            default:
                ChoiceDialog dialog = (ChoiceDialog) target;
                // Dismisses first, so the callback runs with the chooser already closed.
                dialog.dismiss();
                dialog.callback.invoke(argument);
                break;
        }
        // Every kind returns Unit. Nothing from the argument is passed back.
        return Unit.INSTANCE;
    }
}
