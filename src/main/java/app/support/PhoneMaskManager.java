package app.support;

import android.text.InputType;

import com.google.android.material.textfield.TextInputEditText;

import mask.MaskFocusListener;
import mask.MaskTextWatcher;

/**
 * Lays the digits of a phone field out in {@code mask}: {@code region} is the prefix kept in
 * front, {@code maskSymbol} the digit slot of the mask.
 */
public final class PhoneMaskManager {
    public int kind;
    public Object mask;
    public Object region;
    public Object maskSymbol;
    public Object watcher;

    public PhoneMaskManager(int type) {
        this.kind = type;
        // Only type 11 sets fields; any other type leaves every field null.
        if (type == 11) {
                // mask stays null here, so it must be assigned before attachMaskWatcher, which
                // throws on a null mask.
                this.mask = null;
                this.region = "";
                // "#" marks each digit slot; the empty region puts no prefix in front.
                this.maskSymbol = "#";
                this.watcher = null;
        }
    }

    public final void attachMaskWatcher(TextInputEditText editText) {
        String maskText = (String) this.mask;
        if (maskText != null) {
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
            editText.setOnFocusChangeListener(new MaskFocusListener(this, editText));
            MaskTextWatcher maskWatcher = new MaskTextWatcher((String) this.mask, (String) this.region, (String) this.maskSymbol, editText);
            // Each call adds another text watcher to the field; watcher keeps only the latest.
            this.watcher = maskWatcher;
            editText.addTextChangedListener(maskWatcher);
            return;
        }
        throw new RuntimeException("Mask can't be null");
    }
}
