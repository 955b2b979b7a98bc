package ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import actions.ConnectionFailedAction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.models.ModelServiceUser;

import network.RequestFactory;
import kotlin.jvm.internal.Ref;
import me.dratadex.hodhodassistant.databinding.FragmentGarbageBinding;
import app.api.callbacks.ServiceListCallback;
import app.support.AppHelpers;
import listeners.ClickHandler;
import request.RequestBuilder;
import api.ApiClient;
import androidx.viewbinding.ViewBindings;
import app.support.PreferenceStore;
import kotlin.jvm.internal.Intrinsics;
import app.adapters.ItemListAdapter;

/**
 * Screen listing news items. It shows the list or an empty-state layout, and shows a progress bar
 * while the list request runs.
 */
public final class NewsFragment extends BaseFragment {
    public FragmentGarbageBinding binding;

    public NewsFragment() {
        // Reads the stored account under the key "userAccount" with a null default. The value is
        // not kept in any field.
        ModelServiceUser modelServiceUser = (ModelServiceUser) PreferenceStore.get("userAccount", ModelServiceUser.class, null);
        Intrinsics.checkNotNull(modelServiceUser);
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
            Intrinsics.throwUninitializedPropertyAccessException("adapterNews");
            itemListAdapter1 = null;
        }
        if (itemListAdapter1.getItems().isEmpty()) {
            FragmentGarbageBinding fragmentGarbageBinding2 = newsFragment.binding;
            if (fragmentGarbageBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentGarbageBinding2 = null;
            }
            LinearLayoutCompat linearLayoutCompat = fragmentGarbageBinding2.layEmpty;
            Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "layEmpty");
            linearLayoutCompat.setVisibility(View.VISIBLE);
            FragmentGarbageBinding fragmentGarbageBinding3 = newsFragment.binding;
            if (fragmentGarbageBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                fragmentGarbageBinding = fragmentGarbageBinding3;
            }
            RecyclerView recyclerView = fragmentGarbageBinding.list;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "listNews");
            recyclerView.setVisibility(View.GONE);
            return;
        }
        FragmentGarbageBinding fragmentGarbageBinding4 = newsFragment.binding;
        if (fragmentGarbageBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentGarbageBinding4 = null;
        }
        LinearLayoutCompat linearLayoutCompat2 = fragmentGarbageBinding4.layEmpty;
        Intrinsics.checkNotNullExpressionValue(linearLayoutCompat2, "layEmpty");
        linearLayoutCompat2.setVisibility(View.GONE);
        FragmentGarbageBinding fragmentGarbageBinding5 = newsFragment.binding;
        if (fragmentGarbageBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            fragmentGarbageBinding = fragmentGarbageBinding5;
        }
        RecyclerView recyclerView2 = fragmentGarbageBinding.list;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "listNews");
        recyclerView2.setVisibility(View.VISIBLE);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = getLayoutInflater().inflate(R.layout.fragment_reporter, null, false);
        // i always holds the ID currently being looked up, so the exception below names the first
        // view that is missing from the layout.
        int i = R.id.fabAdd;
        ExtendedFloatingActionButton extendedFloatingActionButton = ViewBindings.findChildViewById(inflate, R.id.fabAdd);
        if (extendedFloatingActionButton != null) {
            i = R.id.layEmpty;
            LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(inflate, R.id.layEmpty);
            if (linearLayoutCompat != null) {
                i = R.id.listNews;
                RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, R.id.listNews);
                if (recyclerView != null) {
                    i = R.id.progressBar;
                    CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(inflate, R.id.progressBar);
                    if (circularProgressIndicator != null) {
                        CoordinatorLayout root = (CoordinatorLayout) inflate;
                        FragmentGarbageBinding fragmentGarbageBinding = new FragmentGarbageBinding(root, extendedFloatingActionButton, linearLayoutCompat, recyclerView, circularProgressIndicator);
                        // Assigned before returning, because onViewCreated and updateEmptyView read binding
                        // and fail while it is null.
                        this.binding = fragmentGarbageBinding;
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        return root;
                    }
                }
            }
        }
        // Reached only when one of the four required views is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // DelayedAction(this, 0) runs 100 ms later, after this method has returned.
        AppHelpers.postDelayedOnMain(new DelayedAction(this, 0), 100L);
        FragmentGarbageBinding fragmentGarbageBinding = this.binding;
        FragmentGarbageBinding fragmentGarbageBinding2 = null;
        if (fragmentGarbageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentGarbageBinding = null;
        }
        ExtendedFloatingActionButton extendedFloatingActionButton = fragmentGarbageBinding.fabAdd;
        Intrinsics.checkNotNullExpressionValue(extendedFloatingActionButton, "fabAdd");
        NewsHandler addHandler = new NewsHandler(this, 3);
        Ref.LongRef clickGuard = new Ref.LongRef();
        // Each click goes through a ClickHandler that holds the click guard and NewsHandler kind
        // 3.
        extendedFloatingActionButton.setOnClickListener(new ClickHandler(clickGuard, 0, addHandler));
        FragmentGarbageBinding fragmentGarbageBinding3 = this.binding;
        if (fragmentGarbageBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentGarbageBinding3 = null;
        }
        CircularProgressIndicator circularProgressIndicator = fragmentGarbageBinding3.progressBar;
        Intrinsics.checkNotNullExpressionValue(circularProgressIndicator, "progressBar");
        // The progress bar is shown before the request is sent, so it is already visible when the
        // result arrives.
        circularProgressIndicator.setVisibility(View.VISIBLE);
        FragmentGarbageBinding fragmentGarbageBinding4 = this.binding;
        if (fragmentGarbageBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            fragmentGarbageBinding2 = fragmentGarbageBinding4;
        }
        fragmentGarbageBinding2.fabAdd.hide();
        ServiceListCallback serviceListCallback = new ServiceListCallback(new NewsHandler(this, 0), new ConnectionFailedAction(13, this), 5);
        RequestBuilder requestBuilder = RequestFactory.create(ApiClient.getInstance().getNews().getRead());
        // method must be set before build() so that the built request carries it.
        requestBuilder.method = 4;
        // Asynchronous: this method returns before the result. The result is delivered through
        // serviceListCallback, which wraps NewsHandler kind 0.
        requestBuilder.build().enqueue(serviceListCallback);
    }
}
