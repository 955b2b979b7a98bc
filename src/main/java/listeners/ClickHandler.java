package listeners;

import android.os.SystemClock;
import android.view.View;

import actions.ConnectionFailedAction;

import api.ApiClient;

import app.api.callbacks.LandResponseHandler;
import app.dialogs.ChoiceDialog;
import app.media.list.AudioListAdapter;
import app.company.register.LandChangeAction;
import app.company.register.LandLoadCallback;
import app.company.register.LandSelectFragment;

import dialog.AudioPlayerDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.models.ModelCompany;
import me.dratadex.hodhodassistant.models.ModelLand;

import model.AudioItem;

import network.RequestFactory;

import request.RequestBuilder;

/**
 * Click listener by kind. Kind 0: debounced, runs the action with the clicked view unless the
 * previous click on the same guard was less than 600 ms ago. Kind 2: the land card of the
 * create-company dialog asks for a land code; the land found is then given to the company
 * (register.changeLand). Kind 3: the play button of an audio row opens the player on that audio.
 */
public final class ClickHandler implements View.OnClickListener, Function1<Object, Unit> {
    public final Ref.LongRef guard;
    public final int kind;
    public final Function1 action;
    public final Object target;
    public final Object item;

    public ClickHandler(Ref.LongRef guard, int kind, Function1 action) {
        this.guard = guard;
        this.kind = kind;
        this.action = action;
        this.target = null;
        this.item = null;
    }

    public ClickHandler(Object target, int kind, Object item) {
        this.guard = null;
        this.kind = kind;
        this.action = null;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                new ChoiceDialog((MainActivity) ((LandSelectFragment) target).requireActivity(), this, ChoiceDialog.LAND_CODE_MODE).applyWindowLayout();
                return;
            case 3:
                new AudioPlayerDialog(((AudioListAdapter) target).context, (AudioItem) item).show();
                return;
            default:
                long now = SystemClock.elapsedRealtime();
                if (guard.element != 0L && now - guard.element < 600L) {
                    return;
                }
                guard.element = now;
                action.invoke(view);
        }
    }

    /** Kind 2: the land found by its code goes to the company. */
    @Override
    public Unit invoke(Object found) {
        LandSelectFragment fragment = (LandSelectFragment) target;
        ModelCompany company = (ModelCompany) item;
        ModelLand land = (ModelLand) found;
        ((MainActivity) fragment.requireActivity()).setLoading("changeLand", true);
        RequestBuilder request = RequestFactory.create(ApiClient.getInstance().getRegister().getChangeLand());
        request.params.put("companyId", String.valueOf(company.get_id()));
        request.params.put("landId", String.valueOf(land.get_id()));
        request.method = 4;
        request.build().enqueue(new LandResponseHandler(new LandChangeAction(fragment, land, company, 0), new LandLoadCallback(fragment, 1), new ConnectionFailedAction(15, fragment)));
        return Unit.INSTANCE;
    }
}
