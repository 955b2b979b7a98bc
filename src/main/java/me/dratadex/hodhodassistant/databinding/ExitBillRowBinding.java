/*
 * Holds one exit-bill row's views: the card, an accept control, an expandable info section, and
 * texts for the code, company, driver, car, cargo and plate. It only stores the views its
 * constructor receives and does not implement ViewBinding.
 */
package me.dratadex.hodhodassistant.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import me.dratadex.hodhodassistant.components.ExpandableLayout;

/** View binding of row_exit_bill. */
public final class ExitBillRowBinding {
    public final MaterialCardView root;
    /**
     * Typed as a MaterialCardView rather than a button; iconAccept and txtAccept are held as
     * separate fields.
     */
    public final MaterialCardView btnAccept;
    /**
     * ExpandableLayout comes from this app's own components package, not from a library.
     */
    public final ExpandableLayout expandInfo;
    public final AppCompatImageView iconAccept;
    public final LinearLayoutCompat layAccept;
    public final LinearLayoutCompat layPlque;
    public final MaterialTextView txtAccept;
    public final MaterialTextView txtCarModel;
    public final MaterialTextView txtCargo;
    public final MaterialTextView txtCode;
    public final MaterialTextView txtCompanyName;
    public final MaterialTextView txtDriverName;
    public final MaterialTextView txtDriverPhone;
    public final MaterialTextView txtExternalPlaque;
    /**
     * The plate is split over four text views (char, code, prefix and suffix), while
     * txtExternalPlaque is a separate single text.
     */
    public final MaterialTextView txtPlateChar;
    public final MaterialTextView txtPlateCode;
    public final MaterialTextView txtPlatePrefix;
    public final MaterialTextView txtPlateSuffix;

    /**
     * Eighteen parameters in field order, twelve of them MaterialTextView in a row, so a shifted
     * argument still compiles and puts text in the wrong view.
     */
    public ExitBillRowBinding(MaterialCardView root, MaterialCardView btnAccept, ExpandableLayout expandInfo,
                              AppCompatImageView iconAccept, LinearLayoutCompat layAccept, LinearLayoutCompat layPlque,
                              MaterialTextView txtAccept, MaterialTextView txtCarModel, MaterialTextView txtCargo,
                              MaterialTextView txtCode, MaterialTextView txtCompanyName, MaterialTextView txtDriverName,
                              MaterialTextView txtDriverPhone, MaterialTextView txtExternalPlaque, MaterialTextView txtPlateChar,
                              MaterialTextView txtPlateCode, MaterialTextView txtPlatePrefix, MaterialTextView txtPlateSuffix) {
        this.root = root;
        this.btnAccept = btnAccept;
        this.expandInfo = expandInfo;
        this.iconAccept = iconAccept;
        this.layAccept = layAccept;
        this.layPlque = layPlque;
        this.txtAccept = txtAccept;
        this.txtCarModel = txtCarModel;
        this.txtCargo = txtCargo;
        this.txtCode = txtCode;
        this.txtCompanyName = txtCompanyName;
        this.txtDriverName = txtDriverName;
        this.txtDriverPhone = txtDriverPhone;
        this.txtExternalPlaque = txtExternalPlaque;
        this.txtPlateChar = txtPlateChar;
        this.txtPlateCode = txtPlateCode;
        this.txtPlatePrefix = txtPlatePrefix;
        this.txtPlateSuffix = txtPlateSuffix;
    }
}
