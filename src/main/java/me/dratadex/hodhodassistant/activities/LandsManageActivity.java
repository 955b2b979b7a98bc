/*
 * Shows one town's lands in a paged list. onCreate takes the town from the stored user account and
 * the towns from the shared cache. It wires the list, the search field, the buttons and session
 * expiry to handlers, then loads the first page. loadLands appends a placeholder row, locks the
 * controls and sends readLands with the town, keyword, offset and limit. The reply goes to
 * LandsManageHandler kind 7. This class sets isLoading but never clears it, and it resets
 * isLastPage only on a fresh load.
 */
package me.dratadex.hodhodassistant.activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import api.ApiClient;

import app.adapters.MultiViewAdapter;
import app.api.callbacks.LandListCallback;
import app.api.callbacks.NetworkSetup;
import app.support.TownsAndCategories;
import app.support.PreferenceStore;
import app.dialogs.LoadingDialog;
import app.ui.BaseActivity;
import app.support.EndlessScrollListener;
import app.actions.LandsManageAction;
import app.actions.LandsManageHandler;
import app.actions.SearchEditorActionListener;
import app.ui.dialogs.UserInfoDialog;
import app.util.ViewUtils;

import me.dratadex.hodhodassistant.databinding.LandsManageBinding;

import me.dratadex.hodhodassistant.models.ModelServiceUser;
import me.dratadex.hodhodassistant.models.ModelTC;

import network.RequestFactory;

import request.RequestBuilder;

/** The lands (contracts) of the chosen town, 50 at a time, for users with role 37. */
public class LandsManageActivity extends BaseActivity {
    public LandsManageBinding binding;
    public MultiViewAdapter adapterManageLands;
    public boolean isLoading;
    public boolean isLastPage;
    public String searchKeyword = "";
    public ArrayList<ModelTC> towns = new ArrayList<>();
    /** The id of the chosen town. */
    public String selectedTownId = "";
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LandsManageBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        loadingDialog = new LoadingDialog(this);
        // Without a stored account, selectedTownId stays empty until a town is picked.
        ModelServiceUser user = (ModelServiceUser) PreferenceStore.get("userAccount", ModelServiceUser.class, null);
        if (user != null) {
            selectedTownId = user.getTownId();
        }
        // towns keeps its empty list when the shared cache has not been filled, and showTownName
        // then matches nothing.
        if (TownsAndCategories.allTowns != null) {
            towns = TownsAndCategories.allTowns;
        }
        insetsCallback = new LandsManageHandler(this, 0);
        adapterManageLands = new MultiViewAdapter(this, new ArrayList(), new LandsManageAction(this, 0));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.listLands.setLayoutManager(layoutManager);
        binding.listLands.setAdapter(adapterManageLands);
        binding.listLands.addOnScrollListener(new EndlessScrollListener(this, layoutManager));
        binding.editSearch.setOnEditorActionListener(new SearchEditorActionListener(0, this));
        ViewUtils.setOnClick(binding.btnBack, new LandsManageHandler(this, 4));
        ViewUtils.setOnClick(binding.card, new LandsManageHandler(this, 3));
        ViewUtils.setOnClick(binding.btnLogout, new LandsManageHandler(this, 1));
        binding.btnAccount.setOnClickListener(v -> new UserInfoDialog((ModelServiceUser) PreferenceStore.get("userAccount", ModelServiceUser.class, null)).show(getSupportFragmentManager(), "userInfo"));
        ViewUtils.setOnClick(binding.fabAdd, new LandsManageHandler(this, 6));
        LandsManageHandler sessionExpired = new LandsManageHandler(this, 8);
        // Observing with this activity as the lifecycle owner stops delivery once the activity is
        // destroyed.
        NetworkSetup.sessionExpiry.observe(this, sessionExpired::invoke);
        showTownName();
        loadLands(0);
    }

    /** Loads the page of lands that starts at skip; skip 0 starts the list again. */
    public void loadLands(int skip) {
        if (skip == 0) {
            // A fresh load empties the list and clears isLastPage, so paging can go on for the new
            // town or keyword.
            adapterManageLands.getItems().clear();
            adapterManageLands.notifyDataSetChanged();
            isLastPage = false;
        }
        isLoading = true;
        // The null entry is drawn as the loading row until the page arrives.
        adapterManageLands.getItems().add(null);
        // Notified as a single insert at the end, so existing rows stay in place while the
        // placeholder appears.
        adapterManageLands.notifyItemInserted(adapterManageLands.getItems().size() - 1);
        binding.layEmpty.setVisibility(View.GONE);
        // This method only disables these controls; nothing here turns them back on.
        binding.editSearch.setEnabled(false);
        binding.btnBack.setEnabled(false);
        binding.card.setEnabled(false);
        binding.fabAdd.hide();
        RequestBuilder request = RequestFactory.create(ApiClient.getInstance().getLands().getReadLands());
        request.params.put("townId", selectedTownId);
        request.params.put("searchKeyword", searchKeyword);
        // skip is the offset and limit fixes a page at 50, so the second page is requested with
        // skip 50 and covers items 51 to 100.
        request.params.put("skip", String.valueOf(skip));
        request.params.put("limit", "50");
        request.method = 4;
        // The callback receives the skip, the town id and the keyword as they were when the
        // request was sent.
        request.build().enqueue(new LandListCallback(skip, selectedTownId, searchKeyword, new LandsManageHandler(this, 7)));
    }

    /** Shows the empty state when the list has no lands. */
    public static void updateListState(LandsManageActivity activity) {
        // The placeholder row counts too, so while a page is loading the list is not reported as
        // empty.
        boolean empty = activity.adapterManageLands.getItems().isEmpty();
        activity.binding.layEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.binding.listLands.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** The town picked in the chooser: its lands are loaded from the start. */
    public void onTownSelected(ModelTC town) {
        // Changing the town always restarts at offset 0. searchKeyword is kept, so the new town is
        // filtered by the current keyword.
        selectedTownId = town.get_id();
        showTownName();
        loadLands(0);
    }

    private void showTownName() {
        // Every town is checked. With duplicate ids the last match sets the label, and with no
        // match the label keeps its previous text.
        for (ModelTC town : towns) {
            if (town.get_id().equals(selectedTownId)) {
                binding.txtTownName.setText(town.getName());
            }
        }
    }

    /** Keyed loading: stays up while any key is on. */
    public void setLoading(String key, boolean loading) {
        if (loading) {
            loadingDialog.show(key);
        } else {
            loadingDialog.hide(key);
        }
    }
}
