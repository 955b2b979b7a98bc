/*
 * Drives a RecyclerView in one of two modes fixed by the constructor. Mode 0 lists ModelTC
 * categories, each with a radio button that is checked when the category's id is in the selection
 * list held in source. Clicks on a category row go to SelectClickListener, which edits that list.
 * Mode 1 lists ModelCompany entries for a BaseActivity. In this mode a null entry is a loading
 * placeholder row (view type 0), and a non-null entry is a company row (view type 1) whose more
 * button gets a RowClickListener. The items list is the caller's own list, and other handlers
 * change it and then notify this adapter.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.models.ModelCompany;
import me.dratadex.hodhodassistant.models.ModelTC;
import me.dratadex.hodhodassistant.databinding.CategoryRowBinding;
import me.dratadex.hodhodassistant.databinding.CompanyRowBinding;
import me.dratadex.hodhodassistant.databinding.LoadingRowBinding;

public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0: selectable categories, 1: registered companies
    public final int viewType;
    /**
     * Holds the selection id list in mode 0 and the BaseActivity in mode 1. Every reader casts it
     * according to the mode.
     */
    public final Object source;
    /**
     * Stored by reference, not copied, so AdapterAction and CompanyMenuHandler change the same
     * list that is displayed.
     */
    public final ArrayList items;

    /**
     * Only selectedIds is checked for null. Both lists are kept by reference, so selections made
     * in the rows show up directly in the caller's selectedIds.
     */
    public ItemAdapter(ArrayList categoryList, ArrayList selectedIds) {
        this.viewType = 0;
        Intrinsics.checkNotNullParameter(selectedIds, "selects");
        this.items = categoryList;
        this.source = selectedIds;
    }

    /**
     * Company mode. companyList may end with a null entry, which shows as the loading row.
     */
    public ItemAdapter(BaseActivity baseActivity, ArrayList companyList) {
        this.viewType = 1;
        this.source = baseActivity;
        this.items = companyList;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_choice_category, parent, false);
                // Tracks the id currently being looked up, so the exception message names the
                // first view that was not found.
                int id = R.id.radioButton;
                MaterialRadioButton btn = (MaterialRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.radioButton);
                if (btn != null) {
                    id = R.id.txtName;
                    MaterialTextView txt = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.txtName);
                    if (txt != null) {
                        MaterialCardView card = (MaterialCardView) view;
                        CategoryRowBinding binding = new CategoryRowBinding(card, btn, txt, 14);
                        if (14 != 13) {
                            card = (MaterialCardView) binding.root;
                        } else {
                            card = (MaterialCardView) binding.root;
                        }
                        CategoryHolder holder = new CategoryHolder(card);
                        holder.binding = binding;
                        return holder;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                // In mode 1, viewType comes from getItemViewType: non-zero means a company row and
                // 0 means the loading row.
                if (viewType != 0) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_register_company_list, parent, false);
                    // Updated before each lookup so the exception names the missing child.
                    int pos3 = R.id.btnMore;
                    AppCompatImageButton btn = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btnMore);
                    if (btn != null) {
                        pos3 = R.id.txtComapnyName;
                        MaterialTextView companyNameText = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.txtComapnyName);
                        if (companyNameText != null) {
                            pos3 = R.id.txtMeterage;
                            MaterialTextView meterageText = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.txtMeterage);
                            if (meterageText != null) {
                                pos3 = R.id.txtState;
                                MaterialTextView stateText = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.txtState);
                                if (stateText != null) {
                                    MaterialCardView card = (MaterialCardView) view;
                                    CompanyRowBinding binding = new CompanyRowBinding(card, btn, companyNameText, meterageText, stateText);
                                    CompanyHolder holder = new CompanyHolder(card);
                                    holder.binding = binding;
                                    return holder;
                                }
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(pos3)));
                }
                // The loading row has no data to bind; PlaceholderHolder just wraps its root.
                LoadingRowBinding loadingBinding = LoadingRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                LinearLayoutCompat rootView = loadingBinding.root;
                return new PlaceholderHolder(rootView);
        }
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        MaterialCardView card;
        switch (this.viewType) {
            case 0: {
                CategoryHolder categoryHolder = (CategoryHolder) holder;
                CategoryRowBinding binding = categoryHolder.binding;
                ((MaterialTextView) binding.txtName).setText(((ModelTC) this.items.get(i)).getName());
                ((MaterialRadioButton) binding.radioButton).setChecked(((ArrayList) this.source).contains(((ModelTC) this.items.get(i)).get_id()));
                if (binding.kind != 13) {
                    card = (MaterialCardView) binding.root;
                } else {
                    card = (MaterialCardView) binding.root;
                }
                // A new listener is made per bind and captures the bind-time position i together
                // with this holder.
                card.setOnClickListener(new SelectClickListener(this, i, categoryHolder));
                break;
            }
            default:
                // Null placeholder entries get nothing bound.
                if (this.items.get(i) != null) {
                    CompanyHolder companyHolder = (CompanyHolder) holder;
                    CompanyRowBinding binding = companyHolder.binding;
                    TextView companyNameView = binding.txtCompanyName;
                    Object nameCompany = this.items.get(i);
                    Intrinsics.checkNotNull(nameCompany);
                    companyNameView.setText(((ModelCompany) nameCompany).getCompanyName().getPersian());
                    Object meterageCompany = this.items.get(i);
                    Intrinsics.checkNotNull(meterageCompany);
                    // The meterage is shown with a fixed unit suffix appended.
                    String meterage = ((ModelCompany) meterageCompany).getMeterage() + " متر";
                    binding.txtMeterage.setText(meterage);
                    Object stateCompany = this.items.get(i);
                    Intrinsics.checkNotNull(stateCompany);
                    int state = ((ModelCompany) stateCompany).getState();
                    // State 0, 1 and 2 each map to their own fixed label. Any other value, such as
                    // 5 or -1, gets the fallback label.
                    String text = state != 0 ? state != 1 ? state != 2 ? "وضعیت واحد نامشخص" : "واحد نیمه فعال است" : "واحد راکد است" : "واحد فعال است";
                    binding.txtState.setText(text);
                    // The more button gets a listener tied to this row's position.
                    binding.btnMore.setOnClickListener(new RowClickListener(this, i, 3));
                    return;
                }
                return;
        }
    }
    @Override
    public final int getItemViewType(int i) {
        int type = 0;
        switch (this.viewType) {
            case 1:
                // null entries are shown as the placeholder row
                type = this.items.get(i) != null ? 1 : 0;
                break;
            default:
                break;
        }
        return type;
    }
}
