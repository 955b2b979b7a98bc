/*
 * Acts as a one-argument Kotlin function whose behaviour is picked by kind and applied to the
 * owning SafetyFragment's adapters and binding. Kind 0 takes an updated ModelSafetyLite and syncs
 * it by company ID into the search, needReview and viewed lists. Kinds 1, 3 and any other kind
 * take a loaded list and pass it to setItems, which clears a loading flag on MainActivity and
 * replaces one adapter's items. Kind 2 takes a bottom inset and pads the list. Each path returns
 * Unit.
 */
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

public final class ItemCallback extends Lambda implements Function1 {

    /**
     * Selects the branch in both invoke and setItems; values other than 0 to 3 behave like the
     * default list case, which fills adapterViewed.
     */
    public final int kind;
    public final SafetyFragment owner;

    public ItemCallback(SafetyFragment safetyFragment, int callbackKind) {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
        super(1);
        this.kind = callbackKind;
        this.owner = safetyFragment;
    }

    /**
     * Kind 1 fills adapterSearch and prints the list as JSON, kind 3 fills adapterNeedReview, and
     * every other kind fills adapterViewed. Each first clears its own loading key, so the owner
     * must be attached to a MainActivity, otherwise requireActivity or the cast throws.
     */
    public final void setItems(ArrayList loadedItems) {
        switch (this.kind) {
            case 1:
                // A null list throws here, before the loading flag is cleared.
                Intrinsics.checkNotNullParameter(loadedItems, "it");
                String itemsJson = new Gson().toJson(loadedItems);
                System.out.println(itemsJson);
                ((MainActivity) owner.requireActivity()).setLoading("searchSafety", false);
                MultiViewAdapter searchTarget = owner.adapterSearch;
                if (searchTarget == null) {
                    // This call always throws, so the null assignment after it is never reached;
                    // an adapter that was never set makes this callback fail instead of being
                    // skipped.
                    Intrinsics.throwUninitializedPropertyAccessException("adapterSearch");
                    searchTarget = null;
                }
                searchTarget.replaceItems(loadedItems);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(loadedItems, "it");
                ((MainActivity) owner.requireActivity()).setLoading("loadCS", false);
                MultiViewAdapter needReviewTarget = owner.adapterNeedReview;
                if (needReviewTarget == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterNeedReview");
                    needReviewTarget = null;
                }
                needReviewTarget.replaceItems(loadedItems);
                return;
            default:
                Intrinsics.checkNotNullParameter(loadedItems, "it");
                ((MainActivity) owner.requireActivity()).setLoading("loadCV", false);
                MultiViewAdapter viewedTarget = owner.adapterViewed;
                if (viewedTarget == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterViewed");
                    viewedTarget = null;
                }
                viewedTarget.replaceItems(loadedItems);
                return;
        }
    }

    @Override
    public final Object invoke(Object argument) {
        int searchIndex;
        // Every branch returns Unit, as a Kotlin function with no result must.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ModelSafetyLite modelSafetyLite = (ModelSafetyLite) argument;
                Intrinsics.checkNotNullParameter(modelSafetyLite, "it");
                MultiViewAdapter searchAdapter = owner.adapterSearch;
                // A null adapter is skipped here without throwing, unlike the later reads that use
                // throwUninitializedPropertyAccessException.
                if (searchAdapter != null) {
                    // Linear search for the first item with an equal company ID;
                    // Intrinsics.areEqual also treats two null IDs as equal. searchIndex stays -1
                    // when nothing matches, as with an empty list.
                    Iterator searchIterator = searchAdapter.getItems().iterator();
                    int searchPosition = 0;
                    while (true) {
                        if (!searchIterator.hasNext()) {
                            searchIndex = -1;
                            break;
                        }
                        if (Intrinsics.areEqual(((ModelSafetyLite) searchIterator.next()).getCompanyId(), modelSafetyLite.getCompanyId())) {
                            searchIndex = searchPosition;
                            break;
                        }
                        searchPosition++;
                    }
                    if (searchIndex != -1) {
                        MultiViewAdapter searchForSet = owner.adapterSearch;
                        // The field is read again before each use, so these checks throw only if
                        // adapterSearch became null after the check above.
                        if (searchForSet == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterSearch");
                            searchForSet = null;
                        }
                        // The matched item is replaced in place and only its row is redrawn; the
                        // search list keeps its order and size.
                        searchForSet.getItems().set(searchIndex, modelSafetyLite);
                        MultiViewAdapter searchForNotifyChanged = owner.adapterSearch;
                        if (searchForNotifyChanged == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterSearch");
                            searchForNotifyChanged = null;
                        }
                        searchForNotifyChanged.notifyItemChanged(searchIndex);
                    }
                }
                MultiViewAdapter needReviewAdapter = owner.adapterNeedReview;
                if (needReviewAdapter != null) {
                    Iterator needReviewIterator = needReviewAdapter.getItems().iterator();
                    int reviewPosition = 0;
                    while (true) {
                        if (!needReviewIterator.hasNext()) {
                            reviewPosition = -1;
                            break;
                        }
                        if (Intrinsics.areEqual(((ModelSafetyLite) needReviewIterator.next()).getCompanyId(), modelSafetyLite.getCompanyId())) {
                            break;
                        }
                        reviewPosition++;
                    }
                    int reviewIndex = reviewPosition;
                    if (reviewIndex != -1) {
                        MultiViewAdapter needReviewForRemove = owner.adapterNeedReview;
                        if (needReviewForRemove == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterNeedReview");
                            needReviewForRemove = null;
                        }
                        // An item found in needReview is moved out of it. It is removed, then
                        // every row from reviewIndex to the end is rebound because those positions
                        // shifted: with 5 items and a match at 1, the size becomes 4 and rows 1 to
                        // 3 are refreshed.
                        needReviewForRemove.getItems().remove(reviewIndex);
                        MultiViewAdapter needReviewForNotifyRemoved = owner.adapterNeedReview;
                        if (needReviewForNotifyRemoved == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterNeedReview");
                            needReviewForNotifyRemoved = null;
                        }
                        needReviewForNotifyRemoved.notifyItemRemoved(reviewIndex);
                        MultiViewAdapter needReviewForRangeChanged = owner.adapterNeedReview;
                        if (needReviewForRangeChanged == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterNeedReview");
                            needReviewForRangeChanged = null;
                        }
                        needReviewForRangeChanged.notifyItemRangeChanged(reviewIndex, needReviewForRangeChanged.getItems().size() - reviewIndex);
                        MultiViewAdapter viewedForInsert = owner.adapterViewed;
                        // The moved item goes to the top of the viewed list only when
                        // adapterViewed exists; otherwise it leaves needReview without being added
                        // anywhere.
                        if (viewedForInsert != null) {
                            viewedForInsert.getItems().add(0, modelSafetyLite);
                            MultiViewAdapter viewedForNotifyInserted = owner.adapterViewed;
                            if (viewedForNotifyInserted == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapterViewed");
                                viewedForNotifyInserted = null;
                            }
                            viewedForNotifyInserted.notifyItemInserted(0);
                            MultiViewAdapter viewedForRangeChanged = owner.adapterViewed;
                            if (viewedForRangeChanged == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapterViewed");
                                viewedForRangeChanged = null;
                            }
                            // All rows are rebound because inserting at 0 shifts every existing
                            // position by one.
                            viewedForRangeChanged.notifyItemRangeChanged(0, viewedForRangeChanged.getItems().size());
                        }
                    }
                }
                // Runs after the move above, so a just-moved item matches at position 0 and is set
                // and notified again; an item already in the viewed list is replaced in place at
                // its first match.
                MultiViewAdapter viewedAdapter = owner.adapterViewed;
                if (viewedAdapter != null) {
                    Iterator viewedIterator = viewedAdapter.getItems().iterator();
                    int viewedPosition = 0;
                    while (true) {
                        if (!viewedIterator.hasNext()) {
                            viewedPosition = -1;
                            break;
                        }
                        if (Intrinsics.areEqual(((ModelSafetyLite) viewedIterator.next()).getCompanyId(), modelSafetyLite.getCompanyId())) {
                            break;
                        }
                        viewedPosition++;
                    }
                    int viewedIndex = viewedPosition;
                    if (viewedIndex != -1) {
                        MultiViewAdapter viewedForSet = owner.adapterViewed;
                        if (viewedForSet == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterViewed");
                            viewedForSet = null;
                        }
                        viewedForSet.getItems().set(viewedIndex, modelSafetyLite);
                        MultiViewAdapter viewedForNotifyChanged = owner.adapterViewed;
                        if (viewedForNotifyChanged == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterViewed");
                            viewedForNotifyChanged = null;
                        }
                        viewedForNotifyChanged.notifyItemChanged(viewedIndex);
                    }
                }
                return unit;
            // Kinds 1 and 3 and the default route through setItems, which repeats the kind switch
            // to pick the adapter.
            case 1:
                setItems((ArrayList) argument);
                return unit;
            case 2:
                // The cast throws if the argument is not an Integer; a null argument throws
                // NullPointerException at intValue.
                Integer bottomInset = (Integer) argument;
                FragmentSafetyBinding safetyBinding = owner.binding;
                if (safetyBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    safetyBinding = null;
                }
                // binding must be set when this runs, or the read above throws.
                RecyclerView recyclerView = safetyBinding.list;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "list");
                int intValue = bottomInset.intValue();
                // 6 dp in pixels, truncated to int, is added to the inset. Start, top and end
                // padding are kept.
                float extraPadding = DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6);
                // An inset of 48 with 6 dp converting to 12.0 px gives bottom padding 60; this
                // replaces the previous bottom padding rather than adding to it.
                recyclerView.setPaddingRelative(recyclerView.getPaddingStart(), recyclerView.getPaddingTop(), recyclerView.getPaddingEnd(), intValue + ((int) extraPadding));
                return unit;
            case 3:
                setItems((ArrayList) argument);
                return unit;
            default:
                setItems((ArrayList) argument);
                return unit;
        }
    }
}
