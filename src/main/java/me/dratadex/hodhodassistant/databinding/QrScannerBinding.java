/*
 * Holds a FrameLayout root, a card, a camera PreviewView and a text view in final fields set by
 * the constructor. getRoot returns the root for ViewBinding. It does no lookup or inflation.
 */
package me.dratadex.hodhodassistant.databinding;

import android.widget.FrameLayout;

import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** View binding of R.layout.dialog_qr_scanner. */
public final class QrScannerBinding implements ViewBinding {
    public final FrameLayout root;
    public final MaterialCardView btnLight;
    public final PreviewView previewView;
    public final MaterialTextView txtQrInvalid;

    /**
     * No argument is checked for null, so each field keeps exactly what was passed.
     */
    public QrScannerBinding(FrameLayout root, MaterialCardView btnLight, PreviewView previewView, MaterialTextView txtQrInvalid) {
        this.root = root;
        this.btnLight = btnLight;
        this.previewView = previewView;
        this.txtQrInvalid = txtQrInvalid;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
