/*
 * Handles row clicks for several adapters with one listener class. The kind given at construction
 * picks which adapter type the stored adapter is cast to and what a click does, and the position
 * is fixed when the listener is made during binding. Kinds 0 and 1 serve MultiViewAdapter town and
 * land rows, 2 asks before deleting a news item, and 3 opens the company menu. Kind 4 toggles
 * survey votes, and any other kind forwards a media item to its adapter's listener.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.ListIterator;

import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.models.ModelOption;

import app.dialogs.AlertDialog;
import app.util.ViewUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import me.dratadex.hodhodassistant.activities.MainActivity;
import app.media.list.MediaAdapter;

public final class RowClickListener implements View.OnClickListener {
    /**
     * Stored as the general RecyclerView.Adapter and cast in onClick; if the kind does not match
     * the adapter's class, the cast throws ClassCastException.
     */
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final int kind;

    public RowClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        RecyclerView.Adapter adapter = this.adapter;
        switch (kind) {
            case 0:
                // The town callback receives whatever element sits at the bound position when the
                // click happens.
                MultiViewAdapter townAdapter = (MultiViewAdapter) adapter;
                Intrinsics.checkNotNullParameter(townAdapter, "this$0");
                ((kotlin.jvm.functions.Function1) townAdapter.callback).invoke(townAdapter.items.get(position));
                return;
            case 1:
                MultiViewAdapter multiViewAdapter = (MultiViewAdapter) adapter;
                Intrinsics.checkNotNullParameter(multiViewAdapter, "this$0");
                Intrinsics.checkNotNull(view);
                // Opens the land list menu anchored on the tapped view, with null as the third
                // argument; LandMenuAction handles the chosen entry for this position.
                ViewUtils.showPopupMenu(view, R.menu.menu_land_list, null, new LandMenuAction(multiViewAdapter, position, 1));
                return;
            // Asks for confirmation before deleting; NewsActionHandler runs on confirm.
            case 2:
                ItemListAdapter itemListAdapter = (ItemListAdapter) adapter;
                Intrinsics.checkNotNullParameter(itemListAdapter, "this$0");
                MainActivity mainActivity = itemListAdapter.activity;
                NewsActionHandler deleteNews = new NewsActionHandler(itemListAdapter, position, 1);
                AlertDialog alertDialog = new AlertDialog(mainActivity, deleteNews);
                alertDialog.title = "حذف خبر !!!";
                alertDialog.message = "آیا مطمئن به حذف این خبر هستید ؟";
                alertDialog.confirmText = "حذف کن";
                alertDialog.showDialog();
                return;
            case 3:
                ItemAdapter itemAdapter = (ItemAdapter) adapter;
                Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
                Intrinsics.checkNotNull(view);
                // Opens the company menu anchored on the view, with a new empty list as the third
                // argument and CompanyMenuHandler handling the choice.
                ViewUtils.showPopupMenu(view, R.menu.menu_reg_comapny_list, new ArrayList(), new CompanyMenuHandler(itemAdapter, position, 1));
                return;
            case 4:
                SurveyOptionsAdapter surveyOptionsAdapter = (SurveyOptionsAdapter) adapter;
                Intrinsics.checkNotNullParameter(surveyOptionsAdapter, "this$0");
                ArrayList options = surveyOptionsAdapter.options;
                String optionId = ((ModelOption) options.get(position)).get_id();
                ArrayList selectedIds = surveyOptionsAdapter.votes;
                // Tapping an option that is already selected removes its id from votes, whatever
                // the survey type.
                if (CollectionsKt.contains(selectedIds, optionId)) {
                    String unselectedId = ((ModelOption) options.get(position)).get_id();
                    if (selectedIds instanceof kotlin.jvm.internal.markers.KMappedMarker && !(selectedIds instanceof kotlin.jvm.internal.markers.KMutableCollection)) {
                        kotlin.jvm.internal.TypeIntrinsics.throwCce(selectedIds, "kotlin.collections.MutableCollection");
                        throw null;
                    }
                    selectedIds.remove(unselectedId);
                } else if (surveyOptionsAdapter.survey.getType() != 0) {
                    // Only one option may stay selected: unselect the previous one first
                    if (!selectedIds.isEmpty()) {
                        // Searches options from the end for the option whose id is the first
                        // stored vote; after previous() returns a match, nextIndex() is that
                        // match's index. E.g. with options a, b, c and votes [b], c fails, b
                        // matches, and row 1 is refreshed so it drops the selected look.
                        ListIterator iterator = options.listIterator(options.size());
                        int previousIndex;
                        while (true) {
                            if (!iterator.hasPrevious()) {
                                previousIndex = -1;
                                break;
                            }
                            if (Intrinsics.areEqual(((ModelOption) iterator.previous()).get_id(), selectedIds.get(0))) {
                                previousIndex = iterator.nextIndex();
                                break;
                            }
                        }
                        // If the stored vote matches no option, no old row is refreshed, but the
                        // votes are still cleared.
                        if (previousIndex != -1) {
                            surveyOptionsAdapter.notifyItemChanged(previousIndex);
                        }
                        selectedIds.clear();
                    }
                    selectedIds.add(String.valueOf(((ModelOption) options.get(position)).get_id()));
                } else if (selectedIds.size() == surveyOptionsAdapter.survey.getMaxChoice()) {
                    Context context = surveyOptionsAdapter.context;
                    AlertDialog maxChoiceDialog = new AlertDialog(context, EmptyAction.EMPTY_ALT);
                    maxChoiceDialog.title = "حداکثر انتخاب !!!";
                    String maxChoiceMessage = "حداکثر مجاز انتخاب آیتم در این انتخابات " + surveyOptionsAdapter.survey.getMaxChoice() + " عدد است";
                    Intrinsics.checkNotNullParameter(maxChoiceMessage, "<set-?>");
                    maxChoiceDialog.message = maxChoiceMessage;
                    maxChoiceDialog.confirmText = "تایید";
                    maxChoiceDialog.negativeButtonVisibility = View.GONE;
                    maxChoiceDialog.showDialog();
                } else {
                    selectedIds.add(String.valueOf(((ModelOption) options.get(position)).get_id()));
                }
                // Every path, including the capped one, refreshes the tapped row and then calls
                // the adapter's listener with no arguments.
                surveyOptionsAdapter.notifyItemChanged(position);
                surveyOptionsAdapter.listener.invoke();
                return;
            default:
                MediaAdapter mediaAdapter = (MediaAdapter) adapter;
                Intrinsics.checkNotNullParameter(mediaAdapter, "this$0");
                kotlin.jvm.functions.Function1 listener = mediaAdapter.listener;
                // checkNotNullExpressionValue throws if the media list holds null at this
                // position, before the listener is called.
                Object item = mediaAdapter.items.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "arrayList[position]");
                listener.invoke(item);
                return;
        }
    }
}
