package app.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import ui.fragments.RegisterFragment;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import me.dratadex.hodhodassistant.R;

/**
 * One callback type for several adapters; kind picks which cast of owner applies, and kind 4 or
 * higher handles a loaded company page.
 */
public final class ClickHandler extends Lambda implements Function1 {
    public final int kind;
    public final Object owner;
    public final int position;

    /**
     * Argument order is position, kind, owner, which differs from the field order.
     */
    public ClickHandler(int i, int i2, Object obj) {
        super(1);
        this.kind = i2;
        this.owner = obj;
        this.position = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            default:
                // A loaded page of companies; here position holds the page index
                ArrayList filtered = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(filtered, "it");
                RegisterFragment fragment = (RegisterFragment) this.owner;
                fragment.loading = false;
                // The floating button is hidden while a search text is present and shown
                // otherwise.
                if (fragment.searchText.length() > 0) {
                    bindings.FragmentRegisterBinding binding1 = fragment.binding;
                    if (binding1 != null) {
                        ((ExtendedFloatingActionButton) binding1.fabAddCompany).hide();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    bindings.FragmentRegisterBinding binding2 = fragment.binding;
                    if (binding2 != null) {
                        ((ExtendedFloatingActionButton) binding2.fabAddCompany).show();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // A page shorter than 20 items marks the end, so no further page is requested; an
                // empty later page also ends paging.
                if (filtered.size() < 20) {
                    fragment.endReached = true;
                }
                // The empty-state view appears only when the first page is empty; an empty later
                // page keeps the list as it is.
                if (this.position == 0 && filtered.isEmpty()) {
                    bindings.FragmentRegisterBinding binding3 = fragment.binding;
                    if (binding3 != null) {
                        View listCompanies = (RecyclerView) binding3.listCompanies;
                        Intrinsics.checkNotNullExpressionValue(listCompanies, "listCompanies");
                        listCompanies.setVisibility(8);
                        bindings.FragmentRegisterBinding binding4 = fragment.binding;
                        if (binding4 != null) {
                            View layEmpty = (LinearLayoutCompat) binding4.layEmpty;
                            Intrinsics.checkNotNullExpressionValue(layEmpty, "layEmpty");
                            layEmpty.setVisibility(0);
                            bindings.FragmentRegisterBinding binding5 = fragment.binding;
                            if (binding5 != null) {
                                ((MaterialTextView) binding5.txtEmpty).setText("واحد صنعتی پیدا نشد");
                                bindings.FragmentRegisterBinding binding6 = fragment.binding;
                                if (binding6 != null) {
                                    ((AppCompatImageView) binding6.imgEmpty).setImageResource(R.drawable.search_normal_1);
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
                    bindings.FragmentRegisterBinding binding7 = fragment.binding;
                    if (binding7 != null) {
                        View listCompanies2 = (RecyclerView) binding7.listCompanies;
                        Intrinsics.checkNotNullExpressionValue(listCompanies2, "listCompanies");
                        listCompanies2.setVisibility(0);
                        bindings.FragmentRegisterBinding binding8 = fragment.binding;
                        if (binding8 != null) {
                            View layEmpty2 = (LinearLayoutCompat) binding8.layEmpty;
                            Intrinsics.checkNotNullExpressionValue(layEmpty2, "layEmpty");
                            layEmpty2.setVisibility(8);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                ItemAdapter itemAdapter = fragment.adapter;
                if (itemAdapter != null) {
                    // Drops the trailing placeholder row and appends the loaded page
                    int itemCount = itemAdapter.items.size();
                    int size = filtered.size();
                    int last = itemAdapter.items.size() - 1;
                    // The list is expected to end with the placeholder; an empty list would make
                    // last -1 and throw.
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
