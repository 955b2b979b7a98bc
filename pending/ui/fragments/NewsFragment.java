package ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.n0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import me.dratadex.hodhodassistant.App;
import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.models.ModelServiceUser;

import a6.RequestFactory;
import runtime.ClickGuard;
import binding.FragmentGarbageBinding;
import app.api.callbacks.ServiceListCallback;
import app.support.AppHelpers;
import click.ClickHandler;
import request.RequestBuilder;
import ranges.ApiClient;
import s5.ViewBindings;
import app.barcode.PreferenceStore;
import v5.Intrinsics;
import app.adapters.ItemListAdapter;

/**
 * Screen listing news items. It shows the list or an empty-state layout, and shows a progress bar
 * while the list request runs.
 */
public final class NewsFragment extends BaseFragment {
    public static final int DEFAULT_MODE = 0;
    public FragmentGarbageBinding binding;

    public NewsFragment() {
        // Reads the stored account under the key "userAccount" with a null default. The value is
        // not kept in any field.
        ModelServiceUser modelServiceUser = (ModelServiceUser) PreferenceStore.get("userAccount", ModelServiceUser.class, null);
        Intrinsics.d(modelServiceUser);
        ModelServiceUser modelServiceUser2 = modelServiceUser;
    }

    public ItemListAdapter adapterNews;

    /**
     * Shows exactly one of layEmpty and listNews: the empty layout when the adapter holds no
     * items, otherwise the list. adapterNews and binding must be assigned first, because a null
     * value ends in an exception.
     */
    public static final void updateEmptyView(NewsFragment newsFragment) {
        ItemListAdapter itemListAdapter1 = newsFragment.adapterNews;
        FragmentGarbageBinding fragmentGarbageBinding = null;
        if (itemListAdapter1 == null) {
            Intrinsics.y("adapterNews");
            itemListAdapter1 = null;
        }
        if (itemListAdapter1.getItems().isEmpty()) {
            FragmentGarbageBinding fragmentGarbageBinding2 = newsFragment.binding;
            if (fragmentGarbageBinding2 == null) {
                Intrinsics.y("binding");
                fragmentGarbageBinding2 = null;
            }
            LinearLayoutCompat linearLayoutCompat = fragmentGarbageBinding2.layEmpty;
            Intrinsics.f(linearLayoutCompat, "layEmpty");
            // 0 is View.VISIBLE and 8 is View.GONE.
            linearLayoutCompat.setVisibility(0);
            FragmentGarbageBinding fragmentGarbageBinding3 = newsFragment.binding;
            if (fragmentGarbageBinding3 == null) {
                Intrinsics.y("binding");
            } else {
                fragmentGarbageBinding = fragmentGarbageBinding3;
            }
            RecyclerView recyclerView = fragmentGarbageBinding.listNews;
            Intrinsics.f(recyclerView, "listNews");
            recyclerView.setVisibility(8);
            return;
        }
        FragmentGarbageBinding fragmentGarbageBinding4 = newsFragment.binding;
        if (fragmentGarbageBinding4 == null) {
            Intrinsics.y("binding");
            fragmentGarbageBinding4 = null;
        }
        LinearLayoutCompat linearLayoutCompat2 = fragmentGarbageBinding4.layEmpty;
        Intrinsics.f(linearLayoutCompat2, "layEmpty");
        linearLayoutCompat2.setVisibility(8);
        FragmentGarbageBinding fragmentGarbageBinding5 = newsFragment.binding;
        if (fragmentGarbageBinding5 == null) {
            Intrinsics.y("binding");
        } else {
            fragmentGarbageBinding = fragmentGarbageBinding5;
        }
        RecyclerView recyclerView2 = fragmentGarbageBinding.listNews;
        Intrinsics.f(recyclerView2, "listNews");
        recyclerView2.setVisibility(0);
    }

    @Override
    public final View B(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.g(layoutInflater, "inflater");
        View inflate = n().inflate(R.layout.fragment_reporter, (ViewGroup) null, false);
        // i always holds the ID currently being looked up, so the exception below names the first
        // view that is missing from the layout.
        int i = R.id.fabAdd;
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) ViewBindings.b(inflate, R.id.fabAdd);
        if (extendedFloatingActionButton != null) {
            i = R.id.layEmpty;
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.b(inflate, R.id.layEmpty);
            if (linearLayoutCompat != null) {
                i = R.id.listNews;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.b(inflate, R.id.listNews);
                if (recyclerView != null) {
                    i = R.id.progressBar;
                    CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.b(inflate, R.id.progressBar);
                    if (circularProgressIndicator != null) {
                        CoordinatorLayout root = (CoordinatorLayout) inflate;
                        FragmentGarbageBinding fragmentGarbageBinding = new FragmentGarbageBinding(root, extendedFloatingActionButton, linearLayoutCompat, recyclerView, circularProgressIndicator, 1);
                        // Assigned before returning, because N and updateEmptyView read binding
                        // and fail while it is null.
                        this.binding = fragmentGarbageBinding;
                        Intrinsics.f(root, "getRoot(...)");
                        return root;
                    }
                }
            }
        }
        // Reached only when one of the four required views is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void N(View view) {
        Intrinsics.g(view, "view");
        // DelayedAction(this, 0) runs 100 ms later, after this method has returned.
        AppHelpers.postDelayed(new DelayedAction(this, 0), 100L);
        FragmentGarbageBinding fragmentGarbageBinding = this.binding;
        FragmentGarbageBinding fragmentGarbageBinding2 = null;
        if (fragmentGarbageBinding == null) {
            Intrinsics.y("binding");
            fragmentGarbageBinding = null;
        }
        ExtendedFloatingActionButton extendedFloatingActionButton = fragmentGarbageBinding.fabAdd;
        Intrinsics.f(extendedFloatingActionButton, "fabAdd");
        NewsHandler addHandler = new NewsHandler(this, 3);
        ClickGuard clickGuard = new ClickGuard();
        // Each click goes through a ClickHandler that holds a new ClickGuard and NewsHandler kind
        // 3.
        extendedFloatingActionButton.setOnClickListener(new ClickHandler(clickGuard, 0, addHandler));
        FragmentGarbageBinding fragmentGarbageBinding3 = this.binding;
        if (fragmentGarbageBinding3 == null) {
            Intrinsics.y("binding");
            fragmentGarbageBinding3 = null;
        }
        CircularProgressIndicator circularProgressIndicator = fragmentGarbageBinding3.progressBar;
        Intrinsics.f(circularProgressIndicator, "progressBar");
        // The progress bar is shown before the request is sent, so it is already visible when the
        // result arrives.
        circularProgressIndicator.setVisibility(0);
        FragmentGarbageBinding fragmentGarbageBinding4 = this.binding;
        if (fragmentGarbageBinding4 == null) {
            Intrinsics.y("binding");
        } else {
            fragmentGarbageBinding2 = fragmentGarbageBinding4;
        }
        fragmentGarbageBinding2.fabAdd.f(1);
        ServiceListCallback serviceListCallback = new ServiceListCallback(new NewsHandler(this, 0), new n0_2(13, this), 5);
        Context context = App.appContext;
        RequestBuilder requestBuilder = RequestFactory.create(ApiClient.getService().getNews().getRead());
        // mode must be set before build() so that the built request carries it.
        requestBuilder.mode = 4;
        // Asynchronous: this method returns before the result. The result is delivered through
        // serviceListCallback, which wraps NewsHandler kind 0.
        requestBuilder.build().enqueue(serviceListCallback);
    }
}
