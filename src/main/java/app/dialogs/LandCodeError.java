package app.dialogs;

import me.dratadex.hodhodassistant.databinding.CodeEntryBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Land-code errors of the code chooser: kind 0 no land with the code, 1 the land is taken. */
public final class LandCodeError extends Lambda implements Function0 {
    public final ChoiceDialog dialog;
    public final int kind;

    public LandCodeError(ChoiceDialog dialog, int kind) {
        // Arity 0 matches Function0.
        super(0);
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Valid only for a ChoiceDialog in land-code mode. In the default mode, binding is a
        // CompanyFormBinding and this cast throws.
        CodeEntryBinding form = (CodeEntryBinding) dialog.binding;
        // Any kind other than 0 shows the "already taken" message.
        form.inputCodeId.setError(kind == 0 ? "زمینی با این شناسه پیدا نشد" : "این زمین قبلا انتخاب شده است");
        return Unit.INSTANCE;
    }
}
