/*
 * Serves as one of the outcome actions of the garbage delete request: it turns the activity's
 * removeItem loading flag off and shows a short fixed toast, one text for type 0 and another for
 * any other type.
 */
package app.adapters;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GarbageToastAction extends Lambda implements Function0 {

    public final int type;
    public final GarbageAdapter adapter;

    public GarbageToastAction(GarbageAdapter garbageAdapter, int messageType) {
        super(0);
        this.type = messageType;
        this.adapter = garbageAdapter;
    }

    @Override
    public Object invoke() {
        switch (type) {
            default: {
                perform();
                return Unit.INSTANCE;
            }
            case 0:
                perform();
                return Unit.INSTANCE;
        }
    }

    public final void perform() {
        switch (this.type) {
            default: {
                this.adapter.activity.setLoading("removeItem", false);
                Toast.makeText((Context)this.adapter.activity, (CharSequence)"عدم ارتباط با سرور", Toast.LENGTH_SHORT).show();
                break;
            }
            // Both branches clear the loading flag before the toast, matching the true value set
            // when the request started.
            case 0: {
                this.adapter.activity.setLoading("removeItem", false);
                Toast.makeText((Context)this.adapter.activity, (CharSequence)"شما دسترسی حذف این آیتم را ندارید", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
