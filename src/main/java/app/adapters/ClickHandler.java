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

    public final void handleClick(View it) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(it, "it");
                ItemListAdapter adapter2 = (ItemListAdapter) this.owner;
                String valueOf = String.valueOf(((ModelExitBill) adapter2.getItems().get(this.position)).get_id());
                MainActivity mainActivity = adapter2.activity;
                // The exit is carried out by ExitAction only after the user confirms the dialog.
                AlertDialog dialog = new AlertDialog(mainActivity, new DeferredAction(adapter2, valueOf, this.position));
                dialog.title = "تایید خروج !!!";
                dialog.message = "آیا مطمئن به این کار هستید ؟";
                dialog.confirmText = "تایید خروج";
                dialog.showDialog();
                break;
            case 2:
                Intrinsics.checkNotNullParameter(it, "it");
                GarbageAdapter adapter3 = (GarbageAdapter) this.owner;
                MainActivity garbageActivity = adapter3.activity;
                // The removal is carried out only after the user confirms the dialog.
                AlertDialog removeDialog = new AlertDialog(garbageActivity, new GarbageRemoveAction(adapter3, this.position, 1));
                removeDialog.title = "حذف زباله !!!";
                removeDialog.message = "آیا مطمئن به حذف هستید ؟";
                removeDialog.confirmText = "حذف کن";
                removeDialog.showDialog();
                break;
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                ItemListAdapter adapter4 = (ItemListAdapter) this.owner;
                Object obj3 = adapter4.getItems().get(this.position);
                Intrinsics.checkNotNullExpressionValue(obj3, "get(...)");
                ModelNews modelNews = (ModelNews) obj3;
                NewsClickHandler onSaved = NewsClickHandler.INSTANCE;
                CreateNewsDialog createNewsDialog = new CreateNewsDialog();
                createNewsDialog.news = modelNews;
                createNewsDialog.onSaved = onSaved;
                createNewsDialog.show(adapter4.getActivity().getSupportFragmentManager(), "dcn");
                break;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 to 3 are view clicks; every other kind receives a result list.
        switch (this.kind) {
            case 1:
                handleClick((View) obj);
                return Unit.INSTANCE;
            case 2:
                handleClick((View) obj);
                return Unit.INSTANCE;
            case 3:
                handleClick((View) obj);
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
