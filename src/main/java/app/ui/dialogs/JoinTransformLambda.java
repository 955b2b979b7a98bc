package app.ui.dialogs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The joinToString transform of the account sheet's role labels: each label as it is. */
public final class JoinTransformLambda extends Lambda implements Function1 {
    public static final JoinTransformLambda INSTANCE = new JoinTransformLambda();

    /**
     * One shared instance; the lambda holds no state.
     */
    private JoinTransformLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object label) {
        // A cast only: a label that is not a CharSequence throws ClassCastException.
        return (CharSequence) label;
    }
}
