package listeners;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Debounced click listener: kind 0 runs the action with the clicked view, unless the previous
 * click on the same guard was less than 600 ms ago.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Ref.LongRef guard;
    public final int kind;
    public final Function1 action;

    public ClickHandler(Ref.LongRef guard, int kind, Function1 action) {
        this.guard = guard;
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default:
                long now = SystemClock.elapsedRealtime();
                if (guard.element != 0L && now - guard.element < 600L) {
                    return;
                }
                guard.element = now;
                action.invoke(view);
        }
    }
}
