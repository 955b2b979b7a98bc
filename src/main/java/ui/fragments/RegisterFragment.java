/*
 * Fragment that loads companies for the saved user's town in pages, with a search field, a clear
 * button and an add button. Setup runs in the one-argument onViewCreated hook, which BaseFragment
 * calls after Fragment's own onViewCreated. That setup wires the listeners, installs the adapter
 * and an EndlessScrollListener, then loads the first page. loadCompanies(0) starts fresh by
 * clearing the adapter and resetting endReached. Every call sets loading and appends a null row
 * before sending townId, searchText and the skip and limit values.
 */
package ui.fragments;

import network.RequestFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import actions.ConnectionFailedAction;
import androidx.recyclerview.widget.RecyclerView;

import me.dratadex.hodhodassistant.databinding.FragmentRegisterBinding;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import watchers.SearchTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;

import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.models.ModelServiceUser;

import androidx.viewbinding.ViewBindings;

import app.support.PreferenceStore;

import app.adapters.AdapterAction;
import app.adapters.ItemAdapter;
import app.api.callbacks.ServiceListCallback;
import app.support.AppHelpers;
import app.tasks.TaskRunnable;
import app.ui.BaseActivity;
import app.support.EndlessScrollListener;
import app.actions.SearchEditorActionListener;
import api.ApiClient;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import request.RequestBuilder;

public final class RegisterFragment extends BaseFragment {
    /**
     * Holds the loaded rows plus the null row that loadCompanies appends for each request.
     */
    public ItemAdapter adapter;
    public FragmentRegisterBinding binding;
    /**
     * Reset to false when loadCompanies starts from skip 0; this class never sets it to true
     * itself.
     */
    public boolean endReached;
    /**
     * Set to true by loadCompanies before each request is sent.
     */
    public boolean loading;
    /**
     * Sent as filterName on every load; it starts empty and must not be null, because
     * loadCompanies checks it with checkNotNullParameter.
     */
    public String searchText = "";
    /**
     * Read once at construction; if no account is stored, checkNotNull makes the constructor throw
     * NullPointerException.
     */
    public final ModelServiceUser user;

    public RegisterFragment() {
        Object storedUser = PreferenceStore.get("userAccount", ModelServiceUser.class, null);
        Intrinsics.checkNotNull(storedUser);
        this.user = (ModelServiceUser) storedUser;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = getLayoutInflater().inflate(R.layout.fragment_register, null, false);
        // id follows the lookups so the exception names the first missing view; seven children are
        // checked in order, from btnClearSearch to txtEmpty.
        int id = R.id.btnClearSearch;
        AppCompatImageButton appCompatImageButton = ViewBindings.findChildViewById(inflate, R.id.btnClearSearch);
        if (appCompatImageButton != null) {
            id = R.id.editSearch;
            TextInputEditText textInputEditText = ViewBindings.findChildViewById(inflate, R.id.editSearch);
            if (textInputEditText != null) {
                id = R.id.fabAddCompany;
                ExtendedFloatingActionButton extendedFloatingActionButton = ViewBindings.findChildViewById(inflate, R.id.fabAddCompany);
                if (extendedFloatingActionButton != null) {
                    id = R.id.imgEmpty;
                    AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(inflate, R.id.imgEmpty);
                    if (appCompatImageView != null) {
                        id = R.id.layEmpty;
                        LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(inflate, R.id.layEmpty);
                        if (linearLayoutCompat != null) {
                            id = R.id.listCompanies;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, R.id.listCompanies);
                            if (recyclerView != null) {
                                id = R.id.txtEmpty;
                                MaterialTextView materialTextView = ViewBindings.findChildViewById(inflate, R.id.txtEmpty);
                                if (materialTextView != null) {
                                    // Cast to CoordinatorLayout, so the layout's root must be one
                                    // or this throws ClassCastException.
                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                                    this.binding = new FragmentRegisterBinding(coordinatorLayout, appCompatImageButton, textInputEditText, extendedFloatingActionButton, appCompatImageView, linearLayoutCompat, recyclerView, materialTextView);
                                    Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "getRoot(...)");
                                    return coordinatorLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * This overrides BaseFragment's hook rather than the two-argument method, so Fragment's own
     * onViewCreated has already run through BaseFragment before this setup starts.
     */
    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        AppHelpers.postDelayedOnMain(new TaskRunnable(13, this), 100L);
        FragmentRegisterBinding fabBinding = this.binding;
        if (fabBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ExtendedFloatingActionButton fabAddCompany = fabBinding.fabAddCompany;
        Intrinsics.checkNotNullExpressionValue(fabAddCompany, "fabAddCompany");
        CompanyHandler addAction = new CompanyHandler(this, 3);
        // The add and clear buttons each get a separate LongRef, so their ClickHandlers keep their
        // state apart.
        Ref.LongRef addClickState = new Ref.LongRef();
        fabAddCompany.setOnClickListener(new listeners.ClickHandler(addClickState, 0, addAction));
        FragmentRegisterBinding searchActionBinding = this.binding;
        if (searchActionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The search field gets two listeners: this one for the keyboard action, and a
        // SearchTextWatcher below that TextView notifies on every text change.
        searchActionBinding.editSearch.setOnEditorActionListener(new SearchEditorActionListener(2, this));
        FragmentRegisterBinding searchWatchBinding = this.binding;
        if (searchWatchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextInputEditText editSearch = searchWatchBinding.editSearch;
        Intrinsics.checkNotNullExpressionValue(editSearch, "editSearch");
        editSearch.addTextChangedListener(new SearchTextWatcher(this));
        FragmentRegisterBinding clearBinding = this.binding;
        if (clearBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AppCompatImageButton btnClearSearch = clearBinding.btnClearSearch;
        Intrinsics.checkNotNullExpressionValue(btnClearSearch, "btnClearSearch");
        CompanyHandler clearAction = new CompanyHandler(this, 4);
        Ref.LongRef clearClickState = new Ref.LongRef();
        btnClearSearch.setOnClickListener(new listeners.ClickHandler(clearClickState, 0, clearAction));
        // The adapter must exist before loadCompanies, which appends to its items; requireActivity
        // must return a BaseActivity or the cast throws.
        this.adapter = new ItemAdapter((BaseActivity) requireActivity(), new ArrayList());
        FragmentRegisterBinding listBinding = this.binding;
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        listBinding.listCompanies.setAdapter(this.adapter);
        FragmentRegisterBinding scrollBinding = this.binding;
        if (scrollBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView listCompanies = scrollBinding.listCompanies;
        // The listener receives the layout manager set at this moment; one installed later would
        // not be the one it holds.
        listCompanies.addOnScrollListener(new EndlessScrollListener(this, listCompanies.getLayoutManager()));
        // The first page uses skip 0, so the list is cleared and the add button hidden before the
        // request is sent.
        loadCompanies(0);
    }

    /**
     * skip is sent as skipCount and also passed to the result callback. Example: with 20 rows
     * loaded, loadCompanies(20) keeps them, appends a null at index 20, and sends skipCount "20"
     * and limitCount "20".
     */
    public final void loadCompanies(int skip) {
        if (skip == 0) {
            FragmentRegisterBinding fabHideBinding = this.binding;
            if (fabHideBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The button is hidden only on a fresh load with skip 0.
            fabHideBinding.fabAddCompany.hide();
            ItemAdapter clearedAdapter = this.adapter;
            if (clearedAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            clearedAdapter.items.clear();
            ItemAdapter notifiedAdapter = this.adapter;
            if (notifiedAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // After clear every row position changes at once, so the whole data set is reported as
            // changed rather than single removals.
            notifiedAdapter.notifyDataSetChanged();
            this.endReached = false;
        }
        this.loading = true;
        ItemAdapter loadingAdapter = this.adapter;
        if (loadingAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // The null entry is appended for every page, including the first, so the adapter's view
        // code has to handle null items.
        loadingAdapter.items.add(null);
        // size() - 1 is the index of the null just added; on a fresh load that is 0.
        loadingAdapter.notifyItemInserted(loadingAdapter.items.size() - 1);
        String townId = this.user.getTownId();
        String query = this.searchText;
        // Both callbacks are built before the request, so the result callback already knows the
        // skip value this page was requested with.
        AdapterAction resultCallback = new AdapterAction(skip, 4, this);
        ConnectionFailedAction failureCallback = new ConnectionFailedAction(12, this);
        // Both values must be non-null; checkNotNullParameter throws before any request is built.
        Intrinsics.checkNotNullParameter(townId, "townId");
        Intrinsics.checkNotNullParameter(query, "search");
        RequestBuilder builder = RequestFactory.create(ApiClient.getInstance().getRegister().getReadCompanies());
        HashMap requestParams = builder.params;
        requestParams.put("townId", townId);
        requestParams.put("filterName", query);
        // skipCount is the decimal text of skip, while limitCount is always "20"; for example,
        // skip 40 sends "40" and "20".
        requestParams.put("skipCount", String.valueOf(skip));
        requestParams.put("limitCount", "20");
        builder.method = 4;
        builder.build().enqueue(new ServiceListCallback(resultCallback, failureCallback, 7));
    }
}
