/*
 * Drives a RecyclerView over one of four lists, chosen by the constructor used: company choices,
 * towns, lands, or safety items. The kind field set there picks the branch in every adapter
 * method. The untyped callback and extra fields are cast back to whatever that constructor stored,
 * so a method that casts them must only run on an adapter of the matching kind. onCreateViewHolder
 * builds each row binding by hand and onBindViewHolder fills it, attaching click listeners that
 * route back through RowClickListener or helper actions. replaceItems swaps the contents through a
 * DiffUtil pass.
 */
package app.adapters;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.actions.LandsManageAction;
import ui.fragments.ItemCallback;
import app.dialogs.AlertDialog;
import dialogs.CompanyChoiceCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DiffUtil.DiffResult;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import me.dratadex.hodhodassistant.databinding.RowSafetyBinding;
import app.support.AppHelpers;
import app.support.MultiTypeDiffCallback;
import listeners.ClickHandler;
import me.dratadex.hodhodassistant.databinding.LoadingRowBinding;
import me.dratadex.hodhodassistant.databinding.ItemRowBinding;
import androidx.viewbinding.ViewBindings;
import me.dratadex.hodhodassistant.databinding.TownRowBinding;
import utils.DateFormatter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import me.dratadex.hodhodassistant.databinding.LandRowBinding;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.activities.LandsManageActivity;
import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.models.ModelCompanySuperLite;
import me.dratadex.hodhodassistant.models.ModelLand;
import me.dratadex.hodhodassistant.models.ModelSafetyLite;
import me.dratadex.hodhodassistant.models.ModelTC;

public final class MultiViewAdapter extends RecyclerView.Adapter {
    // Which list this adapter serves: 0 companies, 1 towns, 2 lands, 3 safety items
    public final int kind;
    /**
     * Typed only as kotlin.Function; each reader casts it to what its kind's constructor stored:
     * CompanyChoiceCallback, a one-argument function called with the tapped town,
     * LandsManageAction, or ItemCallback.
     */
    public final kotlin.Function callback;
    /**
     * Kind-specific extra: for companies a second list, for towns the id of the selected town, for
     * lands the LandsManageActivity used by showConfirmDialog, and for safety items the
     * MainActivity used to resolve theme colors.
     */
    public final Object extra;
    /**
     * Held by reference, not copied: the list passed to a constructor is the one the adapter
     * shows, and getItems and replaceItems work on that same object.
     */
    public final List items;

    public MultiViewAdapter(ArrayList arrayList, CompanyChoiceCallback companyChoiceCallback) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        this.items = arrayList;
        this.callback = companyChoiceCallback;
        // The second list is filled once here with the initial elements, so later changes to items
        // made through replaceItems or getItems do not reach it.
        this.extra = new ArrayList();
        ((ArrayList) this.extra).addAll(arrayList);
    }

    /**
     * Towns constructor; only lastId is null-checked, and onBindViewHolder marks a row selected
     * when its id equals lastId.
     */
    public MultiViewAdapter(ArrayList arrayList, String lastId, kotlin.jvm.functions.Function1 townCallback) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(lastId, "lastId");
        this.items = arrayList;
        this.extra = lastId;
        this.callback = townCallback;
    }

    /**
     * Lands constructor; the activity stored in extra is what showConfirmDialog later casts, so
     * that method fits only adapters built here.
     */
    public MultiViewAdapter(LandsManageActivity landsManageActivity, ArrayList arrayList, LandsManageAction landsManageAction) {
        this.kind = 2;
        Intrinsics.checkNotNullParameter(landsManageActivity, "baseActivity");
        this.extra = landsManageActivity;
        this.items = arrayList;
        this.callback = landsManageAction;
    }

    /**
     * Safety-items constructor; any kind other than 0 to 2 falls to the default branches, which
     * treat extra as a MainActivity.
     */
    public MultiViewAdapter(MainActivity mainActivity, ArrayList<Object> arrayList, ItemCallback itemCallback) {
        this.kind = 3;
        Intrinsics.checkNotNullParameter(itemCallback, "callback");
        this.extra = mainActivity;
        this.items = arrayList;
        this.callback = itemCallback;
    }

    /**
     * Shows a confirmation dialog on the lands activity with the given title and message and a
     * fixed Persian confirm label, passing EmptyAction.EMPTY as the dialog's action. On the
     * company and town kinds, whose extra is a list or a string, the cast throws
     * ClassCastException.
     */
    public static final void showConfirmDialog(MultiViewAdapter multiViewAdapter, String title, String message) {
        multiViewAdapter.getClass();
        AlertDialog alertDialog = new AlertDialog((LandsManageActivity) multiViewAdapter.extra, EmptyAction.EMPTY);
        alertDialog.title = title;
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        alertDialog.message = message;
        alertDialog.confirmText = "تایید";
        alertDialog.showDialog();
    }

    @Override
    public final int getItemCount() {
        // Every branch returns the size of the same items list; the branches differ only in the
        // cast they apply.
        switch (this.kind) {
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return this.items.size();
            case 2:
                return ((ArrayList) this.items).size();
            default:
                return ((ArrayList) this.items).size();
        }
    }

    @Override
    public final int getItemViewType(int i) {
        // Only the lands kind has two view types; every other kind reports 0, and
        // onCreateViewHolder looks at the type only for kind 2.
        switch (this.kind) {
            case 2:
                // Null entries in the land list are shown as a loading row (type 0)
                return ((ArrayList) this.items).get(i) != null ? 1 : 0;
            default:
                return 0;
        }
    }

    /**
     * Binds one row; the holder cast in each case must match the holder created by
     * onCreateViewHolder for the same kind.
     */
    @Override
    public final void onBindViewHolder(ViewHolder holder, int i) {
        String dateLabel;
        String meterage;
        TextView dateLine;
        Collection collection;
        switch (this.kind) {
            case 0:
                // Company row: the text is the Persian form of the company name, and a tap on the
                // card runs AdapterAction for this position through ClickHandler.
                ItemRowBinding itemRowBinding = ((ItemHolder) holder).binding;
                ((MaterialTextView) itemRowBinding.txtName).setText(((ModelCompanySuperLite) ((ArrayList) this.items).get(i)).getCompanyName().getPersian());
                MaterialCardView itemCard = (MaterialCardView) itemRowBinding.root;
                Intrinsics.checkNotNullExpressionValue(itemCard, "getRoot(...)");
                AdapterAction rowAction = new AdapterAction(i, 0, this);
                // A new LongRef is made on every bind and handed to ClickHandler with the action,
                // so whatever ClickHandler keeps in it starts fresh for each bound row.
                Ref.LongRef clickGuard = new Ref.LongRef();
                itemCard.setOnClickListener(new ClickHandler(clickGuard, 0, rowAction));
                return;
            case 1:
                // Town row: a tap goes through RowClickListener kind 0, which passes the item at
                // position i, fixed at bind time, to the town callback.
                CardHolder townViewHolder = (CardHolder) holder;
                // The row is selected when its id equals the stored lastId; e.g. lastId "t7" marks
                // only the row whose get_id() is "t7". Intrinsics.areEqual also treats two nulls
                // as equal.
                boolean isSelected = Intrinsics.areEqual((String) this.extra, ((ModelTC) this.items.get(i)).get_id());
                TownRowBinding townBinding = (TownRowBinding) townViewHolder.binding;
                // Both branches set the icon and the background, because a recycled holder keeps
                // whatever the previous row left. The selected tint #1AFFFFFF is white at alpha
                // 0x1A, about 10% opacity.
                if (isSelected) {
                    AppCompatImageView selectIcon = (AppCompatImageView) townBinding.imgSelect;
                    Intrinsics.checkNotNullExpressionValue(selectIcon, "imgSelect");
                    selectIcon.setVisibility(View.VISIBLE);
                    ((LinearLayoutCompat) townBinding.laySelect).setBackgroundColor(Color.parseColor("#1AFFFFFF"));
                } else {
                    AppCompatImageView selectIcon = (AppCompatImageView) townBinding.imgSelect;
                    Intrinsics.checkNotNullExpressionValue(selectIcon, "imgSelect");
                    selectIcon.setVisibility(View.GONE);
                    ((LinearLayoutCompat) townBinding.laySelect).setBackgroundColor(Color.TRANSPARENT);
                }
                ((MaterialTextView) townBinding.txtTownName).setText(((ModelTC) this.items.get(i)).getName());
                ((MaterialCardView) townBinding.root).setOnClickListener(new RowClickListener(this, i, 0));
                return;
            case 2:
                // A null entry is the loading placeholder from getItemViewType and is left
                // unbound. A land row fills name, phone, meterage, code id and the location icon,
                // and its more button opens the land popup menu through RowClickListener kind 1.
                Object item = ((ArrayList) this.items).get(i);
                if (item != null) {
                    LandRowBinding landRowBinding = ((LandViewHolder) holder).binding;
                    TextView ownerNameText = (MaterialTextView) landRowBinding.txtName;
                    Intrinsics.checkNotNull(item);
                    ownerNameText.setText(((ModelLand) item).getOwnerName());
                    TextView ownerPhoneText = (MaterialTextView) landRowBinding.txtPhone;
                    ModelLand phoneLand = (ModelLand) ((ArrayList) this.items).get(i);
                    ownerPhoneText.setText(phoneLand != null ? phoneLand.getOwnerPhone() : null);
                    TextView meterageText = (MaterialTextView) landRowBinding.txtMeterage;
                    StringBuilder sb = new StringBuilder();
                    ModelLand meterageLand = (ModelLand) ((ArrayList) this.items).get(i);
                    if (meterageLand != null) {
                        // Formats with thousands grouping and English symbols so the digits stay
                        // ASCII: a meterage of 12500 becomes "12,500", and the unit suffix is
                        // appended after it. The long cast drops any fraction.
                        meterage = new DecimalFormat("#,###", new DecimalFormatSymbols(Locale.ENGLISH)).format((long) meterageLand.getMeterage());
                        Intrinsics.checkNotNullExpressionValue(meterage, "decimalFormat.format(this)");
                    } else {
                        meterage = null;
                    }
                    sb.append(meterage);
                    sb.append(" متر");
                    meterageText.setText(sb.toString());
                    TextView codeIdText = (MaterialTextView) landRowBinding.txtCodeId;
                    // Prefixes the code id with a fixed Persian label, appending it through
                    // StringBuilder so whatever type getCodeId returns is turned into text.
                    StringBuilder sb2 = new StringBuilder("کد شناسه : ");
                    ModelLand codeLand = (ModelLand) ((ArrayList) this.items).get(i);
                    Object codeId = null;
                    if (codeLand != null) {
                        codeId = codeLand.getCodeId();
                    }
                    sb2.append(codeId);
                    codeIdText.setText(sb2.toString());
                    AppCompatImageView locationIcon = (AppCompatImageView) landRowBinding.haveLocation;
                    Intrinsics.checkNotNullExpressionValue(locationIcon, "haveLocation");
                    ModelLand locationLand = (ModelLand) ((ArrayList) this.items).get(i);
                    // The location icon shows only when the land has a non-null, non-empty
                    // location collection; an empty list counts the same as no location.
                    boolean hasLocation = locationLand != null && (collection = locationLand.getLocation()) != null && !collection.isEmpty();
                    locationIcon.setVisibility(hasLocation ? View.VISIBLE : View.GONE);
                    ((AppCompatImageButton) landRowBinding.btnMore).setOnClickListener(new RowClickListener(this, i, 1));
                    return;
                }
                return;
            default:
                // Safety row: the view button runs SafetyActionHandler for this position through
                // ClickHandler, again with a fresh LongRef on every bind.
                RowSafetyBinding safetyBinding = ((SafetyRowHolder) holder).binding;
                ((MaterialTextView) safetyBinding.txtCompanyName).setText(((ModelSafetyLite) ((ArrayList) this.items).get(i)).getCompanyName());
                MaterialCardView viewButton = (MaterialCardView) safetyBinding.btnView;
                Intrinsics.checkNotNullExpressionValue(viewButton, "btnView");
                SafetyActionHandler safetyActionHandler = new SafetyActionHandler(this, i, 1);
                Ref.LongRef clickGuard2 = new Ref.LongRef();
                viewButton.setOnClickListener(new ClickHandler(clickGuard2, 0, safetyActionHandler));
                if (((ModelSafetyLite) ((ArrayList) this.items).get(i)).getState() == null) {
                    ((MaterialTextView) safetyBinding.txtState).setText("بررسی نشده");
                    // A null state means not reviewed: the label text and its tint use the theme's
                    // error color, and the date line is hidden.
                    int errorColor = AppHelpers.resolveThemeColor((MainActivity) this.extra, R.attr.colorError);
                    ((MaterialTextView) safetyBinding.txtState).setBackgroundTintList(ColorStateList.valueOf(errorColor));
                    ((MaterialTextView) safetyBinding.txtState).setTextColor(errorColor);
                    TextView dateText = (MaterialTextView) safetyBinding.txtDate;
                    Intrinsics.checkNotNullExpressionValue(dateText, "txtDate");
                    dateText.setVisibility(View.GONE);
                } else {
                    Integer state = ((ModelSafetyLite) ((ArrayList) this.items).get(i)).getState();
                    // State 10 uses the theme's wait color and shows a fixed Persian note in the
                    // date line instead of a date.
                    if (state != null && state.intValue() == 10) {
                        ((MaterialTextView) safetyBinding.txtState).setText("در انتظار بررسی");
                        int waitColor = AppHelpers.resolveThemeColor((MainActivity) this.extra, R.attr.waitColor);
                        ((MaterialTextView) safetyBinding.txtState).setBackgroundTintList(ColorStateList.valueOf(waitColor));
                        ((MaterialTextView) safetyBinding.txtState).setTextColor(waitColor);
                        dateLine = (MaterialTextView) safetyBinding.txtDate;
                        Intrinsics.checkNotNullExpressionValue(dateLine, "txtDate");
                        dateLine.setVisibility(View.VISIBLE);
                        dateLine = (MaterialTextView) safetyBinding.txtDate;
                        dateLabel = "واحد نیاز به بررسی دارد";
                    } else {
                        Integer state2 = ((ModelSafetyLite) ((ArrayList) this.items).get(i)).getState();
                        // Only 20 reaches the reviewed branch, which uses the green color and a
                        // formatted date; any other value returns here and leaves the state and
                        // date views as they were.
                        if (state2 == null || state2.intValue() != 20) {
                            return;
                        }
                        ((MaterialTextView) safetyBinding.txtState).setText("بررسی شده");
                        int greenColor = AppHelpers.resolveThemeColor((MainActivity) this.extra, R.attr.greenColor);
                        ((MaterialTextView) safetyBinding.txtState).setBackgroundTintList(ColorStateList.valueOf(greenColor));
                        ((MaterialTextView) safetyBinding.txtState).setTextColor(greenColor);
                        TextView dateText = (MaterialTextView) safetyBinding.txtDate;
                        Intrinsics.checkNotNullExpressionValue(dateText, "txtDate");
                        dateText.setVisibility(View.VISIBLE);
                        dateLine = (MaterialTextView) safetyBinding.txtDate;
                        Long date = ((ModelSafetyLite) ((ArrayList) this.items).get(i)).getDate();
                        // A reviewed item must carry a date: checkNotNull throws if getDate() is
                        // null, before DateFormatter receives it.
                        Intrinsics.checkNotNull(date);
                        dateLabel = DateFormatter.format(date, "j F Y");
                    }
                    // dateLine and dateLabel were assigned in whichever of the two branches ran,
                    // so this single call sets the date text for both state 10 and state 20.
                    dateLine.setText(dateLabel);
                    return;
                }
                return;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        // Each branch inflates its row layout without attaching it to the parent, then looks up
        // every child the binding needs. The first child that is missing throws
        // NullPointerException naming its resource id.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                View companyRow = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_choice_company, recyclerView, false);
                MaterialTextView txtName = (MaterialTextView) ViewBindings.findChildViewById(companyRow, R.id.txtName);
                if (txtName == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(companyRow.getResources().getResourceName(R.id.txtName)));
                }
                MaterialCardView companyCard = (MaterialCardView) companyRow;
                ItemRowBinding itemRowBinding = new ItemRowBinding(companyCard, txtName);
                MaterialCardView companyRoot = (MaterialCardView) itemRowBinding.root;
                ItemHolder itemHolder = new ItemHolder(companyRoot);
                // onBindViewHolder reads binding straight from the holder, so it has to be
                // assigned before the holder is returned.
                itemHolder.binding = itemRowBinding;
                return itemHolder;
            case 1:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                View townRow = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_choice_town, recyclerView, false);
                // The missing-id variable is advanced before each lookup, so on failure it holds
                // the id of the view that was not found; e.g. if laySelect is absent, the message
                // names laySelect, not imgSelect.
                int townMissingId = R.id.imgSelect;
                AppCompatImageView selectView = (AppCompatImageView) ViewBindings.findChildViewById(townRow, R.id.imgSelect);
                if (selectView != null) {
                    townMissingId = R.id.laySelect;
                    LinearLayoutCompat selectLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(townRow, R.id.laySelect);
                    if (selectLayout != null) {
                        townMissingId = R.id.txtTownName;
                        MaterialTextView townNameView = (MaterialTextView) ViewBindings.findChildViewById(townRow, R.id.txtTownName);
                        if (townNameView != null) {
                            MaterialCardView townCard = (MaterialCardView) townRow;
                            TownRowBinding townBinding = new TownRowBinding(townCard, selectView, selectLayout, townNameView);
                            MaterialCardView root = (MaterialCardView) townBinding.root;
                            CardHolder townViewHolder = new CardHolder(root);
                            townViewHolder.binding = townBinding;
                            return townViewHolder;
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(townRow.getResources().getResourceName(townMissingId)));
            case 2:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                // View type 0 from getItemViewType is the loading row; any other value gets a full
                // land row.
                if (i != 0) {
                    // Loaded land row: its six children are checked in turn in the same way as the
                    // town row's, and the binding goes into a LandViewHolder.
                    View landRow = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_manage_land, recyclerView, false);
                    int landMissingId = R.id.btnMore;
                    AppCompatImageButton moreButton = (AppCompatImageButton) ViewBindings.findChildViewById(landRow, R.id.btnMore);
                    if (moreButton != null) {
                        landMissingId = R.id.haveLocation;
                        AppCompatImageView locationView = (AppCompatImageView) ViewBindings.findChildViewById(landRow, R.id.haveLocation);
                        if (locationView != null) {
                            landMissingId = R.id.txtCodeId;
                            MaterialTextView codeIdView = (MaterialTextView) ViewBindings.findChildViewById(landRow, R.id.txtCodeId);
                            if (codeIdView != null) {
                                landMissingId = R.id.txtMeterage;
                                MaterialTextView meterageView = (MaterialTextView) ViewBindings.findChildViewById(landRow, R.id.txtMeterage);
                                if (meterageView != null) {
                                    landMissingId = R.id.txtName;
                                    MaterialTextView ownerNameView = (MaterialTextView) ViewBindings.findChildViewById(landRow, R.id.txtName);
                                    if (ownerNameView != null) {
                                        landMissingId = R.id.txtPhone;
                                        MaterialTextView ownerPhoneView = (MaterialTextView) ViewBindings.findChildViewById(landRow, R.id.txtPhone);
                                        if (ownerPhoneView != null) {
                                            MaterialCardView landCard = (MaterialCardView) landRow;
                                            LandRowBinding landRowBinding = new LandRowBinding(landCard, moreButton, locationView, codeIdView, meterageView, ownerNameView, ownerPhoneView);
                                            switch (11) {
                                                case 9:
                                                    landCard = (MaterialCardView) landRowBinding.root;
                                                    break;
                                                default:
                                                    landCard = (MaterialCardView) landRowBinding.root;
                                                    break;
                                            }
                                            LandViewHolder landViewHolder = new LandViewHolder(landCard);
                                            landViewHolder.binding = landRowBinding;
                                            return landViewHolder;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(landRow.getResources().getResourceName(landMissingId)));
                }
                // View type 0 gets the loading row, inflated through LoadingRowBinding's own
                // inflate with the parent and wrapped in a PlaceholderHolder. onBindViewHolder
                // never fills it, because its item is null.
                LinearLayoutCompat loadingRoot = LoadingRowBinding.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView).root;
                return new PlaceholderHolder(loadingRoot);
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                // Safety rows, used by kind 3 and by any other unmatched kind, need the view
                // button, company name, date and state children.
                View safetyRow = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_safety, recyclerView, false);
                int safetyMissingId = R.id.btnView;
                MaterialCardView viewCard = (MaterialCardView) ViewBindings.findChildViewById(safetyRow, R.id.btnView);
                if (viewCard != null) {
                    safetyMissingId = R.id.txtCompanyName;
                    MaterialTextView companyNameView = (MaterialTextView) ViewBindings.findChildViewById(safetyRow, R.id.txtCompanyName);
                    if (companyNameView != null) {
                        safetyMissingId = R.id.txtDate;
                        MaterialTextView dateView = (MaterialTextView) ViewBindings.findChildViewById(safetyRow, R.id.txtDate);
                        if (dateView != null) {
                            safetyMissingId = R.id.txtState;
                            MaterialTextView stateView = (MaterialTextView) ViewBindings.findChildViewById(safetyRow, R.id.txtState);
                            if (stateView != null) {
                                MaterialCardView safetyCard = (MaterialCardView) safetyRow;
                                RowSafetyBinding safetyBinding = new RowSafetyBinding(safetyCard, viewCard, companyNameView, dateView, stateView);
                                MaterialCardView safetyRoot = safetyBinding.root;
                                SafetyRowHolder safetyHolder = new SafetyRowHolder(safetyRoot);
                                safetyHolder.binding = safetyBinding;
                                return safetyHolder;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(safetyRow.getResources().getResourceName(safetyMissingId)));
        }
    }

    /**
     * Returns the adapter's own list object, not a copy. Changes made through it are not announced
     * to RecyclerView unless the caller notifies the adapter.
     */
    public final ArrayList getItems() {
        switch (this.kind) {
            case 0:
                return (ArrayList) this.items;
            case 2:
                return (ArrayList) this.items;
            default:
                return (ArrayList) this.items;
        }
    }

    /**
     * Replaces the contents with arrayIn while keeping the same list object. arrayIn's elements
     * are copied in, so the caller's list stays a separate object from the adapter's.
     */
    public final void replaceItems(ArrayList<Object> arrayIn) {
        Intrinsics.checkNotNullParameter(arrayIn, "arrayIn");
        // calculateDiff runs synchronously over the current list, so it must finish before the
        // clear below empties the very object it was given.
        DiffResult diffResult = DiffUtil.calculateDiff(new MultiTypeDiffCallback((ArrayList) this.items, arrayIn, 0));
        ((ArrayList) this.items).clear();
        ((ArrayList) this.items).addAll(arrayIn);
        // Updates are dispatched only after the list holds the new data, so the positions
        // RecyclerView is told about match what getItemCount and onBindViewHolder now see.
        diffResult.dispatchUpdatesTo(this);
    }
}
