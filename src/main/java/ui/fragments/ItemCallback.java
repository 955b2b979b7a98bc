package ui.fragments;

import android.util.TypedValue;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.models.ModelSafetyLite;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import util.DimenUtils;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import me.dratadex.hodhodassistant.databinding.FragmentSafetyBinding;
import app.adapters.MultiViewAdapter;
import kotlin.jvm.functions.Function1;

/**
 * Several callbacks for SafetyFragment in one class, selected by kind. 0 updates one item across
 * the lists, 2 sets the list's bottom padding, and 1, 3 and every other value load a whole list
 * through setItems.
 */
public final class ItemCallback extends Lambda implements Function1 {

    public final int kind;
    public final SafetyFragment owner;

    public ItemCallback(SafetyFragment safetyFragment, int i) {
        super(1);
        this.kind = i;
        this.owner = safetyFragment;
    }

    /**
     * Clears the matching loading flag on the host, then replaces one adapter's items. Kind 1 uses
     * the search adapter ("searchSafety"), kind 3 the need-review adapter ("loadCS"), and any
     * other kind the viewed adapter ("loadCV"). The host must be a MainActivity or the cast fails.
     */
    public final void setItems(ArrayList arrayList) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(arrayList, "it");
                // The received list is serialized and printed to standard output before it is
                // shown.
                String f = new Gson().toJson(arrayList);
                System.out.println(f);
                ((MainActivity) owner.requireActivity()).setLoading("searchSafety", false);
                MultiViewAdapter multiViewAdapter14 = owner.adapterSearch;
                if (multiViewAdapter14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterSearch");
                    multiViewAdapter14 = null;
                }
                // Unlike kind 0, a null adapter here ends in an exception.
                multiViewAdapter14.replaceItems(arrayList);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(arrayList, "it");
                ((MainActivity) owner.requireActivity()).setLoading("loadCS", false);
                MultiViewAdapter multiViewAdapter15 = owner.adapterNeedReview;
                if (multiViewAdapter15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterNeedReview");
                    multiViewAdapter15 = null;
                }
                multiViewAdapter15.replaceItems(arrayList);
                return;
            default:
                Intrinsics.checkNotNullParameter(arrayList, "it");
                ((MainActivity) owner.requireActivity()).setLoading("loadCV", false);
                MultiViewAdapter multiViewAdapter16 = owner.adapterViewed;
                if (multiViewAdapter16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterViewed");
                    multiViewAdapter16 = null;
                }
                multiViewAdapter16.replaceItems(arrayList);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        int i;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Each adapter that is still null is skipped, so this kind is safe to run before
                // the lists exist. Items are matched on getCompanyId(), and only the first match
                // in each list is touched.
                ModelSafetyLite modelSafetyLite = (ModelSafetyLite) obj;
                Intrinsics.checkNotNullParameter(modelSafetyLite, "it");
                MultiViewAdapter multiViewAdapter = owner.adapterSearch;
                if (multiViewAdapter != null) {
                    Iterator it2 = multiViewAdapter.getItems().iterator();
                    int i2 = 0;
                    while (true) {
                        if (!it2.hasNext()) {
                            i = -1;
                            break;
                        }
                        if (Intrinsics.areEqual(((ModelSafetyLite) it2.next()).getCompanyId(), modelSafetyLite.getCompanyId())) {
                            i = i2;
                            break;
                        }
                        i2++;
                    }
                    if (i != -1) {
                        MultiViewAdapter multiViewAdapter2 = owner.adapterSearch;
                        if (multiViewAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterSearch");
                            multiViewAdapter2 = null;
                        }
                        multiViewAdapter2.getItems().set(i, modelSafetyLite);
                        MultiViewAdapter multiViewAdapter3 = owner.adapterSearch;
                        if (multiViewAdapter3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterSearch");
                            multiViewAdapter3 = null;
                        }
                        multiViewAdapter3.notifyItemChanged(i);
                    }
                }
                // A match in the need-review list is moved to the top of the viewed list. For
                // example, need-review [A, B, C] with B updated becomes [A, C], and viewed [D]
                // becomes [B, D].
                MultiViewAdapter multiViewAdapter4 = owner.adapterNeedReview;
                if (multiViewAdapter4 != null) {
                    Iterator it3 = multiViewAdapter4.getItems().iterator();
                    int i3 = 0;
                    while (true) {
                        if (!it3.hasNext()) {
                            i3 = -1;
                            break;
                        }
                        if (Intrinsics.areEqual(((ModelSafetyLite) it3.next()).getCompanyId(), modelSafetyLite.getCompanyId())) {
                            break;
                        }
                        i3++;
                    }
                    int reviewIndex = i3;
                    if (reviewIndex != -1) {
                        MultiViewAdapter multiViewAdapter5 = owner.adapterNeedReview;
                        if (multiViewAdapter5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterNeedReview");
                            multiViewAdapter5 = null;
                        }
                        multiViewAdapter5.getItems().remove(reviewIndex);
                        MultiViewAdapter multiViewAdapter6 = owner.adapterNeedReview;
                        if (multiViewAdapter6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterNeedReview");
                            multiViewAdapter6 = null;
                        }
                        multiViewAdapter6.notifyItemRemoved(reviewIndex);
                        MultiViewAdapter multiViewAdapter7 = owner.adapterNeedReview;
                        if (multiViewAdapter7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterNeedReview");
                            multiViewAdapter7 = null;
                        }
                        multiViewAdapter7.notifyItemRangeChanged(reviewIndex, multiViewAdapter7.getItems().size() - reviewIndex);
                        // If the viewed adapter is null, the item is removed from need-review and
                        // not added anywhere.
                        MultiViewAdapter multiViewAdapter8 = owner.adapterViewed;
                        if (multiViewAdapter8 != null) {
                            // The insert is not checked against existing entries, so an item
                            // already in viewed appears there twice.
                            multiViewAdapter8.getItems().add(0, modelSafetyLite);
                            MultiViewAdapter multiViewAdapter9 = owner.adapterViewed;
                            if (multiViewAdapter9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapterViewed");
                                multiViewAdapter9 = null;
                            }
                            multiViewAdapter9.notifyItemInserted(0);
                            MultiViewAdapter multiViewAdapter10 = owner.adapterViewed;
                            if (multiViewAdapter10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapterViewed");
                                multiViewAdapter10 = null;
                            }
                            multiViewAdapter10.notifyItemRangeChanged(0, multiViewAdapter10.getItems().size());
                        }
                    }
                }
                // This runs after the move above. A moved item is therefore found first at index 0
                // and is set and notified again there.
                MultiViewAdapter multiViewAdapter11 = owner.adapterViewed;
                if (multiViewAdapter11 != null) {
                    Iterator it4 = multiViewAdapter11.getItems().iterator();
                    int i5 = 0;
                    while (true) {
                        if (!it4.hasNext()) {
                            i5 = -1;
                            break;
                        }
                        if (Intrinsics.areEqual(((ModelSafetyLite) it4.next()).getCompanyId(), modelSafetyLite.getCompanyId())) {
                            break;
                        }
                        i5++;
                    }
                    int viewedIndex = i5;
                    if (viewedIndex != -1) {
                        MultiViewAdapter multiViewAdapter12 = owner.adapterViewed;
                        if (multiViewAdapter12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterViewed");
                            multiViewAdapter12 = null;
                        }
                        multiViewAdapter12.getItems().set(viewedIndex, modelSafetyLite);
                        MultiViewAdapter multiViewAdapter13 = owner.adapterViewed;
                        if (multiViewAdapter13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterViewed");
                            multiViewAdapter13 = null;
                        }
                        multiViewAdapter13.notifyItemChanged(viewedIndex);
                    }
                }
                return unit;
            case 1:
                setItems((ArrayList) obj);
                return unit;
            case 2:
                // A null value fails at intValue().
                Integer num = (Integer) obj;
                FragmentSafetyBinding safetyBinding = owner.binding;
                if (safetyBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    safetyBinding = null;
                }
                RecyclerView recyclerView = safetyBinding.list;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "list");
                int intValue = num.intValue();
                // 6 dp in pixels, truncated to int, is added to the inset. Start, top and end
                // padding are kept.
                float b = DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6);
                recyclerView.setPaddingRelative(recyclerView.getPaddingStart(), recyclerView.getPaddingTop(), recyclerView.getPaddingEnd(), intValue + ((int) b));
                return unit;
            case 3:
                // Cases 3 and default go through setItems, which switches on kind again to pick
                // the adapter.
                setItems((ArrayList) obj);
                return unit;
            default:
                setItems((ArrayList) obj);
                return unit;
        }
    }
}
