package app.support2;

import com.google.android.material.textfield.TextInputEditText;

import mask.MaskFocusListener;
import mask.MaskTextWatcher;

/**
 * Multi-purpose holder; {@code kind} selects which role the generic slots play.
 */
public final class LoginBinding {
    public int kind;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;

    public LoginBinding(int type) {
        this.kind = type;
        if (type == 11) {
                this.first = null;
                this.second = "";
                this.third = null;
                this.fourth = null;
                this.fifth = "#";
                this.sixth = null;
        }
    }

    public final void attachMaskWatcher(TextInputEditText editText) {
        String maskText = (String) this.first;
        if (maskText != null) {
            editText.setInputType(3);
            editText.setOnFocusChangeListener(new MaskFocusListener(this, editText));
            MaskTextWatcher watcher = new MaskTextWatcher((String) this.first, (String) this.second, (String) this.fifth, editText);
            this.sixth = watcher;
            editText.addTextChangedListener(watcher);
            return;
        }
        throw new RuntimeException("Mask can't be null");
    }
}
