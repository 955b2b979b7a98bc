package ui.fragments;

import a6.RequestFactory;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.n0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.d_2;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import j.SearchTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;

import me.dratadex.hodhodassistant.App;
import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.models.ModelServiceUser;

import s5.ViewBindings;

import app.barcode.PreferenceStore;

import app.adapters.CompanyListCallback;
import app.adapters.ItemAdapter;
import app.api.callbacks.ServiceListCallback;
import app.support.AppHelpers;
import app.tasks.TaskRunnable;
import app.poll.actions.BaseActivity;
import app.poll.actions.EndlessScrollListener;
import app.poll.actions.SearchEditorActionListener;
import ea.ApiClient;
import na.ClickHandler;
import oa.RequestBuilder;
import v5.Intrinsics;

/**
 * Paged company list for the user's town. loading and endReached are the paging state used while
 * scrolling further pages in.
 */
public final class RegisterFragment extends BaseFragment {
    public static final int REQUEST_CODE_DEFAULT = 0;
    public ItemAdapter adapter;
    public d_2 binding;
    public boolean endReached;
    public boolean loading;
    public String searchText = "";
    public final ModelServiceUser user;

    /**
     * Requires a stored "userAccount", the same as GarbageFragment.
     */
    public RegisterFragment() {
        Object obj = PreferenceStore.get("userAccount", ModelServiceUser.class, null);
        Intrinsics.d(obj);
        this.user = (ModelServiceUser) obj;
    }

    /**
     * Binds seven required children and reports the first one missing by its resource name.
     */
    @Override // androidx.fragment.app.r_2
    public final View B(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.g(layoutInflater, "inflater");
        View inflate = n().inflate(R.layout.fragment_register, (ViewGroup) null, false);
        int id = R.id.btnClearSearch;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(inflate, R.id.btnClearSearch);
        if (appCompatImageButton != null) {
            id = R.id.editSearch;
            TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.editSearch);
            if (textInputEditText != null) {
                id = R.id.fabAddCompany;
                ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.fabAddCompany);
                if (extendedFloatingActionButton != null) {
                    id = R.id.imgEmpty;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.imgEmpty);
                    if (appCompatImageView != null) {
                        id = R.id.layEmpty;
                        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, R.id.layEmpty);
                        if (linearLayoutCompat != null) {
                            id = R.id.listCompanies;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.listCompanies);
                            if (recyclerView != null) {
                                id = R.id.txtEmpty;
                                MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.txtEmpty);
                                if (materialTextView != null) {
                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                                    // The binding keeps the views in fields c, d, e and h, which N
                                    // reads by these positions; changing the argument order breaks
                                    // those casts.
                                    this.binding = new d_2(coordinatorLayout, appCompatImageButton, textInputEditText, extendedFloatingActionButton, appCompatImageView, linearLayoutCompat, recyclerView, materialTextView, 4);
                                    Intrinsics.f(coordinatorLayout, "getRoot(...)");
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

    @Override // androidx.fragment.app.r_2
    public final void N(View view) {
        Intrinsics.g(view, "view");
        // Deferred by 100 ms, so it runs after this method has set up the views.
        AppHelpers.postDelayed(new TaskRunnable(13, this), 100L);
        d_2 registerBinding = this.binding;
        if (registerBinding == null) {
            Intrinsics.y("binding");
            throw null;
        }
        ExtendedFloatingActionButton fabAddCompany = (ExtendedFloatingActionButton) registerBinding.e;
        Intrinsics.f(fabAddCompany, "fabAddCompany");
        RegisterHandler addAction = new RegisterHandler(this, 3);
        aa.m_2 clickState = new aa.m_2();
        fabAddCompany.setOnClickListener(new ClickHandler(clickState, 0, addAction));
        d_2 registerBinding2 = this.binding;
        if (registerBinding2 == null) {
            Intrinsics.y("binding");
            throw null;
        }
        ((TextInputEditText) registerBinding2.d).setOnEditorActionListener(new SearchEditorActionListener(2, this));
        d_2 registerBinding3 = this.binding;
        if (registerBinding3 == null) {
            Intrinsics.y("binding");
            throw null;
        }
        TextInputEditText editSearch = (TextInputEditText) registerBinding3.d;
        Intrinsics.f(editSearch, "editSearch");
        editSearch.addTextChangedListener(new SearchTextWatcher(3, this));
        d_2 registerBinding4 = this.binding;
        if (registerBinding4 == null) {
            Intrinsics.y("binding");
            throw null;
        }
        AppCompatImageButton btnClearSearch = (AppCompatImageButton) registerBinding4.c;
        Intrinsics.f(btnClearSearch, "btnClearSearch");
        RegisterHandler clearAction = new RegisterHandler(this, 4);
        aa.m_2 clickState2 = new aa.m_2();
        btnClearSearch.setOnClickListener(new ClickHandler(clickState2, 0, clearAction));
        // The adapter must be attached before the scroll listener and the first page load, since
        // loadCompanies uses it.
        this.adapter = new ItemAdapter((BaseActivity) V(), new ArrayList());
        d_2 registerBinding5 = this.binding;
        if (registerBinding5 == null) {
            Intrinsics.y("binding");
            throw null;
        }
        ((RecyclerView) registerBinding5.h).setAdapter(this.adapter);
        d_2 registerBinding6 = this.binding;
        if (registerBinding6 == null) {
            Intrinsics.y("binding");
            throw null;
        }
        RecyclerView listCompanies = (RecyclerView) registerBinding6.h;
        // Attaches the endless scroll listener with the list's layout manager.
        listCompanies.h(new EndlessScrollListener(this, listCompanies.getLayoutManager()));
        loadCompanies(0);
    }

    /**
     * skip is the number of items already loaded. Zero starts over: it sets the button state,
     * clears the items and resets endReached. Each page asks for 20, so the second page is
     * requested with skip 20.
     */
    public final void loadCompanies(int skip) {
        if (skip == 0) {
            d_2 registerBinding = this.binding;
            if (registerBinding == null) {
                Intrinsics.y("binding");
                throw null;
            }
            ((ExtendedFloatingActionButton) registerBinding.e).f(1);
            ItemAdapter itemAdapter = this.adapter;
            if (itemAdapter == null) {
                Intrinsics.y("adapter");
                throw null;
            }
            itemAdapter.items.clear();
            ItemAdapter itemAdapter2 = this.adapter;
            if (itemAdapter2 == null) {
                Intrinsics.y("adapter");
                throw null;
            }
            // Tells the adapter its whole data set changed after the clear.
            itemAdapter2.a.b();
            this.endReached = false;
        }
        this.loading = true;
        ItemAdapter itemAdapter3 = this.adapter;
        if (itemAdapter3 == null) {
            Intrinsics.y("adapter");
            throw null;
        }
        // A null entry is added as the last item while the request runs. It is appended before the
        // request is sent, so the response callback must expect it there.
        itemAdapter3.items.add(null);
        // Called with the size after the add, one past the null's index; for example 1 for a first
        // page whose null sits at index 0.
        itemAdapter3.e(itemAdapter3.items.size());
        String townId = this.user.getTownId();
        String str = this.searchText;
        CompanyListCallback resultCallback = new CompanyListCallback(skip, 4, this);
        n0_2 failureCallback = new n0_2(12, this);
        Intrinsics.g(townId, "townId");
        Intrinsics.g(str, "search");
        Context context = App.appContext;
        RequestBuilder builder = RequestFactory.newRequest(ApiClient.getService().getRegister().getReadCompanies());
        HashMap hashMap = builder.params;
        hashMap.put("townId", townId);
        hashMap.put("filterName", str);
        hashMap.put("skipCount", String.valueOf(skip));
        // The page size is fixed at 20 and is sent as a string like the other parameters.
        hashMap.put("limitCount", "20");
        builder.type = 4;
        builder.build().enqueue(new ServiceListCallback(resultCallback, failureCallback, 7));
    }
}
