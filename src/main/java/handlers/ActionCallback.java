package handlers;

import app.adapters.MultiViewAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import me.dratadex.hodhodassistant.activities.LandsManageActivity;

/**
 * One-argument callbacks on a MultiViewAdapter; kind 6 tells that a land can't be deleted because
 * a company uses it (the argument is the company's name), kind 7 hands a saved safety form to the
 * adapter's own callback.
 */
public final class ActionCallback extends Lambda implements Function1 {
    public final int kind;
    public final MultiViewAdapter adapter;

    public ActionCallback(int kind, MultiViewAdapter adapter) {
        super(1);
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 6:
                ((LandsManageActivity) adapter.extra).setLoading("removeLand", false);
                MultiViewAdapter.showConfirmDialog(adapter, "حذف قرارداد ممکن نیست !!!", "این قرارداد به واحد صنعتی «" + value + "» تعلق دارد");
                return Unit.INSTANCE;
            default:
                ((Function1) adapter.callback).invoke(value);
                return Unit.INSTANCE;
        }
    }
}
