// Stand-in for the phone-mask library's text watcher (com.github.vacxe.phonemask, JitPack only,
// not served): keeps the field's digits laid out in the mask, e.g. "#### ### ####" turns
// 09121234567 into "0912 123 4567"; digits beyond the mask's slots are dropped.
package mask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class MaskTextWatcher implements TextWatcher {
    private final String mask;
    private final String region;
    private final char symbol;
    private final EditText editText;
    private boolean editing;

    public MaskTextWatcher(String mask, String region, String maskSymbol, EditText editText) {
        this.mask = mask;
        this.region = region == null ? "" : region;
        this.symbol = maskSymbol == null || maskSymbol.isEmpty() ? '#' : maskSymbol.charAt(0);
        this.editText = editText;
    }

    /** The digits of text laid out in the mask, after the region prefix. */
    public String format(CharSequence text) {
        String value = text.toString();
        if (value.startsWith(region)) value = value.substring(region.length());
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            if (Character.isDigit(value.charAt(i))) digits.append(value.charAt(i));
        }
        StringBuilder out = new StringBuilder(region);
        int d = 0;
        for (int i = 0; i < mask.length() && d < digits.length(); i++) {
            char m = mask.charAt(i);
            out.append(m == symbol ? digits.charAt(d++) : m);
        }
        return out.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) return;
        String formatted = format(s);
        if (formatted.contentEquals(s)) return;
        editing = true;
        s.replace(0, s.length(), formatted);
        editText.setSelection(s.length());
        editing = false;
    }
}
