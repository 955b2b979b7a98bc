// Stand-in for the phone-mask text watcher (com.github.vacxe.phonemask, JitPack, not served):
// keeps the digits typed and lays them out over the mask, one digit per symbol.
package mask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class MaskTextWatcher implements TextWatcher {
    private final String mask;
    private final String region;
    private final String symbol;
    private final EditText editText;
    private boolean editing;

    public MaskTextWatcher(String mask, String region, String symbol, EditText editText) {
        this.mask = mask;
        this.region = region == null ? "" : region;
        this.symbol = symbol;
        this.editText = editText;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) return;
        String digits = s.toString().replaceAll("\\D", "");
        if (digits.startsWith(region.replaceAll("\\D", "")) && !region.isEmpty()) digits = digits.substring(region.replaceAll("\\D", "").length());
        StringBuilder out = new StringBuilder(region);
        int d = 0;
        for (int i = 0; i < mask.length() && d < digits.length(); i++) {
            String c = String.valueOf(mask.charAt(i));
            out.append(c.equals(symbol) ? digits.charAt(d++) : mask.charAt(i));
        }
        if (!out.toString().equals(s.toString())) {
            editing = true;
            s.replace(0, s.length(), out);
            editing = false;
        }
    }
}
