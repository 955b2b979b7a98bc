package actions;

import app.dialogs.ChoiceDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Result callbacks by kind; kind 8: the land found by the code chooser closes it and goes on. */
public final class ActionCallback extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public ActionCallback(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object obj) {
        switch (kind) {
            default:
                ChoiceDialog dialog = (ChoiceDialog) target;
                dialog.dismiss();
                dialog.callback.invoke(obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
