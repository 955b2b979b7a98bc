/*
 * Feeds a RecyclerView from one list: onCreateViewHolder builds a holder for the current mode, and
 * onBindViewHolder casts that holder back and fills its text. setPath replaces the list with path
 * segments and redraws every row. The no-argument constructor starts in path mode with an empty
 * list, while the other constructor stores the caller's list by reference, so later changes to
 * that list appear after a notify call.
 */
package app.adapters;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.textview.MaterialTextView;
import app.databinding.RowDirectoryBinding;
import app.media.list.DirectoryViewHolder;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import kotlin.text.StringsKt;
import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.models.ModelDevice;
import utils.DateFormatter;
import me.dratadex.hodhodassistant.databinding.RowDevicesBinding;
import android.content.res.ColorStateList;
import androidx.core.content.ContextCompat;
import util.DimenUtils;

/**
 * One adapter for three row kinds, fixed by mode. Mode 0 shows device rows, 1 shows badge chips,
 * and any other value shows path segments. Elements must be ModelDevice in mode 0 and CharSequence
 * otherwise, or the casts in onBindViewHolder fail.
 */
public final class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Set once by a constructor; values other than 0 and 1 all select path rows.
     */
    public final int mode;
    /**
     * Replaced wholesale by setPath; in mode 0 it must hold ModelDevice, otherwise CharSequence.
     */
    public ArrayList arrayList;

    public CategoryAdapter() {
        // 2 falls to the default branch, so this instance shows path segments.
        this.mode = 2;
        this.arrayList = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        // All three branches return the same size; the row count does not depend on mode.
        switch (this.mode) {
            case 0:
                return this.arrayList.size();
            case 1:
                return this.arrayList.size();
            default:
                return this.arrayList.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Each cast must match the holder onCreateViewHolder built for the same mode. mode is
        // final, so the two cannot drift apart.
        switch (this.mode) {
            case 0:
                // Each text field looks up arrayList.get(i) again and casts it to ModelDevice, so
                // a wrong element type fails on the first field.
                DeviceHolder deviceHolder = (DeviceHolder) viewHolder;
                RowDevicesBinding deviceBinding = deviceHolder.binding;
                ((MaterialTextView) deviceBinding.txtDeviceId).setText(((ModelDevice) this.arrayList.get(i)).getDeviceId());
                ((MaterialTextView) deviceBinding.txtLoginTime).setText(DateFormatter.formatTime(((ModelDevice) this.arrayList.get(i)).getLoginTime()));
                ((MaterialTextView) deviceBinding.txtDeviceName).setText(((ModelDevice) this.arrayList.get(i)).getDeviceName());
                ((MaterialTextView) deviceBinding.txtYourIP).setText(((ModelDevice) this.arrayList.get(i)).getIpAddress());
                break;
            case 1:
                TextViewHolder textViewHolder = (TextViewHolder) viewHolder;
                MaterialTextView tagText = textViewHolder.textView;
                CharSequence tagLabel = (CharSequence) this.arrayList.get(i);
                tagText.setText(tagLabel);
                break;
            default:
                ((MaterialTextView) ((DirectoryViewHolder) viewHolder).binding.txtPath).setText((CharSequence) this.arrayList.get(i));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        switch (this.mode) {
            case 0:
                // Fails at once if the parent is null, before any inflation happens.
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                // attachToRoot is false because the RecyclerView adds the row view itself.
                View deviceRow = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_devices, recyclerView, false);
                // missingId is updated before each lookup, so if txtDeviceId is found but
                // txtDeviceName is not, the exception names txtDeviceName.
                int missingId = R.id.txtDeviceId;
                MaterialTextView deviceIdView = (MaterialTextView) ViewBindings.findChildViewById(deviceRow, R.id.txtDeviceId);
                if (deviceIdView != null) {
                    missingId = R.id.txtDeviceName;
                    MaterialTextView deviceNameView = (MaterialTextView) ViewBindings.findChildViewById(deviceRow, R.id.txtDeviceName);
                    if (deviceNameView != null) {
                        missingId = R.id.txtLoginTime;
                        MaterialTextView loginTimeView = (MaterialTextView) ViewBindings.findChildViewById(deviceRow, R.id.txtLoginTime);
                        if (loginTimeView != null) {
                            missingId = R.id.txtYourIP;
                            MaterialTextView ipAddressView = (MaterialTextView) ViewBindings.findChildViewById(deviceRow, R.id.txtYourIP);
                            if (ipAddressView != null) {
                                // The cast requires the root of row_devices to be a
                                // MaterialCardView.
                                RowDevicesBinding deviceBinding = new RowDevicesBinding((MaterialCardView) deviceRow, deviceIdView, deviceNameView, loginTimeView, ipAddressView);
                                DeviceHolder deviceHolder = new DeviceHolder(deviceBinding.getRoot());
                                deviceHolder.binding = deviceBinding;
                                return deviceHolder;
                            }
                        }
                    }
                }
                // Reached only when one of the four lookups returned null; getResourceName turns
                // the stored ID into a readable resource name.
                throw new NullPointerException("Missing required view with ID: ".concat(deviceRow.getResources().getResourceName(missingId)));
            case 1:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                // The chip view is built in code rather than inflated, with 8 units of padding on
                // every side. -1 is the ARGB int 0xFFFFFFFF, opaque white text on the theme's
                // primary colour.
                MaterialTextView badgeView = new MaterialTextView(recyclerView.getContext(), null);
                // The same 8 dp value is converted for all four sides, and each result is cast to
                // int, which drops any fractional pixels.
                float f = 8;
                badgeView.setPaddingRelative((int) DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f), (int) DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f), (int) DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f), (int) DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f));
                badgeView.setTextColor(Color.WHITE);
                badgeView.setBackgroundDrawable(ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.shape_tag_badge));
                // colorPrimary is resolved from the badge view's own theme, and the tint recolours
                // the shape_tag_badge drawable set just above.
                badgeView.setBackgroundTintList(ColorStateList.valueOf(MaterialColors.getColor(badgeView, R.attr.colorPrimary)));
                TextViewHolder textViewHolder = new TextViewHolder(badgeView);
                // onBindViewHolder reads textView, so it must be set before the holder is
                // returned.
                textViewHolder.textView = badgeView;
                return textViewHolder;
            default:
                // Unlike the other two branches, this one does not check the parent for null
                // before inflating.
                View pathRow = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_directory, recyclerView, false);
                int missingPathId = R.id.txtPath;
                MaterialTextView pathView = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(pathRow, R.id.txtPath);
                if (pathView != null) {
                    // The cast requires the root of row_directory to be a LinearLayoutCompat.
                    RowDirectoryBinding pathRowBinding = new RowDirectoryBinding((LinearLayoutCompat) pathRow, pathView);
                    DirectoryViewHolder contentViewHolder = new DirectoryViewHolder((LinearLayoutCompat) pathRowBinding.root);
                    contentViewHolder.binding = pathRowBinding;
                    return contentViewHolder;
                }
                // Reached only when txtPath is missing from the inflated row.
                throw new NullPointerException("Missing required view with ID: ".concat(pathRow.getResources().getResourceName(missingPathId)));
        }
    }

    // Splits the path on "/" and drops the leading (empty) segment
    public final void setPath(String folderPath) {
        // A limit of 0 means no limit, so "/a/b" splits into "", "a" and "b".
        Collection parts = (Collection) StringsKt.split(folderPath, new String[]{"/"}, false, 0);
        ArrayList arrayList = new ArrayList(parts);
        // Always drops the first segment, whatever it is: "/a/b" leaves "a" and "b", but "a/b"
        // leaves only "b", and "" leaves an empty list.
        arrayList.remove(0);
        // A fresh list is assigned, so any list passed in earlier is no longer read; with no diff
        // available, every row is redrawn.
        this.arrayList = new ArrayList(arrayList);
        notifyDataSetChanged();
    }

    /**
     * Both branches store the same reference, so the chosen mode does not change how the list is
     * kept.
     */
    public CategoryAdapter(ArrayList arrayList, int i) {
        this.mode = i;
        if (i != 1) {
            Intrinsics.checkNotNullParameter(arrayList, "arrayList");
            this.arrayList = arrayList;
        } else {
            Intrinsics.checkNotNullParameter(arrayList, "arrayList");
            this.arrayList = arrayList;
        }
    }
}
