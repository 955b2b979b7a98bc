/*
 * Runs the click and load-result actions for several list screens, with the branch chosen by kind.
 * Kinds 0 to 3 take the clicked row view and act on the item at position in the adapter held in
 * owner. Kind 0 passes that item to the adapter's callback. Kinds 1 and 2 open confirmation
 * dialogs for an exit bill or a garbage entry. Kind 3 opens the news editor. Any other kind
 * receives a loaded page of companies for the RegisterFragment in owner and updates its empty
 * state, end-of-list flag and list adapter.
 */
package app.adapters;

import android.view.View;

import app.ui.dialogs.CreateNewsDialog;
import app.dialogs.AlertDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.models.ModelExitBill;
import me.dratadex.hodhodassistant.models.ModelNews;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import ui.fragments.RegisterFragment;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import java.util.ArrayList;
import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.databinding.FragmentRegisterBinding;

public final class AdapterAction extends Lambda implements Function1 {
    /**
     * Chooses the branch in both invoke and handleClick, and with it the runtime type that owner
     * is cast to.
     */
    public final int kind;
    /**
     * Its type depends on kind: MultiViewAdapter for 0, ItemListAdapter for 1 and 3,
     * GarbageAdapter for 2, and RegisterFragment for any other kind.
     */
    public final Object owner;
    /**
     * Row index of the clicked item for kinds 0 to 3, and the index of the loaded page for the
     * page-result kind.
     */
    public final int position;

    public AdapterAction(int position, int kind, Object owner) {
        // Declares an arity of 1, matching the single argument that invoke takes.
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    /**
     * Reached only through invoke with kinds 0 to 3, so its default branch serves kind 3. Every
     * branch reads the item from the adapter's list at click time by the stored position, not from
     * a copy kept at bind time.
     */
    public final void handleClick(View it) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "it");
                MultiViewAdapter adapter = (MultiViewAdapter) this.owner;
                Function1 callback;
                switch (adapter.kind) {
                    case 0:
                        callback = (Function1) adapter.callback;
                        break;
                    default:
                        callback = (Function1) adapter.callback;
                        break;
                }
                // Taken from the adapter's current list when the click happens, so the item is
                // whatever sits at position now.
                Object clickedItem = adapter.getItems().get(this.position);
                Intrinsics.checkNotNullExpressionValue(clickedItem, "get(...)");
                callback.invoke(clickedItem);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(it, "it");
                ItemListAdapter billAdapter = (ItemListAdapter) this.owner;
                // The bill id goes to the accept action as a string, together with the row
                // position.
                String exitBillId = String.valueOf(((ModelExitBill) billAdapter.getItems().get(this.position)).get_id());
                MainActivity mainActivity = billAdapter.activity;
                // The exit is accepted by ExitBillAcceptAction only after the user confirms the dialog.
                AlertDialog dialog = new AlertDialog(mainActivity, new ExitBillAcceptAction(billAdapter, exitBillId, this.position));
                dialog.title = "تایید خروج !!!";
                dialog.message = "آیا مطمئن به این کار هستید ؟";
                dialog.confirmText = "تایید خروج";
                dialog.showDialog();
                break;
            case 2:
                Intrinsics.checkNotNullParameter(it, "it");
                GarbageAdapter garbageAdapter = (GarbageAdapter) this.owner;
                MainActivity garbageActivity = garbageAdapter.activity;
                // As in the exit-bill case, the removal action is handed to the dialog rather than
                // run here. It gets the same adapter and position.
                AlertDialog removeDialog = new AlertDialog(garbageActivity, new GarbageRemoveAction(garbageAdapter, this.position, 1));
                removeDialog.title = "حذف زباله !!!";
                removeDialog.message = "آیا مطمئن به حذف هستید ؟";
                removeDialog.confirmText = "حذف کن";
                removeDialog.showDialog();
                break;
            // Handles kind 3: it opens the news editor on the clicked news item.
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                ItemListAdapter newsAdapter = (ItemListAdapter) this.owner;
                Object newsItem = newsAdapter.getItems().get(this.position);
                Intrinsics.checkNotNullExpressionValue(newsItem, "get(...)");
                ModelNews modelNews = (ModelNews) newsItem;
                // A single shared handler instance serves as the save callback for every news row.
                NewsClickHandler onSaved = NewsClickHandler.INSTANCE;
                CreateNewsDialog createNewsDialog = new CreateNewsDialog();
                createNewsDialog.news = modelNews;
                createNewsDialog.onSaved = onSaved;
                // Shown through the adapter's activity's support fragment manager under the tag
                // "dcn".
                createNewsDialog.show(newsAdapter.getActivity().getSupportFragmentManager(), "dcn");
                break;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                handleClick((View) obj);
                return Unit.INSTANCE;
            case 1:
                handleClick((View) obj);
                return Unit.INSTANCE;
            case 2:
                handleClick((View) obj);
                return Unit.INSTANCE;
            case 3:
                handleClick((View) obj);
                return Unit.INSTANCE;
            default:
                // A loaded page of companies; here position holds the page index
                ArrayList filtered = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(filtered, "it");
                RegisterFragment fragment = (RegisterFragment) this.owner;
                // Clears the fragment's loading flag before any view is touched.
                fragment.loading = false;
                // The floating button is hidden while a search text is present and shown
                // otherwise.
                if (fragment.searchText.length() > 0) {
                    FragmentRegisterBinding fabHideBinding = fragment.binding;
                    if (fabHideBinding != null) {
                        ((ExtendedFloatingActionButton) fabHideBinding.fabAddCompany).hide();
                    } else {
                        // This call always throws UninitializedPropertyAccessException when the
                        // binding is not set, so the following throw is never reached. The same
                        // pattern repeats for each binding read below.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    FragmentRegisterBinding fabShowBinding = fragment.binding;
                    if (fabShowBinding != null) {
                        ((ExtendedFloatingActionButton) fabShowBinding.fabAddCompany).show();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // A page shorter than 20 marks the end of the data. A page of 20 leaves the flag
                // as it was, while a page of 7 sets it. Nothing here ever sets it back to false.
                if (filtered.size() < 20) {
                    fragment.endReached = true;
                }
                // The empty state appears only for an empty first page. An empty later page, with
                // position 2 for example, takes the else branch and keeps the list visible.
                if (this.position == 0 && filtered.isEmpty()) {
                    FragmentRegisterBinding listHideBinding = fragment.binding;
                    if (listHideBinding != null) {
                        View listCompanies = (RecyclerView) listHideBinding.listCompanies;
                        Intrinsics.checkNotNullExpressionValue(listCompanies, "listCompanies");
                        listCompanies.setVisibility(View.GONE);
                        FragmentRegisterBinding emptyShowBinding = fragment.binding;
                        if (emptyShowBinding != null) {
                            View layEmpty = (LinearLayoutCompat) emptyShowBinding.layEmpty;
                            Intrinsics.checkNotNullExpressionValue(layEmpty, "layEmpty");
                            layEmpty.setVisibility(View.VISIBLE);
                            FragmentRegisterBinding emptyTextBinding = fragment.binding;
                            if (emptyTextBinding != null) {
                                ((MaterialTextView) emptyTextBinding.txtEmpty).setText("واحد صنعتی پیدا نشد");
                                FragmentRegisterBinding emptyImageBinding = fragment.binding;
                                if (emptyImageBinding != null) {
                                    ((AppCompatImageView) emptyImageBinding.imgEmpty).setImageResource(R.drawable.search_normal_1);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // Any non-empty page, or any page after the first, shows the list and hides
                    // the empty layout.
                    FragmentRegisterBinding listShowBinding = fragment.binding;
                    if (listShowBinding != null) {
                        View shownCompanies = (RecyclerView) listShowBinding.listCompanies;
                        Intrinsics.checkNotNullExpressionValue(shownCompanies, "listCompanies");
                        shownCompanies.setVisibility(View.VISIBLE);
                        FragmentRegisterBinding emptyHideBinding = fragment.binding;
                        if (emptyHideBinding != null) {
                            View hiddenEmptyLayout = (LinearLayoutCompat) emptyHideBinding.layEmpty;
                            Intrinsics.checkNotNullExpressionValue(hiddenEmptyLayout, "layEmpty");
                            hiddenEmptyLayout.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // The fragment's adapter must already be set, or
                // UninitializedPropertyAccessException is thrown.
                ItemAdapter itemAdapter = fragment.adapter;
                if (itemAdapter != null) {
                    // Drops the trailing placeholder row and appends the loaded page
                    int itemCount = itemAdapter.items.size();
                    int size = filtered.size();
                    // Requires at least one entry, which is the trailing placeholder. With an
                    // empty list, last would be -1 and ArrayList.remove would throw. itemCount is
                    // taken before the removal, so itemCount - 1 is the placeholder's old index
                    // and the insert starts there. For example, 21 entries and a page of 20: index
                    // 20 is removed, then rows 20 to 39 are inserted.
                    int last = itemAdapter.items.size() - 1;
                    itemAdapter.items.remove(last);
                    itemAdapter.notifyItemRemoved(last);
                    itemAdapter.items.addAll(filtered);
                    itemAdapter.notifyItemRangeInserted(itemCount - 1, size);
                    return Unit.INSTANCE;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
        }
    }
}
