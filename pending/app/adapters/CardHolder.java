package app.adapters;

import android.view.View;

import h2.l1_2;
import scanner.QrScannerBinding;

/**
 * binding is assigned by whoever creates the holder, right after construction; it is null until
 * then.
 */
public final class CardHolder extends l1_2 {
    public QrScannerBinding binding;

    public CardHolder(View view) {
        super(view);
    }
}
