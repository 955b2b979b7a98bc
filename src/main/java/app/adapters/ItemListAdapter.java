/*
 * Serves one of two row kinds in a RecyclerView, chosen once by the viewType given to the
 * constructor: exit bills for 0, news items for any other value. onCreateViewHolder inflates the
 * matching layout and builds its binding and holder, and onBindViewHolder casts the holder back to
 * the same kind and fills it from items, so one adapter never mixes the two. Row buttons get click
 * actions that capture the bound position. replaceItems swaps the whole list and lets DiffUtil
 * report the changes.
 */
package app.adapters;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import me.dratadex.hodhodassistant.databinding.ExitBillRowBinding;
import me.dratadex.hodhodassistant.databinding.NewsRowBinding;
import androidx.core.widget.ImageViewCompat;
import utils.DateFormatter;
import app.support.AppHelpers;
import app.support.MultiTypeDiffCallback;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;
import listeners.SwitchClickListener;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import app.util.ImageLoader;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.components.ExpandableLayout;
import me.dratadex.hodhodassistant.models.ModelExitBill;
import me.dratadex.hodhodassistant.models.ModelNews;

public final class ItemListAdapter extends RecyclerView.Adapter {

    // 0 shows exit bills, any other value shows news
    public final int viewType;
    public final MainActivity activity;
    public final ArrayList items;

    /**
     * Both kinds store the same references and require a non-null list; the list is kept, not
     * copied, so the caller's list and replaceItems act on the same object.
     */
    public ItemListAdapter(MainActivity mainActivity, ArrayList arrayList, int n) {
        switch (viewType = n) {
            case 0 -> {
                Intrinsics.checkNotNullParameter(arrayList, "arrayList");
                activity = mainActivity;
                items = arrayList;
            }
            default -> {
                Intrinsics.checkNotNullParameter(arrayList, "arrayList");
                activity = mainActivity;
                items = arrayList;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Both kinds count every element of items.
        return switch (viewType) {
            case 0 -> items.size();
            default -> items.size();
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int n) {
        // The holder's class must match viewType, which holds because onCreateViewHolder chooses
        // its layout by the same field.
        switch (viewType) {
            case 0 -> {
                ExitBillViewHolder exitBillViewHolder = (ExitBillViewHolder) baseHolder;
                // A plaque of four "-"-separated parts is shown as a split plate, any other plaque
                // as one external text.
                if (StringsKt.split(((ModelExitBill) items.get(n)).getPlaque(), new String[]{"-"}, false, 0).size() == 4) {
                    // Kotlin's split with limit 0 keeps empty parts, so "12-B-345-" still gives
                    // four parts and shows the plate with an empty code.
                    exitBillViewHolder.binding.txtExternalPlaque.setVisibility(View.GONE);
                    exitBillViewHolder.binding.layPlque.setVisibility(View.VISIBLE);
                    // The four parts are read in order, so "12-B-345-67" fills suffix 12, char B,
                    // prefix 345, code 67.
                    List<String> plateParts = StringsKt.split(((ModelExitBill) items.get(n)).getPlaque(), new String[]{"-"}, false, 0);
                    exitBillViewHolder.binding.txtPlateSuffix.setText(plateParts.get(0));
                    exitBillViewHolder.binding.txtPlateChar.setText(plateParts.get(1));
                    exitBillViewHolder.binding.txtPlatePrefix.setText(plateParts.get(2));
                    CharSequence plateCode = (CharSequence)plateParts.get(3);
                    exitBillViewHolder.binding.txtPlateCode.setText(plateCode);
                } else {
                    // A plaque with fewer or more than four parts, such as "12-345", is shown
                    // whole in the external text view and the plate layout is hidden.
                    exitBillViewHolder.binding.txtExternalPlaque.setVisibility(View.VISIBLE);
                    exitBillViewHolder.binding.layPlque.setVisibility(View.GONE);
                    exitBillViewHolder.binding.txtExternalPlaque.setText((CharSequence)((ModelExitBill) items.get(n)).getPlaque());
                }
                // Each branch sets the badge colors, icon, text and enabled state itself, because
                // a recycled holder still carries these from its previous row; accepted bills use
                // the green theme color and a disabled button that gets no new listener.
                if (((ModelExitBill) items.get(n)).getAccepted()) {
                    int n2 = AppHelpers.resolveThemeColor(activity, R.attr.greenColor);
                    exitBillViewHolder.binding.layAccept.setBackgroundTintList(ColorStateList.valueOf(n2));
                    exitBillViewHolder.binding.txtAccept.setTextColor(n2);
                    ImageViewCompat.setImageTintList(exitBillViewHolder.binding.iconAccept, ColorStateList.valueOf(n2));
                    exitBillViewHolder.binding.iconAccept.setImageResource(R.drawable.tick_circle);
                    exitBillViewHolder.binding.txtAccept.setText("خروج تایید شده است");
                    exitBillViewHolder.binding.btnAccept.setEnabled(false);
                } else {
                    // Pending bills use the wait theme color on the same three views and enable
                    // the button with a fresh click action for this position.
                    int n3 = AppHelpers.resolveThemeColor(activity, R.attr.waitColor);
                    exitBillViewHolder.binding.layAccept.setBackgroundTintList(ColorStateList.valueOf(n3));
                    exitBillViewHolder.binding.txtAccept.setTextColor(n3);
                    ImageViewCompat.setImageTintList(exitBillViewHolder.binding.iconAccept, ColorStateList.valueOf(n3));
                    exitBillViewHolder.binding.iconAccept.setImageResource(R.drawable.tick_circle);
                    exitBillViewHolder.binding.txtAccept.setText("تایید خروج");
                    exitBillViewHolder.binding.btnAccept.setEnabled(true);
                    Ref.LongRef clickGuard = new Ref.LongRef();
                    exitBillViewHolder.binding.btnAccept.setOnClickListener(new listeners.ClickHandler(clickGuard, 0, new AdapterAction(n, 1, this)));
                }
                // These texts are filled for accepted and pending bills alike.
                exitBillViewHolder.binding.txtCompanyName.setText((CharSequence)((ModelExitBill) items.get(n)).getCompanyName());
                exitBillViewHolder.binding.txtCode.setText((CharSequence)((ModelExitBill) items.get(n)).getCode());
                // The card click is wired to the holder rather than to a position, unlike the
                // accept button.
                exitBillViewHolder.binding.root.setOnClickListener(new SwitchClickListener(5, exitBillViewHolder));
                exitBillViewHolder.binding.txtCarModel.setText((CharSequence)((ModelExitBill) items.get(n)).getCarModel());
                exitBillViewHolder.binding.txtCargo.setText((CharSequence)((ModelExitBill) items.get(n)).getCargo());
                exitBillViewHolder.binding.txtDriverName.setText((CharSequence)((ModelExitBill) items.get(n)).getDriverName());
                exitBillViewHolder.binding.txtDriverPhone.setText((CharSequence)((ModelExitBill) items.get(n)).getDriverPhone());
            }
            default -> {
                // News rows load the cover from the model and show the title and a date formatted
                // with the pattern "j F Y".
                NewsViewHolder newsRowHolder = (NewsViewHolder) baseHolder;
                ImageLoader.loadImage((ShapeableImageView) newsRowHolder.binding.imgCover, ((ModelNews) items.get(n)).getCover());
                ((MaterialTextView) newsRowHolder.binding.txtTitle).setText((CharSequence)((ModelNews) items.get(n)).getTitle());
                ((MaterialTextView) newsRowHolder.binding.txtDate).setText((CharSequence) DateFormatter.format(((ModelNews) items.get(n)).getDate(), "j F Y"));
                View root = newsRowHolder.binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                // Opening the item and the trash button get separate actions, both capturing
                // position n at bind time.
                root.setOnClickListener(new listeners.ClickHandler(new Ref.LongRef(), 0, new AdapterAction(n, 3, this)));
                ((AppCompatImageButton) newsRowHolder.binding.btnTrash).setOnClickListener(new RowClickListener(this, n, 2));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int n) {
        // The n argument from RecyclerView is not consulted; the layout follows the viewType
        // field, so every row of this adapter uses the same layout.
        switch (viewType) {
            case 0 -> {
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_exit_bill, recyclerView, false);
                int n2 = R.id.btnAccept;
                // btnAccept is a MaterialCardView inside the row, separate from the row's own root
                // card.
                MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.btnAccept);
                ExpandableLayout expandInfo;
                AppCompatImageView iconAccept;
                LinearLayoutCompat layAccept;
                LinearLayoutCompat layPlque;
                MaterialTextView txtAccept;
                MaterialTextView txtCarModel;
                MaterialTextView txtCargo;
                MaterialTextView txtCode;
                MaterialTextView txtCompanyName;
                MaterialTextView txtDriverName;
                MaterialTextView txtDriverPhone;
                MaterialTextView txtExternalPlaque;
                MaterialTextView txtPlateChar;
                MaterialTextView txtPlateCode;
                MaterialTextView txtPlatePrefix;
                MaterialTextView txtPlateSuffix;
                // Each lookup stores its ID in n2 before the null test, and && stops at the first
                // null, so the exception below names the first missing child; for example, a
                // layout lacking txtCargo throws with txtCargo's resource name.
                if (materialCardView != null
                        && (expandInfo = (ExpandableLayout) ViewBindings.findChildViewById(view, n2 = R.id.expandInfo)) != null
                        && (iconAccept = (AppCompatImageView) ViewBindings.findChildViewById(view, n2 = R.id.iconAccept)) != null
                        && (layAccept = (LinearLayoutCompat) ViewBindings.findChildViewById(view, n2 = R.id.layAccept)) != null
                        && (layPlque = (LinearLayoutCompat) ViewBindings.findChildViewById(view, n2 = R.id.layPlque)) != null
                        && (txtAccept = (MaterialTextView) ViewBindings.findChildViewById(view, n2 = R.id.txtAccept)) != null
                        && (txtCarModel = (MaterialTextView) ViewBindings.findChildViewById(view, n2 = R.id.txtCarModel)) != null
                        && (txtCargo = (MaterialTextView) ViewBindings.findChildViewById(view, n2 = R.id.txtCargo)) != null
                        && (txtCode = (MaterialTextView) ViewBindings.findChildViewById(view, n2 = R.id.txtCode)) != null
                        && (txtCompanyName = (MaterialTextView) ViewBindings.findChildViewById(view, n2 = R.id.txtCompanyName)) != null
                        && (txtDriverName = (MaterialTextView) ViewBindings.findChildViewById(view, n2 = R.id.txtDriverName)) != null
                        && (txtDriverPhone = (MaterialTextView) ViewBindings.findChildViewById(view, n2 = R.id.txtDriverPhone)) != null
                        && (txtExternalPlaque = (MaterialTextView) ViewBindings.findChildViewById(view, n2 = R.id.txtExternalPlaque)) != null
                        && (txtPlateChar = (MaterialTextView) ViewBindings.findChildViewById(view, n2 = R.id.txtPlateChar)) != null
                        && (txtPlateCode = (MaterialTextView) ViewBindings.findChildViewById(view, n2 = R.id.txtPlateCode)) != null
                        && (txtPlatePrefix = (MaterialTextView) ViewBindings.findChildViewById(view, n2 = R.id.txtPlatePrefix)) != null
                        && (txtPlateSuffix = (MaterialTextView) ViewBindings.findChildViewById(view, n2 = R.id.txtPlateSuffix)) != null) {
                    // The inflated root must itself be a MaterialCardView; it becomes the
                    // binding's root and the holder's item view.
                    MaterialCardView rowCard = (MaterialCardView) view;
                    ExitBillRowBinding exitBillRowBinding = new ExitBillRowBinding(rowCard, materialCardView, expandInfo, iconAccept, layAccept, layPlque, txtAccept, txtCarModel, txtCargo, txtCode, txtCompanyName, txtDriverName, txtDriverPhone, txtExternalPlaque, txtPlateChar, txtPlateCode, txtPlatePrefix, txtPlateSuffix);
                    ExitBillViewHolder exitBillViewHolder = new ExitBillViewHolder(rowCard);
                    // onBindViewHolder reads binding without a null check, so it is assigned
                    // before returning.
                    exitBillViewHolder.binding = exitBillRowBinding;
                    return exitBillViewHolder;
                }
                // Reached only when a lookup above returned null, with n2 holding that child's ID.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n2)));
            }
            default -> {
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_news, recyclerView, false);
                int n3 = R.id.btnTrash;
                AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.btnTrash);
                ShapeableImageView imgCover;
                MaterialTextView txtDate;
                MaterialTextView txtTitle;
                // Same missing-view check as above, with n3 holding the ID of the latest lookup.
                if (appCompatImageButton != null
                        && (imgCover = (ShapeableImageView) ViewBindings.findChildViewById(view, n3 = R.id.imgCover)) != null
                        && (txtDate = (MaterialTextView) ViewBindings.findChildViewById(view, n3 = R.id.txtDate)) != null
                        && (txtTitle = (MaterialTextView) ViewBindings.findChildViewById(view, n3 = R.id.txtTitle)) != null) {
                    MaterialCardView materialCardView = (MaterialCardView) view;
                    NewsRowBinding newsBinding = new NewsRowBinding(materialCardView, appCompatImageButton, imgCover, txtDate, txtTitle);
                    NewsViewHolder newsHolder = new NewsViewHolder(newsBinding.getRoot());
                    // The binding is attached before returning because onBindViewHolder reads it
                    // directly.
                    newsHolder.binding = newsBinding;
                    return newsHolder;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n3)));
            }
        }
    }

    /**
     * Replaces the contents of items in place with arrayList and reports the differences to the
     * RecyclerView.
     */
    public final void replaceItems(ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "arrayIn");
        // calculateDiff runs now, while items still holds the old rows, before the clear and
        // addAll below change it.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MultiTypeDiffCallback(items, arrayList, 0));
        items.clear();
        items.addAll(arrayList);
        // Updates are dispatched only after items holds the new rows, so item counts and binding
        // see the new list when the RecyclerView reacts.
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList getItems() {
        return switch (viewType) {
            case 0 -> items;
            default -> items;
        };
    }

    public MainActivity getActivity() {
        return switch (viewType) {
            case 0 -> activity;
            default -> activity;
        };
    }
}
