package app.text;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Text helpers of the screens. */
public class StringUtils {
    /** Hides the soft keyboard shown for the view's window. */
    public static void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
