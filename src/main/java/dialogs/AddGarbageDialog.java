/*
 * Builds a plain Dialog over the given MainActivity, finds its fields and starts fetching the
 * town's companies right away. The companies arrive asynchronously and fill both the companies
 * list and a dropdown of their Persian names. save matches the typed name back to a company,
 * checks the weight and amount, and posts a ModelGarbage as JSON under the activity's keyed
 * loading indicator. A successful reply goes to onSaved, and then the dialog closes.
 */
package dialogs;

import android.app.Dialog;
import android.view.Window;
import android.widget.ArrayAdapter;

import actions.ConnectionFailedAction;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

import api.ApiClient;
import app.api.callbacks.ServiceListCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.models.ModelCompanySuperLite;
import me.dratadex.hodhodassistant.models.ModelGarbage;
import me.dratadex.hodhodassistant.models.ModelServiceUser;
import network.RequestFactory;
import request.RequestBuilder;

/**
 * Adds one garbage record: the agent picks a company of the town (garbage.readCompanyList), enters
 * the weight in kilograms and the amount, and the record is sent with garbage.create. The saved
 * record goes to onSaved and the dialog closes.
 */
public final class AddGarbageDialog extends Dialog {
    public final MainActivity activity;
    public final ModelServiceUser user;
    public final Function1 onSaved;
    /**
     * Each company-list reply replaces its contents. save reads it to resolve the typed name, so
     * no name can match until a reply has arrived.
     */
    public final ArrayList<ModelCompanySuperLite> companies = new ArrayList<>();
    public final TextInputLayout inputCompany;
    public final MaterialAutoCompleteTextView editCompany;
    public final TextInputLayout inputWeight;
    public final TextInputEditText editWeight;
    public final TextInputEditText editAmount;
    public final MaterialButton btnSave;

    public AddGarbageDialog(MainActivity activity, ModelServiceUser user, Function1 onSaved) {
        super(activity);
        this.activity = activity;
        this.user = user;
        this.onSaved = onSaved;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_garbage);
        inputCompany = findViewById(R.id.inputCompany);
        editCompany = findViewById(R.id.editCompany);
        inputWeight = findViewById(R.id.inputWeight);
        editWeight = findViewById(R.id.editWeight);
        editAmount = findViewById(R.id.editAmount);
        btnSave = findViewById(R.id.btnSave);
        btnSave.setOnClickListener(v -> save());
        // Loading starts in the constructor, so the list request is in flight as soon as the
        // dialog exists, even before show().
        loadCompanies();
    }

    /** The town's companies, offered by their Persian names. */
    public void loadCompanies() {
        RequestBuilder request = RequestFactory.create(ApiClient.getInstance().getGarbage().getReadCompanyList());
        request.params.put("townId", user.getTownId());
        request.method = 4;
        request.build().enqueue(new ServiceListCallback(list -> {
            // Clearing first keeps a repeated load from duplicating entries.
            companies.clear();
            companies.addAll((ArrayList<ModelCompanySuperLite>) list);
            ArrayList<String> names = new ArrayList<>();
            for (ModelCompanySuperLite company : companies) {
                names.add(company.getCompanyName().getPersian());
            }
            // The dropdown holds names only, in the same order as companies; selectedCompany maps
            // a name back to its company by text.
            editCompany.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
            return Unit.INSTANCE;
        }, new ConnectionFailedAction(6, this), 3));
    }

    /** The company whose name is in the field, or null. */
    public ModelCompanySuperLite selectedCompany() {
        // The trimmed text must equal a Persian name exactly. If two companies share a name, the
        // first in the list wins; free text that matches no name gives null.
        String name = String.valueOf(editCompany.getText()).trim();
        for (ModelCompanySuperLite company : companies) {
            if (company.getCompanyName().getPersian().equals(name)) return company;
        }
        return null;
    }

    public void save() {
        inputCompany.setError(null);
        inputWeight.setError(null);
        ModelCompanySuperLite company = selectedCompany();
        if (company == null) {
            inputCompany.setError("لطفا واحد صنعتی را از لیست انتخاب کنید");
            return;
        }
        int weight;
        // Text that is empty or not an int, for example "12.5" or a value above 2147483647, fails
        // to parse and becomes 0, which the next check rejects.
        try {
            weight = Integer.parseInt(String.valueOf(editWeight.getText()).trim());
        } catch (NumberFormatException e) {
            weight = 0;
        }
        if (weight <= 0) {
            inputWeight.setError("لطفا وزن را به کیلوگرم وارد نمایید");
            return;
        }
        long amount;
        // Unlike the weight, an amount that is empty or not a long is sent as 0, with no error
        // shown.
        try {
            amount = Long.parseLong(String.valueOf(editAmount.getText()).trim());
        } catch (NumberFormatException e) {
            amount = 0L;
        }
        ModelGarbage garbage = new ModelGarbage();
        garbage.setCompanyId(company.get_id());
        garbage.setCompanyName(company.getCompanyName().getPersian());
        garbage.setTownId(user.getTownId());
        // The agent is the logged-in user, and its id is sent as text both here and in the userId
        // parameter.
        garbage.setAgentUserId(String.valueOf(user.get_id()));
        garbage.setWeight(weight);
        garbage.setAmount(amount);
        // Loading is keyed by name on the activity, and the success path below turns the same key
        // off.
        activity.setLoading("createGarbage", true);
        RequestBuilder request = RequestFactory.create(ApiClient.getInstance().getGarbage().getCreate());
        request.params.put("userId", String.valueOf(user.get_id()));
        request.params.put("inputData", new Gson().toJson(garbage));
        request.method = 4;
        request.build().enqueue(new ServiceListCallback(saved -> {
            activity.setLoading("createGarbage", false);
            onSaved.invoke(saved);
            // onSaved runs before dismiss, while the dialog is still showing.
            dismiss();
            return Unit.INSTANCE;
        }, new ConnectionFailedAction(6, this), 2));
    }
}
