package helpers;

import android.view.View;

import androidx.lifecycle.SwitchLambda;

import api.ApiClient;
import app.api.callbacks.LandResponseHandler;
import app.dialogs.ChoiceDialog;
import app.model.land.CertificateLoadAction;
import app.model.land.LandLoadCallback;
import app.model.land.LandSelectFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.models.ModelCompany;
import me.dratadex.hodhodassistant.models.ModelLand;

import network.RequestFactory;
import request.RequestBuilder;

/**
 * Kind 2: the land card of the create-company dialog. A click asks for a land code; the land
 * found is then given to the company (register.changeLand).
 */
public final class ClickHandler implements View.OnClickListener, Function1<Object, Unit> {
    public final LandSelectFragment fragment;
    public final int kind;
    public final ModelCompany company;

    public ClickHandler(LandSelectFragment fragment, int kind, ModelCompany company) {
        this.fragment = fragment;
        this.kind = kind;
        this.company = company;
    }

    @Override
    public void onClick(View view) {
        new ChoiceDialog((MainActivity) fragment.requireActivity(), this, ChoiceDialog.LAND_CODE_MODE).applyWindowLayout();
    }

    @Override
    public Unit invoke(Object found) {
        ModelLand land = (ModelLand) found;
        ((MainActivity) fragment.requireActivity()).setLoading("changeLand", true);
        RequestBuilder request = RequestFactory.create(ApiClient.getInstance().getRegister().getChangeLand());
        request.params.put("companyId", String.valueOf(company.get_id()));
        request.params.put("landId", String.valueOf(land.get_id()));
        request.method = 4;
        request.build().enqueue(new LandResponseHandler(new CertificateLoadAction(fragment, land, company, 0), new LandLoadCallback(fragment, 1), new SwitchLambda(15, fragment)));
        return Unit.INSTANCE;
    }
}
