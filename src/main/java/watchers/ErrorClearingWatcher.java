/*
 * TextWatcher that removes a TextInputLayout's error message as soon as its field is edited; only
 * afterTextChanged does any work.
 */
package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/** Clears the error of an input layout when its text changes. */
public final class ErrorClearingWatcher implements TextWatcher {
    public final TextInputLayout layout;
    public final int kind;

    public ErrorClearingWatcher(TextInputLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // This runs on every edit, even when no error is shown, so any error set earlier
        // disappears at the first keystroke.
        layout.setError(null);
    }
}
