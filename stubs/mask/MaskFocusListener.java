// Stand-in for the phone-mask library's focus listener (com.github.vacxe.phonemask, not served):
// puts the region prefix into an empty field when it takes focus and removes a lone prefix when it
// loses focus.
package mask;

import android.view.View;
import android.widget.EditText;

import app.support.PhoneMaskManager;

public final class MaskFocusListener implements View.OnFocusChangeListener {
    private final PhoneMaskManager manager;
    private final EditText editText;

    public MaskFocusListener(PhoneMaskManager manager, EditText editText) {
        this.manager = manager;
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        String region = manager.region == null ? "" : (String) manager.region;
        if (region.isEmpty()) return;
        String text = editText.getText().toString();
        if (hasFocus && text.isEmpty()) {
            editText.setText(region);
            editText.setSelection(region.length());
        } else if (!hasFocus && text.equals(region)) {
            editText.setText("");
        }
    }
}
