package app.actions;

import android.widget.Toast;

import app.dialogs.ChoiceDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import me.dratadex.hodhodassistant.activities.MainActivity;

/**
 * The message and result sink that company creation hands to its ParsingCallback: kind 0 takes the
 * created company (closes the name chooser and passes it on), kind 1 a message to show.
 */
public class CompanyCreateResult extends Lambda implements Function1 {
    public final int kind;
    public final ChoiceDialog dialog;

    public CompanyCreateResult(ChoiceDialog dialog, int kind) {
        super(1);
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object obj) {
        ((MainActivity) dialog.activity).setLoading("createCompany", false);
        if (kind == 0) {
            // Dismissed before the callback runs, so the callback sees the chooser closed.
            dialog.dismiss();
            dialog.callback.invoke(obj);
        } else {
            // Any kind other than 0 lands here. obj must be a String or null, or the cast throws.
            Toast.makeText(dialog.activity, (String) obj, Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
