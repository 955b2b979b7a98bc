package app.support2;

import android.widget.EditText;

import mask.MaskTextWatcher;

/**
 * Multi-purpose holder; {@code kind} selects which role the generic slots play.
 */
public final class LoginBinding {
    public int kind;
    public Object mask;
    public Object second;
    public Object fifth;
    public Object sixth;

    public LoginBinding(int type) {
        this.kind = type;
        this.mask = null;
        this.second = "";
        this.fifth = "#";
        this.sixth = null;
    }

    public final void attach(EditText editText) {
        String maskText = (String) this.mask;
        if (maskText != null) {
            editText.setInputType(3);
            MaskTextWatcher watcher = new MaskTextWatcher((String) this.mask, (String) this.second, (String) this.fifth, editText);
            this.sixth = watcher;
            editText.addTextChangedListener(watcher);
            return;
        }
        throw new RuntimeException("Mask can't be null");
    }
}
